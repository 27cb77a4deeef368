/*
 * Reports whether the SIM is ready. It fetches the telephony service under a name obtained from
 * Caller and returns TRUE only for SIM_STATE_READY. A missing service or any other state yields
 * FALSE.
 */
package ms.bd.device;

import android.telephony.TelephonyManager;

final class SimStateHandler extends Dispatcher.Handler2 {
    @Override
    public Object resolve(int arg0, long arg1, String arg2, Object arg3) {
        Boolean simReady = Boolean.FALSE;
        TelephonyManager telephonyManager = (TelephonyManager) ContextProvider.getInstance().getContext().getApplicationContext().getSystemService((String) Caller.call(16777217, 0, 0, "", new byte[] {}));
        if (telephonyManager != null) {
            switch (telephonyManager.getSimState()) {
                case TelephonyManager.SIM_STATE_READY:
                    simReady = Boolean.TRUE;
                    break;
                default:
                    break;
            }
        }
        return simReady;
    }
}
