/*
 * Presents a blood pressure machine found by the library to plugin callers. convertFromLib copies
 * the name, MAC, model and version numbers, and also keeps the library BPMachineDevice. The
 * capability and current-setting getters query that kept object on each call and return false,
 * null or 0 when it is null. The kept object is parcelled along with the copied fields, and
 * getBpMachineDevice hands it back to code in this package.
 */
package com.dravanex.qnbpmachineplugin;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.bpmachine.constant.Language;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.model.BPMachineDevice;

/** 血压计设备实体类 */
public final class QNBPMachineDevice implements Parcelable {

  /** 蓝牙广播名称 */
  private String bleName;

  /** 设备MAC地址 */
  private String mac;

  /** 当前连接模式 */
  private String mode;

  /** 设备型号ID */
  private String modelId;

  /** 当前信号强度 */
  private int rssi;

  /** 血压计协议版本 */
  private int protVer;

  /** 血压计测量算法版本 */
  private int hemVer;

  /** 血压计BLE芯片型号 */
  private int bleVer;

  /**
   * The library object behind the live getters. convertFromLib sets it; after reading from a
   * Parcel it can be null if null was written.
   */
  private BPMachineDevice bpMachineDevice;

  private QNBPMachineDevice() {}

  static QNBPMachineDevice convertFromLib(BPMachineDevice libDevice) {
    QNBPMachineDevice device = new QNBPMachineDevice();
    device.bleName = libDevice.getBluetoothName();
    device.mac = libDevice.getMac();
    // Fixed text for every device; it is not taken from libDevice.
    device.mode = "BP Machine";
    device.modelId = libDevice.getInternalModel();
    device.rssi = libDevice.getRssi();
    device.protVer = libDevice.getProtVer();
    device.hemVer = libDevice.getHemVer();
    device.bleVer = libDevice.getBleVer();
    device.bpMachineDevice = libDevice;
    return device;
  }

  /**
   * 获取支持WiFi功能
   *
   * @return true：支持WiFi功能；false：不支持或未连接
   */
  public boolean getSupportWiFi() {
    // The null check runs first, so with no library object this gives false instead of throwing.
    return null != bpMachineDevice && bpMachineDevice.isSupportWifi();
  }

  /**
   * 获取支持切换语言功能
   *
   * @return true：支持切换语言；false：不支持或未连接
   */
  public boolean getSupportChangeLanguage() {
    return null != bpMachineDevice && bpMachineDevice.isSupportChangeLanguage();
  }

  /**
   * 获取支持充电电池功能
   *
   * @return true：支持充电电池功能；false：不支持或未连接
   */
  public boolean getSupportChargeBattery() {
    return null != bpMachineDevice && bpMachineDevice.isSupportCharge();
  }

  /**
   * 获取当前交互语言
   *
   * @return 返回当前交互语言对象（如果未连接返回null）
   */
  public QNBPMachineLanguage getCurrentLanguage() {
    // getData() is cast to Language, so other data there throws ClassCastException. Null data
    // gives null, EN gives ENGLISH, and any other language gives CHINESE.
    return null == bpMachineDevice
        ? null
        : QNBPMachineLanguage.convertFromLib((Language) bpMachineDevice.getNowLanguage().getData());
  }

  /**
   * 获取当前血压单位
   *
   * @return 返回当前血压单位对象（如果未连接返回null）
   */
  public QNBPMachineUnit getCurrentUnit() {
    return null == bpMachineDevice
        ? null
        : QNBPMachineUnit.convertFromLib((PressureUnit) bpMachineDevice.getNowUnit().getData());
  }

  /**
   * 获取当前血压判断标准
   *
   * @return 返回当前血压判断标准对象（如果未连接或当前模式不支持返回null）
   */
  public QNBPMachineStandard getCurrentStandard() {
    // Returns null also when the library object does not allow interaction, not only when it is
    // absent.
    return null == bpMachineDevice || !bpMachineDevice.isAllowInteract()
        ? null
        : QNBPMachineStandard.convertFromLib(bpMachineDevice.getNowStandard());
  }

  /**
   * 获取当前存储列表数量
   *
   * @return 返回当前存储列表数量（如果未连接返回0）
   */
  public int getCurrentStorageCount() {
    // Falls back to 0 when there is no library object.
    return null != bpMachineDevice ? bpMachineDevice.getStorageDataCount() : 0;
  }

  /**
   * Package-private, so only code in this package can reach the library object.
   */
  BPMachineDevice getBpMachineDevice() {
    return bpMachineDevice;
  }

  @Override
  public String toString() {
    // Appends the library object's own toString. rssi is quoted as text, while the three versions
    // print as bare numbers.
    return "{\"QNBPMachineDevice\": {"
        + "\"bleName\": \""
        + bleName
        + '"'
        + ", \"mac\": \""
        + mac
        + '"'
        + ", \"mode\": \""
        + mode
        + '"'
        + ", \"modelId\": \""
        + modelId
        + '"'
        + ", \"rssi\": \""
        + rssi
        + '"'
        + ", \"protVer\":"
        + protVer
        + ", \"hemVer\":"
        + hemVer
        + ", \"bleVer\":"
        + bleVer
        + ", \"bpMachineDevice\":"
        + bpMachineDevice
        + '}'
        + '}';
  }

  public String getBleName() {
    return bleName;
  }

  public String getMac() {
    return mac;
  }

  public String getMode() {
    return mode;
  }

  public String getModelId() {
    return modelId;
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

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.bleName);
    dest.writeString(this.mac);
    dest.writeString(this.mode);
    dest.writeString(this.modelId);
    dest.writeInt(this.rssi);
    dest.writeInt(this.protVer);
    dest.writeInt(this.hemVer);
    dest.writeInt(this.bleVer);
    // The library object is written last, and both read paths read it last as well.
    dest.writeParcelable(this.bpMachineDevice, flags);
  }

  public void readFromParcel(Parcel source) {
    this.bleName = source.readString();
    this.mac = source.readString();
    this.mode = source.readString();
    this.modelId = source.readString();
    this.rssi = source.readInt();
    this.protVer = source.readInt();
    this.hemVer = source.readInt();
    this.bleVer = source.readInt();
    // Passing BPMachineDevice's class loader lets the Parcel find that library class when it
    // rebuilds the object.
    this.bpMachineDevice = source.readParcelable(BPMachineDevice.class.getClassLoader());
  }

  /**
   * CREATOR uses this; it keeps the same read order as readFromParcel.
   */
  protected QNBPMachineDevice(Parcel in) {
    this.bleName = in.readString();
    this.mac = in.readString();
    this.mode = in.readString();
    this.modelId = in.readString();
    this.rssi = in.readInt();
    this.protVer = in.readInt();
    this.hemVer = in.readInt();
    this.bleVer = in.readInt();
    this.bpMachineDevice = in.readParcelable(BPMachineDevice.class.getClassLoader());
  }

  public static final Parcelable.Creator<QNBPMachineDevice> CREATOR =
      new Parcelable.Creator<QNBPMachineDevice>() {
        @Override
        public QNBPMachineDevice createFromParcel(Parcel source) {
          return new QNBPMachineDevice(source);
        }

        @Override
        public QNBPMachineDevice[] newArray(int size) {
          return new QNBPMachineDevice[size];
        }
      };
}
