/*
 * Listens for download-complete broadcasts and acts only on the one download whose id was set with
 * setDownloadId. It then asks DownloadManager for that download's status and, only when it is
 * successful and a file URI exists, starts an ACTION_VIEW intent for the APK so the system
 * installer opens it.
 */
package com.obderel.android;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Opens the package installer when the app's own APK download completes. Other downloads, and
 * downloads that failed, are left alone.
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * The id stays -1 until setDownloadId is called, and onReceive rejects -1, so nothing is
     * installed before an id is set.
     */
    private long downloadId = -1;

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Suppose the id was never set, so it is -1: a broadcast for download 42 fails id !=
        // downloadId. A broadcast without the extra reads as -1 and fails the first test.
        if (id == -1 || id != downloadId) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 is not a DownloadManager status, so a null cursor or a missing row counts as
        // unsuccessful.
        int status = -1;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                cursor.close();
            }
        }
        if (status != DownloadManager.STATUS_SUCCESSFUL) {
            return;
        }
        Uri uri = manager.getUriForDownloadedFile(id);
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, APK_TYPE);
        // NEW_TASK is required to start an activity from a receiver's context, and the read grant
        // lets the installer open the download's content URI.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
