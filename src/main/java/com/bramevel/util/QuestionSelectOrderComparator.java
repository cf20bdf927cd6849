package com.bramevel.util;

import com.bramevel.common.beans.QuestionSelect;

import java.util.Comparator;

//排序用
public class QuestionSelectOrderComparator implements Comparator {
    /**
     * Orders QuestionSelect items by ascending getOrder().
     */
    @Override
    public int compare(Object object, Object object2) {
        // Compares instead of subtracting, so very large or negative orders cannot overflow the
        // result.
        return ((QuestionSelect) object).getOrder() > ((QuestionSelect) object2).getOrder() ? 1 : (((QuestionSelect) object).getOrder() == ((QuestionSelect) object2).getOrder() ? 0 : -1);
    }
}
