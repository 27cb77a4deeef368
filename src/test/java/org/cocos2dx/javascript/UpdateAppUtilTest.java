/*
 * Tests the apk update. UpdateAppUtil.DownLoadApk queues a request with the system
 * DownloadManager, and a completion broadcast for that id is expected to start the package
 * installer. Robolectric's shadow download manager exposes the queued request and lets the test
 * set its status before the broadcast is sent.
 */
package org.cocos2dx.javascript;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateAppUtilTest extends AppRun {
    private static final long DOWNLOAD_ID = 0; // the first that DownloadManager gives

    private ShadowDownloadManager downloads() {
        UpdateAppUtil.DownLoadApk(activity, "http://127.0.0.1:8080/app.apk", "2");
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private void complete(long id) {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Drains the main looper so the receiver's work runs before the asserts.
        idle();
    }

    @Test
    public void downloadsTheApkThenStartsTheInstaller() {
        ShadowDownloadManager downloads = downloads();
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(DOWNLOAD_ID);
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        assertEquals("http://127.0.0.1:8080/app.apk", queued.getUri().toString());
        assertEquals("Star Game", queued.getTitle());
        assertEquals("正在下载Star Game...", queued.getDescription());
        // The apk goes to the app's external Downloads folder as popstarYl2.apk.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "popstarYl2.apk");
        assertEquals(apk.getPath(), queued.getDestination().getPath());

        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(DOWNLOAD_ID);
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE))
                .getUriForDownloadedFile(DOWNLOAD_ID), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The new-task flag allows a start from the application context, and the read grant lets
        // the installer open the download's uri.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, installer.getFlags());
    }

    @Test
    public void anotherDownloadOrAFailedOneStartsNothing() {
        ShadowDownloadManager.ShadowRequest queued = shadowOf(downloads().getRequest(DOWNLOAD_ID));
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A broadcast for another id must start nothing, even though this download succeeded.
        complete(DOWNLOAD_ID + 1);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        // A failed status on the right id must start nothing either.
        queued.setStatus(DownloadManager.STATUS_FAILED);
        complete(DOWNLOAD_ID);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }
}
