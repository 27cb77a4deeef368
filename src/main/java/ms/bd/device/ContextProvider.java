package ms.bd.device;

import android.content.Context;

/**
 * Gives the device handlers the application Context. Made once a process, when the app starts,
 * and it registers the handlers with Dispatcher then.
 */
public final class ContextProvider {
    public static final int APP_VERSION = 101;
    public static final int SIM_STATE = 102;
    private static final ContextProvider INSTANCE = new ContextProvider();
    private Context context;

    private ContextProvider() {
        Dispatcher.register(APP_VERSION, new AppVersionHandler());
        Dispatcher.register(SIM_STATE, new SimStateHandler());
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
