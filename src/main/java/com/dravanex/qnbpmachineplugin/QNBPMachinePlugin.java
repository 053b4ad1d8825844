/*
 * Provides a static entry point for a blood-pressure device manager. setBPMachinePlugin must
 * succeed first. After that, the connect, configure, read-storage, Wi-Fi scan and Wi-Fi
 * provisioning calls each pass a shared parameter check, forward to the manager and return its
 * integer code. Results arrive later through manager callbacks, registered during setup, which
 * convert library objects and pass them to whichever device, data or Wi-Fi listener is set at that
 * moment. A MAC-keyed map links library devices back to the caller's device objects, and any
 * non-discovery event for a MAC missing from the map is dropped.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.blecenter.exception.LibBleResponse;
import com.dravanex.blecenter.exception.LibCommonResponse;
import com.dravanex.blecenter.exception.LibResponse;
import com.dravanex.blecenter.utils.QNLogger;
import com.dravanex.bpmachine.BPMachineManager;
import com.dravanex.bpmachine.abstraction.listener.BPMachineDataListener;
import com.dravanex.bpmachine.abstraction.listener.BPMachineEventListener;
import com.dravanex.bpmachine.abstraction.listener.BPMachineStatusListener;
import com.dravanex.bpmachine.model.BPMachineConfig;
import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.bpmachine.model.BPMachineWifiInfo;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineDataListener;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineDeviceListener;
import com.dravanex.qnbpmachineplugin.listener.QNBPMachineWiFiListener;
import com.dravanex.qnplugin.QNPlugin;
import com.dravanex.qnplugin.constant.SdkResponse;

import java.util.concurrent.ConcurrentHashMap;

public final class QNBPMachinePlugin {
    /**
     * Set only by a setBPMachinePlugin call whose plugin is non-null and initialised;
     * commonInvokeCheck reads it, and the Wi-Fi conversion receives it.
     */
    private static QNPlugin mPlugin;
    /**
     * Stays null until setup obtains it; while null, commonInvokeCheck reports the bp-machine
     * not-initialised code.
     */
    private static BPMachineManager bpMachineManager;
    /**
     * The listener fields are read when each callback fires, so they may be set before or after
     * setup; a null listener silently drops its events.
     */
    private static QNBPMachineDeviceListener deviceListener;
    private static QNBPMachineDataListener dataListener;
    private static QNBPMachineWiFiListener wifiListener;
    /**
     * key: mac, value: QNBPMachineDevice
     */
    private static final ConcurrentHashMap<String, QNBPMachineDevice> mDeviceMap = new ConcurrentHashMap<>();

    // 初始化插件
    public static int setBPMachinePlugin(QNPlugin plugin) {
        // The checks run in order: null plugin, then uninitialised plugin, then manager lookup;
        // the first one that fails decides the code.
        int result;
        if (null == plugin) {
            result = LibCommonResponse.PARAMETER_INVALID.getCode();
        } else if (!plugin.isInit()) {
            result = SdkResponse.NOT_INITIALIZED_QN_PLUGIN.getCode();
        } else {
            // mPlugin is kept even if the manager lookup below fails, so later device calls then
            // fail in commonInvokeCheck with the bp-machine not-initialised code rather than the
            // plugin one.
            mPlugin = plugin;
            //项目流程初始化
            bpMachineManager = BPMachineManager.getInstance(mPlugin.getContext());
            // Callbacks are registered only when a manager is obtained, and each successful setup
            // call repeats the registration.
            if (null == bpMachineManager) {
                result = SdkResponse.NOT_INITIALIZED_QN_BP_MACHINE_PLUGIN.getCode();
            } else {
                // 初始化外部回调
                initExternalCallback();
                result = LibCommonResponse.SUCCESS.getCode();
            }
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "setBPMachinePlugin return: " + result);
        return result;
    }

    //设置设备监听器
    public static void setDeviceListener(QNBPMachineDeviceListener deviceListener) {
        // Replaces any earlier listener; null stops device events from being forwarded.
        QNBPMachinePlugin.deviceListener = deviceListener;
    }

    //设置数据监听器
    public static void setDataListener(QNBPMachineDataListener dataListener) {
        QNBPMachinePlugin.dataListener = dataListener;
    }

    // 设置wifi网络监听器
    static void setWiFiStatusListener(QNBPMachineWiFiListener wifiListener) {
        QNBPMachinePlugin.wifiListener = wifiListener;
    }

    /**
     * 连接设备
     *
     * @param device 设备
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    public static int connectDevice(QNBPMachineDevice device) {
        LibResponse commonCheckResponse = commonInvokeCheck(device, "connectDevice");
        int result;
        if (commonCheckResponse.isSuccess()) {
            LibResponse libResult = bpMachineManager.connect(device.getBpMachineDevice(), null);
            result = libResult.getCode();
        } else {
            result = commonCheckResponse.getCode();
        }
        // The device is registered only when the manager accepts the connect request, so callbacks
        // for a device whose connect call failed are not forwarded.
        if (result == LibCommonResponse.SUCCESS.getCode()) {
            // A second successful connect for the same MAC replaces the stored object, so later
            // callbacks report the newer one.
            mDeviceMap.put(device.getMac(), device);
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "connectDevice return: " + result);
        return result;
    }

    /**
     * 取消连接设备
     *
     * @param device 设备
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    public static int cancelConnectDevice(QNBPMachineDevice device) {
        LibResponse commonCheckResponse = commonInvokeCheck(device, "cancelConnectDevice");
        int result;
        if (commonCheckResponse.isSuccess()) {
            // The manager is addressed by MAC here, not by the library device object used by the
            // other calls.
            bpMachineManager.disconnect(device.getMac());
            // Removing the entry right after disconnect means an onDisconnected callback that
            // arrives afterwards finds no entry and is not forwarded.
            mDeviceMap.remove(device.getMac());
            // The code is SUCCESS whenever the checks pass; the disconnect call does not affect
            // it.
            result = LibCommonResponse.SUCCESS.getCode();
        } else {
            result = commonCheckResponse.getCode();
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "cancelConnectDevice return: " + result);
        return result;
    }

    /**
     * 配置设备功能
     *
     * @param device 设备
     * @param deploy 设备功能配置{@link QNBPMachineDeploy} | null则无任何功能变更
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    public static int setDeviceFunction(QNBPMachineDevice device, QNBPMachineDeploy deploy) {
        LibResponse commonCheckResponse = commonInvokeCheck(device, "setDeviceFunction");
        // The config is built before the check result is looked at, so deploy is converted even
        // when the call then fails; a null deploy yields the no-change config rather than an
        // error.
        BPMachineConfig libConfig = null != deploy ? deploy.convertToLib() : QNBPMachineDeploy.createNoChangeLib();
        int result;
        if (commonCheckResponse.isSuccess()) {
            // The device's answer arrives later through onSetConfigResult.
            LibResponse libResult = bpMachineManager.setConfig(libConfig, device.getBpMachineDevice());
            result = libResult.getCode();
        } else {
            result = commonCheckResponse.getCode();
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "setDeviceFunction return: " + result);
        return result;
    }

    /**
     * 读取设备存储数据
     *
     * @param device 设备
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    public static int readStoredData(QNBPMachineDevice device) {
        LibResponse commonCheckResponse = commonInvokeCheck(device, "readStoredData");
        int result;
        if (commonCheckResponse.isSuccess()) {
            // Stored records arrive later through onGetStorageData and go to the data listener's
            // onReceiveStoredData.
            LibResponse libResult = bpMachineManager.readStorageData(device.getBpMachineDevice());
            result = libResult.getCode();
        } else {
            result = commonCheckResponse.getCode();
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "readStoredData return: " + result);
        return result;
    }

    /**
     * 开启配网
     *
     * @param device   设备
     * @param wifiInfo 带连接wifi的相关信息
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    static int startConnectWiFi(QNBPMachineDevice device, QNBPMachineWiFi wifiInfo) {
        LibResponse commonCheckResponse = commonInvokeCheck(device, "startConnectWiFi");
        int result;
        // The null wifiInfo test comes before the check result, so it returns PARAMETER_INVALID
        // even when the device or setup is also invalid, although the common check has already run
        // and logged.
        if (null == wifiInfo) {
            result = LibCommonResponse.PARAMETER_INVALID.getCode();
        } else if (commonCheckResponse.isSuccess()) {
            // mPlugin is non-null here because the common check passed; progress comes back
            // through the pair-net callbacks to wifiListener.
            LibResponse libResult = bpMachineManager.sendWifiInfo(wifiInfo.convertToLib(mPlugin), device.getBpMachineDevice());
            result = libResult.getCode();
        } else {
            result = commonCheckResponse.getCode();
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "startConnectWiFi return: " + result);
        return result;
    }

    /**
     * 扫描设备附近的wifi
     *
     * @param device 设备
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    static int scanNearbyWiFi(QNBPMachineDevice device) {
        LibResponse commonCheckResponse = commonInvokeCheck(device, "scanNearbyWiFi");
        int result;
        if (commonCheckResponse.isSuccess()) {
            // Networks found are reported through onGetWifiInfo, one SSID and RSSI per callback.
            LibResponse libResult = bpMachineManager.scanWifi(device.getBpMachineDevice());
            result = libResult.getCode();
        } else {
            result = commonCheckResponse.getCode();
        }
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "scanNearbyWiFi return: " + result);
        return result;
    }

    // 初始化外部回调
    private static void initExternalCallback() {
        // 发现设备
        bpMachineManager.setBPMachineScanListener(device -> {
            // Discovery does not consult mDeviceMap, so every scanned device reaches the device
            // listener when one is set, whether connected or not.
            if (null != deviceListener) {
                deviceListener.onDiscoverDevice(QNBPMachineDevice.convertFromLib(device));
            }
        });
        //  血压机链接状态监听
        bpMachineManager.setBPMachineStatusListener(new BPMachineStatusListener() {
            // 连接成功回调
            @Override
            public void onConnected(BPMachineDevice device) {
                // The lookup uses the library device's MAC; a device never registered by a
                // successful connectDevice yields null, and the event is dropped.
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 设备成功回调
                if (null != deviceListener && null != sdkDevice) {
                    deviceListener.onConnectedSuccess(sdkDevice);
                }
            }

            // 断开连接回调
            @Override
            public void onDisconnected(BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 断开连接回调
                if (null != deviceListener && null != sdkDevice) {
                    deviceListener.onDisconnected(sdkDevice);
                }
                // The entry is removed even when no listener is set, so a further connectDevice
                // call is needed before this MAC's events are forwarded again.
                mDeviceMap.remove(device.getMac());
            }

            @Override
            public void onConnectFail(BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                if (null != deviceListener && null != sdkDevice) {
                    // The code is always DEVICE_CONNECT_FAIL, because this callback carries no
                    // library response.
                    deviceListener.onConnectFail(LibBleResponse.DEVICE_CONNECT_FAIL.getCode(), sdkDevice);
                }
                mDeviceMap.remove(device.getMac());
            }

            // 设备完全连接
            @Override
            public void onDeviceAllowInteract(LibResponse libResponse, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 设备连接状态回调
                if (null != deviceListener && null != sdkDevice) {
                    // The library's code is passed on unchanged, so the listener must check it
                    // rather than treat the callback itself as readiness.
                    deviceListener.onReadyInteractResult(libResponse.getCode(), sdkDevice);
                }
            }
        });
        //  事件通知监听
        bpMachineManager.setBPMachineEventListener(new BPMachineEventListener() {
            @Override
            public void onStartPairNet(BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 血压机配网开始回调
                if (null != wifiListener && null != sdkDevice) {
                    wifiListener.onStartWiFiConnect(sdkDevice);
                }
            }

            @Override
            public void onPairNetSuccess(BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 血压机配网成功回调
                if (null != wifiListener && null != sdkDevice) {
                    // Success and failure both reach onConnectWiFiStatus; success carries the
                    // SUCCESS code and failure the library's code.
                    wifiListener.onConnectWiFiStatus(LibCommonResponse.SUCCESS.getCode(), sdkDevice);
                }
            }

            @Override
            public void onPairNetFail(LibResponse libResponse, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 血压机配网失败回调
                if (null != wifiListener && null != sdkDevice) {
                    wifiListener.onConnectWiFiStatus(libResponse.getCode(), sdkDevice);
                }
            }

            @Override
            public void onSetConfigResult(LibResponse libResponse, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 血压机设置配置回调
                if (null != deviceListener && null != sdkDevice) {
                    // Configuration results go to the device listener, not the Wi-Fi listener,
                    // even though they arrive on the event callback.
                    deviceListener.onSetFunctionResult(libResponse.getCode(), sdkDevice);
                }
            }

            @Override
            public void onGetWifiInfo(BPMachineWifiInfo wifiInfo, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 血压机WIFI信息回调
                if (null != wifiListener && null != sdkDevice) {
                    wifiListener.onDiscoveryNearbyWiFi(wifiInfo.getSsid(), wifiInfo.getRssi(), sdkDevice);
                }
            }
        });

        // 血压机测量数据回调
        bpMachineManager.setBPMachineDataListener(new BPMachineDataListener() {
            @Override
            public void onGetMeasureEndData(BPMachineData bpMachineData, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 设备实时数据回调
                if (null != dataListener && null != sdkDevice) {
                    // Finished and failed measurements both reach onReceiveRealTimeData; only the
                    // third argument, converted from the data's measure error, tells them apart.
                    dataListener.onReceiveRealTimeData(QNBPMachineData.convertFromLib(bpMachineData), sdkDevice, QNBPMachineMeasureResult.convertFromLib(bpMachineData.getMeasureError()));
                }
            }

            @Override
            public void onGetMeasureErrorData(BPMachineData bpMachineData, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 设备实时数据回调
                if (null != dataListener && null != sdkDevice) {
                    dataListener.onReceiveRealTimeData(QNBPMachineData.convertFromLib(bpMachineData), sdkDevice, QNBPMachineMeasureResult.convertFromLib(bpMachineData.getMeasureError()));
                }
            }

            @Override
            public void onGetStorageData(BPMachineData bpMachineData, BPMachineDevice device) {
                QNBPMachineDevice sdkDevice = mDeviceMap.get(device.getMac());
                // 设备存储数据回调
                if (null != dataListener && null != sdkDevice) {
                    // Stored records are forwarded without a measurement-result argument.
                    dataListener.onReceiveStoredData(QNBPMachineData.convertFromLib(bpMachineData), sdkDevice);
                }
            }
        });
    }

    // 对外方法通用参数检查
    private static LibResponse commonInvokeCheck(QNBPMachineDevice device, String invokeMethodName) {
        // The response starts at SUCCESS and is overwritten by the first failing test, in this
        // order: null device, missing library device, no plugin, no manager.
        LibResponse response = LibCommonResponse.SUCCESS;
        if (null == device) {
            response = LibCommonResponse.PARAMETER_INVALID;
        } else if (null == device.getBpMachineDevice()) {
            response = LibBleResponse.ILLEGAL_DEVICE;
        } else if (null == mPlugin) {
            response = SdkResponse.NOT_INITIALIZED_QN_PLUGIN;
        } else if (null == bpMachineManager) {
            response = SdkResponse.NOT_INITIALIZED_QN_BP_MACHINE_PLUGIN;
        }
        // Each device operation logs this check with its method name, whether it passed or not.
        QNLogger.logD(QnBPMachinePluginConstant.QN_BP_SDK_TAG, "commonInvokeCheck " + invokeMethodName + " " + response);
        return response;
    }

}
