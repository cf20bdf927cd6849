/*
 * Drives a right-or-wrong correction question: it inflates the choice layout into one container
 * and a handwriting bar into another, keeps a single DiscriminationCorrectionAnswer up to date and
 * reports it as JSON through AnswerListener after each choice or text edit. Option "A" hides the
 * correction input; option "B" shows either the text box or a loaded handwriting picture.
 * initViews must run before applyAnswer, loadHandwritePic or any click, since it creates the
 * ViewHolder and TextWatcher those use. The watcher is attached only while the text box is the
 * active input, so a hidden box does not overwrite content.
 */
package com.bramevel.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.color.StringUtils;
import com.bramevel.db.NotePicInfoDao;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.regex.Pattern;

public class AnalyseErrorChoiceHelper implements View.OnClickListener {
    final View root;
    View handwriteRoot;
    /**
     * The one answer object handed to the listener; it is mutated in place, so a listener that
     * keeps it sees later changes.
     */
    DiscriminationCorrectionAnswer answer = new DiscriminationCorrectionAnswer();
    Gson gson = new Gson();
    /**
     * Last correction text or image tag; it is not cleared when "A" is clicked, so clicking "B"
     * again restores it to the answer.
     */
    String content = "";
    TextView countView;
    TextView handwriteButton;
    AnswerListener callback;
    private long lastClickTime;
    private TextWatcher textWatcher;

    ViewHolder holder;

    public AnalyseErrorChoiceHelper(ViewGroup container, ViewGroup bottom) {
        // inflate with a parent attaches the layout and returns the parent, so root is the
        // container itself and ViewHolder searches the whole container.
        root = LayoutInflater.from(container.getContext()).inflate(R.layout.analyse_error_correction_choice, container);
        handwriteRoot = LayoutInflater.from(bottom.getContext()).inflate(R.layout.handwrite_bottom, bottom);
        countView = (TextView) handwriteRoot.findViewById(R.id.tv_textlengh);
        handwriteButton = (TextView) handwriteRoot.findViewById(R.id.handwrite);
        countView.setText("0/100字");
        handwriteRoot.setVisibility(View.GONE);
    }

    private void updateChoice(boolean right) {
        holder.vRight.setSelected(right);
        holder.vWrong.setSelected(!right);
        holder.llCorrectionAnswer.setSelected(!right);
        if (right) {
            holder.etCorrectionAnswer.setVisibility(View.GONE);
            handwriteRoot.setVisibility(View.GONE);
            holder.vClear.setVisibility(View.GONE);
            holder.vHandwritePic.setVisibility(View.GONE);
            KeyboardUtil.hide(holder.etCorrectionAnswer);
        } else {
            handwriteRoot.setVisibility(View.VISIBLE);
            // A handwriting picture counts as present only while the image view holds a drawable;
            // the clear button sets it back to null.
            boolean hasHandwrite = holder.vHandwritePic.getDrawable() != null;
            if (!StringUtils.isBlank(content)) {
                holder.vClear.setVisibility(View.VISIBLE);
            }
            if (!hasHandwrite) {
                holder.etCorrectionAnswer.setVisibility(View.VISIBLE);
                holder.etCorrectionAnswer.requestFocus();
                KeyboardUtil.show(holder.etCorrectionAnswer);
            } else {
                holder.vHandwritePic.setVisibility(View.VISIBLE);
                holder.etCorrectionAnswer.setVisibility(View.INVISIBLE);
                holder.vClear.setVisibility(View.VISIBLE);
            }
        }
        // Every choice change, including those made by applyAnswer, reaches the listener.
        notifyCallback();
    }

    /**
     * Removing before adding keeps the watcher registered at most once; before initViews
     * textWatcher is null and nothing happens.
     */
    private void attachWatcher() {
        if (textWatcher != null) {
            holder.etCorrectionAnswer.removeTextChangedListener(textWatcher);
            holder.etCorrectionAnswer.addTextChangedListener(textWatcher);
        }
    }

    private void detachWatcher() {
        if (textWatcher != null) {
            holder.etCorrectionAnswer.removeTextChangedListener(textWatcher);
        }
    }


    private void notifyCallback() {
        if (callback != null) {
            callback.onAnswerChanged(gson.toJson(answer), answer);
        }
    }

