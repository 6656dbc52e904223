/*
 * Shows a dialog offering a newer app version, which the user cannot close with back or an outside
 * tap. The user can ignore the version, unless the update is enforced, or download and install it.
 * Pressing update first asks Acp for external-storage write permission. Once granted, the button
 * row is swapped for a progress area and downloadAPK streams the APK on a worker thread into an
 * apkDownload folder on external storage. The worker shares mProgress, mSavePath and mVersion_code
 * with a Handler: DOWNLOADING refreshes the bar, and DOWNLOAD_FINISH runs installAPK, which
 * rebuilds the same file path and hands it to the package installer.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.NetworkUtils;
import com.renrolix.oldstreet.utils.PreferenceUtil;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 版本升级的对话框
 */
public class VersionUpdateDialog extends Dialog {

    /**
     * Message codes for mUpdateProgressHandler: DOWNLOADING repaints the progress, DOWNLOAD_FINISH
     * triggers installation.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private Context mContext;
    private UserResponse.GetTheLatestVersionRequestBean.VersionBean versionBean;
    /**
     * Set from versionBean in onCreate and used both as the ignored version and in the APK file
     * name, so download and install agree on oldstreet_<version>.apk.
     */
    private String mVersion_code;

    /**
     * 下载的进度条
     */
    private ProgressBar mProgressBar;
    /**
     * Checked before every read in the download loop; when true the loop stops, keeping the
     * partial file and never installing.
     */
    private boolean mIsCancel = false;
    /**
     * 保存APK文件的目录地址
     */
    private String mSavePath;
    /**
     * Percent from 0 to 100, written by the download thread and read by the handler; it keeps its
     * last value when the server reports no content length.
     */
    private int mProgress;
    /**
     * 显示进度条数值的TextView
     */
    private TextView mTVProcess;

    /**
     * A no-arg Handler binds to the looper of the thread that constructs the dialog, so progress
     * and install run there rather than on the download thread.
     */
    private Handler mUpdateProgressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    mProgressBar.setProgress(mProgress);
                    mTVProcess.setText(mProgress + "%");
                    break;

                case DOWNLOAD_FINISH:
                    installAPK();
                    break;

                default:
                    break;
            }
        }
    };

    public VersionUpdateDialog(Context context, UserResponse.GetTheLatestVersionRequestBean.VersionBean versionBean) {
        // R.style.dialog supplies the window theme; versionBean must be non-null, since onCreate
        // reads it without checks.
        super(context, R.style.dialog);
        this.mContext = context;
        this.versionBean = versionBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_new_version);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version_num);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // Lets long release notes scroll inside their TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);

        mVersion_code = versionBean.getVersion();
        final LinearLayout mLL = (LinearLayout) findViewById(R.id.ll_button);
        final RelativeLayout mRlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        mProgressBar = (ProgressBar) findViewById(R.id.id_progress);
        mTVProcess = (TextView) findViewById(R.id.tv_process);

        //设置数据
        tvVersion.setText(versionBean.getVersion());
        tvContent.setText(versionBean.getNote());

        // An enforced update hides the ignore button, and with setCancelable(false) below this
        // leaves update as the only choice.
        if (versionBean.isIs_enforce_update()) {
            tvLeft.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
        }

        // Back key and outside touches cannot close the dialog, so only the buttons decide how it
        // ends.
        setCancelable(false);

        // 忽略版本
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this version string as ignored in preferences, then closes the dialog.
                PreferenceUtil.getInstance().setIgnoreVersion(mVersion_code);
                dismiss();
            }
        });

        // 更新
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only after WRITE_EXTERNAL_STORAGE is granted, because the
                // APK is written under the public external storage root.
                Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Swaps the buttons for the progress area; the buttons stay hidden
                                // afterwards, so a second download cannot be started from this
                                // dialog.
                                mLL.setVisibility(View.GONE);
                                mRlProgress.setVisibility(View.VISIBLE);
                                //开启下载进程
                                downloadAPK(versionBean.getUrl());
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // On denial the dialog stays open with its buttons, so the user
                                // can tap update again.
                                ToastUtils.showToast("您已禁止文件读取权限，需要重新开启");
                            }
                        });
            }
        });
    }


    /**
     * 调用方法开启下载进程 下载成功后,进行安装
     */
    private void downloadAPK(final String version_path) {
        // Network and file I/O run on a new thread; they reach the UI only through
        // mUpdateProgressHandler.
        new Thread(new Runnable() {
            public void run() {
                // Any exception, such as a malformed URL or an HTTP error from getInputStream,
                // ends in the failure toast; if storage is not mounted, nothing happens and no
                // toast appears.
                try {
                    // 判断SD卡是否存在，并且是否具有读写权限
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        // 获得存储卡的路径
                        String sdpath = Environment.getExternalStorageDirectory() + "/";
                        // Example: with external storage at /storage/emulated/0 this gives
                        // /storage/emulated/0/apkDownload.
                        mSavePath = sdpath + "apkDownload";
                        // 创建文件夹 apkDownload，在存储卡下
                        File file = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            // mkdir creates only the last level; the storage root exists whenever
                            // the state is mounted.
                            file.mkdir();
                        }
                        URL url = new URL(version_path);
                        // 创建连接
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        InputStream is = null;
                        FileOutputStream fos = null;
                        // The nested finally blocks close the file, then the stream, then
                        // disconnect, and each step runs even if the previous close throws.
                        try {
                            conn.connect();
                            is = conn.getInputStream();
                            // 获取文件大小
                            int length = conn.getContentLength();

                            //下载到本地的文件
                            File apkFile = new File(mSavePath, "oldstreet_"
                                    + mVersion_code + ".apk");
                            fos = new FileOutputStream(apkFile);
                            // Running total of bytes read, used for the percentage.
                            int count = 0;

                            // 缓存
                            byte buf[] = new byte[1024];
                            // 写入到文件中
                            int numread = 0;
                            // Each pass checks the cancel flag and connectivity, reads up to 1024
                            // bytes and updates the progress. It then either finishes at end of
                            // stream or writes the chunk; leaving through cancel or lost network
                            // never sends DOWNLOAD_FINISH.
                            do {
                                //如果已经取消下载,退出循环
                                if (!mIsCancel) {

                                    if(!NetworkUtils.isNetworkAvailable(mContext)){
                                        ToastUtils.showToast("网络断开");
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                numread = is.read(buf);
                                count += numread;
                                // 更新进度
                                if (length > 0) {
                                    // Float division keeps the fraction: 512000 of 1024000 bytes
                                    // gives 0.5 × 100 = 50. This is skipped when getContentLength
                                    // returns -1 for an unknown size.
                                    mProgress = (int) (((float) count / length) * 100);
                                }
                                // 更新进度条
                                mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);
                                // read returns -1 only at end of stream, and this is the only path
                                // that sends DOWNLOAD_FINISH.
                                if (numread < 0) {
                                    // 下载完了
                                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                    break;
                                }
                                fos.write(buf, 0, numread);

                            } while (numread >= 0);

                        } finally {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } finally {
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                } finally {
                                    conn.disconnect();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    ToastUtils.showToast("下载失败");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 安装APK内容
     */
    protected void installAPK() {
        // This path must match the name built in downloadAPK; if the file is absent, installation
        // silently does nothing.
        File apkFile = new File(mSavePath, "oldstreet_" + mVersion_code + ".apk");
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the activity start from a context that may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("file://" + apkFile.toString());
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        // Ends the app's own process right after launching the installer.
        Process.killProcess(Process.myPid());
        dismiss();
    }
}
