/*
 * Declares an empty final utility class with no members or behaviour.
 */
package com.minovex.adsdk.inhouse.core.tasks;

public final class TaskUtils {
}
