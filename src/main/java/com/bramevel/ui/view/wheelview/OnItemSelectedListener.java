/*
 * Callback that receives the index of the item a wheel has selected.
 */
package com.bramevel.ui.view.wheelview;

/*
 * 接口回调
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);

}
