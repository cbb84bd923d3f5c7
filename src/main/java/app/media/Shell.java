/*
 * Declares a final class with no members and no behaviour.
 */
package app.media;

public final class Shell {}
