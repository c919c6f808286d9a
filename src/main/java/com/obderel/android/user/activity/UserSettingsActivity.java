/*
 * Settings screen that shows the installed version name, the saved language and, when a
 * download-code URL is stored, a download-code button. It also handles update checks, APK
 * downloads, language switching and logout. onCreate binds views, requests the app version and
 * registers downloadReceiver for completed downloads, and onDestroy unregisters it. checkUpdate
 * opens showUpdateDialog when hasNewVersion holds. The confirm and download steps,
 * showUpdateConfirm and downloadApk, are package-visible for callbacks, and downloadApk hands each
 * enqueued id to downloadReceiver. The static call helpers and package-visible final methods let
 * same-package callback classes reach this screen's behaviour.
 */
package com.obderel.android.user.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.Bus;
import com.obderel.android.BaseActivity;
import com.obderel.android.DownLoadCompleteReceiver;
import com.obderel.android.R;
import com.obderel.android.business.account.LogoutRequest;
import com.obderel.android.business.comm.GetAppVersionResponse;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.fragment.ConfirmDialogFragment;
import com.obderel.android.fragment.MessageDialogFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.fragment.UpdateDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.home.activity.IndexActivity;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.user.business.UserBusinessClient;
import com.obderel.android.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

/**
 * 用户设置页面
 */

public class UserSettingsActivity extends BaseActivity {
    @Bind(R.id.version_text)
    TextView mTvVersionText;//当前版本
    @Bind(R.id.current_language)
    TextView mTvCurrentLanguage;//当前语言
    @Bind(R.id.update_version)
    TextView mTvUpdateVersion;//更新
    @Bind(R.id.download_pic)
    TextView downloadBtn;//下载二维码
    UserBusinessClient userService;//用户服务
    /**
     * Registered in onCreate and unregistered in onDestroy; downloadApk hands it each enqueued
     * download id.
     */
    DownLoadCompleteReceiver downloadReceiver;//下载完成后广播,关于apk下载的

    /**
     * No method of this class assigns it. checkUpdate does nothing while it is null, and
     * hasNewVersion reads it without a check.
     */
    GetAppVersionResponse versionResponse;//当前最新的版本信息
    String languageLabel;//语言标签


    /**
     * Set to true by checkUpdate just before it re-requests the version.
     */
    boolean versionRefreshing = false;// 已重新请求版本信息

    // 供同包内的回调类调用私有方法
    static void callSwitchLanguage(UserSettingsActivity activity, String language) {
        activity.switchLanguage(language);
    }

    /**
     * Bridge like the one above, letting a same-package callback open the update dialog with a
     * name, description and URL.
     */
    static void callShowUpdateDialog(UserSettingsActivity activity, String name, String description, String url) {
        activity.showUpdateDialog(name, description, url);
    }

    /**
     * OnCreate函数
     *  获取最新的应用版本号并且注册apk下载完成后的广播
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_layout);
        ButterKnife.bind(this);
        // On Lollipop and later the window draws under a transparent status bar, so the
        // placeholder stays INVISIBLE and keeps its space as padding. Earlier versions remove it
        // with GONE.
        View statuBar = findViewById(R.id.setting_place_holder_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断当前操作系统版本
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            statuBar.setVisibility(View.INVISIBLE);
        } else {
            statuBar.setVisibility(View.GONE);
        }

        // getSavedLanguage returns "" when nothing is saved. "" or any unknown code falls through
        // to the system-language label, while a saved "en" shows R.string.en.
        if ("zh".equals(getSavedLanguage())) {//获取当前的语言信息
            languageLabel = getString(R.string.cn);
        } else if (getSavedLanguage().equals("en")) {
            languageLabel = getString(R.string.en);
        } else {
            languageLabel = getString(R.string.system_language);
        }
        mTvCurrentLanguage.setText(languageLabel);

        // The download-code button appears only when a download-code URL is stored;
        // showDownloadDialog checks the same value again.
        if (StringUtils.isEmpty(AppInfoHelper.getDownloadCodeUrl(getApplicationContext()))) {
            downloadBtn.setVisibility(View.GONE);
        } else {
            downloadBtn.setVisibility(View.VISIBLE);
        }

        loadVersionName();//获取当前应用版本信息

        userService = new UserBusinessClient();
        // Results of the app-version request go to AppVersionLoadedCallback or
        // AppVersionErrorCallback. checkUpdate does nothing until versionResponse is set.
        userService.getAppVersion().subscribe(new AppVersionLoadedCallback(this), new AppVersionErrorCallback(this));//发送应用版本请求

        // Listening for ACTION_DOWNLOAD_COMPLETE while this screen exists lets downloadReceiver
        // see the APK download that downloadApk enqueues.
        downloadReceiver = new DownLoadCompleteReceiver();//注册下载完成后的消息广播
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }

    /**
     * ondestroy函数
     *  注销广播
     */
    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver isn't registered. The catch prints that and
        // still lets super.onDestroy run.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 返回时回到首页
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen by default. IndexActivity is then started with
        // CLEAR_TOP, which drops any activities above it in the task.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.back_setting)
    public void onBack() {
        onBackPressed();
    }

