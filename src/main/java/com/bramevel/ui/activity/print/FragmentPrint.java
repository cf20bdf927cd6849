/*
 * One page of a four-step printer setup guide, where the type string passed to newInstance picks
 * which step's image, title, text and button label are shown. Views are injected in onCreateView,
 * and bindActions then wires the exit, previous and bottom buttons to an optional
 * PrintActionListener and fills in the step. Clicks do nothing until setListener has supplied a
 * listener. The injected views are reset in onDestroy.
 */
package com.bramevel.ui.activity.print;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;

public class FragmentPrint extends Fragment {
    /**
     * Callbacks for the guide's three buttons; the bottom button maps to onNext.
     */
    public interface PrintActionListener {
        void onNext();
        void onPrevious();
        void onExit();
    }

    @InjectView(R.id.tv_exit)
    View mExitView;
    @InjectView(R.id.tv_previous)
    View mPreviousView;
    @InjectView(R.id.tv_bottom)
    TextView mBottomView;
    @InjectView(R.id.tv_tip_title)
    TextView mTipTitleView;
    @InjectView(R.id.tv_tip_content)
    TextView mTipContentView;
    @InjectView(R.id.iv_tip)
    ImageView mTipView;
    private PrintActionListener listener = null;

    private void showTip(String title, String tip, String bottom, int tipId) {
        mTipTitleView.setText(title);
        mTipContentView.setText(tip);
        mBottomView.setText(bottom);
        mTipView.setImageResource(tipId);
    }

    /**
     * The type is stored under FragmentPrint_key in the arguments, which survive re-creation of
     * the fragment. showGuideStep reads it back from there.
     */
    public static FragmentPrint newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("FragmentPrint_key", type);

        FragmentPrint fragmentPrint = new FragmentPrint();
        fragmentPrint.setArguments(bundle);

        return fragmentPrint;
    }

    private void bindActions() {
        mExitView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExit();
            }
        });

        mPreviousView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrevious();
            }
        });

        mBottomView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNext();
            }
        });

        showGuideStep();
    }

    private void showGuideStep() {
        int tipId;
        String title;
        String tip;
        String bottom;

        // Requires the arguments from newInstance with a non-null type, because a switch on a null
        // String throws.
        String fragmentTag = getArguments().getString("FragmentPrint_key");

        // The step numbers do not follow the order of the cases: type_open_bt is step 0 and
        // type_open_print is step 1. An unknown type keeps -1, and the layout's own content is
        // left as it is.
        int step = -1;
        switch (fragmentTag) {
            case "type_open_print": step = 1; break;
            case "type_open_bt": step = 0; break;
            case "type_get_print": step = 2; break;
            case "type_connect_print": step = 3; break;
        }

        switch (step) {
            case 0:
                // Only the first step hides the previous button, because there is no earlier step.
                mPreviousView.setVisibility(View.GONE);

                tipId = R.drawable.img_print_guide_open_bt;
                title = "（1/4）开启手机蓝牙";
                tip = "检查并开启手机蓝牙\n确定蓝牙开启后，返回示例App";
                bottom = "已开启蓝牙";
                break;
            case 1:
                tipId = R.drawable.img_print_guide_open_print;
                title = "（2/4）打印机开机";
                tip = "确保打印机靠近手机\n长按电源键3秒，待电源键绿灯亮起";
                bottom = "已开机";
                break;
            case 2:
                tipId = R.drawable.img_print_guide_get_print_name;
                title = "（3/4）获取打印机名称";
                tip = "查看打印机背面的机器信息，找到型号一列\n即为打印机名称";
                bottom = "已获取名称";
                break;
            case 3:
                tipId = R.drawable.img_print_guide_connect_print;
                title = "（4/4）连接打印机";
                tip = "点击“查找设备”后，App将开始搜索\n在搜索结果中找到你的打印机名称，点击“点击连接”";
                bottom = "开始搜索";
                break;
            default:
                return;
        }
        showTip(title, tip, bottom, tipId);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public FragmentPrint setListener(PrintActionListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print, container, false);
        ButterKnife.inject(this, view);
        bindActions();

        return view;
    }

    /**
     * The views are reset here rather than in onDestroyView, so the fields keep their views until
     * the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
