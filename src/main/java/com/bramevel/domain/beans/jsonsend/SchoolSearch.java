/*
 * Carries a school search string, starting empty rather than null, and a location id starting at
 * 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class SchoolSearch {
    String SearchString = "";
    int LocationId = 0;

    public String getSearchStr() {
        return SearchString;
    }

    public void setSearchStr(String searchString) {
        SearchString = searchString;
    }
}
