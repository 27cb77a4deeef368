/*
 * Routes integer-keyed calls between Caller and registered Handler2 objects. register stores at
 * most one handler per id. The invoke methods forward to Caller.call and fill unused arguments
 * with zero or null. dispatch looks up the handler for an id and runs it. Handler2.handle drops
 * the id and forwards to resolve, which subclasses override; the base resolve returns null. The
 * handler table is static, so one registry serves the whole process.
 */
package ms.bd.device;

import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.util.SparseArray;

import com.bytedance.JProtect;

import org.json.JSONException;

@Keep
@JProtect
public final class Dispatcher {

    private static SparseArray<Handler2> handlers = new SparseArray<>();

    // Each id may be registered only once
    public static void register(int method, Handler2 handler) {

        Handler2 existing = handlers.get(method);
        if (existing != null) {
            // A duplicate id throws at once. The message format comes from Caller and is filled
            // with the existing handler's toString().
            throw new RuntimeException(String.format((String) Caller.call(16777217, 0, 0, "", new byte[] {}), existing.toString()));
        }

        handlers.put(method, handler);
    }

    public static Object invoke(int method) {
        return Caller.call(method, 0, 0, null, null);
    }

    public static Object invokeLong(int method, long arg1) {
        return Caller.call(method, 0, arg1, null, null);
    }

    public static Object invokeString(int method, String arg2) {
        return Caller.call(method, 0, 0, arg2, null);
    }

    public static Object invokeFull(int method, int arg0, long arg1, String arg2, Object arg3) {

        return Caller.call(method, arg0, arg1, arg2, arg3);
    }

    public static Object dispatch(int method, int arg0, long arg1, String arg2, Object arg3) {
        Handler2 h = handlers.get(method);
        if (h != null) {
            try {
                // Any failure inside a handler, checked or not, is rethrown wrapped in a
                // RuntimeException, so callers need to catch only unchecked exceptions.
                return h.handle(method, arg0, arg1, arg2, arg3);
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        } else {
            // An id with no registered handler also throws, so dispatch returns only the result of
            // a real handler.
            throw new RuntimeException(String.format((String) Caller.call(16777217, 0, 0, "", new byte[] {}), method));
        }
    }

    public abstract static class Handler2 {
        public Object handle(int method, int arg0, long arg1, String arg2, Object arg3) throws PackageManager.NameNotFoundException, ClassNotFoundException, JSONException {
            return resolve(arg0, arg1, arg2, arg3);
        }

        protected Object resolve(int arg0, long arg1, String arg2, Object arg3) throws PackageManager.NameNotFoundException, ClassNotFoundException {
            return null;
        }
    }
}
