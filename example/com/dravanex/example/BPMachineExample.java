/*
 * Runs a scripted session on the plain JVM against a BPMachineStandIn: it initialises a QNPlugin,
 * registers three listeners, loads the machine with two stored readings and two networks, then
 * connects, configures, reads, measures, scans and joins Wi-Fi in turn. Each step calls one public
 * plugin method, prints its return code and then blocks in await until the listeners have printed
 * as many callbacks as that step produces. Listeners run on another thread and share two statics
 * with main: the CALLBACKS semaphore, which counts printed callbacks, and discovered, the device
 * every later step acts on.
 */
package com.dravanex.example;

import android.content.ContextWrapper;

import com.dravanex.bpmachine.BPMachineStandIn;
import com.dravanex.bpmachine.constant.Judgment;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.qnbpmachineplugin.QNBPMachineData;
import com.dravanex.qnbpmachineplugin.QNBPMachineDeploy;
import com.dravanex.qnbpmachineplugin.QNBPMachineDevice;
import com.dravanex.qnbpmachineplugin.QNBPMachineLanguage;
import com.dravanex.qnbpmachineplugin.QNBPMachineMeasureResult;
import com.dravanex.qnbpmachineplugin.QNBPMachinePlugin;
import com.dravanex.qnbpmachineplugin.QNBPMachineStandard;
import com.dravanex.qnbpmachineplugin.QNBPMachineUnit;
import com.dravanex.qnbpmachineplugin.QNBPMachineVolume;
import com.dravanex.qnbpmachineplugin.QNBPMachineWiFi;
import com.dravanex.qnbpmachineplugin.QNBPMachineWiFiMp;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineDataListener;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineDeviceListener;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineWiFiListener;
import com.dravanex.qnplugin.QNPlugin;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Plays the app on the plain JVM: drives a BP machine stand-in through the plugin's public calls
 * and prints each callback. Each step waits for the callbacks it expects.
 */
public final class BPMachineExample {
    /**
     * Starts with no permits, and print adds one per callback while await takes a step's count. A
     * callback that arrives before await is called is therefore not lost. A step that yields more
     * callbacks than it awaits leaves permits behind, and the next await would then return early.
     */
    private static final Semaphore CALLBACKS = new Semaphore(0);
    /**
     * Written on the listener thread by onDiscoverDevice and read by main, hence volatile. It is
     * null until the first discovery, and every later step passes it to the plugin.
     */
    private static volatile QNBPMachineDevice discovered;

    public static void main(String[] args) throws InterruptedException {
        QNPlugin plugin = new QNPlugin();
        // A ContextWrapper with no base is still a non-null context. With a null context the
        // manager cannot be obtained and setBPMachinePlugin answers 3002, as the plugin test
        // shows.
        plugin.init(new ContextWrapper(null), "example-key");
        // Prints the result code, which is 0 on success. The listeners are registered after this
        // and before the machine is switched on, so the discovery callback has a listener to
        // reach.
        System.out.println("setBPMachinePlugin: " + QNBPMachinePlugin.setBPMachinePlugin(plugin));
        QNBPMachinePlugin.setDeviceListener(new DeviceListener());
        QNBPMachinePlugin.setDataListener(new DataListener());
        QNBPMachineWiFiMp.setWiFiStatusListener(new WiFiListener());

        // The arguments are name, MAC, model id, RSSI, then protocol, hardware and BLE versions,
        // then support for Wi-Fi, language change and battery charging, in the order the Parcel
        // test reads them back.
        BPMachineStandIn machine = new BPMachineStandIn(
                new BPMachineDevice("QN-BP", "AA:BB:CC:DD:EE:01", "0001", -60, 2, 3, 1, true, true, false));
        // Each stored reading holds a time stamp, user index, unit, systolic, diastolic, heart
        // rate, judgment and measure error, which is null for a good reading. Both readings come
        // back from readStoredData, one callback each.
        machine.addStoredReading(new BPMachineData(1765000000000L, 1, PressureUnit.MMHG, 118, 76, 64, Judgment.CHINA_LEVEL1, null));
        machine.addStoredReading(new BPMachineData(1765100000000L, 2, PressureUnit.MMHG, 142, 91, 80, Judgment.CHINA_LEVEL3, null));
        // Each network the machine can see gives one onDiscoveryNearbyWiFi during the scan. The
        // first network's password is the one used for joining below.
        machine.addNetwork("home", -45, "secret123");
        machine.addNetwork("office", -70, "work456");
        // Switching on should bring one onDiscoverDevice, which fills discovered before its permit
        // is released.
        machine.switchOn();
        await(1);

        // connectDevice returns at once. The link comes up on the Bluetooth thread after the
        // manager's 100 ms setup delay, giving onConnectedSuccess and then onReadyInteractResult,
        // hence two callbacks.
        System.out.println("connectDevice: " + QNBPMachinePlugin.connectDevice(discovered));
        await(2);
        // Asks for kPa, volume level three, the European standard and English. The device getters
        // printed below should show these once onSetFunctionResult has arrived.
        QNBPMachineDeploy deploy = QNBPMachineDeploy.buildDeploy(
                QNBPMachineUnit.KPA, QNBPMachineVolume.THIRD_LEVEL, QNBPMachineStandard.EUROPE, QNBPMachineLanguage.ENGLISH);
        System.out.println("setDeviceFunction: " + QNBPMachinePlugin.setDeviceFunction(discovered, deploy));
        await(1);
        // Read only after the set-function result, so unit, language and standard reflect the new
        // deploy rather than the machine's state at connect.
        System.out.println("state: unit " + discovered.getCurrentUnit() + ", language " + discovered.getCurrentLanguage()
                + ", standard " + discovered.getCurrentStandard() + ", Wi-Fi " + discovered.getSupportWiFi()
                + ", change language " + discovered.getSupportChangeLanguage() + ", charge battery "
                + discovered.getSupportChargeBattery() + ", stored " + discovered.getCurrentStorageCount());

        // One onReceiveStoredData arrives per stored reading, in the order they were added, so
        // two.
        System.out.println("readStoredData: " + QNBPMachinePlugin.readStoredData(discovered));
        await(2);
        // A live reading in kPa with no measure error reaches the app as onReceiveRealTimeData
        // with the SUCCESS measure result.
        machine.measure(new BPMachineData(System.currentTimeMillis(), 1, PressureUnit.KPA, 17, 11, 70, Judgment.EUROPE_LEVEL2, null));
        await(1);

        // Two networks were added, so two onDiscoveryNearbyWiFi arrive.
        System.out.println("scanNearbyWiFi: " + QNBPMachineWiFiMp.scanNearbyWiFi(discovered));
        await(2);
        QNBPMachineWiFi wifi = new QNBPMachineWiFi();
        wifi.setSsid("home");
        wifi.setPwd("secret123");
        // Joining gives onStartWiFiConnect and then onConnectWiFiStatus. The status is 0 when the
        // network and password match one the machine holds.
        System.out.println("startConnectWiFi: " + QNBPMachineWiFiMp.startConnectWiFi(discovered, wifi));
        await(2);

        // Closing the link brings no callback, so nothing is awaited. Main then returns, and the
        // Bluetooth thread, being a daemon, does not keep the JVM alive.
        System.out.println("cancelConnectDevice: " + QNBPMachinePlugin.cancelConnectDevice(discovered));
    }

