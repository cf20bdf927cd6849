/*
 * Shows a non-cancelable upgrade reminder dialog in a teacher form or a student form, depending on
 * which constructor is used. Both constructors inflate the layout, inject its views, build the
 * Dialog and call refreshViews, which sizes the content to 5/6 of the screen width and picks texts
 * for the role. The student form also lists influence lines in a scroll view capped at 2.5 line
 * heights. The caller must call show; each of the three buttons notifies the optional listener and
 * then closes the dialog.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import java.util.List;

public class UpgradeReminderDialog {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private int screenWidth;

    /**
     * Defaults to the teacher form; only the list constructor clears it.
     */
    private boolean isTeacher = true;
    private String content;
    private ReminderListener listener;

    @InjectView(R.id.top_img)
    ImageView topImg;
    @InjectView(R.id.tv_dear)
    TextView tvDear;
    @InjectView(R.id.tv_main)
    TextView tvMain;

    @InjectView(R.id.tv_influence)
    TextView tvInfluence;
    @InjectView(R.id.sv_influence)
    ScrollView svInfluence;
    @InjectView(R.id.layout_student)
    LinearLayout layoutStudent;

    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.btn_never)
    Button btnNever;

    public UpgradeReminderDialog(Context context, String content, ReminderListener listener) {
        this.context = context;
        this.content = content;
        this.listener = listener;
        this.initDialog(context);
    }

    public UpgradeReminderDialog(Context context, String content, ReminderListener listener,
                                 List<String> influences) {
        // Set before initDialog because refreshViews reads it to choose texts and visibility.
        isTeacher = false;
        this.context = context;
        this.content = content;
        this.listener = listener;
        this.initDialog(context);
        // Runs after initDialog, which injects tvInfluence and svInfluence.
        showInfluences(influences);
    }

    private void initDialog(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_reminder, null);
        // Injection must come before refreshViews, which uses the bound views.
        ButterKnife.inject(this, contentView);

        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(contentView);
        // Neither the back key nor an outside touch closes the dialog, so it goes away only
        // through dismiss, which every button calls.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        screenWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        refreshViews();
    }

    /**
     * A null or empty list leaves tvInfluence as the layout defines it and skips resizing. Each
     * item becomes the spaces resource, a bullet, a space and the text, with newlines only between
     * items, so ["A", "B"] gives two lines and no trailing break.
     */
    private void showInfluences(List<String> influences) {
        StringBuilder sb = new StringBuilder();
        if (influences != null && !influences.isEmpty()) {
            int length = influences.size();
            for (int i = 0; i < length; i++) {
                sb.append(context.getString(R.string.spaces))
                        .append("•").append(" ").append(influences.get(i));
                if (i < length - 1) {
                    sb.append('\n');
                }
            }
            tvInfluence.setText(sb.toString());
            tvInfluence.post(new Runnable() {
                @Override
                public void run() {
                    if (tvInfluence.getLayout() == null) {
                        // Not laid out yet, so the line count is unknown; try again later.
                        tvInfluence.post(this);
                        return;
                    }
                    int ll = tvInfluence.getLineCount();
                    // Three or more lines cap the scroll view at 2.5 line heights; for example, 40
                    // px lines give 100 px, so two full lines and half of the third show. Two or
                    // fewer lines keep the height from the layout.
                    if (ll > 2) {
                        int lineHeight = tvInfluence.getLineHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svInfluence
                                .getLayoutParams();
                        params.height = (int) (2.5f * lineHeight);
                        svInfluence.setLayoutParams(params);
                    }
                }
            });
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @OnClick({R.id.btn_ok, R.id.btn_next, R.id.btn_never})
    public void onClick(View v) {
        // Ids not listed fall through the switch and still dismiss the dialog.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (listener != null) {
                    listener.onOkClick();
                }
                break;
            case R.id.btn_next:
                if (listener != null) {
                    listener.onNextClick();
                }
                break;
            case R.id.btn_never:
                if (listener != null) {
                    listener.onNeverRemind();
                }
                break;
        }

        // Dismiss runs after every click, even when no listener is set.
        dismiss();
    }

    /**
     * Must run after setContentView: contentView was inflated with a null root, so it has no
     * layout params until the dialog attaches it.
     */
    public void refreshViews() {
        // Layout parameters of the content view
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Specify the width is 5/6 of the screen width
        params.width = (int) (screenWidth * 5 / 6.0f);
        // Set the size of the top image
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) topImg.getLayoutParams();
        // Example: screenWidth 1080 gives a width of 900 px and an image height of (int)(900 x
        // 0.6474359) = 582 px.
        params1.width = params.width;
        // Keep the aspect ratio of the top image
        params1.height = (int) (params1.width * 0.6474359f);
        // hide "dear teacher" if it is a student
        tvDear.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        // hide the influence layout if it is a teacher
        layoutStudent.setVisibility(isTeacher ? View.GONE : View.VISIBLE);
        // Null or empty content falls back to the role's default text resource.
        if (content == null || content.isEmpty()) {
            tvMain.setText(isTeacher ? R.string.upgrade_teacher_content : R.string
                    .upgrade_student_content);
        } else {
            // Custom teacher text gets the spaces resource prepended; student text is used as
            // given.
            tvMain.setText(isTeacher ? context.getString(R.string.spaces) + content : content);
        }
        // Teachers see ok on this button, students see one_key_upgrade.
        btnOk.setText(isTeacher ? R.string.ok : R.string.one_key_upgrade);
    }

    public void show() {
        dialog.show();
    }

    public interface ReminderListener {
        void onOkClick();

        void onNextClick();

        void onNeverRemind();
    }
}
