/*
 * Checks the plugin's setup and connection life cycle through RecordingApp. It covers
 * setBPMachinePlugin's refusals, what a discovered device carries, connect success and failure,
 * cancelling and a dropped link, configuration with and without a deploy, and the device state
 * read at connect. Each test makes a fresh RecordingApp, whose machine has its own MAC, and checks
 * callbacks in the order they must arrive. assertNoMoreCallbacks closes the tests where no further
 * callback may follow.
 */
package com.dravanex.qnbpmachineplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravanex.bpmachine.constant.Judgment;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.constant.SoundLevel;
import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.qnplugin.QNPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Initialise, discover, connect, disconnect, configure and device state. */
@RunWith(RobolectricTestRunner.class)
public class QNBPMachinePluginTest {
    /**
     * These are the result codes the plugin returns. The first four match LibCommonResponse and
     * LibBleResponse; the last two have no counterpart there.
     */
    private static final int SUCCESS = 0;
    private static final int PARAMETER_INVALID = 1001;
    private static final int DEVICE_CONNECT_FAIL = 2002;
    private static final int DEVICE_NOT_CONNECTED = 2003;
    private static final int NOT_INITIALIZED_QN_PLUGIN = 3001;
    private static final int NOT_INITIALIZED_QN_BP_MACHINE_PLUGIN = 3002;

    @Test
    public void initialiseRejectsAMissingOrUnreadyPlugin() {
        // A null plugin is a parameter error, and a QNPlugin that was never initialised gives
        // 3001.
        assertEquals(PARAMETER_INVALID, QNBPMachinePlugin.setBPMachinePlugin(null));
        assertEquals(NOT_INITIALIZED_QN_PLUGIN, QNBPMachinePlugin.setBPMachinePlugin(new QNPlugin()));
        QNPlugin noContext = new QNPlugin();
        // With a null context, BPMachineManager.getInstance answers null and the BP machine part
        // stays uninitialised, giving 3002. connectDevice then refuses with the same code.
        noContext.init(null, "test-key");
        assertEquals(NOT_INITIALIZED_QN_BP_MACHINE_PLUGIN, QNBPMachinePlugin.setBPMachinePlugin(noContext));
        QNBPMachineDevice device = QNBPMachineDevice.convertFromLib(
                new BPMachineDevice("QN-BP", "AA:BB:CC:FF:FF:01", "0001", -60, 2, 3, 1, true, true, false));
        assertEquals(NOT_INITIALIZED_QN_BP_MACHINE_PLUGIN, QNBPMachinePlugin.connectDevice(device));
    }

    @Test
    public void discoveredDeviceCarriesWhatTheMachineAdvertises() {
        QNBPMachineDevice device = new RecordingApp().discover();
        assertEquals("QN-BP", device.getBleName());
        // Each RecordingApp numbers its machine, so only the prefix is fixed.
        assertTrue(device.getMac().startsWith("AA:BB:CC:00:00:"));
        // The machine does not advertise a mode; the conversion supplies it.
        assertEquals("BP Machine", device.getMode());
        assertEquals("0001", device.getModelId());
        assertEquals(-60, device.getRssi());
        assertEquals(2, device.getProtVer());
        assertEquals(3, device.getHemVer());
        assertEquals(1, device.getBleVer());
    }

    @Test
    public void connectReachesTheMachineAndReportsReady() {
        RecordingApp app = new RecordingApp();
        QNBPMachineDevice device = app.connect();
        // CHINA is the machine's state before any configuration, so the device holds state from
        // the moment the link is ready.
        assertEquals(QNBPMachineStandard.CHINA, device.getCurrentStandard());
    }

    @Test
    public void connectFailsForAMachineThatDoesNotAnswerOrNoDevice() throws InterruptedException {
        RecordingApp app = new RecordingApp();
        QNBPMachineDevice device = app.discover();
        // The machine is taken out of range before connecting, yet connectDevice still answers
        // SUCCESS. The machine is looked for only later, on the Bluetooth thread after the setup
        // delay, and the failure then arrives as onConnectFail with 2002.
        app.machine.switchOff();
        assertEquals(SUCCESS, QNBPMachinePlugin.connectDevice(device));
        assertEquals(DEVICE_CONNECT_FAIL, app.next("onConnectFail")[1]);
        // Neither onConnectedSuccess nor onReadyInteractResult follows the failure.
        app.assertNoMoreCallbacks();
        // A null device is refused synchronously, with no callback.
        assertEquals(PARAMETER_INVALID, QNBPMachinePlugin.connectDevice(null));
    }

