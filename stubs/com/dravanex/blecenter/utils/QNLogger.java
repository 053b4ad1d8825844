package com.dravanex.blecenter.utils;

import java.util.logging.Logger;

/**
 * Stand-in for the BLE center library's logger. Debug lines go to java.util.logging at FINE, so
 * they run on the plain JVM as well as under Robolectric.
 */
public final class QNLogger {

    private QNLogger() {}

    public static void logD(String tag, String msg) {
        Logger.getLogger(tag).fine(msg);
    }
}
