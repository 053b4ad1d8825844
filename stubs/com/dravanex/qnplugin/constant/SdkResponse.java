package com.dravanex.qnplugin.constant;

import com.dravanex.blecenter.exception.LibResponse;

/** Stand-in for the core plugin's SDK result codes. */
public enum SdkResponse implements LibResponse {
    NOT_INITIALIZED_QN_PLUGIN(3001),
    NOT_INITIALIZED_QN_BP_MACHINE_PLUGIN(3002);

    private final int code;

    SdkResponse(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
