/*
 * Final class with no members; it carries no state or behavior.
 */
package app.bootstrap;

public final class EmptyMarker {

}
