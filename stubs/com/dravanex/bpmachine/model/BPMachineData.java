package com.dravanex.bpmachine.model;

import com.dravanex.bpmachine.constant.Judgment;
import com.dravanex.bpmachine.constant.MeasureError;
import com.dravanex.bpmachine.constant.PressureUnit;

/**
 * Stand-in for the BP machine library's reading: one measurement as the machine sends it. A null
 * measure error is a finished measurement.
 */
public final class BPMachineData {
    private final long measureTime;
    private final int deviceUserIndex;
    private final PressureUnit unit;
    private final int systolicPressure;
    private final int diastolicPressure;
    private final int heartRate;
    private final Judgment judgment;
    private final MeasureError measureError;

    public BPMachineData(long measureTime, int deviceUserIndex, PressureUnit unit, int systolicPressure, int diastolicPressure,
                         int heartRate, Judgment judgment, MeasureError measureError) {
        this.measureTime = measureTime;
        this.deviceUserIndex = deviceUserIndex;
        this.unit = unit;
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.heartRate = heartRate;
        this.judgment = judgment;
        this.measureError = measureError;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getDeviceUserIndex() {
        return deviceUserIndex;
    }

    public PressureUnit getUnit() {
        return unit;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public Judgment getJudgment() {
        return judgment;
    }

    public MeasureError getMeasureError() {
        return measureError;
    }
}
