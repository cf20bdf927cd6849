/*
 * Shows a print preview of one question read from the local database, and sends a bitmap snapshot
 * of that preview to the Bluetooth printer through PrintService. onCreate injects views and wires
 * click handlers in initView. loadQuestion then reads the question by the QuestionId extra and
 * sets the smartHomework mode, which bindQuestionContent uses to show either rendered HTML text or
 * a downloaded image that the radio group can rotate. The downloaded image is kept in the bitmap
 * field, so each rotation starts from the unrotated original. Connection status is refreshed on
 * resume and on BluetoothEvent posts that arrive while not paused.
 */
package com.bramevel.ui.activity.print;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramevel.R;
import com.bramevel.common.event.BluetoothEvent;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CommonRadioGroup;
import com.bramevel.ui.view.PrintImageView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

public class ActivityPrint extends BaseFragmentActivity {
    @InjectView(R.id.sv_layout)
    ScrollView mScrollView;
    @InjectView(R.id.iv_show)
    PrintImageView mShowImgView;
    @InjectView(R.id.btn_print)
    View mPrintView;
    @InjectView(R.id.tv_q_text)
    TextView mShowStrView;
    @InjectView(R.id.rg_angle)
    CommonRadioGroup mRadioGroup;
    @InjectView(R.id.tv_connection_status)
    TextView mStatusView;
    @InjectView(R.id.tv_right)
    View mRightView;
    @InjectView(R.id.rl_connection_status)
    View mStatusLayout;
    private QuestionDetail question;
    private QuestionDetalDao questionDao;
    /**
     * True when the question's analysis text contains the marker 智慧作业. It selects image mode over
     * text mode and changes how captureScrollView measures the height.
     */
    private boolean smartHomework = false;
    /**
     * Holds the unrotated image from Glide. Rotations are always applied to this copy, so choosing
     * 90 and then 180 gives 180 in total, not 270.
     */
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        // Fields are injected first, because initView and loadQuestion both use them.
        ButterKnife.inject(this);
        initView();
        loadQuestion();
    }

    @Override
    protected String getActionTitle() {
        return null;
    }

    /**
     * Returns a new bitmap turned by rotateDegree degrees with filtering. For 90 or 270 the sides
     * swap, so 400x300 becomes 300x400. Any Error or Exception, such as running out of memory on a
     * large image, yields null instead of propagating.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotateDegree);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Error | Exception e) {
            return null;
        }
    }

    /**
     * Draws the scroll view onto a bitmap as wide as the view. In image mode the height comes from
     * PrintImageView.getPrintHeight; otherwise it is the height of the scroll view's first child.
     */
    private Bitmap captureScrollView(ScrollView scrollView) {
        int w = scrollView.getWidth();
        int h = smartHomework ? (int) mShowImgView.getPrintHeight()
                : scrollView.getChildAt(0).getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        // A new bitmap starts zeroed, which is black in RGB_565. The white fill makes areas the
        // view leaves unpainted come out as blank paper.
        c.drawColor(Color.WHITE);
        scrollView.draw(c);
        return bitmap;
    }

    /**
     * Returns the src of a png img tag in the HTML, or null for empty input or no match. For <img
     * src='a/b.png'> the match is <img src='a/b.png', and substring(10, length - 1) removes the
     * 10-character <img src=' prefix and the closing quote, leaving a/b.png.
     */
    private String extractImageUrl(String question) {
        if (TextUtils.isEmpty(question)) {
            return null;
        }
        String imgUrl = null;
        // [\s\S]* is used instead of . so that content spanning line breaks still matches the
        // whole-string check.
        if (question.matches("[\\s\\S]*<img src='[\\s\\S]*.png'[\\s\\S]*")) {
            String regex = "<img src='[\\s\\S]*.png'";
            String normalContent = StringUtils.findFirstMatch(question, regex);

            if (!TextUtils.isEmpty(normalContent)) {
                imgUrl = normalContent.substring(10, normalContent.length() - 1);
            }
        }
        return imgUrl;
    }

    private void openBluetooth() {
        Intent intent = new Intent(this, ActivityBluetooth.class);
        startActivity(intent);
    }

    /**
     * The work is posted to the scroll view's message queue, so it runs on the UI thread and reads
     * the view's current width and height. The max zoom is at least 2, and higher when the scaled
     * image is narrower than the view: a 1080-wide view and a 360-wide image give a scale of 3.
     */
    private void showScaledBitmap(final Bitmap rotateBitmap) {
        mScrollView.post(() -> {
            Bitmap scaledBitmap = mShowImgView.showBitmap(rotateBitmap,
                    mScrollView.getWidth(), mScrollView.getHeight());
            float scale = mScrollView.getWidth() * 1.0f / scaledBitmap.getWidth();
            mShowImgView.setMaxZoom(Math.max(scale, 2));
        });

    }

    /**
     * The id comes from the QuestionId extra and is 0 when the extra is absent. The returned
     * question and its analysis content must be non-null, because both are dereferenced below.
     */
    private void loadQuestion() {

        questionDao = new QuestionDetalDao(this);
        question = questionDao.queryForBooks(getIntent().getIntExtra("QuestionId", 0));

        smartHomework = question.getQuestionAnylysisContent().contains("智慧作业");

        bindQuestionContent();

    }

    /**
     * Can be called from any thread, because showMsg is handed to the UI thread.
     */
    final void showMessageOnUiThread(final String msg) {
        ActivityPrint.this.runOnUiThread(() -> showMsg(msg));
    }

    /**
     * The connect button closes the dialog and opens ActivityBluetooth. Cancel only closes the
     * dialog.
     */
    private void showConnectDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_connect, null);
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setContentView(v);
        CommonDialog dialog = builder.create();

        View cancelView = v.findViewById(R.id.iv_cancel);
        View connectView = v.findViewById(R.id.btn_connect);

        cancelView.setOnClickListener(v1 -> {
            dialog.dismiss();
        });

        connectView.setOnClickListener(v12 -> {
            dialog.dismiss();
            openBluetooth();
        });

        dialog.show();
    }

    /**
     * Reads the current state from PrintService, shows 已连接 or 未连接, and copies the same flag into
     * the view's selected state.
     */
    private void refreshConnectionStatus() {
        boolean isConnected = PrintService.getInstance().isConnected();

        mStatusView.setText(isConnected ? "已连接" : "未连接");
        mStatusView.setSelected(isConnected);
    }

    /**
     * EventBus handler for BluetoothEvent. The event's fields are ignored, and the state is read
     * again from PrintService. Events that arrive while paused are dropped, so onResume refreshes
     * the status again.
     */
    public void onEventMainThread(BluetoothEvent event) {
        if (isPause) {
            return;
        }

        refreshConnectionStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshConnectionStatus();
    }

    private void bindQuestionContent() {
        // Text mode: the category name in parentheses goes in front of the question HTML, and
        // images are loaded through Picasso. The image spans are replaced through
        // VerticalImageSpan before the text is set.
        if (!smartHomework) {
            Spanned spanned = Html.fromHtml("(" + question.getQuestionCategoryName() + ") "
                            + QuestionTextUtils.buildQuestionHtml(question),
                    new PicassoImageGetter(mShowStrView, getResources(),
                            Picasso.with(this)), null);
            mShowStrView.setGravity(Gravity.CENTER_VERTICAL);
            VerticalImageSpan.replaceImageSpans(spanned);
            mShowStrView.setText(spanned);
        } else {
            // Image mode: the png url extracted from the question content is loaded as a bitmap
            // through Glide.
            RequestBuilder<Bitmap> requestBuilder =
                    Glide.with(this).asBitmap();
            String questionContent = question.getQuestionContent();
            String url = extractImageUrl(questionContent);
            requestBuilder.load(url);
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    if (bitmap == null) {
                        return;
                    }

                    // k is width over height. For 1600x1000, k is 1.6, so the 90 degree option of
                    // the radio group is checked rather than the image being shown directly. For
                    // 1200x1000, k is 1.2, and the image is scaled and shown unrotated.
                    double k = (double) bitmap.getWidth() / bitmap.getHeight();
                    if (k > 1.5) {
                        mRadioGroup.check(R.id.rg_angle_90);
                    } else {
                        showScaledBitmap(bitmap);
                    }
                }
            });
            // Touches on the scroll view are handed to the image view's own touch listener.
            mScrollView.setOnTouchListener(mShowImgView.getOnTouchListener());
        }

        // Only one of the text and the image is visible, and the rotation choice is shown only
        // with the image.
        mShowStrView.setVisibility(smartHomework ? View.GONE : View.VISIBLE);
        mShowImgView.setVisibility(smartHomework ? View.VISIBLE : View.GONE);
        mRadioGroup.setVisibility(smartHomework ? View.VISIBLE : View.GONE);
    }

    private void initView() {

        setTitleJustTitle("打印预览");

        setLeftOnClickListener(v -> onBackPressed());

        mRightView.setOnClickListener(v -> openBluetooth());
        mStatusLayout.setOnClickListener(v -> openBluetooth());

        // With no connection, a tap opens the connect dialog instead of printing. Otherwise
        // prepareForPrint runs before the capture, so whatever it changes on the image view is in
        // the snapshot, and results go to a PrintListenerAdapter bound to this activity.
        mPrintView.setOnClickListener(v -> {
            if (!PrintService.getInstance().isConnected()) {
                showConnectDialog();
                return;
            }

            mShowImgView.prepareForPrint();
            PrintService.getInstance().printBitmap(captureScrollView(mScrollView),
                    new PrintListenerAdapter(ActivityPrint.this));
        });

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id leaves rotate at 0, which shows the original image again.
            int rotate = 0;
            switch (checkedId) {
                case R.id.rg_angle_90:
                    rotate = 90;
                    break;
                case R.id.rg_angle_180:
                    rotate = 180;
                    break;
                case R.id.rg_angle_270:
                    rotate = 270;
                    break;
            }

            showScaledBitmap(rotateBitmap(bitmap, rotate));
        });
    }
}
