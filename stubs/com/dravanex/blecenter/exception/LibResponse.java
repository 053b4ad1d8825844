package com.dravanex.blecenter.exception;

/**
 * Stand-in for the BLE center library's result type: a numeric code that says whether a call or
 * an answer from the machine succeeded.
 */
public interface LibResponse {

    int getCode();

    default boolean isSuccess() {
        return getCode() == LibCommonResponse.SUCCESS.getCode();
    }
}
