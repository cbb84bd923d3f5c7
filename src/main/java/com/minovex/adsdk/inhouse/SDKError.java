package com.minovex.adsdk.inhouse;

/**
 * An error that LiteAdSDK hands to the app: the SDK's code and message, and, for show errors, the
 * ad network's own code and message.
 */
public class SDKError {

    private final int code;
    private final String message;
    /**
     * Left at 0 and null unless set, as for errors that are not show errors.
     */
    private int networkErrorCode;
    private String networkErrorMessage;

    /**
     * Code and message are fixed here. The network fields are filled in afterwards through the
     * setters.
     */
    public SDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getNetworkErrorCode() {
        return networkErrorCode;
    }

    public void setNetworkErrorCode(int networkErrorCode) {
        this.networkErrorCode = networkErrorCode;
    }

    public String getNetworkErrorMessage() {
        return networkErrorMessage;
    }

    public void setNetworkErrorMessage(String networkErrorMessage) {
        this.networkErrorMessage = networkErrorMessage;
    }

    @Override
    public String toString() {
        // Unset network fields print as 0 and null.
        return "SDKError{code=" + code + ", message='" + message + "', networkErrorCode=" + networkErrorCode
                + ", networkErrorMessage='" + networkErrorMessage + "'}";
    }
}