    public void initViews() {
        holder = new ViewHolder(root);
        holder.llRight.setOnClickListener(this);
        holder.llWrong.setOnClickListener(this);
        holder.etCorrectionAnswer.setOnClickListener(this);
        holder.vClear.setOnClickListener(this);
        holder.vHandwritePic.setOnClickListener(this);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text and handwriting exclude each other: the handwrite button is enabled
                // only while the box is empty. The counter shows the raw character count, so
                // "hello" gives 5/100字.
                holder.vClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                handwriteButton.setEnabled(s.length() == 0);
                countView.setText(s.toString().length() + "/100字");

                content = s.toString();
                answer.setContent(content);
                notifyCallback();
            }
        };
        handwriteButton.setOnClickListener(this);
    }

    public void setCallback(AnswerListener callback) {
        this.callback = callback;
    }


    /**
     * Restores a saved answer from JSON and updates the views. It returns true for unparsable or
     * null JSON and for option "A", and false for option "B" and any other option.
     */
    public boolean applyAnswer(String optionData) {
        DiscriminationCorrectionAnswer parsedAnswer;
        try {
            parsedAnswer = gson.fromJson(optionData, DiscriminationCorrectionAnswer.class);
        } catch (JsonSyntaxException e) {
            return true;
        }
        if (parsedAnswer == null) {
            return true;
        }

        String userOption = parsedAnswer.getUserOption();
        if ("A".equals(userOption)) {
            answer.setUserOption("A");
            answer.setContent("");
            content = "";
            updateChoice(true);
            return true;
        }

        if ("B".equals(userOption)) {
            String tmpContent = parsedAnswer.getContent();
            answer.setUserOption("B");
            answer.setContent(tmpContent);
            updateChoice(false);
            // A blank "B" answer leaves the text box empty for the user to fill.
            if (StringUtils.isBlank(tmpContent)) {
                return false;
            }
            holder.vHandwritePic.setVisibility(View.GONE);
            holder.etCorrectionAnswer.setVisibility(View.VISIBLE);
            // An image answer is exactly "[img id=<id>]"; for "[img id=42]" the substring from
            // index 8 up to the closing bracket is "42", which is looked up in NotePicInfoDao, and
            // nothing is loaded if no picture is stored.
            if (Pattern.compile("\\[img id=.+?\\]").matcher(tmpContent).matches()) {
                //包含图片
                content = tmpContent;
                int id = Integer.parseInt(tmpContent.substring(8, tmpContent.length() - 1));
                NotePicInfoDao dao = new NotePicInfoDao(handwriteRoot.getContext());
                PictureInfo img = dao.getPicByID(id);
                if (img != null) {
                    loadHandwritePic(img.getUrl());
                }
            } else {
                // The watcher is attached before setText so the counter, clear button, content and
                // listener all update from the restored text.
                attachWatcher();
                content = tmpContent;
                holder.etCorrectionAnswer.setText(content);
                if (!TextUtils.isEmpty(content)) {
                    holder.etCorrectionAnswer.setSelection(content.length());
                }
            }
            holder.vClear.setVisibility(View.VISIBLE);
            return false;
        }
        return false;

    }

    /**
     * Shows the picture in place of the text box, which becomes INVISIBLE rather than GONE and so
     * keeps its space. A non-empty value that StringUtils does not treat as a URL is loaded as a
     * local file; any other value goes to Picasso as a string.
     */
    public void loadHandwritePic(String url) {
        holder.vHandwritePic.setVisibility(View.VISIBLE);
        holder.etCorrectionAnswer.setVisibility(View.INVISIBLE);
        // Detaching stops the hidden text box from changing content while the picture is shown.
        detachWatcher();
        holder.vClear.setVisibility(View.VISIBLE);
        RequestCreator load;
        if (!TextUtils.isEmpty(url) && !StringUtils.isUrl(url)) {
            load = Picasso.with(holder.vHandwritePic.getContext()).load(new File(url));
        } else {
            load = Picasso.with(holder.vHandwritePic.getContext()).load(url);
        }
        load.placeholder(R.drawable.handwrite_pic);
        load.error(R.drawable.handwrite_pic);
        load.into(holder.vHandwritePic);
    }

    /**
     * Updates content and answer without notifying the listener or touching the text box.
     */
    public void setContent(String content) {
        this.content = content;
        answer.setContent(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                answer.setUserOption("A");
                // Only the answer's content is cleared; the content field keeps the old text for a
                // later "B".
                answer.setContent("");
                detachWatcher();
                updateChoice(true);
                break;
            case R.id.ll_wrong:
            case R.id.et_correction_answer:
                answer.setUserOption("B");
                answer.setContent(content);
                updateChoice(false);
                // The watcher is attached only when no handwriting picture is standing in for the
                // text box.
                if (holder.etCorrectionAnswer.getVisibility() == View.VISIBLE) {
                    attachWatcher();
                }
                break;
            // Discards both picture and text, returning to an empty text entry with the keyboard
            // shown.
            case R.id.v_clear:
                holder.vClear.setVisibility(View.GONE);
                holder.vHandwritePic.setVisibility(View.GONE);
                holder.vHandwritePic.setImageDrawable(null);
                holder.etCorrectionAnswer.setVisibility(View.VISIBLE);
                content = "";
                answer.setUserOption("B");
                answer.setContent(content);
                // setText runs before attachWatcher, so it fires afterTextChanged only if the
                // watcher was already attached.
                holder.etCorrectionAnswer.setText(content);
                attachWatcher();
                KeyboardUtil.show(holder.etCorrectionAnswer);
                callback.onCleared();
                break;
            case R.id.handwrite:
            case R.id.v_handwrite_pic:
                if (callback != null) {
                    // Taps within 1000 ms of the last accepted tap are ignored: after a tap
                    // accepted at t=0, one at 600 ms is dropped and one at 1200 ms is accepted. No
                    // timing happens while no listener is set.
                    if(System.currentTimeMillis() - lastClickTime > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        callback.onHandwriteRequested();
                    }
                }
                break;
        }
    }

    /**
     * Holds the eight views of the choice layout, filled by ButterKnife.inject from the view
     * passed in.
     */
    static class ViewHolder {
        @InjectView(R.id.ll_right)
        LinearLayout llRight;
        @InjectView(R.id.ll_wrong)
        LinearLayout llWrong;
        @InjectView(R.id.v_right)
        View vRight;
        @InjectView(R.id.v_wrong)
        View vWrong;
        @InjectView(R.id.v_handwrite_pic)
        ImageView vHandwritePic;
        @InjectView(R.id.et_correction_answer)
        EditText etCorrectionAnswer;
        @InjectView(R.id.v_clear)
        ImageView vClear;
        @InjectView(R.id.ll_correction_answer)
        LinearLayout llCorrectionAnswer;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * onAnswerChanged receives the answer as JSON plus the live object; onHandwriteRequested comes
     * from the handwrite button or the picture; onCleared follows the clear button.
     */
    public interface AnswerListener {
        void onAnswerChanged(String option, DiscriminationCorrectionAnswer answer);

        void onHandwriteRequested();

        void onCleared();
    }
}
