/*
 * Shows a full-width popup containing a grid of grade names taken from the supplied list. The
 * constructor builds the popup and its adapter once. showAsDropDown then places the popup under a
 * view. A tap on a grid cell goes straight to whichever listener was last given to
 * setItemClickListener. Tapping the popup's root layout closes it, and dismiss can also be called
 * directly. The adapter reads gradeList each time it draws, so it shows the list object passed in
 * at construction.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.GradeList;

import java.util.List;

public class GradePopupWindow {

    Context context;

    List<GradeList> gradeList;

    private PopupWindow popupWindow;
    private AdapterView.OnItemClickListener itemClickListener;

    public GradePopupWindow(Context context, View anchor, List<GradeList> gradeList) {
        this.context = context;
        this.gradeList = gradeList;
        initView();
    }

    /**
     * Builds the click handler for the root layout. The click itself closes the popup, and the
     * listener attached to the loaded animation sends message 0 to handler when an animation ends.
     */
    private View.OnClickListener createDismissListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.pophidden_anim);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                popupWindow.dismiss();
            }
        };
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_window_gd, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        ((RelativeLayout) view.findViewById(R.id.rl_poproot)).setOnClickListener(createDismissListener());
        GridView gd = (GridView) view.findViewById(R.id.gd_g);
        gd.setAdapter(new GradeAdapter2(context));
        // Forwarding through a field lets setItemClickListener be called before or after
        // construction. With no listener set, taps are ignored. The position passed on indexes
        // gradeList.
        gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates this object, so the
     * dismiss in handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();

        }
    };

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }


    class GradeAdapter2 extends BaseAdapter {
        Context context;

        GradeAdapter2(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of failing.
            return gradeList == null ? 0 : gradeList.size();
        }

        @Override
        public Object getItem(int position) {
            return gradeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view recycling: a new row inflates the layout and stores its TextView in a
            // ViewHolder tag, while a recycled row takes the holder back from its tag. Both paths
            // then set the text for this position.
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_major_discpline, null);
                viewHolder.gradeNameText = (TextView) convertView.findViewById(R.id.tv_gd);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.gradeNameText.setText(gradeList.get(position).getGradeName());
            return convertView;
        }

        private class ViewHolder {
            TextView gradeNameText;

        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
