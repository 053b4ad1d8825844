package com.dravanex.bpmachine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.bpmachine.constant.Language;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.constant.Standard;

/**
 * Stand-in for the BP machine library's device: what a machine advertises (name, MAC, model,
 * RSSI, versions, capabilities) and, once connected, its current settings as the manager reads
 * them from the machine.
 */
public final class BPMachineDevice implements Parcelable {
    private final String bluetoothName;
    private final String mac;
    private final String internalModel;
    private final int rssi;
    private final int protVer;
    private final int hemVer;
    private final int bleVer;
    private final boolean supportWifi;
    private final boolean supportChangeLanguage;
    private final boolean supportCharge;
    private boolean allowInteract;
    private PressureUnit nowUnit;
    private Language nowLanguage;
    private Standard nowStandard;
    private int storageDataCount;

    public BPMachineDevice(String bluetoothName, String mac, String internalModel, int rssi, int protVer, int hemVer, int bleVer,
                           boolean supportWifi, boolean supportChangeLanguage, boolean supportCharge) {
        this.bluetoothName = bluetoothName;
        this.mac = mac;
        this.internalModel = internalModel;
        this.rssi = rssi;
        this.protVer = protVer;
        this.hemVer = hemVer;
        this.bleVer = bleVer;
        this.supportWifi = supportWifi;
        this.supportChangeLanguage = supportChangeLanguage;
        this.supportCharge = supportCharge;
    }

    private BPMachineDevice(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readBoolean(), in.readBoolean(), in.readBoolean());
        allowInteract = in.readBoolean();
        String unit = in.readString();
        nowUnit = null == unit ? null : PressureUnit.valueOf(unit);
        String language = in.readString();
        nowLanguage = null == language ? null : Language.valueOf(language);
        String standard = in.readString();
        nowStandard = null == standard ? null : Standard.valueOf(standard);
        storageDataCount = in.readInt();
    }

    /** Sets what the machine reported on connecting or after a command. */
    public void setNowState(boolean allowInteract, PressureUnit unit, Language language, Standard standard, int storageDataCount) {
        this.allowInteract = allowInteract;
        this.nowUnit = unit;
        this.nowLanguage = language;
        this.nowStandard = standard;
        this.storageDataCount = storageDataCount;
    }

    public void setAllowInteract(boolean allowInteract) {
        this.allowInteract = allowInteract;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getMac() {
        return mac;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public int getRssi() {
        return rssi;
    }

    public int getProtVer() {
        return protVer;
    }

    public int getHemVer() {
        return hemVer;
    }

    public int getBleVer() {
        return bleVer;
    }

    public boolean isSupportWifi() {
        return supportWifi;
    }

    public boolean isSupportChangeLanguage() {
        return supportChangeLanguage;
    }

    public boolean isSupportCharge() {
        return supportCharge;
    }

    public boolean isAllowInteract() {
        return allowInteract;
    }

    public BPMachineValue getNowUnit() {
        return new BPMachineValue(nowUnit);
    }

    public BPMachineValue getNowLanguage() {
        return new BPMachineValue(nowLanguage);
    }

    public Standard getNowStandard() {
        return nowStandard;
    }

    public int getStorageDataCount() {
        return storageDataCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bluetoothName);
        dest.writeString(mac);
        dest.writeString(internalModel);
        dest.writeInt(rssi);
        dest.writeInt(protVer);
        dest.writeInt(hemVer);
        dest.writeInt(bleVer);
        dest.writeBoolean(supportWifi);
        dest.writeBoolean(supportChangeLanguage);
        dest.writeBoolean(supportCharge);
        dest.writeBoolean(allowInteract);
        dest.writeString(null == nowUnit ? null : nowUnit.name());
        dest.writeString(null == nowLanguage ? null : nowLanguage.name());
        dest.writeString(null == nowStandard ? null : nowStandard.name());
        dest.writeInt(storageDataCount);
    }

    public static final Creator<BPMachineDevice> CREATOR = new Creator<BPMachineDevice>() {
        @Override
        public BPMachineDevice createFromParcel(Parcel source) {
            return new BPMachineDevice(source);
        }

        @Override
        public BPMachineDevice[] newArray(int size) {
            return new BPMachineDevice[size];
        }
    };
}
