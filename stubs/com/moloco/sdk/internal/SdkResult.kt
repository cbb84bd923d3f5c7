// Stand-in for the Moloco SDK's result type (the SDK is not served): a value or an error, as its interfaces return them.
package com.moloco.sdk.internal

sealed class SdkResult<out R, out E> {
    data class Success<out R>(val value: R) : SdkResult<R, Nothing>()
    data class Failure<out E>(val value: E) : SdkResult<Nothing, E>()
}
