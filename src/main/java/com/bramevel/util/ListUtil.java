package com.bramevel.util;

/** Callers' other name for the list checks of {@link VipNotifier}. */
public class ListUtil extends VipNotifier {
}
