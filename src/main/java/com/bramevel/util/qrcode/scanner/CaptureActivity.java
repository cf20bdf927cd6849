/*
 * Runs a camera barcode scanner screen that can also decode an image picked from the gallery and,
 * when launched with a nonzero CLASSTYPE extra, accept a typed code. The camera path follows the
 * surface callbacks and the resume/pause pair: onResume builds a CameraManager, initCamera opens
 * it once a surface exists and creates a CaptureActivityHandler, and onPause tears both down.
 * handleDecode takes a decoded camera Result, while gallery images are decoded on a new thread and
 * return through ResultHandler on the main thread; both end in handleDecodeResult. That method
 * either returns the text to the caller as an activity result or, for CLASSTYPE_EXERCISE, parses
 * its query string and asks ExerciseBookApi for the book, restarting the preview when the lookup
 * fails.
 */
package com.bramevel.util.qrcode.scanner;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.bramevel.R;
import com.bramevel.common.beans.QRCodeResult;
import com.bramevel.common.beans.jsonsend.PostGetExBookInfo;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.exercisebook.ExerciseBookApi;
import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.UserManager;
import com.bramevel.util.qrcode.scanner.camera.CameraManager;
import com.bramevel.util.qrcode.scanner.decode.CaptureActivityHandler;
import com.bramevel.util.qrcode.scanner.decode.ImageDecoder;
import com.bramevel.util.qrcode.scanner.image.BitmapLoader;
import com.bramevel.util.qrcode.scanner.view.ViewfinderView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

