/*
 * ImageCallback that also exposes the View the image belongs to.
 */
package image.target

import android.view.View

interface ViewTarget<T : View>: ImageCallback {
    val view: T
}
