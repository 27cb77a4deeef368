package ms.bd.device;

import android.content.Context;
import android.content.pm.PackageInfo;

final class AppVersionHandler extends Dispatcher.Handler2 {
    @Override
    public Object resolve(int i, long j, String str, Object obj) {
        PackageInfo packageInfo;
        try {
            Context context = ContextProvider.getInstance().getContext();
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            String str2 = (String) Caller.call(16777217, 0, 0, "", new byte[] { 42, 62 });
            return "";
        }
        return packageInfo.versionName;
    }
}
