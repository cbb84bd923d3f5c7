/*
 * Declares only an empty final class, with no fields or methods.
 */
package usertag;

public final class UserTagHelper {
}
