/*
 * Shows a full-screen popup with a single wheel of version texts, and reports the chosen value and
 * text when the complete button is pressed. texts and values are parallel lists: the wheel's
 * selection callback, setData and selectValue all index both with the same position. selectValue
 * positions the wheel from the data setData stored, displays the popup and dims the host activity
 * to 0.4 alpha. The dismiss listener restores full opacity whichever button closes it.
 */
package com.bramevel.ui.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.adapter.LoopWheelAdapter;
import com.bramevel.ui.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BookVersionPopup {

    private Context context;
    private View anchor;
    private ViewGroup contentView;
    private PopupWindow popupWindow;
    private WheelView wheelView;
    private LoopWheelAdapter adapter;
    private OnValueSelectedListener listener;
    /**
     * Text shown for each wheel row; index i here matches index i in values.
     */
    private ArrayList<String> texts;
    private List<Integer> values;
    /**
     * Current selection, which the complete button reports. setData resets it, and the wheel
     * callback or selectValue updates it.
     */
    private String selectedText;
    private int selectedValue;

    public BookVersionPopup(View anchor, Context context, String versionStr) {
        this.anchor = anchor;
        this.context = context;
        initView(versionStr);
    }

    private WheelView createWheelView(Context context, String title) {
        WheelView wheelView = new WheelView(context);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.parseColor("#f2f2f2");
        style.textColor = Color.parseColor("#aaaaaa");
        style.textSize = 12;
        style.selectedTextColor = Color.parseColor("#4782f6");
        style.holoBorderColor = Color.parseColor("#ffffff");
        style.selectedTextSize = 14;
        wheelView.setStyle(style);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelView.setLayoutParams(params);
        contentView.addView(wheelView);
        return wheelView;
    }

    private void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The context must be an Activity or the cast fails; this changes the alpha of the whole host
     * window, not of the popup.
     */
    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = value;
        ((Activity) context).getWindow().setAttributes(params);
    }

    private void initView(String versionStr) {
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwin_book_version, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Any dismissal, from either button or otherwise, returns the host window to the full
        // opacity that selectValue lowered.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        TextView tvVersion = (TextView) contentView.findViewById(R.id.tv_book_version_name);
        tvVersion.setText(versionStr);
        contentView.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onValueSelected(selectedValue, selectedText);
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Created after contentView is inflated, because createWheelView appends the wheel to it.
        wheelView = createWheelView(context, "");
        wheelView.setOnItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object item) {
                // Index is used in both lists, so each must have more than index entries;
                // setData's placeholder gives one entry each when both were null.
                selectedText = (String) BookVersionPopup.this.texts.get(index);
                selectedValue = BookVersionPopup.this.values.get(index);
            }
        });
        adapter = new LoopWheelAdapter(context);
        wheelView.setWheelAdapter(adapter);
        // Starts with a one-row placeholder so that the wheel and both lists hold data before real
        // content arrives.
        setData(null, null, 0);
    }

    /**
     * Shows the popup with the wheel on the entry whose value equals the argument. Example: with
     * values [5, 7] and texts ["A", "B"], value 7 gives index 1 and selects 7/"B". Value 9 gives
     * index -1: the wheel moves to row 0, but the selection fields keep their previous contents.
     */
    public void selectValue(int value) {
        // With no value list, the popup is shown without moving the wheel and without dimming.
        if (this.values == null) {
            popupWindow.showAsDropDown(anchor, 0, 0);
            return;
        }
        int index = this.values.indexOf(value);
        if (index >= 0 && index < this.texts.size()) {
            selectedValue = value;
            this.selectedText = this.texts.get(index);
        }
        index = index < 0 ? 0 : index;
        wheelView.setSelectionImmediately(index);
        popupWindow.showAsDropDown(anchor, 0, 0);
        // Dimming is applied after showing, and the dismiss listener undoes it.
        setWindowAlpha(0.4f);
    }

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces both lists and clears the selection to 0 and "". If both lists are null, a one-row
     * placeholder (value 0, text "") is used. If both are non-empty and selectedIndex is below the
     * text count, a negative index is clamped to 0 and that row is selected. Example: over values
     * [5, 7] and texts ["A", "B"], index 1 selects 7/"B", -3 selects 5/"A", and 2 leaves 0/"".
     */
    public void setData(ArrayList<String> texts, List<Integer> values, int selectedIndex) {
        this.texts = texts;
        this.values = values;
        this.selectedValue = 0;
        this.selectedText = "";
        if (values == null && texts == null) {
            this.values = new ArrayList<>();
            this.values.add(0);
            this.texts = new ArrayList<>();
            this.texts.add("");
        }
        else if (values != null && texts != null && values.size() > 0
                && texts.size() > 0 && selectedIndex < texts.size()) {
            selectedIndex = selectedIndex < 0 ? 0 : selectedIndex;
            this.selectedValue = values.get(selectedIndex);
            this.selectedText = texts.get(selectedIndex);
        }
        // The wheel shows the stored texts, which are the placeholder row in the both-null case.
        wheelView.setWheelData(this.texts);
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int value, String text);
    }
}
