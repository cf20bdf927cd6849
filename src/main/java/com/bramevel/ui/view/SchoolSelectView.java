/*
 * Shows a full-screen popup with a search box and a list of schools, but does not search itself.
 * Each text change goes to OnSchoolSelectListener.edit, and the caller sends results back through
 * updateSchools. Those results pass through a Handler, so the list and empty view change on the
 * thread that built this object. Tapping a row reports its position and closes the popup; the
 * clear button empties the search text and closes it.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.util.KeyboardUtil;

import java.util.ArrayList;

/**
 * 选择学校
 */
public class SchoolSelectView {

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * The same list instance is given to the adapter, so the handler refills it in place instead
     * of replacing it.
     */
    ArrayList<String> schools = new ArrayList<String>();
    Context context;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, which lets
     * updateSchools be called from other threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is whatever was passed to updateSchools, which may be null; null is treated
            // like an empty result.
            ArrayList<String> list = (ArrayList<String>) msg.obj;
            schools.clear();
            if (list != null) {
                schools.addAll(list);
            }
            adapter.notifyDataSetChanged(); //更新并重新显示列表
            if (list != null && list.size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    };
    private OnSchoolSelectListener listener;
    private PopupWindow popup;
    private SchoolAdapter adapter;
    private EditText searchEdit;

    /**
     * 构造方法
     */
    public SchoolSelectView(Context context, OnSchoolSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // 初始化视图
        initView();
    }

    /**
     * 文本框监听
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when the clear button empties the box, so the listener receives an
                // empty string then.
                listener.edit(s.toString());
            }

        };
    }


    /**
     * 关闭Popup
     */
    public void dismiss() {
        popup.dismiss();
    }

    /**
     * 打开Popup
     */
    public void show(View parent) {
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        KeyboardUtil.showKeyboard(searchEdit, new Handler());
    }

    /**
     * 更新学校列表
     */
    public void updateSchools(ArrayList<String> list) {
        // Posts the list rather than applying it directly; the adapter change happens later, on
        // the handler's thread.
        handler.sendMessage(handler.obtainMessage(0, list));
    }

    /**
     * 学校选择回调
     */
    public interface OnSchoolSelectListener {
        /**
         * 选择了某个学校
         *
         * @param index 列表序号
         */
        void selected(int index);

        void edit(String s);
    }

    class SchoolAdapter extends BaseAdapter {

        Context context;
        ArrayList<String> schools;

        SchoolAdapter(Context context, ArrayList<String> schools) {
            super();
            this.context = context;
            this.schools = schools;
        }

        @Override
        public int getCount() {
            return schools.size();
        }

        @Override
        public Object getItem(int position) {
            // No item data or ids; clicks are reported by position only, which indexes into the
            // current schools list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade_discipline, null);
            TextView tvGD = (TextView) convertView.findViewById(R.id.tv_gd);
            // Each entry must contain at least two colons; the third colon-separated part is
            // shown, so "x:y:Name" shows "Name", and fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String school = schools.get(position).split(":")[2];
            tvGD.setText(school);
            return convertView;
        }

    }

    /**
     * Has no effect while the popup is hidden, so results that arrive then leave the empty view as
     * it was.
     */
    public void hideEmptyView() {
        if (popup != null && popup.isShowing()) {
            llEmpty.setVisibility(View.GONE);
        }
    }

    public void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.common_school,
                null);
        // Binds tvEmpty, llEmpty and the clear-button click before tvEmpty is used below.
        ButterKnife.inject(this, view);
        ListView listView = (ListView) view.findViewById(R.id.lv_school);
        tvEmpty.setText(R.string.no_school);
        adapter = new SchoolAdapter(context, schools);
        listView.setAdapter(adapter); // 连接到适配器


        searchEdit = (EditText) view.findViewById(R.id.et_content);
        searchEdit.addTextChangedListener(createTextWatcher());

        // 设置点击后触发的事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemLayout, int position, long id) {
                listener.selected(position);
                dismiss();
            }

        });

        // Full screen and focusable so the search box can take keyboard input. The background
        // drawable goes with setOutsideTouchable, because a PopupWindow dismisses on outside
        // touches only when it has a background.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        // 动画效果
        popup.setAnimationStyle(R.style.windowslide);
    }

    public void showEmptyView() {
        if (popup != null && popup.isShowing()) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_clear)
    public void onClick() {
        // Clearing the text triggers the watcher, so listener.edit("") runs before the popup
        // closes.
        searchEdit.setText("");
        dismiss();
    }
}
