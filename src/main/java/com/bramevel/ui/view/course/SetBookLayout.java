/*
 * Shows a centered message, an image and a button, and turns a button press into two EventBus
 * posts. The posts carry the book type, drawer state and course data last stored by setInfo and
 * setCourseMode. An optional ClickGuard can stop a press. If setInfo has not been called, the
 * events carry bookType 0 and drawerOpen false, and courseData stays null until setCourseMode is
 * called.
 */
package com.bramevel.ui.view.course;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.event.OpenDrawerEvent;
import com.bramevel.common.event.course.DrawerBookEvent;

import de.greenrobot.event.EventBus;

public class SetBookLayout extends LinearLayout {

    protected TextView    tvSetting;
    protected Button      btnSetting;
    protected ImageView   ivNull;

    private int bookType;
    private boolean drawerOpen;
    /**
     * Checked on each press; while null, presses are never blocked.
     */
    private ClickGuard clickGuard;
    private ClassRoomCourseDataModel courseData;


    public SetBookLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(LinearLayout.VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_set_book, this, true);
        tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        tvSetting.setGravity(Gravity.CENTER);
        btnSetting = (Button) view.findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the guard reports blocked, neither event is posted.
                if (clickGuard != null  && clickGuard.isBlocked()) {
                    return;
                }
                // DrawerBookEvent is always posted before OpenDrawerEvent, and both use the values
                // stored at the time of the click, not at the time the listener was attached.
                EventBus.getDefault().post(new DrawerBookEvent(true, bookType));
                EventBus.getDefault().post(new OpenDrawerEvent(bookType, drawerOpen, courseData));
            }
        });
        ivNull = (ImageView) view.findViewById(R.id.iv_null);
    }

    /**
     * Stores the guard consulted on each press; passing null removes it.
     */
    public void setBtnClickListener(ClickGuard clickGuard) {
        this.clickGuard = clickGuard;
    }

    public interface ClickGuard {
        boolean isBlocked();
    }

    public void setCourseMode(ClassRoomCourseDataModel courseData) {
        this.courseData = courseData;
    }

    /**
     * bookType and drawerOpen are only kept for later clicks, while the text, button label and
     * image are applied to the views right away.
     */
    public void setInfo(int bookType, boolean drawerOpen, String textStr, String btnStr, int imageResource) {
        this.drawerOpen = drawerOpen;
        this.bookType = bookType;
        tvSetting.setText(textStr);
        btnSetting.setText(btnStr);
        ivNull.setImageResource(imageResource);
    }
}
