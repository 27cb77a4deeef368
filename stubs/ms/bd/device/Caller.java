// Stand-in for the native bridge behind Dispatcher: a registered id goes to Dispatcher.dispatch.
// Id 16777217 asks the native side for a hidden string; nothing is decoded here: its text argument
// comes back unchanged.
package ms.bd.device;

final class Caller {
    private static final int HIDDEN_STRING = 16777217;

    static Object call(int id, int arg0, long arg1, String arg2, Object arg3) {
        if (id == HIDDEN_STRING) {
            return arg2;
        }
        return Dispatcher.dispatch(id, arg0, arg1, arg2, arg3);
    }
}
