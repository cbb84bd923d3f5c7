/*
 * Image-load callbacks run on the main thread; every method has an empty default, so implementers
 * override only what they need.
 */
package image.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface ImageCallback {
    @MainThread
    fun onSuccess(result: Drawable) {}

    @MainThread
    fun onError(error: Drawable?) {}

    @MainThread
    fun onPlaceholder(placeholder: Drawable?) {}
}
