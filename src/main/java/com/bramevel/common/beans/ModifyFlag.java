package com.bramevel.common.beans;

/**
 * 保存对试题修改的标志位。
 */
public class ModifyFlag {

    /** 是否修改了手写 */
    public boolean modifyHandle;
    /** 是否修改了文字 */
    public boolean modifyText;
    /** 是否修改了照片 */
    public boolean modifyPhoto;
    /** 是否修改了照片批注 */
    public boolean modifyCamera;

}
