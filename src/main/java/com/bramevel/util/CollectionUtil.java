package com.bramevel.util;

import java.util.List;

/** Callers' other name for the list checks of {@link VipNotifier}. */
public class CollectionUtil extends VipNotifier {
    public static boolean isNotEmpty(List<?> list) {
        return isListNotEmpty(list);
    }
}
