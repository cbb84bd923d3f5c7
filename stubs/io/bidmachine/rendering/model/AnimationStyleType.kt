// Stand-in for the BidMachine rendering SDK's animation styles (the SDK is not served).
package io.bidmachine.rendering.model

enum class AnimationStyleType { Fade, Slide }
