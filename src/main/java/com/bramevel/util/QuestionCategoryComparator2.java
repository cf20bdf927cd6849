/*
 * Orders questions by the position of their category in the category list cached in the user
 * session, read once at construction. Categories 46 and 47 are mapped to 29 so they sort next to
 * it.
 */
package com.bramevel.util;

import android.content.Context;

import com.bramevel.session.UserSession;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;

import java.util.ArrayList;
import java.util.Comparator;

//排序
public class QuestionCategoryComparator2 implements Comparator<QuestionDetail> {

    /**
     * Category ids in cached order. When there is no cache the list is empty and every pair
     * compares equal.
     */
    private ArrayList<Integer> categoryOrder = new ArrayList<Integer>();

    public QuestionCategoryComparator2(Context context) {
        String data = UserSession.getCacheFileCategory(context);
        if (!StringUtils.isEmpty(data)) {
            ResultWithList<IdNameModel> result = ResultWithList.fromJson(data, IdNameModel.class);
            if (VipNotifier.isListNotEmpty(result.getValue())) {
                for (IdNameModel idNameModel : result.getValue()) {
                    categoryOrder.add(idNameModel.getId());
                }
            }
        }
    }

    /**
     * 排序知识点，获取相同的parentid相邻
     */
    private int getParentId(int catId) {
        if (catId == 46 || catId == 47) {
            return 29;
        } else {
            return catId;
        }
    }

    @Override
    public int compare(QuestionDetail q1, QuestionDetail q2) {
        int catId1 = getParentId(q1.getQuestionCategoryId());
        int catId2 = getParentId(q2.getQuestionCategoryId());

        // indexOf gives -1 for ids not in the list, so those categories sort first. Each
        // comparison does up to four linear indexOf scans.
        return categoryOrder.indexOf(catId1) > categoryOrder
                .indexOf(catId2) ? 1 : (categoryOrder.indexOf(catId1) == categoryOrder.indexOf(catId2) ? 0
                : -1);
    }
}
