/*
 * Handles the app-version response for IndexActivity as an RxJava Action1. When updates may be
 * shown, it first looks for an installer already downloaded for the advertised version and, if one
 * exists, shows the ready-to-install banner. Otherwise, when the server's version code is newer
 * than the running one, it prompts on mobile data or starts the download on Wi-Fi. It reads
 * canShowUpdate and sets apkPath and views on the activity, so it must be called on the main
 * thread.
 */
package com.obderel.android.home.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.comm.GetAppVersionResponse;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.helper.NetworkHelper;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.util.StringUtils;

import java.io.File;

import rx.functions.Action1;

class AppVersionCallback implements Action1
{
    final IndexActivity activity;

    AppVersionCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object response)
    {
        this.checkAppVersion((GetAppVersionResponse) response);
    }

    public void checkAppVersion(GetAppVersionResponse result)
    {
        // While canShowUpdate is false nothing happens, not even the installer lookup.
        if (activity.canShowUpdate)
        {
            // The lookup key includes the advertised version name, and the resulting path is kept
            // on the activity for later download or install steps.
            activity.apkPath = AppInfoHelper.getDownloadPath(activity, "下载新版?" + result.mTMC_AndroidNewVersion);
            // 检查安装包是否存在
            if (StringUtils.isEmpty(activity.apkPath) || !new File(activity.apkPath).exists())
            {
                // Only a strictly larger server code triggers anything; for example, server 12
                // against installed 12 does nothing.
                if (result.mTMC_AndroidNewVersionCode > activity.getVersionCode())
                {
                    // 有网络但非wifi环境下 提示用户下载更新
                    if (NetworkHelper.isNetworkAvailable(activity.getApplicationContext()) && !NetworkHelper.isWifi(activity.getApplicationContext()))
                    {
                        activity.showUpdateDialog(result.mTMC_AndroidNewVersionUrl, result.mTMC_AndroidNewVersion, result.mTMC_AndroidNewVersionExplain);
                    } else if (NetworkHelper.isWifi(activity.getApplicationContext()))
                    {
                        // On Wi-Fi the download starts without asking; with no network nothing happens.
                        DialogHelper.createMessageDialog(activity, "正在为您自动下载最新客户端,下载完成后请安装,当前为wifi环境,不产生流量费").show();
                        activity.startDownload(result.mTMC_AndroidNewVersionUrl, result.mTMC_AndroidNewVersion);
                    }
                }
            } else
            {
                // An installer for this version is already on disk, so version codes are not
                // compared and the install banner is shown instead.
                activity.updateText.setText(activity.getString(R.string.update_ready_install));
                activity.updateLayout.setVisibility(View.VISIBLE);
            }

        }
    }
}
