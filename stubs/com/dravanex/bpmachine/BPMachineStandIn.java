package com.dravanex.bpmachine;

import com.dravanex.blecenter.exception.LibBleResponse;
import com.dravanex.blecenter.exception.LibCommonResponse;
import com.dravanex.blecenter.exception.LibResponse;
import com.dravanex.bpmachine.constant.Language;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.constant.SoundLevel;
import com.dravanex.bpmachine.constant.Standard;
import com.dravanex.bpmachine.model.BPMachineConfig;
import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.bpmachine.model.BPMachineWifiInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Bluetooth blood pressure machine; the device itself is not rebuilt. It holds what
 * a real one would: its advertised details and capabilities, its settings, its stored readings and
 * the networks it sees with their passwords. Switched on it advertises to BPMachineManager, which
 * carries commands to it and its answers back to the listeners.
 */
public final class BPMachineStandIn {
    private final BPMachineDevice advertised;
    private PressureUnit unit = PressureUnit.MMHG;
    private SoundLevel soundLevel = SoundLevel.LEVEL3;
    private Language language = Language.CH;
    private Standard standard = Standard.CHINA;
    private final List<BPMachineData> storedReadings = new ArrayList<>();
    /** key: ssid, value: the network with its rssi and password */
    private final Map<String, BPMachineWifiInfo> networks = new LinkedHashMap<>();
    private String joinedSsid;

    public BPMachineStandIn(BPMachineDevice advertised) {
        this.advertised = advertised;
    }

    public synchronized void addStoredReading(BPMachineData reading) {
        storedReadings.add(reading);
    }

    public synchronized void addNetwork(String ssid, int rssi, String password) {
        BPMachineWifiInfo network = new BPMachineWifiInfo();
        network.setSsid(ssid);
        network.setRssi(rssi);
        network.setPassword(password);
        networks.put(ssid, network);
    }

    /** Starts advertising: the manager's scan listener gets this machine's device. */
    public void switchOn() {
        BPMachineManager.inRange(this);
    }

    /** Stops advertising and drops the link, if there is one. */
    public void switchOff() {
        BPMachineManager.outOfRange(this);
    }

    /** A measurement taken on the machine; a connected machine reports it. */
    public void measure(BPMachineData reading) {
        BPMachineManager.measured(this, reading);
    }

    public synchronized SoundLevel getSoundLevel() {
        return soundLevel;
    }

    public synchronized String getJoinedSsid() {
        return joinedSsid;
    }

    BPMachineDevice getAdvertised() {
        return advertised;
    }

    String getMac() {
        return advertised.getMac();
    }

    synchronized void apply(BPMachineConfig config) {
        if (PressureUnit.NO_CHANGE != config.getUnit()) unit = config.getUnit();
        if (SoundLevel.NO_CHANGE != config.getSoundLevel()) soundLevel = config.getSoundLevel();
        if (Language.NO_CHANGE != config.getLanguage()) language = config.getLanguage();
        if (Standard.NO_CHANGE != config.getStandard()) standard = config.getStandard();
    }

    /** Tells a connected device the machine's current settings and stored-reading count. */
    synchronized void report(BPMachineDevice device) {
        device.setNowState(true, unit, language, standard, storedReadings.size());
    }

    synchronized List<BPMachineData> getStoredReadings() {
        return new ArrayList<>(storedReadings);
    }

    /** The networks in sight, as scanned: ssid and rssi, no password. */
    synchronized List<BPMachineWifiInfo> scanNetworks() {
        List<BPMachineWifiInfo> seen = new ArrayList<>();
        for (BPMachineWifiInfo network : networks.values()) {
            BPMachineWifiInfo info = new BPMachineWifiInfo();
            info.setSsid(network.getSsid());
            info.setRssi(network.getRssi());
            seen.add(info);
        }
        return seen;
    }

    synchronized LibResponse join(BPMachineWifiInfo wifiInfo) {
        BPMachineWifiInfo network = networks.get(wifiInfo.getSsid());
        if (null == network) {
            return LibBleResponse.WIFI_NOT_FOUND;
        }
        if (!String.valueOf(network.getPassword()).equals(String.valueOf(wifiInfo.getPassword()))) {
            return LibBleResponse.WIFI_PASSWORD_ERROR;
        }
        joinedSsid = network.getSsid();
        return LibCommonResponse.SUCCESS;
    }
}
