/*
 * Declares the tab count and the ColoredTabItem lookup by position that TabLayout and
 * TabPointerLayout call.
 */
package com.bramevel.ui.view.coloredtab;

public class TabAdapter
{
    public int getCount()
    {
        throw null;
    }

    public ColoredTabItem getItem(int position)
    {
        throw null;
    }

}
