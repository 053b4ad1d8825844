package com.dravanex.blecenter.exception;

/** Stand-in for the BLE center library's Bluetooth result codes. */
public enum LibBleResponse implements LibResponse {
    ILLEGAL_DEVICE(2001),
    DEVICE_CONNECT_FAIL(2002),
    DEVICE_NOT_CONNECTED(2003),
    WIFI_NOT_FOUND(2004),
    WIFI_PASSWORD_ERROR(2005);

    private final int code;

    LibBleResponse(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