    /**
     * 点击下载图片函数
     */
    @OnClick(R.id.download_pic)
    public void onDownLoadPic() {
        showDownloadDialog();
    }

    /**
     * 检查更新
     */
    @OnClick(R.id.update)
    public void checkUpdate() {
        if (versionResponse != null) {
            // A zero mTMC_AndroidCurrentVersionCode triggers a fresh request, but the comparison
            // below still uses the existing versionResponse.
            if (versionResponse.mTMC_AndroidCurrentVersionCode == 0) {//重新刷新最新版本号
                versionRefreshing = true;
                userService.getAppVersion().subscribe(new AppVersionRefreshCallback(this), new AppVersionRefreshErrorCallback(this));
            }

            if (hasNewVersion()) {//判断更新
                showUpdateDialog(versionResponse.mTMC_AndroidNewVersion, versionResponse.mTMC_AndroidNewVersionExplain, versionResponse.mTMC_AndroidNewVersionUrl);
            } else {
                MessageDialogFragment messageDialog = new MessageDialogFragment();
                messageDialog.setMessage(getString(R.string.user_not_update));
                messageDialog.show(getFragmentManager(), "");
            }
        }
    }

    /**
     * 退出
     */
    @OnClick(R.id.logout)
    public void exit() {
        showLogoutConfirm();
    }

    /**
     * 切换语言
     */
    @OnClick(R.id.select_language)
    public void changeLanguage() {
        showLanguageDialog();
    }

    /**
     * 显示退出的提示框
     */
    private void showLogoutConfirm() {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setMessage(getString(R.string.log_out_confirm));
        confirmDialog.setConfirmCallback(new LogoutConfirmListener(this));
        confirmDialog.show(getFragmentManager(), "");
    }

