// Stand-in for the BidMachine rendering SDK's animation events (the SDK is not served).
package io.bidmachine.rendering.model

enum class AnimationEventType { Appear, Disappear }
