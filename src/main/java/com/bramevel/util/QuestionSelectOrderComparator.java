/*
 * Sorts QuestionSelect objects by ascending getOrder; the raw Comparator casts both arguments, so
 * other types throw ClassCastException.
 */
package com.bramevel.util;

import com.bramevel.common.beans.QuestionSelect;

import java.util.Comparator;

//排序用
public class QuestionSelectOrderComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return ((QuestionSelect) lhs).getOrder() > ((QuestionSelect) rhs).getOrder() ? 1 : (((QuestionSelect) lhs).getOrder() == ((QuestionSelect) rhs).getOrder() ? 0 : -1);
    }
}
