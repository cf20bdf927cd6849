package com.bramevel.domain.beans.jsonsend;

/**
 * 发送的post的body为json格式，post没有任何内容，不能留空
 */
public class EmptyPost {
}
