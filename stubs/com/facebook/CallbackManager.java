package com.facebook;

/**
 * Stand-in for the Facebook SDK's CallbackManager: what a Facebook share hands its result to. The
 * app only keeps one.
 */
public interface CallbackManager {
}
