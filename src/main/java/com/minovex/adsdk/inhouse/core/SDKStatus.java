/*
 * States of SDK initialization, held in LiteAdImpl's shared status field.
 */
package com.minovex.adsdk.inhouse.core;

public enum SDKStatus {
    /**
     * sdk没有初始化
     */
    NOT_INIT,
    /**
     * sdk正在初始化中
     */
    INIT_ING,
    /**
     * sdk初始化失败
     */
    INIT_FAILED,
    /**
     * sdk初始化成功
     */
    INIT_SUCCESS;
}
