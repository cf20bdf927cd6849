package com.bramevel.common.event;

/**
 * 删除所有练习
 */
public class DestroyAllPractice {

}
