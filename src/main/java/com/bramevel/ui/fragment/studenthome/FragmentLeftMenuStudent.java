/*
 * Builds the student-side left menu on top of FragmentStudentLeftMenu, supplying its layout and
 * gender icons and filling the inherited userInfo, tvVip, item fields and hilHome. buildMenuItems
 * picks items by user type: type 2 gets a VIP item, feedback, class and class notice items and
 * starts loadClassList, type 1 gets feedback and a share item, and any other type gets only
 * feedback. A UserInfoUpdateEvent reloads userInfo from SpUtil and refreshes only the VIP label
 * and the VIP item's text, without rebuilding the list.
 */
package com.bramevel.ui.fragment.studenthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bramevel.R;
import com.bramevel.common.event.UserInfoUpdateEvent;
import com.bramevel.ui.view.usercenteritem.BadgeItem;
import com.bramevel.ui.view.usercenteritem.UserCenterItem;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentLeftMenuStudent extends FragmentStudentLeftMenu {
    public static FragmentLeftMenuStudent newInstance(String userId) {
        FragmentLeftMenuStudent fragment = new FragmentLeftMenuStudent();
        Bundle arguments = new Bundle();
        // The user id goes in under the "USERID" argument key.
        arguments.putString("USERID", userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    // Shows the VIP level name on tvVip and returns the validity text for the menu item
    private String refreshUserInfoViews() {
        String str = userInfo.getVipLevelName();
        // An empty or null level name falls back to a fixed default name.
        if (TextUtils.isEmpty(str)) {
            str = "基础版";
        }
        int vipRemainingDays = userInfo.getVipRemainingDays();
        // Plain background for level 1 or lower, or when no days remain and the membership isn't
        // lifelong; level 3 with 0 days but isLifelong 1 still gets the VIP background.
        if (userInfo.getVipLevel() <= 1 || (vipRemainingDays < 1 && userInfo.getIsLifelong() < 1)) {
            tvVip.setBackgroundResource(R.drawable.bg_common_user);
        } else {
            tvVip.setBackgroundResource(R.drawable.bg_vip_user);
        }
        String text;
        // Lifelong is checked first, so it wins over expiry; level 3 with 10 days left and not
        // lifelong yields the name followed by the remaining-days text with 10, and level 1 yields
        // an empty value.
        if (userInfo.getIsLifelong() == 1) {
            text = str + "  永久有效";
        } else if (vipRemainingDays < 1 && userInfo.getVipLevel() > 1) {
            text = str + "  已到期";
        } else if (userInfo.getVipLevel() > 1) {
            text = str + "  剩余" + vipRemainingDays + "天";
        } else {
            text = "";
        }
        tvVip.setText(str);
        return text;
    }

    @Override
    protected int getWomanSexIcon() {
        return R.drawable.icon_gender_female;
    }

    @Override
    protected int getManSexIcon() {
        return R.drawable.icon_gender_male;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_menu_student;
    }

    @Override
    protected void buildMenuItems() {
        List<UserCenterItem> menuItems = new ArrayList<>();

        // Items go into the list in display order, so for type 2 the VIP item comes before
        // feedback.
        if (userInfo != null && userInfo.getUserType() == 2) {
            tvVip.setVisibility(View.VISIBLE);
            optionItem = new UserCenterItem(getString(R.string.vip_activate), refreshUserInfoViews(), R.drawable.icon_home_item_vip, 6);
            menuItems.add(optionItem);
        }
        feedbackItem = new BadgeItem(getString(R.string.feed_back), "", R.drawable.icon_home_item_feedback, 3, true);
        menuItems.add(feedbackItem);
        if (this.userInfo.getUserType() == 1) {
            extraItem = new UserCenterItem(getString(R.string.my_share), "", R.drawable.icon_share, 7);
            menuItems.add(extraItem);
        }
        if (userInfo != null && userInfo.getUserType() == 2) {
            myClassItem = new UserCenterItem(getString(R.string.my_class), "", R.drawable.icon_home_item_class, 4);
            menuItems.add(myClassItem);
            classNoticeItem = new BadgeItem(getString(R.string.class_notice), "", R.drawable.icon_home_item_class_notice, 2, true);
            menuItems.add(classNoticeItem);
            // The class list is loaded only for type 2, after the class and class notice items
            // exist.
            loadClassList();
        }
        // This fragment is passed as the listener for taps on the menu items.
        hilHome.setUserCenterItemList(menuItems, this);
    }


    public void onEventMainThread(UserInfoUpdateEvent updateEvent) {
        // userInfo is replaced from stored preferences before the label is recomputed; the item
        // list isn't rebuilt, so a changed user type keeps the old items.
        userInfo = SpUtil.getUserInfo(getContext());
        if (userInfo != null && userInfo.getUserType() == 2) {
            tvVip.setVisibility(View.VISIBLE);
            // optionItem exists only if buildMenuItems ran for a type 2 user.
            if (optionItem != null) {
                optionItem.setValue(refreshUserInfoViews());
            }
        }
    }
}
