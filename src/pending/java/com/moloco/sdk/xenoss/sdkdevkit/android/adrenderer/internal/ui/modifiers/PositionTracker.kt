/*
 * Attaches an onGloballyPositioned callback to a Compose modifier so that, after each layout pass,
 * the button's state is rebuilt from its current layout coordinates. The rebuilt button is
 * reported through updateButtonState only when it has changed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.ButtonStateUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.Event

/**
 * PositionTracker.kt
 *
 * A Compose Modifier factory that tracks a button's position on layout
 * and reports the updated button state through a callback when it changes.
 */

@SuppressLint("ModifierFactoryExtensionFunction")
internal fun trackButtonPosition(
    modifier: Modifier,
    savedStateButton: Event.Button,
    updateButtonState: (Event.Button) -> Unit,
): Modifier {
    return modifier.onGloballyPositioned { coordinates ->
        onLayoutChanged(
            savedStateButton = savedStateButton,
            updateButtonState = updateButtonState,
            coordinates = coordinates
        )
    }
}

private fun onLayoutChanged(
    savedStateButton: Event.Button,
    updateButtonState: (Event.Button) -> Unit,
    coordinates: LayoutCoordinates
) {
    // The derived button is built from the new coordinates, with the saved position passed in as
    // the previous one.
    val button = ButtonStateUtils.buttonWithPosition(
        layoutCoordinates = coordinates,
        previousPosition = savedStateButton.position
    )
    // The callback fires only if ButtonStateUtils.shouldUpdate accepts the derived button and it
    // differs from savedStateButton, so a layout pass that leaves it unchanged reports nothing.
    if (ButtonStateUtils.shouldUpdate(button = button) &&
        button != savedStateButton
    ) {
        updateButtonState(button)
    }
}
