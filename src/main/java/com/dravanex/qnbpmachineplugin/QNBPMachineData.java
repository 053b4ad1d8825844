/*
 * Wraps one blood pressure reading from the library's BPMachineData so plugin callers can read it
 * and pass it between Android components as a Parcelable. convertFromLib copies each library
 * value: measure time and the three readings are stored as text, and unit and judgment go through
 * the plugin enums. writeToParcel, readFromParcel and the Parcel constructor must read and write
 * the fields in the same order. Enums travel as their ordinal, with -1 standing for null.
 */
package com.dravanex.qnbpmachineplugin;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.bpmachine.model.BPMachineData;

/** 血压计测量数据实体类 */
public class QNBPMachineData implements Parcelable {

  /** 测量时时间戳字符串 */
  private String timeStamp;

  /** 测量用户下标 */
  private int userIndex;

  /** 测量单位 */
  private QNBPMachineUnit unit;

  /** 收缩压 */
  private String systolicBP;

  /** 舒张压 */
  private String diastolicBP;

  /** 心率 */
  private String heartRate;

  /** 测量结果判断 */
  private QNBPMachineResultType resultType;

  /**
   * Private, so instances come only from convertFromLib or from a Parcel.
   */
  private QNBPMachineData() {}

  /**
   * measureData must not be null. String.valueOf stores the text form of whatever number the
   * library returns, so the getters hand back strings rather than numbers.
   */
  protected static QNBPMachineData convertFromLib(BPMachineData measureData) {
    QNBPMachineData sdkData = new QNBPMachineData();
    sdkData.timeStamp = String.valueOf(measureData.getMeasureTime());
    sdkData.userIndex = measureData.getDeviceUserIndex();
    sdkData.unit = QNBPMachineUnit.convertFromLib(measureData.getUnit());
    sdkData.systolicBP = String.valueOf(measureData.getSystolicPressure());
    sdkData.diastolicBP = String.valueOf(measureData.getDiastolicPressure());
    sdkData.heartRate = String.valueOf(measureData.getHeartRate());
    sdkData.resultType = QNBPMachineResultType.convertFromLib(measureData.getJudgment());
    return sdkData;
  }

  @Override
  public String toString() {
    // Builds JSON-looking text by plain concatenation: values are not escaped, and a null field
    // prints as null inside the quotes.
    return "{\"QNBPMachineData\": {"
        + "\"timeStamp\": \""
        + timeStamp
        + '"'
        + ", \"userIndex\":"
        + userIndex
        + ", \"unit\": \""
        + unit
        + '"'
        + ", \"systolicBP\": \""
        + systolicBP
        + '"'
        + ", \"diastolicBP\": \""
        + diastolicBP
        + '"'
        + ", \"heartRate\": \""
        + heartRate
        + '"'
        + ", \"resultType\": \""
        + resultType
        + '"'
        + '}'
        + '}';
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public int getUserIndex() {
    return userIndex;
  }

  public QNBPMachineUnit getUnit() {
    return unit;
  }

  public String getSystolicBP() {
    return systolicBP;
  }

  public String getDiastolicBP() {
    return diastolicBP;
  }

  public String getHeartRate() {
    return heartRate;
  }

  public QNBPMachineResultType getResultType() {
    return resultType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.timeStamp);
    dest.writeInt(this.userIndex);
    // The enum travels as its ordinal, so writer and reader must share the same QNBPMachineUnit
    // declaration order; -1 marks a null unit.
    dest.writeInt(this.unit == null ? -1 : this.unit.ordinal());
    dest.writeString(this.systolicBP);
    dest.writeString(this.diastolicBP);
    dest.writeString(this.heartRate);
    dest.writeInt(this.resultType == null ? -1 : this.resultType.ordinal());
  }

  /**
   * Refills an existing instance, reading fields in exactly the order writeToParcel wrote them.
   */
  public void readFromParcel(Parcel source) {
    this.timeStamp = source.readString();
    this.userIndex = source.readInt();
    int tmpUnit = source.readInt();
    // A stored ordinal outside values() makes this index throw ArrayIndexOutOfBoundsException
    // instead of giving null.
    this.unit = tmpUnit == -1 ? null : QNBPMachineUnit.values()[tmpUnit];
    this.systolicBP = source.readString();
    this.diastolicBP = source.readString();
    this.heartRate = source.readString();
    int tmpResultType = source.readInt();
    this.resultType = tmpResultType == -1 ? null : QNBPMachineResultType.values()[tmpResultType];
  }

  /**
   * Same read order as readFromParcel; CREATOR uses this to rebuild a parcelled reading.
   */
  protected QNBPMachineData(Parcel in) {
    this.timeStamp = in.readString();
    this.userIndex = in.readInt();
    int tmpUnit = in.readInt();
    this.unit = tmpUnit == -1 ? null : QNBPMachineUnit.values()[tmpUnit];
    this.systolicBP = in.readString();
    this.diastolicBP = in.readString();
    this.heartRate = in.readString();
    int tmpResultType = in.readInt();
    this.resultType = tmpResultType == -1 ? null : QNBPMachineResultType.values()[tmpResultType];
  }

  /**
   * Android needs this static CREATOR field to unparcel QNBPMachineData.
   */
  public static final Parcelable.Creator<QNBPMachineData> CREATOR =
      new Parcelable.Creator<QNBPMachineData>() {
        @Override
        public QNBPMachineData createFromParcel(Parcel source) {
          return new QNBPMachineData(source);
        }

        @Override
        public QNBPMachineData[] newArray(int size) {
          return new QNBPMachineData[size];
        }
      };
}
