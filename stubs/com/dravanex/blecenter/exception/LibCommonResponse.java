package com.dravanex.blecenter.exception;

/** Stand-in for the BLE center library's general result codes. */
public enum LibCommonResponse implements LibResponse {
    SUCCESS(0),
    PARAMETER_INVALID(1001);

    private final int code;

    LibCommonResponse(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
