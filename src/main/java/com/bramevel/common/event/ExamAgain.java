package com.bramevel.common.event;

//只用于详情页面，当重考的时候修改数据 参加人数+1
public class ExamAgain {
}
