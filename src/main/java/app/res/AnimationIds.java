/*
 * Holds animation resource ids as public static fields that are not final, so readers get the
 * current value rather than a compiled-in copy.
 */
package app.res;

public final class AnimationIds {
   public static int activity_anim_none = 2130771980;
   public static int activity_left_out = 2130771981;
   public static int activity_right_in = 2130771982;
   public static int dialog_anim_none = 2130772003;
   public static int new_game_in = 2130772031;
   public static int new_game_out = 2130772032;
   public static int text_anim_in = 2130772035;
   public static int text_anim_out = 2130772036;
}