    /**
     * tryAcquire takes all the permits or none, waiting up to 5 s. For example, await(2) with only
     * one callback printed times out and throws, while that one permit stays.
     */
    private static void await(int callbacks) throws InterruptedException {
        if (!CALLBACKS.tryAcquire(callbacks, 5, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the machine did not answer");
        }
    }

    /**
     * Releasing after printing keeps the callback line ahead of anything main prints once its
     * await returns.
     */
    private static void print(String callback) {
        System.out.println("  " + callback);
        CALLBACKS.release();
    }

    private static final class DeviceListener implements QNBPMachineDeviceListener {
        @Override
        public void onDiscoverDevice(QNBPMachineDevice machineDevice) {
            // Stored before print releases its permit, so main sees the device as soon as await(1)
            // returns.
            discovered = machineDevice;
            print("onDiscoverDevice " + machineDevice.getBleName() + " " + machineDevice.getMac() + " model "
                    + machineDevice.getModelId() + " rssi " + machineDevice.getRssi());
        }

        @Override
        public void onConnectedSuccess(QNBPMachineDevice machineDevice) {
            print("onConnectedSuccess " + machineDevice.getMac());
        }

        @Override
        public void onConnectFail(int errorCode, QNBPMachineDevice machineDevice) {
            print("onConnectFail " + errorCode);
        }

        @Override
        public void onReadyInteractResult(int status, QNBPMachineDevice machineDevice) {
            print("onReadyInteractResult " + status);
        }

        @Override
        public void onSetFunctionResult(int status, QNBPMachineDevice machineDevice) {
            print("onSetFunctionResult " + status);
        }

        @Override
        public void onDisconnected(QNBPMachineDevice machineDevice) {
            print("onDisconnected " + machineDevice.getMac());
        }
    }

    private static final class DataListener implements QNBPMachineDataListener {
        @Override
        public void onReceiveStoredData(QNBPMachineData data, QNBPMachineDevice machineDevice) {
            print("onReceiveStoredData " + data);
        }

        @Override
        public void onReceiveRealTimeData(QNBPMachineData data, QNBPMachineDevice machineDevice, QNBPMachineMeasureResult measureResult) {
            print("onReceiveRealTimeData " + data + " " + measureResult);
        }
    }

    private static final class WiFiListener implements QNBPMachineWiFiListener {
        @Override
        public void onDiscoveryNearbyWiFi(String ssid, int rssi, QNBPMachineDevice machineDevice) {
            print("onDiscoveryNearbyWiFi " + ssid + " " + rssi);
        }

        @Override
        public void onStartWiFiConnect(QNBPMachineDevice machineDevice) {
            print("onStartWiFiConnect");
        }

        @Override
        public void onConnectWiFiStatus(int status, QNBPMachineDevice machineDevice) {
            print("onConnectWiFiStatus " + status);
        }
    }
}
