/*
 * Shows a pending app update, taken from the UpdateEvent passed in the intent extra "EVENT", and
 * drives downloading and installing its APK. Clicks either ask UpdatePermissions for permission,
 * cancel a running download, or post an UpdateEvent and leave. Download progress and outcome
 * arrive as DownLoadEvent posts on EventBus and are handled on the main thread. The downloading
 * flag, shared by the click and event handlers, decides whether the positive button cancels or
 * skips. The back key and touches reaching the activity are swallowed, so the screen closes only
 * through its own code paths.
 */
package com.bramevel.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.DownLoadEvent;
import com.bramevel.common.event.UpdateEvent;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.FileSaver;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityUpdate extends Activity implements
        View.OnClickListener {
    @InjectView(R.id.positiveButton)
    Button positiveButton;
    @InjectView(R.id.negativeButton)
    Button negativeButton;
    @InjectView(R.id.update_date)
    TextView update_date;
    @InjectView(R.id.text_versionnow)
    TextView text_versionnow;
    @InjectView(R.id.text_versionnew)
    TextView text_versionnew;
    @InjectView(R.id.text_versiondetail)
    TextView text_versiondetail;
    @InjectView(R.id.prpgress_bar_update)
    ProgressBar prpgress_bar_update;
    private long totalSize;
    private boolean downloading = false;
    private String apkFileName;
    private UpdateEvent updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Registration here is paired with unregister in onDestroy. That pairing still holds on
        // the early return below, because closing the screen also runs onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
        updateInfo = (UpdateEvent) getIntent().getSerializableExtra("EVENT");
        // Without update info there is nothing to show, so the screen closes at once.
        if (updateInfo == null) {
            this.onBackPressed();
            return;
        }
        // A forced update hides the positive button, so the user cannot skip the update from here.
        if (updateInfo.isForcedUpdate()) {
            positiveButton.setVisibility(View.GONE);
        }
        String timeFormat = updateInfo.getUpdateTime();//返回的时间格式为 yyyy-MM-dd HH:mm:ss
        SimpleDateFormat dateformat1 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy/MM/dd",
                Locale.CHINESE);
        String timeFormat2 = "";
        // A value in yyyy-MM-dd HH:mm:ss form is reformatted to yyyy/MM/dd, dropping the time. An
        // unparsable value leaves the date label empty rather than failing.
        try {
            Date dt = dateformat1.parse(timeFormat);
            timeFormat2 = dateformat2.format(dt);
        } catch (ParseException e) {
            timeFormat2 = "";
        }
        update_date.setText(timeFormat2);
        text_versionnow.setText(updateInfo.getVesionNameNow());
        text_versionnew.setText(updateInfo.getVesionNameNew());
        // Vertical bars in the update notes become line breaks, giving one line per item.
        text_versiondetail.setText(updateInfo.getUpdateContent().replace("|", "\n"));
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Takes the file name from the last URL path segment; for example, a URL ending in /app.apk
     * gives app.apk. installApk later rebuilds the file path from this name. The download starts
     * only when external storage is mounted. Otherwise a dialog is shown whose button closes the
     * screen.
     */
    private void downloadApk() {
        downloading = true;
        String url = updateInfo.getUpdateUrl();
        String[] urlParts = url.split("/");
        apkFileName = urlParts[urlParts.length - 1];
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 下载文件
            positiveButton.setText(R.string.Cancel);
            // During a forced update the negative button stays visible but disabled; otherwise it
            // is hidden until the download ends.
            if (updateInfo.isForcedUpdate()) {
                negativeButton.setEnabled(false);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            // The outcome is handled in onEventMainThread as DownLoadEvent posts arrive.
            HttpClient.getInstance().downloadFile(url, ApiEndpoints.getAppPath(), apkFileName);
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage("下载失败，没有找到可用的SD卡");
            builder.setNegativeButton(getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
            builder.create().show();
        }
    }//end downloadApk()


    /**
     * Restores the pre-download state: the flag is cleared, the negative button is back as update
     * now, the positive button reads update later, and progress is zeroed. It then shows a message
     * set to auto-dismiss after one second.
     */
    private void onDownloadError() {
        downloading = false;
        negativeButton.setText(R.string.updatenow);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setEnabled(true);
        positiveButton.setText(R.string.updatenext);
        prpgress_bar_update.setProgress(0);
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage("下载失败");
        builder.setAutoDismissSeconds(1);
        builder.create().show();
    }

    /**
     * Same reset as onDownloadError; only the message differs.
     */
    private void onDownloadCancelled() {
        downloading = false;
        negativeButton.setText(R.string.updatenow);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setEnabled(true);
        positiveButton.setText(R.string.updatenext);
        prpgress_bar_update.setProgress(0);
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage("取消更新");
        builder.setAutoDismissSeconds(1);
        builder.create().show();
    }

    /**
     * Package-private, so other classes in this package can start the download.
     */
    void startUpdate() {
        downloadApk();
    }

    /**
     * Restores the idle buttons, then hands the downloaded file to the system installer. The path
     * joins FileSaver.basePath, the app path and the name saved by downloadApk, so downloadApk
     * must have run first.
     */
    private void installApk() {
        downloading = false;
        negativeButton.setText(R.string.updatenow);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setEnabled(true);
        positiveButton.setText(R.string.updatenext);
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        String path = FileSaver.basePath + ApiEndpoints.getAppPath()
                + "/" + apkFileName;
        File it = new File(path);
        Uri apkUri = FileSaver.getUriForFile(ActivityUpdate.this, it);
        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        // From Android N the installer reads the file through a content URI, so it needs this read
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }//end installApk()

    // 接口函数区域

    public void onEventMainThread(DownLoadEvent event) {
        switch (event.getActionType()) {
            case START:
                positiveButton.setText("取消");
                if (updateInfo.isForcedUpdate()) {
                    negativeButton.setEnabled(false);
                } else {
                    negativeButton.setVisibility(View.GONE);
                }

                // On START the mileage carries the total size, kept for the percentage math on
                // DOWNLOAD.
                totalSize = event.getMileage();
                break;
            case DOWNLOAD:
                // Float division keeps the fraction before the cast truncates. For example, 512 of
                // 2048 gives 512 / 2048 * 100 = 25, so progress is set to 25.
                float progress = (float) event.getMileage() / totalSize * 100;
                prpgress_bar_update.setProgress((int) progress);
                break;
            case SUCCESS:
                installApk();
                break;
            case ERRO:
                onDownloadError();
                break;
            case STOP:
                onDownloadCancelled();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The positive button cancels while downloading and otherwise posts an UpdateEvent and
        // leaves. The negative button acts only when idle, so taps during a download do nothing.
        switch (v.getId()) {
            case R.id.positiveButton:
                if (downloading) {
                    // This activity is itself subscribed, so the STOP post also reaches
                    // onEventMainThread and runs onDownloadCancelled.
                    EventBus.getDefault().post(new DownLoadEvent(0, DownLoadEvent.MileageType.STOP));
                    prpgress_bar_update.setProgress(0);
                } else {
                    EventBus.getDefault().post(new UpdateEvent());
                    onBackPressed();
                }
                break;
            case R.id.negativeButton:
                if (!downloading) {
                    UpdatePermissions.requestUpdatePermission(this);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super skips Activity's default touch handling, such as
        // closing on a touch outside a dialog-style window.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from running, so
        // the back key cannot close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes first to UpdatePermissions for the update request, then to
        // PermissionHelper.
        UpdatePermissions.onUpdatePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
