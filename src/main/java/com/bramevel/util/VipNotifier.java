/*
 * Builds a text describing the user's VIP limits from the stored user info and posts it as a
 * VipEvent on the default EventBus. It also holds null-tolerant checks for lists, maps and arrays.
 */
package com.bramevel.util;

import android.content.Context;
import android.text.TextUtils;

import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.event.classroom.VipEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class VipNotifier {
    public static void postVipStatus(Context context, int vipDailyUseCount, int vipMaxPerCount, String vipUnit){
        UserInfoModel userInfo = SpUtil.getUserInfo(context);
        // A user with under one remaining day who is not lifelong gets the flag true and an empty
        // text.
        if (userInfo.getVipRemainingDays() < 1 && userInfo.getIsLifelong() < 1) {
            EventBus.getDefault().post(new VipEvent(true,""));
        } else {
            StringBuilder stringBuilder = new StringBuilder(userInfo.getVipLevelName());
            // There is no permission when the daily count is 0, or when a unit is given but the
            // per-use maximum is 0.
            if(vipDailyUseCount==0||(!TextUtils.isEmpty(vipUnit)&&vipMaxPerCount==0)){
                stringBuilder.append("，无此权限");
            }else{
                stringBuilder.append("，每天");
                // Integer.MAX_VALUE stands for an unlimited daily count.
                if(vipDailyUseCount==Integer.MAX_VALUE){
                    stringBuilder.append("无限");
                }else {
                    stringBuilder.append(vipDailyUseCount);
                }
                stringBuilder.append("次");
                if(!TextUtils.isEmpty(vipUnit)&&vipMaxPerCount!=0){
                    // For example, level "Gold", daily 5, max 10, unit "页" gives
                    // "Gold，每天5次，每次10页". With an unlimited daily count, the per-use number is left
                    // out and the unit is followed by "数不限".
                    if(vipDailyUseCount==Integer.MAX_VALUE){
                        stringBuilder.append(vipUnit);
                        stringBuilder.append("数不限");
                    }else{
                        stringBuilder.append("，每次");
                        stringBuilder.append(vipMaxPerCount);
                        stringBuilder.append(vipUnit);
                    }
                }
            }
            EventBus.getDefault().post(new VipEvent(false,stringBuilder.toString()));
        }
    }


    public static boolean isListNotEmpty(List<?> list){
        return list != null && list.size() != 0;
    }

    public static boolean isIndexValid(List<?> list, int index){
        // True only for 0 <= index < size; a null list gives false.
        return list != null && list.size() > index && index >= 0;
    }

    /**
     * Null and empty lists count as the same. Otherwise the sizes must match and list1 must
     * contain every element of list2, so order is ignored. Duplicates are not counted either:
     * [a,a,b] and [a,b,b] count as the same.
     */
    public static <E> boolean isSameList(List<E> list1, List<E> list2) {
        if (list1 == list2) {
            return true;
        }
        if (list1 == null) {
            if (list2 == null)
                return true;
            else {
                if (list2 != null && list2.size() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            if (list2 == null) {
                if (list1 == null)
                    return true;
                else {
                    if (list1 != null && list1.size() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                if (list1.size() != list2.size()) {
                    return false;
                }
                // Only one direction is checked, using each element's equals.
                if (!list1.containsAll(list2)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isMapNotEmpty(Map<?,?> map) {
        // False for null as well as for an empty map.
        return map!= null && map.size() != 0;
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array!= null && array.length != 0;
    }
}
