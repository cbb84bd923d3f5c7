/*
 * Exposes one layout resource id as a static, non-final int field.
 */
package usertag;

public final class DebugLayoutIds {

    public static int activity_user_tag_debug = R.layout.activity_user_tag_debug;
}
