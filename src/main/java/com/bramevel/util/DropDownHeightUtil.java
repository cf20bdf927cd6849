/*
 * Caps an AutoCompleteTextView's drop-down at a number of rows by reaching into the framework
 * popup with reflection. limitDropDownHeight reads the private popup field and asks the popup's
 * private build step for its natural height. It then measures the first row of the list and sets
 * the smaller of the natural height and rows times row height. A missing field or method, or a
 * failure anywhere in the chain, ends in -1.
 */
package com.bramevel.util;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DropDownHeightUtil {
    /**
     * maxHeight is a row count, not pixels. With a natural height of 900 px, rows 120 px tall and
     * maxHeight 5, the total is 600, so 600 is set and returned.
     */
    public static int limitDropDownHeight(AutoCompleteTextView autv, int maxHeight) {
        try {
            final ListPopupWindow popUp = getPopupWindow(autv);
            if (popUp == null) return -1;

            int pUpHeight = buildDropDownHeight(popUp);

            // A negative result, including the -2 fallback when reflection fails, counts as no
            // limit, so the row-based total wins the min.
            if (pUpHeight < 0) {
                pUpHeight = Integer.MAX_VALUE;
            }

            final ListView dropDownList = getDropDownList(popUp);
            if (dropDownList == null) return -1;
            final int itemHeight = measureItemHeight(dropDownList);
            final int totalHeight = itemHeight * maxHeight;
            final int calculatedHeight = Math.min(pUpHeight, totalHeight);
            autv.setDropDownHeight(calculatedHeight);
            return calculatedHeight;
        } catch (Exception e) {
            return -1;
        }
    }

    private static int buildDropDownHeight(ListPopupWindow pUpWindow) {
        // -2 is the fallback when the method can't be found or invoked; the caller reads any
        // negative value as unbounded.
        int pUpHeight = -2;
        try {
            final Method buildDropDown = pUpWindow.getClass().getDeclaredMethod("buildDropDown");
            buildDropDown.setAccessible(true);
            pUpHeight = (Integer) buildDropDown.invoke(pUpWindow);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return pUpHeight;
    }

    private static int measureItemHeight(ListView dropDownList) {
        final ListAdapter adapter = dropDownList.getAdapter();
        if (adapter == null) {
            return -1;
        }
        View v = adapter.getView(0, null, dropDownList);
        // Zero specs mean UNSPECIFIED, so the row reports its natural height. Only row 0 is
        // measured, and its height is used for every row.
        v.measure(0, 0);
        return v.getMeasuredHeight();
    }

    private static ListPopupWindow getPopupWindow(AutoCompleteTextView autv) {
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = autv.getClass();
            Field popUpField = null;
            // Walks up from the runtime class because a subclass does not declare the field
            // itself. The finally block moves to the superclass even after a hit, which is
            // harmless because the loop breaks right after.
            while (clazz != null) {
                try {
                    popUpField = clazz.getDeclaredField("mPopup");
                } catch (NoSuchFieldException e) {
                    // no need to handle
                } finally {
                    clazz = clazz.getSuperclass();
                }
                if (popUpField != null) {
                    break;
                }
            }
            if (popUpField == null) {
                return null;
            }
            popUpField.setAccessible(true);
            final ListPopupWindow pUpWindow = (ListPopupWindow) popUpField.get(autv);
            return pUpWindow;
        } catch (Exception e) {
            return null;
        }
    }

    private static ListView getDropDownList(ListPopupWindow pUpWindow) {
        try {
            final Class<?> listPopUpWinClazz = pUpWindow.getClass();
            // Looks only at the popup's own runtime class, without the superclass walk used for
            // the popup field, so a subclass that doesn't declare the field yields null here.
            final Field dropDownListField = listPopUpWinClazz.getDeclaredField("mDropDownList");
            dropDownListField.setAccessible(true);
            return (ListView) dropDownListField.get(pUpWindow);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
