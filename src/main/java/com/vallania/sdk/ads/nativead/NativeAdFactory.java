/*
 * Declares an empty final class with no members or constructors.
 */
package com.vallania.sdk.ads.nativead;

public final class NativeAdFactory {
}
