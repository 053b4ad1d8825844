package com.dravanex.bpmachine;

import android.content.Context;

import com.dravanex.blecenter.exception.LibBleResponse;
import com.dravanex.blecenter.exception.LibCommonResponse;
import com.dravanex.blecenter.exception.LibResponse;
import com.dravanex.bpmachine.abstraction.listener.BPMachineDataListener;
import com.dravanex.bpmachine.abstraction.listener.BPMachineEventListener;
import com.dravanex.bpmachine.abstraction.listener.BPMachineScanListener;
import com.dravanex.bpmachine.abstraction.listener.BPMachineStatusListener;
import com.dravanex.bpmachine.model.BPMachineConfig;
import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.bpmachine.model.BPMachineWifiInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Stand-in for the maker's BP machine manager. It does the manager's work against the
 * BPMachineStandIn machines in range: finds a machine by MAC, carries each command to it and each
 * answer back to the listeners. Answers arrive on one Bluetooth thread, after the call returns and
 * in order; a link takes LINK_SETUP_MS to come up, to fail when no machine answers, or to close.
 */
public final class BPMachineManager {
    static final long LINK_SETUP_MS = 100;
    /** key: mac, value: a machine that is switched on */
    private static final Map<String, BPMachineStandIn> IN_RANGE = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService BLE_THREAD = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "bp-machine-ble");
        thread.setDaemon(true);
        return thread;
    });
    private static BPMachineManager instance;

    /** key: mac, value: the device a link was made with */
    private final Map<String, BPMachineDevice> links = new ConcurrentHashMap<>();
    private volatile BPMachineScanListener scanListener;
    private volatile BPMachineStatusListener statusListener;
    private volatile BPMachineEventListener eventListener;
    private volatile BPMachineDataListener dataListener;

    private BPMachineManager() {}

    /** Null without a context, as Bluetooth cannot be reached then. */
    public static synchronized BPMachineManager getInstance(Context context) {
        if (null == context) {
            return null;
        }
        if (null == instance) {
            instance = new BPMachineManager();
        }
        return instance;
    }

    public void setBPMachineScanListener(BPMachineScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setBPMachineStatusListener(BPMachineStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setBPMachineEventListener(BPMachineEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setBPMachineDataListener(BPMachineDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /** Starts a link; its outcome arrives later. The plugin always passes a null config. */
    public LibResponse connect(BPMachineDevice device, BPMachineConfig config) {
        if (null == device) {
            return LibCommonResponse.PARAMETER_INVALID;
        }
        BLE_THREAD.schedule(() -> {
            BPMachineStandIn machine = IN_RANGE.get(device.getMac());
            if (null == machine) {
                tell(statusListener, l -> l.onConnectFail(device));
                return;
            }
            links.put(device.getMac(), device);
            machine.report(device);
            tell(statusListener, l -> l.onConnected(device));
            tell(statusListener, l -> l.onDeviceAllowInteract(LibCommonResponse.SUCCESS, device));
        }, LINK_SETUP_MS, TimeUnit.MILLISECONDS);
        return LibCommonResponse.SUCCESS;
    }

    public LibResponse disconnect(String mac) {
        BPMachineDevice device = null == mac ? null : links.remove(mac);
        if (null == device) {
            return LibBleResponse.DEVICE_NOT_CONNECTED;
        }
        device.setAllowInteract(false);
        BLE_THREAD.schedule(() -> tell(statusListener, l -> l.onDisconnected(device)), LINK_SETUP_MS, TimeUnit.MILLISECONDS);
        return LibCommonResponse.SUCCESS;
    }

    public LibResponse setConfig(BPMachineConfig config, BPMachineDevice device) {
        return command(device, machine -> {
            machine.apply(config);
            machine.report(device);
            tell(eventListener, l -> l.onSetConfigResult(LibCommonResponse.SUCCESS, device));
        });
    }

    public LibResponse readStorageData(BPMachineDevice device) {
        return command(device, machine -> {
            for (BPMachineData reading : machine.getStoredReadings()) {
                tell(dataListener, l -> l.onGetStorageData(reading, device));
            }
        });
    }

    public LibResponse sendWifiInfo(BPMachineWifiInfo wifiInfo, BPMachineDevice device) {
        return command(device, machine -> {
            tell(eventListener, l -> l.onStartPairNet(device));
            LibResponse joined = machine.join(wifiInfo);
            if (joined.isSuccess()) {
                tell(eventListener, l -> l.onPairNetSuccess(device));
            } else {
                tell(eventListener, l -> l.onPairNetFail(joined, device));
            }
        });
    }

    public LibResponse scanWifi(BPMachineDevice device) {
        return command(device, machine -> {
            for (BPMachineWifiInfo network : machine.scanNetworks()) {
                tell(eventListener, l -> l.onGetWifiInfo(network, device));
            }
        });
    }

    /** Carries a command to the linked machine; a device with no link answers a failure code. */
    private LibResponse command(BPMachineDevice device, Consumer<BPMachineStandIn> work) {
        BPMachineStandIn machine = null == device || !links.containsKey(device.getMac()) ? null : IN_RANGE.get(device.getMac());
        if (null == machine) {
            return LibBleResponse.DEVICE_NOT_CONNECTED;
        }
        BLE_THREAD.execute(() -> work.accept(machine));
        return LibCommonResponse.SUCCESS;
    }

    private static <L> void tell(L listener, Consumer<L> call) {
        if (null != listener) {
            call.accept(listener);
        }
    }

    static void inRange(BPMachineStandIn machine) {
        IN_RANGE.put(machine.getMac(), machine);
        BPMachineManager manager = instance;
        if (null != manager) {
            BLE_THREAD.execute(() -> tell(manager.scanListener, l -> l.onScanDevice(machine.getAdvertised())));
        }
    }

    static void outOfRange(BPMachineStandIn machine) {
        IN_RANGE.remove(machine.getMac());
        BPMachineManager manager = instance;
        if (null != manager) {
            manager.disconnect(machine.getMac());
        }
    }

    static void measured(BPMachineStandIn machine, BPMachineData reading) {
        BPMachineManager manager = instance;
        BPMachineDevice device = null == manager ? null : manager.links.get(machine.getMac());
        if (null == device) {
            return;
        }
        BLE_THREAD.execute(() -> {
            if (null == reading.getMeasureError()) {
                tell(manager.dataListener, l -> l.onGetMeasureEndData(reading, device));
            } else {
                tell(manager.dataListener, l -> l.onGetMeasureErrorData(reading, device));
            }
        });
    }
}
