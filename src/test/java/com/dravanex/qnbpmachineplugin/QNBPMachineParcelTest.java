/*
 * Converts a library BPMachineDevice with a set current state, and a library BPMachineData, into
 * the plugin's Parcelable types. Each is written to a Robolectric Parcel and read back through
 * CREATOR, and every getter is checked, including the values the conversion maps rather than
 * copies.
 */
package com.dravanex.qnbpmachineplugin;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.bpmachine.constant.Judgment;
import com.dravanex.bpmachine.constant.Language;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.constant.Standard;
import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin's device and reading survive a Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class QNBPMachineParcelTest {

    @Test
    public void deviceAndDataComeBackFieldByField() {
        BPMachineDevice libDevice = new BPMachineDevice("QN-BP", "AA:BB:CC:DD:EE:FF", "0001", -58, 2, 3, 1, true, false, true);
        // Sets the current state read back below: kPa, English, the American standard and a stored
        // count of 4.
        libDevice.setNowState(true, PressureUnit.KPA, Language.EN, Standard.AMERICA, 4);
        QNBPMachineDevice device = roundTrip(QNBPMachineDevice.convertFromLib(libDevice), QNBPMachineDevice.CREATOR);
        assertEquals("QN-BP", device.getBleName());
        assertEquals("AA:BB:CC:DD:EE:FF", device.getMac());
        // Mode is not a constructor argument; the conversion fills it in.
        assertEquals("BP Machine", device.getMode());
        assertEquals("0001", device.getModelId());
        assertEquals(-58, device.getRssi());
        assertEquals(2, device.getProtVer());
        assertEquals(3, device.getHemVer());
        assertEquals(1, device.getBleVer());
        // The wrapped library device travels with the plugin device through the parcel.
        assertEquals("AA:BB:CC:DD:EE:FF", device.getBpMachineDevice().getMac());
        assertEquals(true, device.getSupportWiFi());
        assertEquals(false, device.getSupportChangeLanguage());
        assertEquals(true, device.getSupportChargeBattery());
        assertEquals(QNBPMachineUnit.KPA, device.getCurrentUnit());
        assertEquals(QNBPMachineLanguage.ENGLISH, device.getCurrentLanguage());
        // Standard.AMERICA is named USA on the plugin side.
        assertEquals(QNBPMachineStandard.USA, device.getCurrentStandard());
        assertEquals(4, device.getCurrentStorageCount());

        QNBPMachineData data = roundTrip(QNBPMachineData.convertFromLib(
                new BPMachineData(1765000000000L, 3, PressureUnit.MMHG, 135, 88, 77, Judgment.CHINA_LEVEL2, null)), QNBPMachineData.CREATOR);
        // The time stamp and the pressure and rate values come back as decimal strings, not
        // numbers.
        assertEquals("1765000000000", data.getTimeStamp());
        assertEquals(3, data.getUserIndex());
        assertEquals(QNBPMachineUnit.MMHG, data.getUnit());
        assertEquals("135", data.getSystolicBP());
        assertEquals("88", data.getDiastolicBP());
        assertEquals("77", data.getHeartRate());
        // CHINA_LEVEL2 maps to NORMAL_HIGH_VALUE_CHN.
        assertEquals(QNBPMachineResultType.NORMAL_HIGH_VALUE_CHN, data.getResultType());
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinding is needed because writing leaves the position at the end, where
            // createFromParcel would read nothing.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycled in finally so the pooled Parcel goes back even when reading throws.
            parcel.recycle();
        }
    }
}
