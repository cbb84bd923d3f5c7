/*
 * Supplies the non-null collection of animated drawables for a radial arrangement.
 */
package ui.radial;

import androidx.annotation.NonNull;

import java.util.Collection;

import widget.AnimatedDrawable;

public interface RadialItemSource {

   @NonNull
   Collection<AnimatedDrawable> getItems();
}
