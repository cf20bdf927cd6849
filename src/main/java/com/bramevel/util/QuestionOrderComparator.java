/*
 * Orders question beans by their order id, ascending or descending as chosen at construction.
 * Arguments that are not BaseQuesTion throw ClassCastException.
 */
package com.bramevel.util;

import com.bramevel.common.beans.BaseQuesTion;

import java.util.Comparator;

public class QuestionOrderComparator implements Comparator {
    private boolean ascending;

    public QuestionOrderComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        BaseQuesTion a = (BaseQuesTion) lhs;
        BaseQuesTion b = (BaseQuesTion) rhs;

        // Integer.compare avoids the overflow that subtracting the order ids could cause.
        if (this.ascending)
            return Integer.compare(a.getOrderID(), b.getOrderID());
        else
            return Integer.compare(b.getOrderID(), a.getOrderID());
    }
}
