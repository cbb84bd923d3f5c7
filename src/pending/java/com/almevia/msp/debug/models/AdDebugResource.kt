/*
 * One selectable debug option, whose value defaults to a conversion of its text and whose
 * selection defaults to false.
 */
package com.almevia.msp.debug.models

import com.almevia.msp.debug.convertToValue

data class AdDebugResource(
    val text: String,
    val value: String = text.convertToValue(),
    val selected: Boolean = false,

    )
