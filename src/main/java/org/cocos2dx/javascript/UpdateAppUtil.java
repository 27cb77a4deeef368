/*
 * Downloads an APK through the system DownloadManager into the app's external downloads folder and
 * then opens the system installer on it. DownLoadApk builds the request, deletes any earlier file
 * with the same name, enqueues the download and calls listener. listener registers a receiver for
 * download-complete broadcasts. When the broadcast carries the enqueued id, the receiver
 * unregisters itself and calls installNormal, which gets the file's Uri from DownloadManager by
 * that id. mApkFilePath and broadcastReceiver are static state that each call overwrites.
 */
package org.cocos2dx.javascript;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.qq.e.R;

import java.io.File;

public class UpdateAppUtil {
    /**
     * Holds the receiver from the latest call; a later call replaces the reference.
     */
    public static BroadcastReceiver broadcastReceiver;
    /**
     * Full path of the expected APK, rebuilt on each call and passed on by the receiver.
     */
    static String mApkFilePath ;

    /**
     * The name is placed between "popstarYl" and ".apk"; for example, name "2" gives
     * popstarYl2.apk in the downloads folder. The context registers the receiver and later starts
     * the installer.
     */
    public static void DownLoadApk(Context context, String url, String name) {
        // 设置下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Mobile and Wi-Fi are both allowed, while roaming is excluded a few lines below.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI);
        // 设置下载文件的类型
        request.setMimeType("application/vnd.android.package-archive");
        // 下载中及下载完成后，在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 显示的标题
        request.setTitle( context.getString(R.string.app_name));
        // 描述
        request.setDescription("正在下载" + context.getString(R.string.app_name) + "...");
        request.setAllowedOverRoaming(false);
        request.allowScanningByMediaScanner(); //允许媒体扫描器扫描下载的文件
        // Built from the same folder and file name given to setDestinationInExternalFilesDir
        // below, so the file checked here is the one the new download will write.
        mApkFilePath= (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/popstarYl"+name+".apk");

        Log.d("UpdateAppUtil","mApkFilePath: "+mApkFilePath);
        File file=new File(mApkFilePath);
        // If the delete fails, nothing but the missing log line shows it, and the download is
        // still queued.
        if (file.isFile()) {
            Log.d("UpdateAppUtil","file.isFile(): true");
            if (file.exists()) {
                Log.d("UpdateAppUtil","file.exists(): true");
                if (file.delete()) {
                    Log.d("UpdateAppUtil","file.delete(): success");
                }
            }
        }
        String sdStatus = Environment.getExternalStorageState();
        // Both branches only log a storage path; the download target does not depend on this
        // check.
        if(sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            //获取SD卡对应的存储目录
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            Log.d("UpdateAppUtil","dir: "+dir);
        } else {
            Log.d("UpdateAppUtil","没有SD卡"+"filePath:" + context.getFilesDir().getAbsolutePath());
        }
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                "popstarYl"+name+".apk");
        // 获取DownloadManager
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务，重启任务等等
        Log.d("UpdateAppUtil","start download");
        // enqueue returns at once; the id it gives is how the completion broadcast is matched to
        // this download.
        long downloadID = manager.enqueue(request);
        // 监听下载
        listener(downloadID,context);
    }

    /**
     * 安装应用
     *
     * @param context
     */
    private static void installNormal(Context context, String apkPath,
                               long downAppId) {

        /**
         * 通过隐式意图调用系统安装程序安装APK
         */
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N onward, file Uris shared with other apps raise FileUriExposedException,
        // so the content Uri from DownloadManager is used with a temporary read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("installNormal","Build.VERSION.SDK_INT > Build.VERSION_CODES.N");
            Uri apkUri ;
            DownloadManager manager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            apkUri = manager.getUriForDownloadedFile(downAppId);
            if (apkUri == null) {
                return;//下载失败或已取消
            }

            Log.d("installNormal","apkUri path:"+apkUri.getPath());

            // 由于没有在Activity环境下启动Activity,设置下面的标签
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");

        } else {
            // Before N, the path of the DownloadManager Uri is wrapped in a file Uri for the
            // installer.
            Uri apkUri ;
            DownloadManager manager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            apkUri = manager.getUriForDownloadedFile(downAppId);
            if (apkUri == null) {
                return;
            }

            Log.d("installNormal2","apkUri path:"+apkUri.getPath());
            String apkPath2 = apkUri.getPath();
            Log.d("installNormal2","Uri.fromFile(new File(apkPath): "+Uri.fromFile(new File(apkPath2)).getPath());

            intent.setDataAndType(Uri.fromFile(new File(apkPath2)),
                    "application/vnd.android.package-archive");
        }

        // Reached only after the matching completion broadcast and a non-null Uri.
        context.startActivity(intent);

    }

    /**
     * The anonymous receiver captures id, so each receiver waits only for its own download.
     */
    private static void listener(long id, Context context) {
        Log.d("UpdateAppUtil","start download listener");
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("broadcastReceiver", "onReceive Id:" + id);
                // Falls back to -1 when the extra is absent, so such a broadcast does not match.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.d("broadcastReceiver", "ID:" + downId);
                // Broadcasts for other downloads are ignored, and the receiver stays registered.
                if (downId == id) {
                    Log.d("broadcastReceiver", "installNormal ID:" + downId);
                    // Unregistering before the install means the receiver acts at most once.
                    context.unregisterReceiver(this);
                    installNormal(context,mApkFilePath,downId);
                }
            }
        };


        context.registerReceiver(broadcastReceiver, filter);
    }

}
