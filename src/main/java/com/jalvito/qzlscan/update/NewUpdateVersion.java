/*
 * Checks a server endpoint for a newer Android build, asks the user to update, downloads the APK
 * through the system DownloadManager and opens the package installer once the file is shown to
 * carry this app's package name. checkUpdateVersion posts the request and, in its callback, fills
 * an UpdateVersionModel from setting codes, then either opens showUpdateDialog directly or posts a
 * message to the handler, which repeats the version check. The update button leads to
 * showDownloadDialog and then downloadAPK, which enqueues the download, registers a content
 * observer for progress and a broadcast receiver for completion. Fields such as versionDownload,
 * versionAppName, mId and mProgress are set by earlier steps and read by later ones, so the steps
 * only work in that order.
 */
package com.jalvito.qzlscan.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.application.CustomerApplication;
import com.jalvito.qzlscan.models.domain.SysSetting;
import com.jalvito.qzlscan.models.domain.UpdateVersionModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.ParseTimeUtil;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.jalvito.qzlscan.views.CustomDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class NewUpdateVersion {
    /**
     * Download id returned by enqueue; the progress observer filters its query by it and the
     * completion receiver compares each broadcast against it.
     */
    private long mId;
    private TextView mPrecent, mComplete;
    private DownloadManager mDownloadManager;
    private MyContentObserver mContentObserver;
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int GET_VERSION_INFO_SUCCESS = 3;
    private String mSavePath;
    /**
     * Download URL copied from the model in showUpdateDialog; downloadAPK parses it, so the dialog
     * must run before any download starts.
     */
    private String versionDownload;
    /**
     * File name of the APK in the app's external Downloads directory; downloadAPK and the
     * completion receiver both build the path from it, so it must not change while a download is
     * running.
     */
    private String versionAppName = "memberCash.apk";

    private int progress;
    private Boolean cancelUpdate = false;
    private Activity mContext;
    private ProgressBar mProgressBar;
    private Dialog mDownloadDialog;
    private NumberProgressBar mProgress;
    private static final String TAG = "NewUpdateVersion";
    /**
     * Whether the current check was started by the user; the handler reads it to bypass the
     * one-day throttle and to show the "latest version" toast.
     */
    private boolean is_click = false;
    /**
     * Request code for the unknown-sources settings screen; its result is delivered to the hosting
     * activity's onActivityResult.
     */
    public static final int UNKNOWN_APP_SOURCES_REQUEST_CODE = 10012;
    public NewUpdateVersion(Activity context) {
        this.mContext = context;
    }

    /**
     * Local version name, refreshed before each comparison and split into dotted segments by
     * showUpdateDialog.
     */
    String version = null;
    private UpdateVersionModel updateVersionModel;

    /**
     * Built without an explicit looper, so it binds to the looper of the thread that constructs
     * this object; the content observer also posts its callbacks through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条
                    mProgress.setProgress(progress);
                    break;
                case GET_VERSION_INFO_SUCCESS: //获取版本更新信息的消息
                    // Proceeds only for a user-started check or when the throttle window from
                    // ischeckUpdateTime has passed.
                    if (is_click || ischeckUpdateTime()) {
                        version = CustomerApplication.getAppVersionName(mContext);
                        //检查更新接口只有android_version的时候，只要android_version跟服务器端不一致就会提示升级
                        if (!StringUtils.isEmpty(updateVersionModel.android_version)
                                && !version.equals(updateVersionModel.android_version)) {
                            // getName keeps only the text after the last slash, so a version
                            // "1.2.3" yields "memberCash_1.2.3.apk".
                            versionAppName = "memberCash_" + new File(updateVersionModel.android_version).getName() + ".apk";
                            // Stamping the time makes ischeckUpdateTime return false for automatic
                            // checks during the next day.
                            CustomerApplication.getInstance().isUpdateVersionTime = ParseTimeUtil.getCurrentTimeInLong();
                            showUpdateDialog(updateVersionModel);
                        } else {
                            //当前已是最新版本
                            if (is_click) {
                                Toast.makeText(mContext, R.string.last_version, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 是否需要检测更新
     */
    public boolean ischeckUpdateTime() {
        // Kept on the application object so the timestamp outlives instances of this class; 0
        // means no prompt recorded or a forced update reset it.
        long isUpdateVersionTime = CustomerApplication.getInstance().isUpdateVersionTime;
        // The threshold 1000 * 60 * 60 * 24 is 86,400,000, one day in milliseconds; a last prompt
        // at T checked at T + 90,000,000 returns true, at T + 3,600,000 false.
        if (isUpdateVersionTime == 0 ||
                ((ParseTimeUtil.getCurrentTimeInLong() - isUpdateVersionTime) > 1000 * 60 * 60 * 24)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查更新接口
     */
    public void checkUpdateVersion(final boolean isClick) {
        // Stored so the handler, which runs later, sees the same flag.
        is_click = isClick;
        if (NetWorkUtils.isNetWork(mContext)) {
            version = CustomerApplication.getAppVersionName(mContext);
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                HashMap<String, String> requestParams = new HashMap<>();
                // The request carries no parameters; its body reaches the listener registered just
                // below.
                httpUtils.postRequest(
                        UrlUtils.getFullUrl(UrlConstant.APP_UPDATE_CONFIG), requestParams);
            } catch (Exception e) {
                Toast.makeText(mContext, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            httpUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String string) {
                    // A null body stands for a failed request.
                    if (string == null) {
                        Toast.makeText(mContext, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(string);
                            // A code of 1 marks a successful response; any other code shows a
                            // toast only for user-started checks.
                            if (result.getCode() == 1) {
                                List<SysSetting> listResult = result.getResultBeanList(SysSetting.class);
                                // A fresh model per response keeps values from an earlier check
                                // from carrying over.
                                updateVersionModel = new UpdateVersionModel();
                                if (listResult != null) {
                                    for (int i = 0; i < listResult.size(); i++) {
                                        SysSetting sysSetting = listResult.get(i);
                                        // Only these three codes are read and every other setting
                                        // is ignored; if a code repeats, the last value wins.
                                        if (sysSetting.getCode().equals("android_download_url2")) {
                                            updateVersionModel.android_download_url = sysSetting.getValue();
                                        } else if (sysSetting.getCode().equals("android_upgrade_mode2")) {
                                            updateVersionModel.android_upgrade_mode = sysSetting.getValue();
                                        } else if (sysSetting.getCode().equals("android_version2")) {
                                            updateVersionModel.android_version = sysSetting.getValue();
                                        }
                                    }
                                    if (isClick || ischeckUpdateTime()) {
                                        // Dialog shown straight from the callback; the return
                                        // skips the handler message below.
                                        if (updateVersionModel.android_version != null && !version.equals(updateVersionModel.android_version)) {
                                            CustomerApplication.getInstance().isUpdateVersionTime = ParseTimeUtil.getCurrentTimeInLong();
                                            showUpdateDialog(updateVersionModel);
                                            return;
                                        }
                                    } else {
                                        if (isClick) {
                                            Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                } else {
                                    Toast.makeText(mContext, "没有获取到更新信息", Toast.LENGTH_SHORT).show();
                                }
                                // Reached when the list was null or no dialog opened above; the
                                // handler runs the comparison again, where it can also rename the
                                // APK before showing the dialog.
                                mHandler.sendEmptyMessage(GET_VERSION_INFO_SUCCESS);
                            } else {
                                if (isClick) {
                                    Toast.makeText(mContext, "没有获取到更新信息", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or in reading the settings, such as a
                            // setting with a null code, ends here.
                            Toast.makeText(mContext, R.string.json_parser_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(final UpdateVersionModel data) {
        try {
            //判断是否需要更新,比较下当前版本号与获取到的服务器最新版本号大小,
            String[] localVersionData = version.split("\\.");
            // Versions are compared segment by segment as integers: local 1.10.0 against server
            // 1.9.5 stops at 10 > 9 and returns without a dialog, while 1.2.0 against 1.3.0 breaks
            // at 2 < 3 and shows it; equal segments move on to the next one.
            String[] networkVersionData = data.android_version.split("\\.");
            for (int i = 0; i < localVersionData.length; i++) {
                if (networkVersionData.length < i) {
                    break;
                }
                // A segment that is not a number throws NumberFormatException, which the outer
                // catch logs, so no dialog appears.
                if (Integer.valueOf(localVersionData[i]).intValue() != Integer.valueOf(networkVersionData[i]).intValue()) {
                    // 当前版本比服务器版本新时不提示更新
                    if (Integer.valueOf(localVersionData[i]).intValue() > Integer.valueOf(networkVersionData[i]).intValue()) {
                        return;
                    }
                    break;
                }
            }
            versionDownload = data.android_download_url;

            final CustomDialog dialog = new CustomDialog(mContext, R.style.MyDialogStyle);
            // Not cancelable, so back and outside touches do nothing and only the dialog's buttons
            // close it.
            dialog.setCancelable(false);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_updata_version, null);
            dialog.setView(dialogView);
            dialog.show();
            final String android_upgrade_mode = data.android_upgrade_mode;
            TextView title = (TextView) dialogView.findViewById(R.id.tv_content);
            title.setText("本次更新内容：\n" +
                    "1.系统功能优化；\n" +
                    "2.已知bug修复；\n\n" +
                    "当前版本号：" + CustomerApplication.getAppVersionName(mContext) + "\n" +
                    "更新版本号：" + data.android_version);

            final TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
            final View viewBg = dialogView.findViewById(R.id.view_bg);
            // Mode "1" is a forced update: the cancel button is hidden and the timestamp reset to
            // 0, so the next automatic check prompts again instead of waiting a day.
            if (android_upgrade_mode != null && "1".equals(android_upgrade_mode)) {
                CustomerApplication.getInstance().isUpdateVersionTime = 0;
                cancel.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            dialogView.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The APK is saved to external storage, so the download is started only when
                    // that storage is mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        showDownloadDialog(data);
                    } else {
                        Toast.makeText(mContext, "存储卡没有读写权限,下载失败,请插入SD卡", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示下载对话框
     */
    private void showDownloadDialog(final UpdateVersionModel data) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setCancelable(false);
        View version = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_app, null);
        mProgress = (NumberProgressBar) version.findViewById(R.id.update_progress);
        mBuilder.setView(version);
        final String android_upgrade_mode = data.android_upgrade_mode;
        // Only mode "2" gets a cancel button; otherwise the dialog is not cancelable and closes
        // when progress reaches 100 or closeDownloadDialog is called.
        if (android_upgrade_mode != null && "2".equals(android_upgrade_mode)) {
            mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        mDownloadDialog = mBuilder.create();
        mDownloadDialog.show();
        // From API 26 installing an APK needs this app's per-app unknown-sources permission, which
        // canRequestPackageInstalls reports.
        if (Build.VERSION.SDK_INT >= 26) {
            if (mContext.getPackageManager().canRequestPackageInstalls()) {
                downloadAPK();
            } else {
                //请求安装未知应用来源的权限
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The settings screen opens and the download begins at once, without waiting for
                // the result; the permission has to be granted before the install intent runs at
                // completion.
                mContext.startActivityForResult(intent, UNKNOWN_APP_SOURCES_REQUEST_CODE);
                downloadAPK();
            }
        } else {
            downloadAPK();
        }
    }

    public void closeDownloadDialog() {
        try {
            // The catch also covers the case where no download dialog has been created yet and the
            // field is still null.
            mDownloadDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下载apk
    public void downloadAPK() {
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionDownload));
        //显示在状态栏的通知是在下载“过程中和完成后”都可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("下载");
        request.setDescription("apk正在下载");
        //在SD卡中创建一个文件夹，专门用来存放下载的应用
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, versionAppName);
        //将下载请求放入队列，返回下载编号
        mId = mDownloadManager.enqueue(request);
        // Passing mHandler means onChange is delivered on that handler's thread, where the
        // progress bar can be updated.
        mContentObserver = new com.jalvito.qzlscan.update.NewUpdateVersion.MyContentObserver(mHandler);
        // The observer fires on changes anywhere under this app's downloads, since descendants are
        // included; onChange narrows the query by mId.
        mContext.getContentResolver().
                registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mContentObserver);
        //注册监听广播
        listener(mId);
    }

    class MyContentObserver extends ContentObserver {
        public MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            //下载管理
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mId);//设置查询的下载任务ID,可以是多个
            Cursor cursor = ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
            // moveToFirst is false when no row matches mId, and then nothing is updated.
            if (cursor != null && cursor.moveToFirst()) {
                //下载尺寸
                int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                //现在下载的尺寸
                int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int size = cursor.getInt(sizeIndex);
                int downloaded = cursor.getInt(downloadedIndex);
                // With 2,500,000 of 10,000,000 bytes downloaded, this gives floor(25.0) = 25.
                float percent = (float) Math.floor(((float) downloaded / (float) size) * 100);
                mProgress.setProgress((int) percent);
                // Only the progress dialog closes here; installation is started separately by the
                // completion broadcast.
                if (percent == 100) {
                    mDownloadDialog.dismiss();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 注册监听广播
     */
    private void listener(final long id) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the default when the extra is missing and never equals an enqueued id.
                long extraId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == extraId) {
                    // Both listeners are removed once this download completes, so later download
                    // events do not trigger another install.
                    mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                    mContext.unregisterReceiver(this);
                    // Same directory and file name that downloadAPK passed to
                    // setDestinationInExternalFilesDir.
                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), versionAppName);

                    install(file);
                }
            }
        };
        // Stays registered on the activity until a broadcast with the matching id arrives.
        mContext.registerReceiver(receiver, filter);
    }


    private void install(File apk) {
        // Installation proceeds only when the archive parses and declares this app's package name;
        // otherwise a toast is shown and nothing is installed.
        if (apk == null || !isOwnPackage(apk)) {
            Toast.makeText(mContext, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(mContext, "com.jalvito.qzlscan.provider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uriForFile, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    private boolean isOwnPackage(File apk) {
        // getPackageArchiveInfo returns null when the file is missing or is not a valid APK, which
        // makes this check false.
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info != null && mContext.getPackageName().equals(info.packageName);
    }
}
