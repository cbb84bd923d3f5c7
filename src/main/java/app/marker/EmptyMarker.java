/*
 * Declares no fields or methods, so it carries no state.
 */
package app.marker;

public final class EmptyMarker {
}
