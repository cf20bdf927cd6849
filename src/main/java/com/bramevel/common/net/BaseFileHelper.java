package com.bramevel.common.net;

/**
 * 文件存取帮助类
 */
public abstract class BaseFileHelper {

}
