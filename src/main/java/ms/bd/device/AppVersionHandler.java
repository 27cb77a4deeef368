/*
 * Returns this app's version name by looking up its own package through the Context from
 * ContextProvider. If the lookup throws, it calls Caller and returns an empty string.
 */
package ms.bd.device;

import android.content.Context;
import android.content.pm.PackageInfo;

final class AppVersionHandler extends Dispatcher.Handler2 {
    @Override
    public Object resolve(int arg0, long arg1, String arg2, Object arg3) {
        PackageInfo packageInfo;
        try {
            Context context = ContextProvider.getInstance().getContext();
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            Caller.call(16777217, 0, 0, "", new byte[] { 42, 62 });
            return "";
        }
        return packageInfo.versionName;
    }
}
