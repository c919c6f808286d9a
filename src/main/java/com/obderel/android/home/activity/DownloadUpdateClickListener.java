/*
 * Dialog button callback that starts the update download for the URL and version name captured
 * when the update dialog was built.
 */
package com.obderel.android.home.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DownloadUpdateClickListener implements MaterialDialog.SingleButtonCallback
{
    final IndexActivity activity;
    final String version;
    final String url;

    DownloadUpdateClickListener(IndexActivity activity,String url,String version)
    {
        this.activity = activity;
        this.url = url;
        this.version=version;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
    {
        // The dialog and the pressed action are ignored, so any button this is attached to starts
        // the download.
        activity.startDownload(url, version);
    }
}
