/*
 * Sorts questions by the order of categories in the cached category list, which is read from
 * UserSession when the comparator is built. Each question's rank is the index of its category ID
 * in that list.
 */
package com.bramevel.util;

import android.content.Context;

import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.session.UserSession;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class QuestionCategoryComparator implements Comparator<QuestionSelect> {

    private ArrayList<Integer> categoryOrder;

    public QuestionCategoryComparator(Context context) {

        String cacheData = UserSession.getCacheFileCategory(context);
        // The cache is parsed only here, so later changes to it do not affect an existing
        // comparator.
        List<IdNameModel> categories = ResultWithList.fromJson(cacheData, IdNameModel.class).getValue();

        categoryOrder = new ArrayList<>();
        for (IdNameModel category : categories) {
            categoryOrder.add(category.getId());
        }
    }

    /* 46 和 47 按 29 排序 */
    private int normalizeCategoryId(int id) {
        return id == 46 || id == 47 ? 29 : id;
    }

    @Override
    public int compare(QuestionSelect q1, QuestionSelect q2) {
        int categoryId1 = normalizeCategoryId(q1.getQuestionCategoryId());
        int categoryId2 = normalizeCategoryId(q2.getQuestionCategoryId());

        // IDs missing from the list get index -1, so they sort before every listed category and
        // compare equal to each other. For example, with the order [5, 3], category 3 sorts after
        // 5.
        if (categoryOrder.indexOf(categoryId1) > categoryOrder.indexOf(categoryId2))
            return 1;
        else if (categoryOrder.indexOf(categoryId1) == categoryOrder.indexOf(categoryId2))
            return 0;
        else
            return -1;
    }

}
