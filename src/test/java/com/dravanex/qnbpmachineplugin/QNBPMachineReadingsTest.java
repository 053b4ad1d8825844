/*
 * Checks the data paths of a connected machine through RecordingApp. It covers a live measurement
 * with and without an error, stored readings, the nearby Wi-Fi scan, and Wi-Fi joining with its
 * failure codes. It also checks the two conversions from library enums that the readings use.
 * Callback arguments are read by position from RecordingApp.next, where index 0 is always the
 * device and later indexes follow the listener's parameters.
 */
package com.dravanex.qnbpmachineplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravanex.bpmachine.constant.Judgment;
import com.dravanex.bpmachine.constant.MeasureError;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.model.BPMachineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live and stored readings, nearby Wi-Fi and Wi-Fi set-up, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class QNBPMachineReadingsTest {
    /**
     * Same codes as LibCommonResponse and LibBleResponse.
     */
    private static final int SUCCESS = 0;
    private static final int PARAMETER_INVALID = 1001;
    private static final int WIFI_NOT_FOUND = 2004;
    private static final int WIFI_PASSWORD_ERROR = 2005;

    @Test
    public void liveReadingReachesTheAppWithItsResult() {
        RecordingApp app = new RecordingApp();
        app.connect();
        // Values in kPa pass through unchanged, as strings.
        app.machine.measure(new BPMachineData(1765000000000L, 2, PressureUnit.KPA, 16, 10, 72, Judgment.EUROPE_LEVEL0, null));
        Object[] live = app.next("onReceiveRealTimeData");
        // live[1] is the data and live[2] the measure result.
        QNBPMachineData data = (QNBPMachineData) live[1];
        assertEquals("1765000000000", data.getTimeStamp());
        assertEquals(2, data.getUserIndex());
        assertEquals(QNBPMachineUnit.KPA, data.getUnit());
        assertEquals("16", data.getSystolicBP());
        assertEquals("10", data.getDiastolicBP());
        assertEquals("72", data.getHeartRate());
        // EUROPE_LEVEL0 maps to OPTIMAL_BLOOD_PRESSURE_EU, and a reading with no measure error has
        // the SUCCESS result.
        assertEquals(QNBPMachineResultType.OPTIMAL_BLOOD_PRESSURE_EU, data.getResultType());
        assertEquals(QNBPMachineMeasureResult.SUCCESS, live[2]);

        // A failed measurement has no judgment and carries ERROR3. The manager hands it to the
        // error callback, yet the app still gets onReceiveRealTimeData, with ERR3 as its result.
        app.machine.measure(new BPMachineData(1765000000001L, 2, PressureUnit.MMHG, 0, 0, 0, null, MeasureError.ERROR3));
        assertEquals(QNBPMachineMeasureResult.ERR3, app.next("onReceiveRealTimeData")[2]);
    }

    @Test
    public void storedReadingsArriveOncePerReadingInOrder() {
        RecordingApp app = new RecordingApp();
        app.machine.addStoredReading(new BPMachineData(1L, 1, PressureUnit.MMHG, 118, 76, 64, Judgment.CHINA_LEVEL1, null));
        // Two readings are added before connecting, the second for user 2 with an American
        // judgment.
        app.machine.addStoredReading(new BPMachineData(2L, 2, PressureUnit.MMHG, 165, 101, 88, Judgment.AMERICA_LEVEL3, null));
        QNBPMachineDevice device = app.connect();
        assertEquals(SUCCESS, QNBPMachinePlugin.readStoredData(device));
        // Readings come back one callback each in the order they were added, because the manager
        // sends them in list order from its single Bluetooth thread.
        assertEquals("118", ((QNBPMachineData) app.next("onReceiveStoredData")[1]).getSystolicBP());
        QNBPMachineData second = (QNBPMachineData) app.next("onReceiveStoredData")[1];
        assertEquals(2, second.getUserIndex());
        // AMERICA_LEVEL3 maps to SECOND_HIGH_PRESSURE_USA.
        assertEquals(QNBPMachineResultType.SECOND_HIGH_PRESSURE_USA, second.getResultType());
    }

    @Test
    public void scanGivesEachNetworkTheMachineSees() throws InterruptedException {
        RecordingApp app = new RecordingApp();
        app.machine.addNetwork("home", -45, "secret123");
        app.machine.addNetwork("office", -70, "work456");
        QNBPMachineDevice device = app.connect();
        assertEquals(SUCCESS, QNBPMachineWiFiMp.scanNearbyWiFi(device));
        // There is one callback per network, in the order added, with the SSID at index 1 and the
        // RSSI at index 2.
        Object[] home = app.next("onDiscoveryNearbyWiFi");
        assertEquals("home", home[1]);
        assertEquals(-45, home[2]);
        Object[] office = app.next("onDiscoveryNearbyWiFi");
        assertEquals("office", office[1]);
        assertEquals(-70, office[2]);
        // Two networks give exactly two callbacks.
        app.assertNoMoreCallbacks();
    }

    @Test
    public void wifiSetUpJoinsTheNetwork() {
        RecordingApp app = new RecordingApp();
        app.machine.addNetwork("home", -45, "secret123");
        QNBPMachineDevice device = app.connect();
        assertEquals(SUCCESS, QNBPMachineWiFiMp.startConnectWiFi(device, wifi("home", "secret123")));
        // Every attempt starts with onStartWiFiConnect, which the manager sends before the machine
        // tries to join.
        app.next("onStartWiFiConnect");
        assertEquals(SUCCESS, app.next("onConnectWiFiStatus")[1]);
        // On success the machine records the SSID it joined.
        assertEquals("home", app.machine.getJoinedSsid());
    }

    @Test
    public void wifiSetUpFailsForWrongPasswordUnknownNetworkOrNoWifi() {
        RecordingApp app = new RecordingApp();
        app.machine.addNetwork("home", -45, "secret123");
        QNBPMachineDevice device = app.connect();
        assertEquals(SUCCESS, QNBPMachineWiFiMp.startConnectWiFi(device, wifi("home", "wrong")));
        app.next("onStartWiFiConnect");
        // A known network with the wrong password gives 2005.
        assertEquals(WIFI_PASSWORD_ERROR, app.next("onConnectWiFiStatus")[1]);
        assertEquals(SUCCESS, QNBPMachineWiFiMp.startConnectWiFi(device, wifi("cafe", "secret123")));
        app.next("onStartWiFiConnect");
        // An unknown SSID gives 2004, and after both failures the machine has joined nothing.
        assertEquals(WIFI_NOT_FOUND, app.next("onConnectWiFiStatus")[1]);
        assertNull(app.machine.getJoinedSsid());
        // A null Wi-Fi or a null device is refused synchronously with 1001 and no callback.
        assertEquals(PARAMETER_INVALID, QNBPMachineWiFiMp.startConnectWiFi(device, null));
        assertEquals(PARAMETER_INVALID, QNBPMachineWiFiMp.startConnectWiFi(null, null));
    }

    @Test
    public void resultTypeFollowsEachRegionsNumbering() {
        // Rests on Judgment and QNBPMachineResultType declaring the same number of constants in
        // the same order. convertFromLib is checked index for index, so reordering or adding to
        // either enum fails here, with the level's name as the message.
        Judgment[] levels = Judgment.values();
        QNBPMachineResultType[] types = QNBPMachineResultType.values();
        assertEquals(types.length, levels.length);
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i].name(), types[i], QNBPMachineResultType.convertFromLib(levels[i]));
        }
        // A missing judgment, as on an error reading, converts to null.
        assertNull(QNBPMachineResultType.convertFromLib(null));
    }

    @Test
    public void measureResultIsSuccessWithoutErrorAndUndoneForError0() {
        assertEquals(QNBPMachineMeasureResult.SUCCESS, QNBPMachineMeasureResult.convertFromLib(null));
        // ERROR0 maps to UNDONE rather than to an ERR constant, while ERROR9 maps to ERR9.
        assertEquals(QNBPMachineMeasureResult.UNDONE, QNBPMachineMeasureResult.convertFromLib(MeasureError.ERROR0));
        assertEquals(QNBPMachineMeasureResult.ERR9, QNBPMachineMeasureResult.convertFromLib(MeasureError.ERROR9));
    }

    private static QNBPMachineWiFi wifi(String ssid, String pwd) {
        QNBPMachineWiFi wifi = new QNBPMachineWiFi();
        wifi.setSsid(ssid);
        wifi.setPwd(pwd);
        return wifi;
    }
}
