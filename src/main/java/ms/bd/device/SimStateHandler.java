package ms.bd.device;

import android.telephony.TelephonyManager;

final class SimStateHandler extends Dispatcher.Handler2 {
    @Override
    public Object resolve(int i, long j, String str, Object obj) {
        Boolean bool = Boolean.FALSE;
        TelephonyManager telephonyManager = (TelephonyManager) ContextProvider.getInstance().getContext().getApplicationContext().getSystemService((String) Caller.call(16777217, 0, 0, "", new byte[] {}));
        if (telephonyManager != null) {
            switch (telephonyManager.getSimState()) {
                case 5:
                    bool = Boolean.TRUE;
                    break;
                default:
                    break;
            }
        }
        return bool;
    }
}
