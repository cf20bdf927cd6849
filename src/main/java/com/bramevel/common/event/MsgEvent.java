package com.bramevel.common.event;

/**
 * Declaration order sets each constant's ordinal. Add new constants at the end to keep existing
 * ordinals.
 */
public enum MsgEvent {
    //网络不可用
    NETWORK_NOT_OPEN,
    //连接超时
    NETWORK_TIME_OUT,
    SERVICE_NOT_FOUND//服务器找不到

    ,
    SERVICE_ERRO//服务器错误
}
