/*
 * Acts as the app in the tests. Each instance builds a BPMachineStandIn with a MAC of its own,
 * initialises a QNPlugin against the Robolectric application, and registers itself as the device,
 * data and Wi-Fi listener. Every callback about its own machine is queued as its name, device and
 * arguments. Tests call next to take them one at a time in arrival order, and discover and connect
 * wrap the callbacks those steps must produce.
 */
package com.dravanex.qnbpmachineplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dravanex.bpmachine.BPMachineStandIn;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineDataListener;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineDeviceListener;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineWiFiListener;
import com.dravanex.qnplugin.QNPlugin;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the app in the tests: initialises the plugin, sets itself as its three listeners and
 * records the callbacks about its own machine, which has a MAC of its own.
 */
final class RecordingApp implements QNBPMachineDeviceListener, QNBPMachineDataListener, QNBPMachineWiFiListener {
    /**
     * Counts instances across all tests in the JVM so each machine's MAC ends differently: the
     * first app gets last byte 01, the tenth 0A.
     */
    private static int machines;
    final BPMachineStandIn machine;
    private final String mac;
    /**
     * Entries are [callback name, device, arguments...]. The queue is filled on the Bluetooth
     * thread and drained by the test thread, hence a blocking queue.
     */
    private final BlockingQueue<Object[]> callbacks = new LinkedBlockingQueue<>();

    RecordingApp() {
        // %02X gives two upper-case hex digits of the incremented counter.
        mac = String.format("AA:BB:CC:00:00:%02X", ++machines);
        machine = new BPMachineStandIn(new BPMachineDevice("QN-BP", mac, "0001", -60, 2, 3, 1, true, true, false));
        QNPlugin plugin = new QNPlugin();
        plugin.init(RuntimeEnvironment.getApplication(), "test-key");
        // Machines switched on by earlier tests stay in the manager's static in-range map, so
        // callbacks about them can reach this app. record drops them by MAC.
        assertEquals(0, QNBPMachinePlugin.setBPMachinePlugin(plugin));
        QNBPMachinePlugin.setDeviceListener(this);
        QNBPMachinePlugin.setDataListener(this);
        QNBPMachineWiFiMp.setWiFiStatusListener(this);
    }

    QNBPMachineDevice discover() {
        // Switching on should give one onDiscoverDevice for this machine, and that device is the
        // one later calls must use.
        machine.switchOn();
        return (QNBPMachineDevice) next("onDiscoverDevice")[0];
    }

    QNBPMachineDevice connect() {
        QNBPMachineDevice device = discover();
        // connectDevice answers 0 at once. The link must then report onConnectedSuccess and a
        // ready status of 0, in that order, before the device is handed back.
        assertEquals(0, QNBPMachinePlugin.connectDevice(device));
        next("onConnectedSuccess");
        assertEquals(0, next("onReadyInteractResult")[1]);
        return device;
    }

    /** The next callback, which must be the one named: its device, then its other arguments. */
    Object[] next(String callback) {
        try {
            // Waits up to 5 s, and a missing callback fails with its name. A different callback
            // arriving first fails the name check, so callbacks must arrive in the order the test
            // asks for them.
            Object[] call = callbacks.poll(5, TimeUnit.SECONDS);
            assertNotNull("no " + callback, call);
            assertEquals(callback, call[0]);
            // The name is dropped, so index 0 of the result is the device.
            return Arrays.copyOfRange(call, 1, call.length);
        } catch (InterruptedException e) {
            // Interruption becomes a test failure, so tests need not declare the checked
            // exception.
            throw new AssertionError(e);
        }
    }

    void assertNoMoreCallbacks() throws InterruptedException {
        // Fails if any callback arrives within 300 ms; callbacks slower than that go unseen.
        assertNull(callbacks.poll(300, TimeUnit.MILLISECONDS));
    }

    private void record(String callback, QNBPMachineDevice device, Object... args) {
        // Only callbacks about this app's machine, matched by MAC, are queued.
        if (mac.equals(device.getMac())) {
            Object[] call = new Object[args.length + 2];
            call[0] = callback;
            call[1] = device;
            System.arraycopy(args, 0, call, 2, args.length);
            callbacks.add(call);
        }
    }

    @Override
    public void onDiscoverDevice(QNBPMachineDevice machineDevice) {
        record("onDiscoverDevice", machineDevice);
    }

    @Override
    public void onConnectedSuccess(QNBPMachineDevice machineDevice) {
        record("onConnectedSuccess", machineDevice);
    }

    @Override
    public void onConnectFail(int errorCode, QNBPMachineDevice machineDevice) {
        record("onConnectFail", machineDevice, errorCode);
    }

    @Override
    public void onReadyInteractResult(int status, QNBPMachineDevice machineDevice) {
        record("onReadyInteractResult", machineDevice, status);
    }

    @Override
    public void onSetFunctionResult(int status, QNBPMachineDevice machineDevice) {
        record("onSetFunctionResult", machineDevice, status);
    }

    @Override
    public void onDisconnected(QNBPMachineDevice machineDevice) {
        record("onDisconnected", machineDevice);
    }

    @Override
    public void onReceiveStoredData(QNBPMachineData data, QNBPMachineDevice machineDevice) {
        record("onReceiveStoredData", machineDevice, data);
    }

    @Override
    public void onReceiveRealTimeData(QNBPMachineData data, QNBPMachineDevice machineDevice, QNBPMachineMeasureResult measureResult) {
        record("onReceiveRealTimeData", machineDevice, data, measureResult);
    }

    @Override
    public void onDiscoveryNearbyWiFi(String ssid, int rssi, QNBPMachineDevice machineDevice) {
        record("onDiscoveryNearbyWiFi", machineDevice, ssid, rssi);
    }

    @Override
    public void onStartWiFiConnect(QNBPMachineDevice machineDevice) {
        record("onStartWiFiConnect", machineDevice);
    }

    @Override
    public void onConnectWiFiStatus(int status, QNBPMachineDevice machineDevice) {
        record("onConnectWiFiStatus", machineDevice, status);
    }
}