    @Test
    public void cancelConnectClosesTheLinkWithoutCallback() throws InterruptedException {
        RecordingApp app = new RecordingApp();
        QNBPMachineDevice device = app.connect();
        assertEquals(SUCCESS, QNBPMachinePlugin.cancelConnectDevice(device));
        // The link is gone as soon as cancel returns, so a command right after it answers 2003 and
        // the device's current state is cleared.
        assertEquals(DEVICE_NOT_CONNECTED, QNBPMachinePlugin.readStoredData(device));
        assertNull(device.getCurrentStandard());
        // No onDisconnected arrives within the 300 ms wait after a cancel.
        app.assertNoMoreCallbacks();
        assertEquals(PARAMETER_INVALID, QNBPMachinePlugin.cancelConnectDevice(null));
    }

    @Test
    public void machineDroppingTheLinkGivesDisconnected() {
        RecordingApp app = new RecordingApp();
        QNBPMachineDevice device = app.connect();
        app.machine.switchOff();
        // A link dropped from the machine's side does report onDisconnected, with the very device
        // object the app was given, not a copy.
        assertSame(device, app.next("onDisconnected")[0]);
    }

    @Test
    public void configureChangesTheMachineAndANullDeployChangesNothing() throws InterruptedException {
        RecordingApp app = new RecordingApp();
        QNBPMachineDevice device = app.connect();
        QNBPMachineDeploy deploy = QNBPMachineDeploy.buildDeploy(
                QNBPMachineUnit.KPA, QNBPMachineVolume.FIFTH_LEVEL, QNBPMachineStandard.EUROPE, QNBPMachineLanguage.ENGLISH);
        assertEquals(SUCCESS, QNBPMachinePlugin.setDeviceFunction(device, deploy));
        assertEquals(SUCCESS, app.next("onSetFunctionResult")[1]);
        assertEquals(QNBPMachineUnit.KPA, device.getCurrentUnit());
        assertEquals(QNBPMachineLanguage.ENGLISH, device.getCurrentLanguage());
        assertEquals(QNBPMachineStandard.EUROPE, device.getCurrentStandard());
        // FIFTH_LEVEL volume reaches the machine as SoundLevel.LEVEL5.
        assertEquals(SoundLevel.LEVEL5, app.machine.getSoundLevel());

        // A null deploy is accepted and still answers one successful onSetFunctionResult, but
        // every setting keeps its earlier value.
        assertEquals(SUCCESS, QNBPMachinePlugin.setDeviceFunction(device, null));
        assertEquals(SUCCESS, app.next("onSetFunctionResult")[1]);
        assertEquals(QNBPMachineUnit.KPA, device.getCurrentUnit());
        assertEquals(QNBPMachineLanguage.ENGLISH, device.getCurrentLanguage());
        assertEquals(QNBPMachineStandard.EUROPE, device.getCurrentStandard());
        assertEquals(SoundLevel.LEVEL5, app.machine.getSoundLevel());
        // Each setDeviceFunction call yields exactly one result callback.
        app.assertNoMoreCallbacks();
    }

    @Test
    public void deviceStateReflectsTheConnectedMachine() {
        RecordingApp app = new RecordingApp();
        // Added before connecting, so the count read at connect is 1.
        app.machine.addStoredReading(new BPMachineData(1L, 1, PressureUnit.MMHG, 120, 80, 70, Judgment.CHINA_LEVEL1, null));
        QNBPMachineDevice device = app.connect();
        // The support flags come from the last three constructor arguments, true, true and false.
        // Unit, language and standard are the machine's defaults: mmHg, Chinese and China.
        assertTrue(device.getSupportWiFi());
        assertTrue(device.getSupportChangeLanguage());
        assertFalse(device.getSupportChargeBattery());
        assertEquals(QNBPMachineUnit.MMHG, device.getCurrentUnit());
        assertEquals(QNBPMachineLanguage.CHINESE, device.getCurrentLanguage());
        assertEquals(QNBPMachineStandard.CHINA, device.getCurrentStandard());
        assertEquals(1, device.getCurrentStorageCount());
    }
}