    /***
     * 执行退出
     */
    final void performLogout() {
        // The progress dialog is shown before the logout request starts, and both the success and
        // error callbacks receive it.
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.log_out_ing));
        progressDialog.show(getFragmentManager(), "");
        LogoutRequest request = new LogoutRequest();
        AccountService.logout(request).subscribe(new LogoutSuccessCallback(this, progressDialog), new LogoutErrorCallback(this, progressDialog));
    }

    /**
     * 获取当前的版本号
     */
    private void loadVersionName() {
        // If the package lookup fails, the version text keeps its layout value.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mTvVersionText.setText(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否有版本更新
     */
    final boolean hasNewVersion() {
        // For example, a server mTMC_AndroidNewVersionCode of 12 against an installed versionCode
        // of 10 gives true, while 10 against 10 gives false, so equal codes mean no update.
        return versionResponse.mTMC_AndroidNewVersionCode > getVersionCode();
    }

    //获取当前版本号
    private int getVersionCode() {
        // Falls back to 0 when the package lookup fails, which makes any positive server code
        // count as newer.
        int version = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(String mName, String mDescription, String mUrl) {
        UpdateDialogFragment updateDialog = new UpdateDialogFragment();
        updateDialog.setDescription(mDescription);
        updateDialog.setDownloadUrl(mUrl);
        updateDialog.setVersionName(mName);
        // The URL and name go to UpdateDialogListener, matching the arguments that
        // showUpdateConfirm and downloadApk take.
        updateDialog.setUpdateCallback(new UpdateDialogListener(this, mUrl, mName));
        updateDialog.show(getFragmentManager(), "UpdateDialogFragment");
    }

    /**
     * 更新apk的提示
     */
    final void showUpdateConfirm(String mUrl, String mName) {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setMessage(getString(R.string.update_confirm_text));
        confirmDialog.setConfirmCallback(new UpdateConfirmListener(this, mUrl, mName));
        confirmDialog.show(getFragmentManager(), null);
    }

    /**
     * 下载APK
     */
    final void downloadApk(String mUrl, String mName) {
        // An empty URL enqueues nothing and leaves the receiver's download id unchanged.
        if (!StringUtils.isEmpty(mUrl)) {
            DownloadManager downManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(mUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //设置允许使用的网络类型，这里是移动网络和wifi都可以
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //不在系统下载列表中显示
            request.setVisibleInDownloadsUi(false);
            // The title is the user_download string with the version name appended directly after
            // it.
            request.setTitle(getString(R.string.user_download) + mName);
            request.setDescription(getString(R.string.user_update));
            // enqueue returns the id that DownloadManager reports in its completion broadcast;
            // downloadReceiver, registered in onCreate, is handed that id.
            long id = downManager.enqueue(request);
            //保存下载ID
            downloadReceiver.setDownloadId(id);
        }
    }


    /**
     * 语言选择
     */
    private void showLanguageDialog() {
        // Items are listed as system language, Chinese, English, so any position-based handling in
        // LanguageChoiceListener depends on this order.
        DialogHelper.createListDialog(this, R.string.select_language, new String[]{getString(R.string.system_language), getString(R.string.cn), getString(R.string.en)}, new LanguageChoiceListener(this)).show();
    }

    /**
     * 下载二维码对话框
     */
    private void showDownloadDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.user_dowload_layout, null);
        TextView hideBtn = (TextView) view.findViewById(R.id.hide_btn);
        ImageView imageView = (ImageView) view.findViewById(R.id.download_code_imageview);
        String location = AppInfoHelper.getDownloadCodeUrl(getApplicationContext());
        // With no stored URL the image view stays empty. Otherwise Picasso shows place_holder_big
        // while loading and on failure.
        if (!StringUtils.isEmpty(location)) {
            Picasso.with(getApplicationContext())
                    .load(location)
                    .placeholder(R.drawable.place_holder_big)
                    .error(R.drawable.place_holder_big)
                    .into(imageView);//将图片显示到imageview中
        }
        // false keeps the custom view out of a scroll wrapper.
        builder.customView(view, false);

        MaterialDialog dialog = builder.build();
        dialog.show();
        //隐藏图片点击事件
        hideBtn.setOnClickListener(new HideDownloadDialogListener(this, dialog));
    }

    /**
     * 语言切换
     */
    private void switchLanguage(String language) {
        // Choosing the saved code again returns before any event, save or restart, so a saved "en"
        // with "en" chosen does nothing.
        if (language.equals(getSavedLanguage())) {//当前设定的语言和设定的语言相同
            return;
        }

        // The languageChanged event is posted before the new code is saved.
        Bus.getDefault().post("languageChanged");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        // Stored under "language", the key that getSavedLanguage reads.
        editor.putString("language", language);
        editor.apply();

        Resources resources = getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // The base context's configuration locale is changed in place, so resources loaded after
        // this use the new language.
        configuration.locale = new Locale(language);
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());

        // IndexActivity is relaunched with CLEAR_TOP and this screen is finished, so the screens
        // are rebuilt under the new locale.
        Intent intent = new Intent();
        intent.setClass(this, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        if (!"".equals(language) && !configuration.locale.getLanguage().equals(language)) {
            // 语言设置未生效时不做处理
        }
    }

    /**
     * Returns "" when no language was ever saved, which onCreate treats as the system language.
     */
    private String getSavedLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("language", "");
    }
}
