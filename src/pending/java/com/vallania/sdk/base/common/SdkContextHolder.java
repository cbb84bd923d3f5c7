/*
 * Exposes one shared SdkContext through a static final field.
 */
package com.vallania.sdk.base.common;

public abstract class SdkContextHolder {
    public static final SdkContext instance = new SdkContext();
}
