/*
 * Declares an empty final class with no members.
 */
package com.minovex.common.utils;

public final class PlaceholderUtils {
}
