/*
 * Shows a list of per-question read-progress entries in a full-screen dimming popup under a parent
 * view, closed by its close button. The list is backed by a ReadProgressAdapter created along with
 * the popup. Because that adapter exists from construction, setProgressList can hand it a new list
 * before or after show.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionReadProgressModel;
import com.bramevel.ui.adapter.ReadProgressAdapter;
import com.bramevel.ui.view.DimPopupWindow;

import java.util.List;

public class ReadProgressPopup {
    private Context context;
    private ViewGroup parent;
    private DimPopupWindow popupWindow;

    private TextView closeView;
    private ListView listView;
    private ReadProgressAdapter adapter;

    public ReadProgressPopup(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        initView();
    }

    private void initView() {
        // Inflated with the parent for layout params but not attached to it; the popup window
        // holds the view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_read_progress, parent, false);
        popupWindow = new DimPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.clearAnchors();
        popupWindow.resetBounds();
        popupWindow.setBottomAnchor(parent);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not dismiss the popup; the close button's handler is the dismiss path
        // wired here.
        popupWindow.setOutsideTouchable(false);

        closeView = (TextView) contentView.findViewById(R.id.tv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView = (ListView) contentView.findViewById(R.id.list_view);
        adapter = new ReadProgressAdapter(context);
        listView.setAdapter(adapter);
    }

    public void show() {
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * Passes the list straight to the adapter; how the rows refresh is up to
     * ReadProgressAdapter.setQuestions.
     */
    public void setProgressList(List<QuestionReadProgressModel> groups) {
        adapter.setQuestions(groups);
    }
}
