/*
 * Checks that Dispatcher routes calls by integer id: the two ids ContextProvider declares, and a
 * custom Handler2 reached through each entry point.
 */
package ms.bd.device;

import org.cocos2dx.javascript.AppRun;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class DispatcherTest extends AppRun {
    @Test
    public void answersTheAppVersion() {
        assertEquals("1.1.5", Dispatcher.invoke(ContextProvider.APP_VERSION));
    }

    @Test
    public void answersThatNoSimIsReady() {
        assertEquals(Boolean.FALSE, Dispatcher.invoke(ContextProvider.SIM_STATE));
    }

    @Test
    public void dispatchesArgumentsToTheHandlerOfTheIdOnly() {
        List<Object> args = new ArrayList<>();
        Dispatcher.Handler2 handler = new Dispatcher.Handler2() {
            @Override
            protected Object resolve(int arg0, long arg1, String arg2, Object arg3) {
                args.addAll(Arrays.asList(arg0, arg1, arg2, arg3));
                return args.size();
            }
        };
        int id = 900;
        Dispatcher.register(id, handler);
        assertEquals(4, Dispatcher.invokeLong(id, 7L));
        assertEquals(8, Dispatcher.invokeString(id, "s"));
        assertEquals(12, Dispatcher.invokeFull(id, 1, 2L, "t", "o"));
        // Each call hands the handler four arguments, with those the entry point lacks given as 0,
        // 0L or null. The handler returns the list's running size, so the calls give 4, 8 and 12.
        assertEquals(Arrays.asList(0, 7L, null, null, 0, 0L, "s", null, 1, 2L, "t", "o"), args);

        // Registering the same id twice, and invoking an id that was never registered, are both
        // expected to throw.
        assertThrows(RuntimeException.class, () -> Dispatcher.register(id, handler));
        assertThrows(RuntimeException.class, () -> Dispatcher.invoke(-id));
    }
}
