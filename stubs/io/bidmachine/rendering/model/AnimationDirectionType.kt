// Stand-in for the BidMachine rendering SDK's slide directions (the SDK is not served): the exit of a slide runs the opposite way.
package io.bidmachine.rendering.model

enum class AnimationDirectionType {
    Left, Right, Top, Bottom;

    fun inverted(): AnimationDirectionType = when (this) {
        Left -> Right
        Right -> Left
        Top -> Bottom
        Bottom -> Top
    }
}
