// Stand-in for the BidMachine rendering SDK's animation settings (the SDK is not served): one style and direction per event.
package io.bidmachine.rendering.model

class AnimationParams(val animations: Map<AnimationEventType, Animation> = emptyMap()) {
    class Animation(val styleType: AnimationStyleType?, val directionType: AnimationDirectionType?)
}
