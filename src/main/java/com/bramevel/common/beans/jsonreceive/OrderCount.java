/*
 * An ApiResult carrying a single int Count.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class OrderCount extends ApiResult {

    /**
     * Count has package access, so classes in this package can read it without the getter.
     */
    int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
