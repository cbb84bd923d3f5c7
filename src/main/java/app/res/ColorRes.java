/*
 * Maps names to int values through public static fields only; none is final, so each read fetches
 * the field's current value.
 */
package app.res;

public final class ColorRes {
  public static int achievement_shadow_color=0x7f060043;

  public static int black=0x7f060060;

  public static int black_alpha_10=0x7f060061;

  public static int black_alpha_30=0x7f060062;

  public static int black_alpha_40=0x7f060063;

  public static int black_alpha_50=0x7f060064;

  public static int black_alpha_54=0x7f060065;

  public static int black_alpha_87=0x7f060066;

  public static int colorPrimary=0x7f060093;

  public static int guideDialogColor=0x7f0600ff;

  public static int transparent=0x7f060452;

  public static int white_alpha_100=0x7f06046b;

  public static int white_alpha_50=0x7f06046c;

  public static int white_alpha_87=0x7f06046d;

  /**
   * Listed last but valued below the three white_alpha fields above it, so this table is not kept
   * in value order.
   */
  public static int resultInfoBgColor=0x7f060436;
}
