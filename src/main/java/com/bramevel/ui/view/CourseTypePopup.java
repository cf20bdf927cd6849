/*
 * Shows a list of course types in a full-width drop-down PopupWindow anchored below a given view.
 * The constructor stores the list and builds the window straight away. From then on the inner
 * adapter reads the outer courseTypes field on every count and bind. Row taps go to whatever
 * listener setItemClickListener last installed. A tap on the root layout, a call to dismiss, or
 * any message to the handler all close the same window. setItemClickListener and
 * setDismissListener work at any time after construction, because the window already exists.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CourseType;

import java.util.List;

public class CourseTypePopup {
    private PopupWindow popupWindow;
    /**
     * Read directly by CourseTypeAdapter on each count and bind; a null list shows as an empty
     * popup.
     */
    List<CourseType> courseTypes;
    Context context;
    private AdapterView.OnItemClickListener itemClickListener;


    /**
     * Any message sent here closes the popup, on the thread that built this object. The
     * animation-end callback in the root click listener sends message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    public CourseTypePopup(Context context, View parentView, List<CourseType> courseTypes) {
        this.context = context;
        this.courseTypes = courseTypes;
        initView();
    }

    /**
     * Builds the listener for the backdrop layout. It loads the hide animation and gives it an end
     * callback that posts to the handler, then dismisses the window directly.
     */
    private View.OnClickListener createRootClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation popHiddenAnim = AnimationUtils.loadAnimation(context,
                        R.anim.pophidden_anim);
                popHiddenAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        handler.sendEmptyMessage(0);
                    }
                });
                popupWindow.dismiss();
            }
        };
    }

    private void initView() {
        View popupMenuView = LayoutInflater.from(context).inflate(
                R.layout.common_window_gd_new, null);

        // MATCH_PARENT width with WRAP_CONTENT height makes the popup span the window's width and
        // grow only as tall as its list.
        popupWindow = new PopupWindow(popupMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background, together with focusable and outside-touchable, lets an outside
        // touch or the back key close the popup. On older platform versions a PopupWindow with no
        // background ignores outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        RelativeLayout root = (RelativeLayout) popupMenuView.findViewById(R.id.rl_poproot);
        root.setOnClickListener(createRootClickListener());

        ((ListView) popupMenuView.findViewById(R.id.gd_g)).setAdapter(new CourseTypeAdapter(context));
        ((ListView) popupMenuView.findViewById(R.id.gd_g)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so one set after the popup was built still
                // takes effect. With none set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Places the popup's top-left corner directly below targetView.
     */
    public void show(View targetView) {
        popupWindow.showAsDropDown(targetView);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    class CourseTypeAdapter extends BaseAdapter {
        Context context;

        CourseTypeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Only this method guards against null. getItem and getView are only asked for
            // positions below the count returned here.
            return courseTypes == null ? 0 : courseTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return courseTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids stay stable only while the list order
            // does.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated once and reused when the ListView recycles it. The holder kept in
            // the view's tag avoids a findViewById on every rebind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_major_discpline_new, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_gd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(courseTypes.get(position).getCourseTypeName());
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
        }
    }

}
