/*
 * Defines the plugin's own set of 25 time-zone constants and converts each one to the same-named
 * constant of the bpmachine library's TimeZone, so code in this package can pass a zone to that
 * library.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.TimeZone;

/**
 * The declaration order fixes the ordinals: UTC is 0, E1 to E12 are 1 to 12, and W1 to W12 are 13
 * to 24.
 */
public enum QNBPMachineTimeZone {
    UTC,
    E1,
    E2,
    E3,
    E4,
    E5,
    E6,
    E7,
    E8,
    E9,
    E10,
    E11,
    E12,
    W1,
    W2,
    W3,
    W4,
    W5,
    W6,
    W7,
    W8,
    W9,
    W10,
    W11,
    W12 ;



    /**
     * Package-private, so only code in this package can call it. It walks an if/else chain that
     * compares this constant by identity and returns the library constant with the matching name;
     * for example, W3 yields TimeZone.W3.
     */
    TimeZone convertToLib() {
        TimeZone tempTimeZone;

        if (this == E1) {
            tempTimeZone = TimeZone.E1;
        } else if (this == E2) {
            tempTimeZone = TimeZone.E2;
        } else if (this == E3) {
            tempTimeZone = TimeZone.E3;
        } else if (this == E4) {
            tempTimeZone = TimeZone.E4;
        } else if (this == E5) {
            tempTimeZone = TimeZone.E5;
        } else if (this == E6) {
            tempTimeZone = TimeZone.E6;
        } else if (this == E7) {
            tempTimeZone = TimeZone.E7;
        } else if (this == E8) {
            tempTimeZone = TimeZone.E8;
        } else if (this == E9) {
            tempTimeZone = TimeZone.E9;
        } else if (this == E10) {
            tempTimeZone = TimeZone.E10;
        } else if (this == E11) {
            tempTimeZone = TimeZone.E11;
        } else if (this == E12) {
            tempTimeZone = TimeZone.E12;
        } else if (this == W1) {
            tempTimeZone = TimeZone.W1;
        } else if (this == W2) {
            tempTimeZone = TimeZone.W2;
        } else if (this == W3) {
            tempTimeZone = TimeZone.W3;
        } else if (this == W4) {
            tempTimeZone = TimeZone.W4;
        } else if (this == W5) {
            tempTimeZone = TimeZone.W5;
        } else if (this == W6) {
            tempTimeZone = TimeZone.W6;
        } else if (this == W7) {
            tempTimeZone = TimeZone.W7;
        } else if (this == W8) {
            tempTimeZone = TimeZone.W8;
        } else if (this == W9) {
            tempTimeZone = TimeZone.W9;
        } else if (this == W10) {
            tempTimeZone = TimeZone.W10;
        } else if (this == W11) {
            tempTimeZone = TimeZone.W11;
        } else if (this == W12) {
            tempTimeZone = TimeZone.W12;
        } else {
            tempTimeZone = TimeZone.UTC;
        }

        // Every branch assigns a library constant before this return.
        return tempTimeZone;
    }
}
