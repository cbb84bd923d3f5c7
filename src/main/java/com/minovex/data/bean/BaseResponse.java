/*
 * Generic response holder pairing a status object with a typed data payload.
 */
package com.minovex.data.bean;

public class BaseResponse<T> {
    public Status status;
    public T data;
    public boolean isSuccess() {
        throw null;
    }

    public static class Status {
    }
}
