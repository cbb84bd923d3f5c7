// Stand-in for the Moloco SDK's init response message (the SDK's protobuf class Init.SDKInitResponse is not served): the init
// interfaces import it under its binary name, so the stand-in carries that name.
package com.moloco.sdk;

public final class Init$SDKInitResponse {
}
