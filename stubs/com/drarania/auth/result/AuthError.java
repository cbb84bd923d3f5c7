package com.drarania.auth.result;

import java.util.Map;

/**
 * Stand-in for the maker's sign-in SDK error (not served): a code, a message and extra details.
 */
public class AuthError {
    private final int errorCode;
    private final String errorMsg;
    private Map<String, Object> extraInfo;

    public AuthError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMsg + (extraInfo == null ? "" : " " + extraInfo);
    }
}
