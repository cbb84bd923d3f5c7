/*
 * Holds one non-final public static int for a single font name.
 */
package app.res;

public final class FontRes {
  public static int roboto_medium=0x7f090009;
}
