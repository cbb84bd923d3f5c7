/*
 * Abstract base with no members; subclasses implement getItems.
 */
package ui.radial;

public abstract class RadialLayoutBase implements RadialItemSource {
}