public final class CaptureActivity extends BaseFragmentActivity implements
        SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Extra key under which handleDecodeResult returns the decoded text to the caller.
     */
    public final static String CODE_RESULT = "CODE_RESULT";
    /**
     * Launch type that sends decoded text to parseQrResult and the book lookup instead of
     * returning it; every other value returns the text as the activity result.
     */
    public static final int CLASSTYPE_EXERCISE = 1;
    public static final int CLASSTYPE_PUBLISHER = 2;
    public static final int CLASSTYPE_ERROR = -10000;
    private static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Returns the capture handler, which is null between onPause and the next successful
     * initCamera.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }
    public CameraManager getCameraManager() {
        return cameraManager;
    }
    /**
     * True while the preview surface exists; set in surfaceCreated, cleared in surfaceDestroyed,
     * and used by onResume to decide whether to init the camera at once or wait for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Result held for the capture handler until one exists; storeOrSendResult stores, sends and
     * clears it.
     */
    private Result savedResult;
    /**
     * Torch state toggled by the flashlight button; it is not reset on pause, so the next press
     * flips from the last state.
     */
    private boolean torchOn;
    /**
     * File path of the picked gallery image, or null when the media query gives none; the decode
     * thread reads it to choose how to load the bitmap.
     */
    private String photoPath;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private IntentSource intentSource;
    /**
     * Stays 0 when the CLASSTYPE extra is absent; any nonzero value shows the typed-code entry,
     * and 1 selects the book lookup in handleDecodeResult.
     */
    private int classType;
    /**
     * Reassigned each time initDensity inflates the dialog, so the confirm listener reads the
     * field of the dialog currently shown.
     */
    private EditText digitalCodeInput;
    /**
     * Built while the activity is constructed on the main thread, so messages posted from the
     * gallery decode thread are handled on the main thread.
     */
    private Handler resultHandler = new ResultHandler(this);
    /**
     * Non-null after a camera decode until the preview is restarted; while set, Back restarts
     * scanning instead of leaving the screen.
     */
    private Result lastResult;


    @Override
    protected String getActionTitle() {
        return getString(R.string.scan_qr);
    }

    /**
     * Holds the activity only weakly so a pending message from the decode thread does not keep a
     * destroyed screen alive; what 200 carries the decoded text in obj, what 300 means the image
     * held no code.
     */
    static class ResultHandler extends Handler {
        private WeakReference<Activity> activityRef;

        ResultHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    if (activityRef.get()!= null) {
                        ((CaptureActivity) activityRef.get()).handleDecodeResult((String) msg.obj);
                    }
                    break;
                case 300:
                    Activity activity = activityRef.get();
                    // Skipped once the activity is gone or finishing, since no dialog can be shown
                    // on it then.
                    if (activity == null || activity.isFinishing()) {
                        break;
                    }
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
                    builder.setMessage("未在图片中发现二维码");
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.show();

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.capture);
        setTitle(R.string.scan_qr);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);
        findViewById(R.id.capture_scan_photo).setOnClickListener(this);
        findViewById(R.id.capture_flashlight).setOnClickListener(this);

        if (getIntent().hasExtra("CLASSTYPE")) {
            classType = getIntent().getIntExtra("CLASSTYPE", 0);
        }

        View llEditText = findViewById(R.id.ll_digital_code);
        View llEmpty = findViewById(R.id.ll_empty);
        View hintdigit = findViewById(R.id.tv_hint_digitalCode);
        // A nonzero type shows the typed-code row and its hint; with type 0 the empty placeholder
        // is INVISIBLE rather than GONE, so it still takes up its layout space.
        if (classType != 0) {
            hintdigit.setVisibility(View.VISIBLE);
            llEditText.setVisibility(View.VISIBLE);
            findViewById(R.id.digital_code).setOnClickListener(this);
            llEmpty.setVisibility(View.GONE);
        } else {
            hintdigit.setVisibility(View.GONE);
            llEditText.setVisibility(View.GONE);
            llEmpty.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A CameraManager from an earlier resume is shut down first, handler before driver,
        // because onResume can run again without a pause, as the digital-code dialog's dismiss
        // listener does.
        if (cameraManager != null) {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            cameraManager.closeDriver();
        }
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so initCamera builds a new CaptureActivityHandler and Back does not act on an
        // old result.
        handler = null;
        lastResult = null;
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        // onKeyDown compares against this value, so it is reset on every resume.
        intentSource = IntentSource.NONE;
        // The next CaptureActivityHandler built in initCamera gets null formats and a null
        // charset; decodeHints is left as it was.
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        // The capture handler is stopped before the driver is closed, the reverse of the order
        // initCamera uses to start them.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        // With no surface yet, the callback added in onResume is removed so surfaceCreated cannot
        // open the camera while paused; with a surface, hasSurface stays true and the next
        // onResume inits directly.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // intentSource is only ever set to NONE, so Back restarts the preview whenever a
                // camera result is pending and otherwise falls through to normal back handling.
                if (intentSource == IntentSource.NONE && lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                cameraManager.zoomOut();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                cameraManager.zoomIn();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.capture_flashlight:
                // Flips torchOn and passes the new value in one expression; the first press turns
                // the torch on.
                cameraManager.setTorch(torchOn = !torchOn);
                break;

            case R.id.capture_scan_photo:
                try {
                    // Request code 100 is the one onActivityResult checks. Any Throwable from
                    // building or starting the picker is dropped and the scanner stays open.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 100);
                } catch (Throwable e) {
                }
                break;
            case R.id.digital_code:
                // Calls onPause directly to release the camera while the dialog is up; the
                // dialog's dismiss listener calls onResume to reopen it.
                onPause();
                showDigitalCodeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog with the typed-code field; confirm submits the trimmed text unless it is
     * empty, cancel only closes it.
     */
    private void showDigitalCodeDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setContentView(initDensity());
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                // Trimmed, so input made only of spaces counts as empty and nothing is sent.
                String text = digitalCodeInput.getText().toString().trim();
                if ("".equals(text)) {
                    return;
                }
                redeemExchangeCode(text);
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Runs for confirm, cancel and any other dismissal, so the camera is reopened however the
        // dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onResume();
            }
        });
        dialog.show();
    }

    /**
     * Looks up a book by a typed code, sent as code type 2 with the user id. A null book posts a
     * toast event through EventBus; a failed request restarts the preview.
     */
    private void redeemExchangeCode(String code) {
        String userId = UserManager.getInstance().getUser(this).getUserID();
        PostGetExBookInfo p = new PostGetExBookInfo();
        // parseInt throws NumberFormatException when the stored user id is not a decimal integer.
        p.setUserId(Integer.parseInt(userId));
        p.setCode(code);
        p.setCodeType(2);
        ApiClient.createApi(ExerciseBookApi.class).loadBookDetail(this, p).subscribe(new ApiSubscriber<ExerciseBook>(true, true, this) {
            @Override
            protected void onSuccess(ExerciseBook data) {
                if (data == null) {
                    MsgShow msg = new MsgShow(MsgShow.MsgType.Toast, "兑换码错误");
                    EventBus.getDefault().post(msg);
                }
            }

            @Override
            protected void onFailure(Throwable error) {
                restartPreviewAfterDelay(0);
            }
        });
    }

    /**
     * Inflates the dialog body, stores its EditText in digitalCodeInput and limits input to 20
     * characters.
     */
    private View initDensity() {
        View contentView = null;
        contentView = getLayoutInflater().inflate(R.layout.dialog_digital_code,
                null);
        digitalCodeInput = (EditText) contentView.findViewById(R.id.edit_text);
        digitalCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only a successful pick from the gallery request started with code 100.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (intent == null) {
                return;
            }
            photoPath = null;
            // Asks the media provider for the image's file path; with no cursor or no row,
            // photoPath stays null and the thread loads from the URI instead.
            Cursor cursor = getContentResolver().query(intent.getData(),
                    new String[]{android.provider.MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    photoPath = cursor.getString(cursor
                            .getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }

            // Not cancelable, so the user waits until the decode thread dismisses it.
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("正在扫描...");
            progress.setCancelable(false);
            progress.show();
            // Loading and scanning run on a new thread; the outcome comes back through
            // resultHandler.
            Thread thread = decodeImageInThread(intent, progress);
            thread.start();

        }
    }

    /**
     * Builds, without starting, a thread that loads the picked image, decodes it, posts what 200
     * with the parsed text or what 300 when nothing was found, and dismisses the progress dialog
     * last.
     */
    private Thread decodeImageInThread(final Intent intent,
                                       final ProgressDialog progress) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (photoPath != null) {
                    bitmap = BitmapLoader.loadBitmap(photoPath);
                } else {
                    // If loading from the URI throws IOException, bitmap stays null and is still
                    // passed to the decoder.
                    try {
                        bitmap = android.provider.MediaStore.Images.Media
                                .getBitmap(getContentResolver(), intent.getData());
                    } catch (IOException e) {
                    }
                }
                Result result = new ImageDecoder(CaptureActivity.this).decode(bitmap);
                if (result != null) {
                    Message m = resultHandler.obtainMessage();
                    m.what = 200;
                    // ResultParser turns the raw Result into a zxing ParsedResult; its text form
                    // is what handleDecodeResult receives.
                    m.obj = ResultParser
                            .parseResult(result).toString();
                    resultHandler.sendMessage(m);
                } else {
                    Message m = resultHandler.obtainMessage();
                    m.what = 300;
                    resultHandler.sendMessage(m);
                }
                progress.dismiss();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only logged; initCamera then throws IllegalStateException for a null holder, outside
        // its try block.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guarded so a second surfaceCreated while the surface is live does not init the camera
        // again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of opening the camera on a
        // surface that is gone.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Records lastResult so Back restarts scanning, resets the inactivity timer and beeps, then
     * sends the parsed text down the same path as a gallery decode.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        lastResult = rawResult;
        beepManager.playBeepSoundAndVibrate();

        handleDecodeResult(ResultParser.parseResult(rawResult).toString());
    }

    /**
     * Clearing lastResult returns Back to its normal behaviour of leaving the screen.
     */
    private void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    /**
     * For any classType other than CLASSTYPE_EXERCISE, returns the text as RESULT_OK under
     * CODE_RESULT and closes every CaptureActivity through ActivityStack; for CLASSTYPE_EXERCISE
     * it parses the text and acts on its class parameter.
     */
    private void handleDecodeResult(String result) {
        if (classType != CLASSTYPE_EXERCISE) {
            Intent intent = new Intent();
            intent.putExtra(CODE_RESULT, result);
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finishActivities(CaptureActivity.class);
        } else {
            QRCodeResult qrResult = parseQrResult(result);

            handleQrResult(qrResult);
        }

    }

    /**
     * Does nothing when the parse gave no class or no exc value. Class "1" loads the book by its
     * exc value, class "2" leaves the screen as Back does, and other classes are ignored.
     */
    private void handleQrResult(QRCodeResult qrResult) {
        if (qrResult == null || TextUtils.isEmpty(qrResult.getClassType()) || TextUtils.isEmpty(qrResult.getExecMode())) {
            return;
        }
        switch (qrResult.getClassType()) {
            case "1":
                openBookByExecMode(qrResult);
                break;
            case "2":
                closeScanner(qrResult);
                break;
            default:
                break;
        }
    }

    private void closeScanner(QRCodeResult qrResult) {
        this.onBackPressed();
    }

    /**
     * Requests the book for the code's exc value as code type 3. A non-null book closes the
     * scanner, a null book shows a message whose confirm restarts the preview, and a failed
     * request restarts it at once.
     */
    private void openBookByExecMode(QRCodeResult qrResult) {
        String userId = UserManager.getInstance().getUser(this).getUserID();
        PostGetExBookInfo p = new PostGetExBookInfo();
        p.setUserId(Integer.parseInt(userId));
        p.setCode(qrResult.getExecMode());
        p.setCodeType(3);
        ApiClient.createApi(ExerciseBookApi.class).loadBookDetail(this, p).subscribe(new ApiSubscriber<ExerciseBook>(true, true, this) {
            @Override
            protected void onSuccess(ExerciseBook data) {
                if (data != null) {
                    ActivityStack.getInstance().finishActivity(CaptureActivity.this);
                } else {
                    // Posted to the UI thread so the dialog is built there, whatever thread
                    // onSuccess runs on.
                    CaptureActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageDialog("内容建设中，敬请期待");
                        }
                    });
                }
            }

            @Override
            protected void onFailure(Throwable error) {
                restartPreviewAfterDelay(0);
            }
        });
    }

    private QRCodeResult parseQrResult(String result) {
        QRCodeResult qr = new QRCodeResult();
        String[] temp = result.split("\\?");
        if (temp.length < 2) {
            showMessageDialog("内容建设中，敬请期待");
            return qr;
        }
        String params = temp[1];
        String[] paramsList = params.split("&");
        for (String i : paramsList) {
            // Only the text between the first and second '=' is kept, so "exc=a=b" sets exec mode
            // "a".
            String[] s = i.split("=");
            if (s.length > 1) {
                switch (s[0]) {
                    case "class":
                        qr.setClassType(s[1]);
                        break;
                    case "pid":
                        qr.setPid(s[1]);
                        break;
                    case "exc":
                        qr.setExecMode(s[1]);
                        break;

                }
            }
        }
        if ("".equals(qr.getExecMode())) {
            showMessageDialog("内容建设中，敬请期待");
        }
        return qr;
    }

    /**
     * Confirm also restarts the preview, so closing any message dialog resumes scanning.
     */
    private void showMessageDialog(String message) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                restartPreviewAfterDelay(0);
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The restart message goes to the capture handler only when one exists; the viewfinder is
     * shown and lastResult cleared either way.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        showViewfinder();
    }

    /**
     * Opens the camera on the given surface and creates the capture handler if none exists.
     * Returns early, with only a warning, when the driver is already open. An IOException or
     * RuntimeException while opening leaves the screen through goBack.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        boolean isEnd = false;
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager);
            }

            // Sends any result that was saved while no handler existed.
            storeOrSendResult(null, null);

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            isEnd = true;
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            isEnd = true;
        }
        if (isEnd) {
            goBack();
        }
    }

    /**
     * With no handler, the given result is stored, and a null clears the store. With a handler, a
     * non-null result replaces the stored one, any stored result is sent as decode_succeeded, and
     * the store is then cleared.
     */
    private void storeOrSendResult(Bitmap bmp, Result result) {
        if (handler == null) {
            savedResult = result;
        } else {
            if (result != null) {
                savedResult = result;
            }
            if (savedResult != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResult);
                handler.sendMessage(message);
            }
            savedResult = null;
        }
    }

    /**
     * Used when the camera cannot be opened, so the user leaves the scanner instead of seeing a
     * dead preview.
     */
    private void goBack() {
        onBackPressed();
    }


}
