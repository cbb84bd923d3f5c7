package com.almevia.mes.protos;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Device information
 * 
 *
 * Protobuf type {@code com.almevia.mes.protos.DeviceSignal}
 */
public final class DeviceSignal extends
    GeneratedMessageLite<DeviceSignal, DeviceSignal.Builder> implements
    // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.DeviceSignal)
    DeviceSignalOrBuilder {
  private DeviceSignal() {
    make_ = "";
    model_ = "";
    os_ = "";
    osv_ = "";
    kernelv_ = "";
    orientation_ = "";
    batteryStatus_ = "";
    thermalStatus_ = "";
    fontSize_ = "";
    theme_ = "";
    carrier_ = "";
    mccmnc_ = "";
    country_ = "";
    timezone_ = "";
    locale_ = "";
    ua_ = "";
    ifa_ = "";
    ifv_ = "";
  }
  public static final int MAKE_FIELD_NUMBER = 1;
  private String make_;
  /**
   * Device attributes
   * 
   *
   * <code>string make = 1;</code>
   * @return The make.
   */
  @java.lang.Override
  public String getMake() {
    return make_;
  }
  /**
   * Device attributes
   * 
   *
   * <code>string make = 1;</code>
   * @return The bytes for make.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMakeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(make_);
  }
  /**
   * Device attributes
   * 
   *
   * <code>string make = 1;</code>
   * @param value The make to set.
   */
  private void setMake(
      String value) {
    value.getClass();
  make_ = value;
  }
  /**
   * Device attributes
   * 
   *
   * <code>string make = 1;</code>
   */
  private void clearMake() {
    make_ = getDefaultInstance().getMake();
  }
  /**
   * Device attributes
   * 
   *
   * <code>string make = 1;</code>
   * @param value The bytes for make to set.
   */
  private void setMakeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    make_ = value.toStringUtf8();
  }

  public static final int MODEL_FIELD_NUMBER = 2;
  private String model_;
  /**
   * <code>string model = 2;</code>
   * @return The model.
   */
  @java.lang.Override
  public String getModel() {
    return model_;
  }
  /**
   * <code>string model = 2;</code>
   * @return The bytes for model.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(model_);
  }
  /**
   * <code>string model = 2;</code>
   * @param value The model to set.
   */
  private void setModel(
      String value) {
    value.getClass();
  model_ = value;
  }
  /**
   * <code>string model = 2;</code>
   */
  private void clearModel() {
    model_ = getDefaultInstance().getModel();
  }
  /**
   * <code>string model = 2;</code>
   * @param value The bytes for model to set.
   */
  private void setModelBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    model_ = value.toStringUtf8();
  }

  public static final int OS_FIELD_NUMBER = 3;
  private String os_;
  /**
   * <code>string os = 3;</code>
   * @return The os.
   */
  @java.lang.Override
  public String getOs() {
    return os_;
  }
  /**
   * <code>string os = 3;</code>
   * @return The bytes for os.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(os_);
  }
  /**
   * <code>string os = 3;</code>
   * @param value The os to set.
   */
  private void setOs(
      String value) {
    value.getClass();
  os_ = value;
  }
  /**
   * <code>string os = 3;</code>
   */
  private void clearOs() {
    os_ = getDefaultInstance().getOs();
  }
  /**
   * <code>string os = 3;</code>
   * @param value The bytes for os to set.
   */
  private void setOsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    os_ = value.toStringUtf8();
  }

  public static final int OSV_FIELD_NUMBER = 4;
  private String osv_;
  /**
   * <code>string osv = 4;</code>
   * @return The osv.
   */
  @java.lang.Override
  public String getOsv() {
    return osv_;
  }
  /**
   * <code>string osv = 4;</code>
   * @return The bytes for osv.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOsvBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(osv_);
  }
  /**
   * <code>string osv = 4;</code>
   * @param value The osv to set.
   */
  private void setOsv(
      String value) {
    value.getClass();
  osv_ = value;
  }
  /**
   * <code>string osv = 4;</code>
   */
  private void clearOsv() {
    osv_ = getDefaultInstance().getOsv();
  }
  /**
   * <code>string osv = 4;</code>
   * @param value The bytes for osv to set.
   */
  private void setOsvBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    osv_ = value.toStringUtf8();
  }

  public static final int KERNELV_FIELD_NUMBER = 5;
  private String kernelv_;
  /**
   * <code>string kernelv = 5;</code>
   * @return The kernelv.
   */
  @java.lang.Override
  public String getKernelv() {
    return kernelv_;
  }
  /**
   * <code>string kernelv = 5;</code>
   * @return The bytes for kernelv.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getKernelvBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(kernelv_);
  }
  /**
   * <code>string kernelv = 5;</code>
   * @param value The kernelv to set.
   */
  private void setKernelv(
      String value) {
    value.getClass();
  kernelv_ = value;
  }
  /**
   * <code>string kernelv = 5;</code>
   */
  private void clearKernelv() {
    kernelv_ = getDefaultInstance().getKernelv();
  }
  /**
   * <code>string kernelv = 5;</code>
   * @param value The bytes for kernelv to set.
   */
  private void setKernelvBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    kernelv_ = value.toStringUtf8();
  }

  public static final int W_FIELD_NUMBER = 6;
  private int w_;
  /**
   * Screen size
   * 
   *
   * <code>int32 w = 6;</code>
   * @return The w.
   */
  @java.lang.Override
  public int getW() {
    return w_;
  }
  /**
   * Screen size
   * 
   *
   * <code>int32 w = 6;</code>
   * @param value The w to set.
   */
  private void setW(int value) {

    w_ = value;
  }
  /**
   * Screen size
   * 
   *
   * <code>int32 w = 6;</code>
   */
  private void clearW() {

    w_ = 0;
  }

  public static final int H_FIELD_NUMBER = 7;
  private int h_;
  /**
   * <code>int32 h = 7;</code>
   * @return The h.
   */
  @java.lang.Override
  public int getH() {
    return h_;
  }
  /**
   * <code>int32 h = 7;</code>
   * @param value The h to set.
   */
  private void setH(int value) {

    h_ = value;
  }
  /**
   * <code>int32 h = 7;</code>
   */
  private void clearH() {

    h_ = 0;
  }

  public static final int ORIENTATION_FIELD_NUMBER = 8;
  private String orientation_;
  /**
   * <code>string orientation = 8;</code>
   * @return The orientation.
   */
  @java.lang.Override
  public String getOrientation() {
    return orientation_;
  }
  /**
   * <code>string orientation = 8;</code>
   * @return The bytes for orientation.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOrientationBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(orientation_);
  }
  /**
   * <code>string orientation = 8;</code>
   * @param value The orientation to set.
   */
  private void setOrientation(
      String value) {
    value.getClass();
  orientation_ = value;
  }
  /**
   * <code>string orientation = 8;</code>
   */
  private void clearOrientation() {
    orientation_ = getDefaultInstance().getOrientation();
  }
  /**
   * <code>string orientation = 8;</code>
   * @param value The bytes for orientation to set.
   */
  private void setOrientationBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    orientation_ = value.toStringUtf8();
  }

  public static final int VOLUME_LEVEL_FIELD_NUMBER = 9;
  private int volumeLevel_;
  /**
   * <code>int32 volume_level = 9;</code>
   * @return The volumeLevel.
   */
  @java.lang.Override
  public int getVolumeLevel() {
    return volumeLevel_;
  }
  /**
   * <code>int32 volume_level = 9;</code>
   * @param value The volumeLevel to set.
   */
  private void setVolumeLevel(int value) {

    volumeLevel_ = value;
  }
  /**
   * <code>int32 volume_level = 9;</code>
   */
  private void clearVolumeLevel() {

    volumeLevel_ = 0;
  }

  public static final int BRIGHTNESS_FIELD_NUMBER = 10;
  private int brightness_;
  /**
   * <code>int32 brightness = 10;</code>
   * @return The brightness.
   */
  @java.lang.Override
  public int getBrightness() {
    return brightness_;
  }
  /**
   * <code>int32 brightness = 10;</code>
   * @param value The brightness to set.
   */
  private void setBrightness(int value) {

    brightness_ = value;
  }
  /**
   * <code>int32 brightness = 10;</code>
   */
  private void clearBrightness() {

    brightness_ = 0;
  }

  public static final int BATTERY_LEVEL_FIELD_NUMBER = 11;
  private int batteryLevel_;
  /**
   * Battery information
   * 
   *
   * <code>int32 battery_level = 11;</code>
   * @return The batteryLevel.
   */
  @java.lang.Override
  public int getBatteryLevel() {
    return batteryLevel_;
  }
  /**
   * Battery information
   * 
   *
   * <code>int32 battery_level = 11;</code>
   * @param value The batteryLevel to set.
   */
  private void setBatteryLevel(int value) {

    batteryLevel_ = value;
  }
  /**
   * Battery information
   * 
   *
   * <code>int32 battery_level = 11;</code>
   */
  private void clearBatteryLevel() {

    batteryLevel_ = 0;
  }

  public static final int BATTERY_STATUS_FIELD_NUMBER = 12;
  private String batteryStatus_;
  /**
   * <code>string battery_status = 12;</code>
   * @return The batteryStatus.
   */
  @java.lang.Override
  public String getBatteryStatus() {
    return batteryStatus_;
  }
  /**
   * <code>string battery_status = 12;</code>
   * @return The bytes for batteryStatus.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBatteryStatusBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(batteryStatus_);
  }
  /**
   * <code>string battery_status = 12;</code>
   * @param value The batteryStatus to set.
   */
  private void setBatteryStatus(
      String value) {
    value.getClass();
  batteryStatus_ = value;
  }
  /**
   * <code>string battery_status = 12;</code>
   */
  private void clearBatteryStatus() {
    batteryStatus_ = getDefaultInstance().getBatteryStatus();
  }
  /**
   * <code>string battery_status = 12;</code>
   * @param value The bytes for batteryStatus to set.
   */
  private void setBatteryStatusBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    batteryStatus_ = value.toStringUtf8();
  }

  public static final int THERMAL_STATUS_FIELD_NUMBER = 13;
  private String thermalStatus_;
  /**
   * <code>string thermal_status = 13;</code>
   * @return The thermalStatus.
   */
  @java.lang.Override
  public String getThermalStatus() {
    return thermalStatus_;
  }
  /**
   * <code>string thermal_status = 13;</code>
   * @return The bytes for thermalStatus.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getThermalStatusBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(thermalStatus_);
  }
  /**
   * <code>string thermal_status = 13;</code>
   * @param value The thermalStatus to set.
   */
  private void setThermalStatus(
      String value) {
    value.getClass();
  thermalStatus_ = value;
  }
  /**
   * <code>string thermal_status = 13;</code>
   */
  private void clearThermalStatus() {
    thermalStatus_ = getDefaultInstance().getThermalStatus();
  }
  /**
   * <code>string thermal_status = 13;</code>
   * @param value The bytes for thermalStatus to set.
   */
  private void setThermalStatusBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    thermalStatus_ = value.toStringUtf8();
  }

  public static final int TOTAL_MEMORY_BYTES_FIELD_NUMBER = 14;
  private long totalMemoryBytes_;
  /**
   * Memory and storage
   * 
   *
   * <code>int64 total_memory_bytes = 14;</code>
   * @return The totalMemoryBytes.
   */
  @java.lang.Override
  public long getTotalMemoryBytes() {
    return totalMemoryBytes_;
  }
  /**
   * Memory and storage
   * 
   *
   * <code>int64 total_memory_bytes = 14;</code>
   * @param value The totalMemoryBytes to set.
   */
  private void setTotalMemoryBytes(long value) {

    totalMemoryBytes_ = value;
  }
  /**
   * Memory and storage
   * 
   *
   * <code>int64 total_memory_bytes = 14;</code>
   */
  private void clearTotalMemoryBytes() {

    totalMemoryBytes_ = 0L;
  }

  public static final int AVAILABLE_MEMORY_BYTES_FIELD_NUMBER = 15;
  private long availableMemoryBytes_;
  /**
   * <code>int64 available_memory_bytes = 15;</code>
   * @return The availableMemoryBytes.
   */
  @java.lang.Override
  public long getAvailableMemoryBytes() {
    return availableMemoryBytes_;
  }
  /**
   * <code>int64 available_memory_bytes = 15;</code>
   * @param value The availableMemoryBytes to set.
   */
  private void setAvailableMemoryBytes(long value) {

    availableMemoryBytes_ = value;
  }
  /**
   * <code>int64 available_memory_bytes = 15;</code>
   */
  private void clearAvailableMemoryBytes() {

    availableMemoryBytes_ = 0L;
  }

  public static final int TOTAL_STORAGE_BYTES_FIELD_NUMBER = 16;
  private long totalStorageBytes_;
  /**
   * <code>int64 total_storage_bytes = 16;</code>
   * @return The totalStorageBytes.
   */
  @java.lang.Override
  public long getTotalStorageBytes() {
    return totalStorageBytes_;
  }
  /**
   * <code>int64 total_storage_bytes = 16;</code>
   * @param value The totalStorageBytes to set.
   */
  private void setTotalStorageBytes(long value) {

    totalStorageBytes_ = value;
  }
  /**
   * <code>int64 total_storage_bytes = 16;</code>
   */
  private void clearTotalStorageBytes() {

    totalStorageBytes_ = 0L;
  }

  public static final int AVAILABLE_STORAGE_BYTES_FIELD_NUMBER = 17;
  private long availableStorageBytes_;
  /**
   * <code>int64 available_storage_bytes = 17;</code>
   * @return The availableStorageBytes.
   */
  @java.lang.Override
  public long getAvailableStorageBytes() {
    return availableStorageBytes_;
  }
  /**
   * <code>int64 available_storage_bytes = 17;</code>
   * @param value The availableStorageBytes to set.
   */
  private void setAvailableStorageBytes(long value) {

    availableStorageBytes_ = value;
  }
  /**
   * <code>int64 available_storage_bytes = 17;</code>
   */
  private void clearAvailableStorageBytes() {

    availableStorageBytes_ = 0L;
  }

  public static final int IS_LOW_POWER_MODE_FIELD_NUMBER = 18;
  private boolean isLowPowerMode_;
  /**
   * <pre>
   * Power saving modes
   * </pre>
   *
   * <code>bool is_low_power_mode = 18;</code>
   * @return The isLowPowerMode.
   */
  @java.lang.Override
  public boolean getIsLowPowerMode() {
    return isLowPowerMode_;
  }
  /**
   * <pre>
   * Power saving modes
   * </pre>
   *
   * <code>bool is_low_power_mode = 18;</code>
   * @param value The isLowPowerMode to set.
   */
  private void setIsLowPowerMode(boolean value) {

    isLowPowerMode_ = value;
  }
  /**
   * <pre>
   * Power saving modes
   * </pre>
   *
   * <code>bool is_low_power_mode = 18;</code>
   */
  private void clearIsLowPowerMode() {

    isLowPowerMode_ = false;
  }

  public static final int IS_LOW_DATA_MODE_FIELD_NUMBER = 19;
  private boolean isLowDataMode_;
  /**
   * <code>bool is_low_data_mode = 19;</code>
   * @return The isLowDataMode.
   */
  @java.lang.Override
  public boolean getIsLowDataMode() {
    return isLowDataMode_;
  }
  /**
   * <code>bool is_low_data_mode = 19;</code>
   * @param value The isLowDataMode to set.
   */
  private void setIsLowDataMode(boolean value) {

    isLowDataMode_ = value;
  }
  /**
   * <code>bool is_low_data_mode = 19;</code>
   */
  private void clearIsLowDataMode() {

    isLowDataMode_ = false;
  }

  public static final int FONT_SIZE_FIELD_NUMBER = 20;
  private String fontSize_;
  /**
   * <pre>
   * Font size setting
   * </pre>
   *
   * <code>string font_size = 20;</code>
   * @return The fontSize.
   */
  @java.lang.Override
  public String getFontSize() {
    return fontSize_;
  }
  /**
   * <pre>
   * Font size setting
   * </pre>
   *
   * <code>string font_size = 20;</code>
   * @return The bytes for fontSize.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFontSizeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(fontSize_);
  }
  /**
   * <pre>
   * Font size setting
   * </pre>
   *
   * <code>string font_size = 20;</code>
   * @param value The fontSize to set.
   */
  private void setFontSize(
      String value) {
    value.getClass();
  fontSize_ = value;
  }
  /**
   * <pre>
   * Font size setting
   * </pre>
   *
   * <code>string font_size = 20;</code>
   */
  private void clearFontSize() {
    fontSize_ = getDefaultInstance().getFontSize();
  }
  /**
   * <pre>
   * Font size setting
   * </pre>
   *
   * <code>string font_size = 20;</code>
   * @param value The bytes for fontSize to set.
   */
  private void setFontSizeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    fontSize_ = value.toStringUtf8();
  }

  public static final int THEME_FIELD_NUMBER = 21;
  private String theme_;
  /**
   * <code>string theme = 21;</code>
   * @return The theme.
   */
  @java.lang.Override
  public String getTheme() {
    return theme_;
  }
  /**
   * <code>string theme = 21;</code>
   * @return The bytes for theme.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getThemeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(theme_);
  }
  /**
   * <code>string theme = 21;</code>
   * @param value The theme to set.
   */
  private void setTheme(
      String value) {
    value.getClass();
  theme_ = value;
  }
  /**
   * <code>string theme = 21;</code>
   */
  private void clearTheme() {
    theme_ = getDefaultInstance().getTheme();
  }
  /**
   * <code>string theme = 21;</code>
   * @param value The bytes for theme to set.
   */
  private void setThemeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    theme_ = value.toStringUtf8();
  }

  public static final int CARRIER_FIELD_NUMBER = 22;
  private String carrier_;
  /**
   * <pre>
   * Telephony related values
   * </pre>
   *
   * <code>string carrier = 22;</code>
   * @return The carrier.
   */
  @java.lang.Override
  public String getCarrier() {
    return carrier_;
  }
  /**
   * <pre>
   * Telephony related values
   * </pre>
   *
   * <code>string carrier = 22;</code>
   * @return The bytes for carrier.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCarrierBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(carrier_);
  }
  /**
   * <pre>
   * Telephony related values
   * </pre>
   *
   * <code>string carrier = 22;</code>
   * @param value The carrier to set.
   */
  private void setCarrier(
      String value) {
    value.getClass();
  carrier_ = value;
  }
  /**
   * <pre>
   * Telephony related values
   * </pre>
   *
   * <code>string carrier = 22;</code>
   */
  private void clearCarrier() {
    carrier_ = getDefaultInstance().getCarrier();
  }
  /**
   * <pre>
   * Telephony related values
   * </pre>
   *
   * <code>string carrier = 22;</code>
   * @param value The bytes for carrier to set.
   */
  private void setCarrierBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    carrier_ = value.toStringUtf8();
  }

  public static final int MCCMNC_FIELD_NUMBER = 23;
  private String mccmnc_;
  /**
   * <code>string mccmnc = 23;</code>
   * @return The mccmnc.
   */
  @java.lang.Override
  public String getMccmnc() {
    return mccmnc_;
  }
  /**
   * <code>string mccmnc = 23;</code>
   * @return The bytes for mccmnc.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMccmncBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mccmnc_);
  }
  /**
   * <code>string mccmnc = 23;</code>
   * @param value The mccmnc to set.
   */
  private void setMccmnc(
      String value) {
    value.getClass();
  mccmnc_ = value;
  }
  /**
   * <code>string mccmnc = 23;</code>
   */
  private void clearMccmnc() {
    mccmnc_ = getDefaultInstance().getMccmnc();
  }
  /**
   * <code>string mccmnc = 23;</code>
   * @param value The bytes for mccmnc to set.
   */
  private void setMccmncBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mccmnc_ = value.toStringUtf8();
  }

  public static final int CONNECTION_TYPE_FIELD_NUMBER = 24;
  private int connectionType_;
  /**
   * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
   * @return The enum numeric value on the wire for connectionType.
   */
  @java.lang.Override
  public int getConnectionTypeValue() {
    return connectionType_;
  }
  /**
   * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
   * @return The connectionType.
   */
  @java.lang.Override
  public ConnectionType getConnectionType() {
    ConnectionType result = ConnectionType.forNumber(connectionType_);
    return result == null ? ConnectionType.UNRECOGNIZED : result;
  }
  /**
   * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
   * @param value The enum numeric value on the wire for connectionType to set.
   */
  private void setConnectionTypeValue(int value) {
      connectionType_ = value;
  }
  /**
   * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
   * @param value The connectionType to set.
   */
  private void setConnectionType(ConnectionType value) {
    connectionType_ = value.getNumber();
    
  }
  /**
   * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
   */
  private void clearConnectionType() {
    
    connectionType_ = 0;
  }

  public static final int COUNTRY_FIELD_NUMBER = 25;
  private String country_;
  /**
   * Geographic data
   * 
   *
   * <code>string country = 25;</code>
   * @return The country.
   */
  @java.lang.Override
  public String getCountry() {
    return country_;
  }
  /**
   * Geographic data
   * 
   *
   * <code>string country = 25;</code>
   * @return The bytes for country.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCountryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(country_);
  }
  /**
   * Geographic data
   * 
   *
   * <code>string country = 25;</code>
   * @param value The country to set.
   */
  private void setCountry(
      String value) {
    value.getClass();
  country_ = value;
  }
  /**
   * Geographic data
   * 
   *
   * <code>string country = 25;</code>
   */
  private void clearCountry() {
    country_ = getDefaultInstance().getCountry();
  }
  /**
   * Geographic data
   * 
   *
   * <code>string country = 25;</code>
   * @param value The bytes for country to set.
   */
  private void setCountryBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    country_ = value.toStringUtf8();
  }

  public static final int TIMEZONE_FIELD_NUMBER = 26;
  private String timezone_;
  /**
   * <code>string timezone = 26;</code>
   * @return The timezone.
   */
  @java.lang.Override
  public String getTimezone() {
    return timezone_;
  }
  /**
   * <code>string timezone = 26;</code>
   * @return The bytes for timezone.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTimezoneBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(timezone_);
  }
  /**
   * <code>string timezone = 26;</code>
   * @param value The timezone to set.
   */
  private void setTimezone(
      String value) {
    value.getClass();
  timezone_ = value;
  }
  /**
   * <code>string timezone = 26;</code>
   */
  private void clearTimezone() {
    timezone_ = getDefaultInstance().getTimezone();
  }
  /**
   * <code>string timezone = 26;</code>
   * @param value The bytes for timezone to set.
   */
  private void setTimezoneBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    timezone_ = value.toStringUtf8();
  }

  public static final int LOCALE_FIELD_NUMBER = 27;
  private String locale_;
  /**
   * <code>string locale = 27;</code>
   * @return The locale.
   */
  @java.lang.Override
  public String getLocale() {
    return locale_;
  }
  /**
   * <code>string locale = 27;</code>
   * @return The bytes for locale.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLocaleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(locale_);
  }
  /**
   * <code>string locale = 27;</code>
   * @param value The locale to set.
   */
  private void setLocale(
      String value) {
    value.getClass();
  locale_ = value;
  }
  /**
   * <code>string locale = 27;</code>
   */
  private void clearLocale() {
    locale_ = getDefaultInstance().getLocale();
  }
  /**
   * <code>string locale = 27;</code>
   * @param value The bytes for locale to set.
   */
  private void setLocaleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    locale_ = value.toStringUtf8();
  }

  public static final int UA_FIELD_NUMBER = 28;
  private String ua_;
  /**
   * <pre>
   * String representation of device User-Agent
   * </pre>
   *
   * <code>string ua = 28;</code>
   * @return The ua.
   */
  @java.lang.Override
  public String getUa() {
    return ua_;
  }
  /**
   * <pre>
   * String representation of device User-Agent
   * </pre>
   *
   * <code>string ua = 28;</code>
   * @return The bytes for ua.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUaBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ua_);
  }
  /**
   * <pre>
   * String representation of device User-Agent
   * </pre>
   *
   * <code>string ua = 28;</code>
   * @param value The ua to set.
   */
  private void setUa(
      String value) {
    value.getClass();
  ua_ = value;
  }
  /**
   * <pre>
   * String representation of device User-Agent
   * </pre>
   *
   * <code>string ua = 28;</code>
   */
  private void clearUa() {
    ua_ = getDefaultInstance().getUa();
  }
  /**
   * <pre>
   * String representation of device User-Agent
   * </pre>
   *
   * <code>string ua = 28;</code>
   * @param value The bytes for ua to set.
   */
  private void setUaBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ua_ = value.toStringUtf8();
  }

  public static final int IFA_FIELD_NUMBER = 29;
  private String ifa_;
  /**
   * Identifiers
   * 
   *
   * <code>string ifa = 29;</code>
   * @return The ifa.
   */
  @java.lang.Override
  public String getIfa() {
    return ifa_;
  }
  /**
   * Identifiers
   * 
   *
   * <code>string ifa = 29;</code>
   * @return The bytes for ifa.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIfaBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ifa_);
  }
  /**
   * Identifiers
   * 
   *
   * <code>string ifa = 29;</code>
   * @param value The ifa to set.
   */
  private void setIfa(
      String value) {
    value.getClass();
  ifa_ = value;
  }
  /**
   * Identifiers
   * 
   *
   * <code>string ifa = 29;</code>
   */
  private void clearIfa() {
    ifa_ = getDefaultInstance().getIfa();
  }
  /**
   * Identifiers
   * 
   *
   * <code>string ifa = 29;</code>
   * @param value The bytes for ifa to set.
   */
  private void setIfaBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ifa_ = value.toStringUtf8();
  }

  public static final int IFV_FIELD_NUMBER = 30;
  private String ifv_;
  /**
   * <pre>
   * Device ID tied to the app and the vendor of the app
   * </pre>
   *
   * <code>string ifv = 30;</code>
   * @return The ifv.
   */
  @java.lang.Override
  public String getIfv() {
    return ifv_;
  }
  /**
   * <pre>
   * Device ID tied to the app and the vendor of the app
   * </pre>
   *
   * <code>string ifv = 30;</code>
   * @return The bytes for ifv.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIfvBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ifv_);
  }
  /**
   * <pre>
   * Device ID tied to the app and the vendor of the app
   * </pre>
   *
   * <code>string ifv = 30;</code>
   * @param value The ifv to set.
   */
  private void setIfv(
      String value) {
    value.getClass();
  ifv_ = value;
  }
  /**
   * <pre>
   * Device ID tied to the app and the vendor of the app
   * </pre>
   *
   * <code>string ifv = 30;</code>
   */
  private void clearIfv() {
    ifv_ = getDefaultInstance().getIfv();
  }
  /**
   * <pre>
   * Device ID tied to the app and the vendor of the app
   * </pre>
   *
   * <code>string ifv = 30;</code>
   * @param value The bytes for ifv to set.
   */
  private void setIfvBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ifv_ = value.toStringUtf8();
  }

  public static final int LMT_FIELD_NUMBER = 31;
  private boolean lmt_;
  /**
   * <code>bool lmt = 31;</code>
   * @return The lmt.
   */
  @java.lang.Override
  public boolean getLmt() {
    return lmt_;
  }
  /**
   * <code>bool lmt = 31;</code>
   * @param value The lmt to set.
   */
  private void setLmt(boolean value) {

    lmt_ = value;
  }
  /**
   * <code>bool lmt = 31;</code>
   */
  private void clearLmt() {

    lmt_ = false;
  }

  public static DeviceSignal parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DeviceSignal parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceSignal parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DeviceSignal parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceSignal parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DeviceSignal parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceSignal parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceSignal parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeviceSignal parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceSignal parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeviceSignal parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceSignal parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DeviceSignal prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Device information
   * 
   *
   * Protobuf type {@code com.almevia.mes.protos.DeviceSignal}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DeviceSignal, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.DeviceSignal)
      DeviceSignalOrBuilder {
    // Construct using com.almevia.mes.protos.DeviceSignal.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Device attributes
     * 
     *
     * <code>string make = 1;</code>
     * @return The make.
     */
    @java.lang.Override
    public String getMake() {
      return instance.getMake();
    }
    /**
     * Device attributes
     * 
     *
     * <code>string make = 1;</code>
     * @return The bytes for make.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMakeBytes() {
      return instance.getMakeBytes();
    }
    /**
     * Device attributes
     * 
     *
     * <code>string make = 1;</code>
     * @param value The make to set.
     * @return This builder for chaining.
     */
    public Builder setMake(
        String value) {
      copyOnWrite();
      instance.setMake(value);
      return this;
    }
    /**
     * Device attributes
     * 
     *
     * <code>string make = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMake() {
      copyOnWrite();
      instance.clearMake();
      return this;
    }
    /**
     * Device attributes
     * 
     *
     * <code>string make = 1;</code>
     * @param value The bytes for make to set.
     * @return This builder for chaining.
     */
    public Builder setMakeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMakeBytes(value);
      return this;
    }

    /**
     * <code>string model = 2;</code>
     * @return The model.
     */
    @java.lang.Override
    public String getModel() {
      return instance.getModel();
    }
    /**
     * <code>string model = 2;</code>
     * @return The bytes for model.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getModelBytes() {
      return instance.getModelBytes();
    }
    /**
     * <code>string model = 2;</code>
     * @param value The model to set.
     * @return This builder for chaining.
     */
    public Builder setModel(
        String value) {
      copyOnWrite();
      instance.setModel(value);
      return this;
    }
    /**
     * <code>string model = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearModel() {
      copyOnWrite();
      instance.clearModel();
      return this;
    }
    /**
     * <code>string model = 2;</code>
     * @param value The bytes for model to set.
     * @return This builder for chaining.
     */
    public Builder setModelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setModelBytes(value);
      return this;
    }

    /**
     * <code>string os = 3;</code>
     * @return The os.
     */
    @java.lang.Override
    public String getOs() {
      return instance.getOs();
    }
    /**
     * <code>string os = 3;</code>
     * @return The bytes for os.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOsBytes() {
      return instance.getOsBytes();
    }
    /**
     * <code>string os = 3;</code>
     * @param value The os to set.
     * @return This builder for chaining.
     */
    public Builder setOs(
        String value) {
      copyOnWrite();
      instance.setOs(value);
      return this;
    }
    /**
     * <code>string os = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOs() {
      copyOnWrite();
      instance.clearOs();
      return this;
    }
    /**
     * <code>string os = 3;</code>
     * @param value The bytes for os to set.
     * @return This builder for chaining.
     */
    public Builder setOsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOsBytes(value);
      return this;
    }

    /**
     * <code>string osv = 4;</code>
     * @return The osv.
     */
    @java.lang.Override
    public String getOsv() {
      return instance.getOsv();
    }
    /**
     * <code>string osv = 4;</code>
     * @return The bytes for osv.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOsvBytes() {
      return instance.getOsvBytes();
    }
    /**
     * <code>string osv = 4;</code>
     * @param value The osv to set.
     * @return This builder for chaining.
     */
    public Builder setOsv(
        String value) {
      copyOnWrite();
      instance.setOsv(value);
      return this;
    }
    /**
     * <code>string osv = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearOsv() {
      copyOnWrite();
      instance.clearOsv();
      return this;
    }
    /**
     * <code>string osv = 4;</code>
     * @param value The bytes for osv to set.
     * @return This builder for chaining.
     */
    public Builder setOsvBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOsvBytes(value);
      return this;
    }

    /**
     * <code>string kernelv = 5;</code>
     * @return The kernelv.
     */
    @java.lang.Override
    public String getKernelv() {
      return instance.getKernelv();
    }
    /**
     * <code>string kernelv = 5;</code>
     * @return The bytes for kernelv.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getKernelvBytes() {
      return instance.getKernelvBytes();
    }
    /**
     * <code>string kernelv = 5;</code>
     * @param value The kernelv to set.
     * @return This builder for chaining.
     */
    public Builder setKernelv(
        String value) {
      copyOnWrite();
      instance.setKernelv(value);
      return this;
    }
    /**
     * <code>string kernelv = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearKernelv() {
      copyOnWrite();
      instance.clearKernelv();
      return this;
    }
    /**
     * <code>string kernelv = 5;</code>
     * @param value The bytes for kernelv to set.
     * @return This builder for chaining.
     */
    public Builder setKernelvBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKernelvBytes(value);
      return this;
    }

    /**
     * Screen size
     * 
     *
     * <code>int32 w = 6;</code>
     * @return The w.
     */
    @java.lang.Override
    public int getW() {
      return instance.getW();
    }
    /**
     * Screen size
     * 
     *
     * <code>int32 w = 6;</code>
     * @param value The w to set.
     * @return This builder for chaining.
     */
    public Builder setW(int value) {
      copyOnWrite();
      instance.setW(value);
      return this;
    }
    /**
     * Screen size
     * 
     *
     * <code>int32 w = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearW() {
      copyOnWrite();
      instance.clearW();
      return this;
    }

    /**
     * <code>int32 h = 7;</code>
     * @return The h.
     */
    @java.lang.Override
    public int getH() {
      return instance.getH();
    }
    /**
     * <code>int32 h = 7;</code>
     * @param value The h to set.
     * @return This builder for chaining.
     */
    public Builder setH(int value) {
      copyOnWrite();
      instance.setH(value);
      return this;
    }
    /**
     * <code>int32 h = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearH() {
      copyOnWrite();
      instance.clearH();
      return this;
    }

    /**
     * <code>string orientation = 8;</code>
     * @return The orientation.
     */
    @java.lang.Override
    public String getOrientation() {
      return instance.getOrientation();
    }
    /**
     * <code>string orientation = 8;</code>
     * @return The bytes for orientation.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOrientationBytes() {
      return instance.getOrientationBytes();
    }
    /**
     * <code>string orientation = 8;</code>
     * @param value The orientation to set.
     * @return This builder for chaining.
     */
    public Builder setOrientation(
        String value) {
      copyOnWrite();
      instance.setOrientation(value);
      return this;
    }
    /**
     * <code>string orientation = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrientation() {
      copyOnWrite();
      instance.clearOrientation();
      return this;
    }
    /**
     * <code>string orientation = 8;</code>
     * @param value The bytes for orientation to set.
     * @return This builder for chaining.
     */
    public Builder setOrientationBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOrientationBytes(value);
      return this;
    }

    /**
     * <code>int32 volume_level = 9;</code>
     * @return The volumeLevel.
     */
    @java.lang.Override
    public int getVolumeLevel() {
      return instance.getVolumeLevel();
    }
    /**
     * <code>int32 volume_level = 9;</code>
     * @param value The volumeLevel to set.
     * @return This builder for chaining.
     */
    public Builder setVolumeLevel(int value) {
      copyOnWrite();
      instance.setVolumeLevel(value);
      return this;
    }
    /**
     * <code>int32 volume_level = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearVolumeLevel() {
      copyOnWrite();
      instance.clearVolumeLevel();
      return this;
    }

    /**
     * <code>int32 brightness = 10;</code>
     * @return The brightness.
     */
    @java.lang.Override
    public int getBrightness() {
      return instance.getBrightness();
    }
    /**
     * <code>int32 brightness = 10;</code>
     * @param value The brightness to set.
     * @return This builder for chaining.
     */
    public Builder setBrightness(int value) {
      copyOnWrite();
      instance.setBrightness(value);
      return this;
    }
    /**
     * <code>int32 brightness = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearBrightness() {
      copyOnWrite();
      instance.clearBrightness();
      return this;
    }

    /**
     * Battery information
     * 
     *
     * <code>int32 battery_level = 11;</code>
     * @return The batteryLevel.
     */
    @java.lang.Override
    public int getBatteryLevel() {
      return instance.getBatteryLevel();
    }
    /**
     * Battery information
     * 
     *
     * <code>int32 battery_level = 11;</code>
     * @param value The batteryLevel to set.
     * @return This builder for chaining.
     */
    public Builder setBatteryLevel(int value) {
      copyOnWrite();
      instance.setBatteryLevel(value);
      return this;
    }
    /**
     * Battery information
     * 
     *
     * <code>int32 battery_level = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearBatteryLevel() {
      copyOnWrite();
      instance.clearBatteryLevel();
      return this;
    }

    /**
     * <code>string battery_status = 12;</code>
     * @return The batteryStatus.
     */
    @java.lang.Override
    public String getBatteryStatus() {
      return instance.getBatteryStatus();
    }
    /**
     * <code>string battery_status = 12;</code>
     * @return The bytes for batteryStatus.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBatteryStatusBytes() {
      return instance.getBatteryStatusBytes();
    }
    /**
     * <code>string battery_status = 12;</code>
     * @param value The batteryStatus to set.
     * @return This builder for chaining.
     */
    public Builder setBatteryStatus(
        String value) {
      copyOnWrite();
      instance.setBatteryStatus(value);
      return this;
    }
    /**
     * <code>string battery_status = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearBatteryStatus() {
      copyOnWrite();
      instance.clearBatteryStatus();
      return this;
    }
    /**
     * <code>string battery_status = 12;</code>
     * @param value The bytes for batteryStatus to set.
     * @return This builder for chaining.
     */
    public Builder setBatteryStatusBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBatteryStatusBytes(value);
      return this;
    }

    /**
     * <code>string thermal_status = 13;</code>
     * @return The thermalStatus.
     */
    @java.lang.Override
    public String getThermalStatus() {
      return instance.getThermalStatus();
    }
    /**
     * <code>string thermal_status = 13;</code>
     * @return The bytes for thermalStatus.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getThermalStatusBytes() {
      return instance.getThermalStatusBytes();
    }
    /**
     * <code>string thermal_status = 13;</code>
     * @param value The thermalStatus to set.
     * @return This builder for chaining.
     */
    public Builder setThermalStatus(
        String value) {
      copyOnWrite();
      instance.setThermalStatus(value);
      return this;
    }
    /**
     * <code>string thermal_status = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearThermalStatus() {
      copyOnWrite();
      instance.clearThermalStatus();
      return this;
    }
    /**
     * <code>string thermal_status = 13;</code>
     * @param value The bytes for thermalStatus to set.
     * @return This builder for chaining.
     */
    public Builder setThermalStatusBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setThermalStatusBytes(value);
      return this;
    }

    /**
     * Memory and storage
     * 
     *
     * <code>int64 total_memory_bytes = 14;</code>
     * @return The totalMemoryBytes.
     */
    @java.lang.Override
    public long getTotalMemoryBytes() {
      return instance.getTotalMemoryBytes();
    }
    /**
     * Memory and storage
     * 
     *
     * <code>int64 total_memory_bytes = 14;</code>
     * @param value The totalMemoryBytes to set.
     * @return This builder for chaining.
     */
    public Builder setTotalMemoryBytes(long value) {
      copyOnWrite();
      instance.setTotalMemoryBytes(value);
      return this;
    }
    /**
     * Memory and storage
     * 
     *
     * <code>int64 total_memory_bytes = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalMemoryBytes() {
      copyOnWrite();
      instance.clearTotalMemoryBytes();
      return this;
    }

    /**
     * <code>int64 available_memory_bytes = 15;</code>
     * @return The availableMemoryBytes.
     */
    @java.lang.Override
    public long getAvailableMemoryBytes() {
      return instance.getAvailableMemoryBytes();
    }
    /**
     * <code>int64 available_memory_bytes = 15;</code>
     * @param value The availableMemoryBytes to set.
     * @return This builder for chaining.
     */
    public Builder setAvailableMemoryBytes(long value) {
      copyOnWrite();
      instance.setAvailableMemoryBytes(value);
      return this;
    }
    /**
     * <code>int64 available_memory_bytes = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearAvailableMemoryBytes() {
      copyOnWrite();
      instance.clearAvailableMemoryBytes();
      return this;
    }

    /**
     * <code>int64 total_storage_bytes = 16;</code>
     * @return The totalStorageBytes.
     */
    @java.lang.Override
    public long getTotalStorageBytes() {
      return instance.getTotalStorageBytes();
    }
    /**
     * <code>int64 total_storage_bytes = 16;</code>
     * @param value The totalStorageBytes to set.
     * @return This builder for chaining.
     */
    public Builder setTotalStorageBytes(long value) {
      copyOnWrite();
      instance.setTotalStorageBytes(value);
      return this;
    }
    /**
     * <code>int64 total_storage_bytes = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalStorageBytes() {
      copyOnWrite();
      instance.clearTotalStorageBytes();
      return this;
    }

    /**
     * <code>int64 available_storage_bytes = 17;</code>
     * @return The availableStorageBytes.
     */
    @java.lang.Override
    public long getAvailableStorageBytes() {
      return instance.getAvailableStorageBytes();
    }
    /**
     * <code>int64 available_storage_bytes = 17;</code>
     * @param value The availableStorageBytes to set.
     * @return This builder for chaining.
     */
    public Builder setAvailableStorageBytes(long value) {
      copyOnWrite();
      instance.setAvailableStorageBytes(value);
      return this;
    }
    /**
     * <code>int64 available_storage_bytes = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearAvailableStorageBytes() {
      copyOnWrite();
      instance.clearAvailableStorageBytes();
      return this;
    }

    /**
     * <pre>
     * Power saving modes
     * </pre>
     *
     * <code>bool is_low_power_mode = 18;</code>
     * @return The isLowPowerMode.
     */
    @java.lang.Override
    public boolean getIsLowPowerMode() {
      return instance.getIsLowPowerMode();
    }
    /**
     * <pre>
     * Power saving modes
     * </pre>
     *
     * <code>bool is_low_power_mode = 18;</code>
     * @param value The isLowPowerMode to set.
     * @return This builder for chaining.
     */
    public Builder setIsLowPowerMode(boolean value) {
      copyOnWrite();
      instance.setIsLowPowerMode(value);
      return this;
    }
    /**
     * <pre>
     * Power saving modes
     * </pre>
     *
     * <code>bool is_low_power_mode = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsLowPowerMode() {
      copyOnWrite();
      instance.clearIsLowPowerMode();
      return this;
    }

    /**
     * <code>bool is_low_data_mode = 19;</code>
     * @return The isLowDataMode.
     */
    @java.lang.Override
    public boolean getIsLowDataMode() {
      return instance.getIsLowDataMode();
    }
    /**
     * <code>bool is_low_data_mode = 19;</code>
     * @param value The isLowDataMode to set.
     * @return This builder for chaining.
     */
    public Builder setIsLowDataMode(boolean value) {
      copyOnWrite();
      instance.setIsLowDataMode(value);
      return this;
    }
    /**
     * <code>bool is_low_data_mode = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsLowDataMode() {
      copyOnWrite();
      instance.clearIsLowDataMode();
      return this;
    }

    /**
     * <pre>
     * Font size setting
     * </pre>
     *
     * <code>string font_size = 20;</code>
     * @return The fontSize.
     */
    @java.lang.Override
    public String getFontSize() {
      return instance.getFontSize();
    }
    /**
     * <pre>
     * Font size setting
     * </pre>
     *
     * <code>string font_size = 20;</code>
     * @return The bytes for fontSize.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFontSizeBytes() {
      return instance.getFontSizeBytes();
    }
    /**
     * <pre>
     * Font size setting
     * </pre>
     *
     * <code>string font_size = 20;</code>
     * @param value The fontSize to set.
     * @return This builder for chaining.
     */
    public Builder setFontSize(
        String value) {
      copyOnWrite();
      instance.setFontSize(value);
      return this;
    }
    /**
     * <pre>
     * Font size setting
     * </pre>
     *
     * <code>string font_size = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearFontSize() {
      copyOnWrite();
      instance.clearFontSize();
      return this;
    }
    /**
     * <pre>
     * Font size setting
     * </pre>
     *
     * <code>string font_size = 20;</code>
     * @param value The bytes for fontSize to set.
     * @return This builder for chaining.
     */
    public Builder setFontSizeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFontSizeBytes(value);
      return this;
    }

    /**
     * <code>string theme = 21;</code>
     * @return The theme.
     */
    @java.lang.Override
    public String getTheme() {
      return instance.getTheme();
    }
    /**
     * <code>string theme = 21;</code>
     * @return The bytes for theme.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getThemeBytes() {
      return instance.getThemeBytes();
    }
    /**
     * <code>string theme = 21;</code>
     * @param value The theme to set.
     * @return This builder for chaining.
     */
    public Builder setTheme(
        String value) {
      copyOnWrite();
      instance.setTheme(value);
      return this;
    }
    /**
     * <code>string theme = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearTheme() {
      copyOnWrite();
      instance.clearTheme();
      return this;
    }
    /**
     * <code>string theme = 21;</code>
     * @param value The bytes for theme to set.
     * @return This builder for chaining.
     */
    public Builder setThemeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setThemeBytes(value);
      return this;
    }

    /**
     * <pre>
     * Telephony related values
     * </pre>
     *
     * <code>string carrier = 22;</code>
     * @return The carrier.
     */
    @java.lang.Override
    public String getCarrier() {
      return instance.getCarrier();
    }
    /**
     * <pre>
     * Telephony related values
     * </pre>
     *
     * <code>string carrier = 22;</code>
     * @return The bytes for carrier.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCarrierBytes() {
      return instance.getCarrierBytes();
    }
    /**
     * <pre>
     * Telephony related values
     * </pre>
     *
     * <code>string carrier = 22;</code>
     * @param value The carrier to set.
     * @return This builder for chaining.
     */
    public Builder setCarrier(
        String value) {
      copyOnWrite();
      instance.setCarrier(value);
      return this;
    }
    /**
     * <pre>
     * Telephony related values
     * </pre>
     *
     * <code>string carrier = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearCarrier() {
      copyOnWrite();
      instance.clearCarrier();
      return this;
    }
    /**
     * <pre>
     * Telephony related values
     * </pre>
     *
     * <code>string carrier = 22;</code>
     * @param value The bytes for carrier to set.
     * @return This builder for chaining.
     */
    public Builder setCarrierBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCarrierBytes(value);
      return this;
    }

    /**
     * <code>string mccmnc = 23;</code>
     * @return The mccmnc.
     */
    @java.lang.Override
    public String getMccmnc() {
      return instance.getMccmnc();
    }
    /**
     * <code>string mccmnc = 23;</code>
     * @return The bytes for mccmnc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMccmncBytes() {
      return instance.getMccmncBytes();
    }
    /**
     * <code>string mccmnc = 23;</code>
     * @param value The mccmnc to set.
     * @return This builder for chaining.
     */
    public Builder setMccmnc(
        String value) {
      copyOnWrite();
      instance.setMccmnc(value);
      return this;
    }
    /**
     * <code>string mccmnc = 23;</code>
     * @return This builder for chaining.
     */
    public Builder clearMccmnc() {
      copyOnWrite();
      instance.clearMccmnc();
      return this;
    }
    /**
     * <code>string mccmnc = 23;</code>
     * @param value The bytes for mccmnc to set.
     * @return This builder for chaining.
     */
    public Builder setMccmncBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMccmncBytes(value);
      return this;
    }

    /**
     * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
     * @return The enum numeric value on the wire for connectionType.
     */
    @java.lang.Override
    public int getConnectionTypeValue() {
      return instance.getConnectionTypeValue();
    }
    /**
     * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
     * @param value The enum numeric value on the wire for connectionType to set.
     * @return This builder for chaining.
     */
    public Builder setConnectionTypeValue(int value) {
      copyOnWrite();
      instance.setConnectionTypeValue(value);
      return this;
    }
    /**
     * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
     * @return The connectionType.
     */
    @java.lang.Override
    public ConnectionType getConnectionType() {
      return instance.getConnectionType();
    }
    /**
     * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
     * @param value The connectionType to set.
     * @return This builder for chaining.
     */
    public Builder setConnectionType(ConnectionType value) {
      copyOnWrite();
      instance.setConnectionType(value);
      return this;
    }
    /**
     * <code>.com.almevia.mes.protos.ConnectionType connection_type = 24;</code>
     * @return This builder for chaining.
     */
    public Builder clearConnectionType() {
      copyOnWrite();
      instance.clearConnectionType();
      return this;
    }

    /**
     * Geographic data
     * 
     *
     * <code>string country = 25;</code>
     * @return The country.
     */
    @java.lang.Override
    public String getCountry() {
      return instance.getCountry();
    }
    /**
     * Geographic data
     * 
     *
     * <code>string country = 25;</code>
     * @return The bytes for country.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCountryBytes() {
      return instance.getCountryBytes();
    }
    /**
     * Geographic data
     * 
     *
     * <code>string country = 25;</code>
     * @param value The country to set.
     * @return This builder for chaining.
     */
    public Builder setCountry(
        String value) {
      copyOnWrite();
      instance.setCountry(value);
      return this;
    }
    /**
     * Geographic data
     * 
     *
     * <code>string country = 25;</code>
     * @return This builder for chaining.
     */
    public Builder clearCountry() {
      copyOnWrite();
      instance.clearCountry();
      return this;
    }
    /**
     * Geographic data
     * 
     *
     * <code>string country = 25;</code>
     * @param value The bytes for country to set.
     * @return This builder for chaining.
     */
    public Builder setCountryBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCountryBytes(value);
      return this;
    }

    /**
     * <code>string timezone = 26;</code>
     * @return The timezone.
     */
    @java.lang.Override
    public String getTimezone() {
      return instance.getTimezone();
    }
    /**
     * <code>string timezone = 26;</code>
     * @return The bytes for timezone.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTimezoneBytes() {
      return instance.getTimezoneBytes();
    }
    /**
     * <code>string timezone = 26;</code>
     * @param value The timezone to set.
     * @return This builder for chaining.
     */
    public Builder setTimezone(
        String value) {
      copyOnWrite();
      instance.setTimezone(value);
      return this;
    }
    /**
     * <code>string timezone = 26;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimezone() {
      copyOnWrite();
      instance.clearTimezone();
      return this;
    }
    /**
     * <code>string timezone = 26;</code>
     * @param value The bytes for timezone to set.
     * @return This builder for chaining.
     */
    public Builder setTimezoneBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTimezoneBytes(value);
      return this;
    }

    /**
     * <code>string locale = 27;</code>
     * @return The locale.
     */
    @java.lang.Override
    public String getLocale() {
      return instance.getLocale();
    }
    /**
     * <code>string locale = 27;</code>
     * @return The bytes for locale.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLocaleBytes() {
      return instance.getLocaleBytes();
    }
    /**
     * <code>string locale = 27;</code>
     * @param value The locale to set.
     * @return This builder for chaining.
     */
    public Builder setLocale(
        String value) {
      copyOnWrite();
      instance.setLocale(value);
      return this;
    }
    /**
     * <code>string locale = 27;</code>
     * @return This builder for chaining.
     */
    public Builder clearLocale() {
      copyOnWrite();
      instance.clearLocale();
      return this;
    }
    /**
     * <code>string locale = 27;</code>
     * @param value The bytes for locale to set.
     * @return This builder for chaining.
     */
    public Builder setLocaleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLocaleBytes(value);
      return this;
    }

    /**
     * <pre>
     * String representation of device User-Agent
     * </pre>
     *
     * <code>string ua = 28;</code>
     * @return The ua.
     */
    @java.lang.Override
    public String getUa() {
      return instance.getUa();
    }
    /**
     * <pre>
     * String representation of device User-Agent
     * </pre>
     *
     * <code>string ua = 28;</code>
     * @return The bytes for ua.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUaBytes() {
      return instance.getUaBytes();
    }
    /**
     * <pre>
     * String representation of device User-Agent
     * </pre>
     *
     * <code>string ua = 28;</code>
     * @param value The ua to set.
     * @return This builder for chaining.
     */
    public Builder setUa(
        String value) {
      copyOnWrite();
      instance.setUa(value);
      return this;
    }
    /**
     * <pre>
     * String representation of device User-Agent
     * </pre>
     *
     * <code>string ua = 28;</code>
     * @return This builder for chaining.
     */
    public Builder clearUa() {
      copyOnWrite();
      instance.clearUa();
      return this;
    }
    /**
     * <pre>
     * String representation of device User-Agent
     * </pre>
     *
     * <code>string ua = 28;</code>
     * @param value The bytes for ua to set.
     * @return This builder for chaining.
     */
    public Builder setUaBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUaBytes(value);
      return this;
    }

    /**
     * Identifiers
     * 
     *
     * <code>string ifa = 29;</code>
     * @return The ifa.
     */
    @java.lang.Override
    public String getIfa() {
      return instance.getIfa();
    }
    /**
     * Identifiers
     * 
     *
     * <code>string ifa = 29;</code>
     * @return The bytes for ifa.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIfaBytes() {
      return instance.getIfaBytes();
    }
    /**
     * Identifiers
     * 
     *
     * <code>string ifa = 29;</code>
     * @param value The ifa to set.
     * @return This builder for chaining.
     */
    public Builder setIfa(
        String value) {
      copyOnWrite();
      instance.setIfa(value);
      return this;
    }
    /**
     * Identifiers
     * 
     *
     * <code>string ifa = 29;</code>
     * @return This builder for chaining.
     */
    public Builder clearIfa() {
      copyOnWrite();
      instance.clearIfa();
      return this;
    }
    /**
     * Identifiers
     * 
     *
     * <code>string ifa = 29;</code>
     * @param value The bytes for ifa to set.
     * @return This builder for chaining.
     */
    public Builder setIfaBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIfaBytes(value);
      return this;
    }

    /**
     * <pre>
     * Device ID tied to the app and the vendor of the app
     * </pre>
     *
     * <code>string ifv = 30;</code>
     * @return The ifv.
     */
    @java.lang.Override
    public String getIfv() {
      return instance.getIfv();
    }
    /**
     * <pre>
     * Device ID tied to the app and the vendor of the app
     * </pre>
     *
     * <code>string ifv = 30;</code>
     * @return The bytes for ifv.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIfvBytes() {
      return instance.getIfvBytes();
    }
    /**
     * <pre>
     * Device ID tied to the app and the vendor of the app
     * </pre>
     *
     * <code>string ifv = 30;</code>
     * @param value The ifv to set.
     * @return This builder for chaining.
     */
    public Builder setIfv(
        String value) {
      copyOnWrite();
      instance.setIfv(value);
      return this;
    }
    /**
     * <pre>
     * Device ID tied to the app and the vendor of the app
     * </pre>
     *
     * <code>string ifv = 30;</code>
     * @return This builder for chaining.
     */
    public Builder clearIfv() {
      copyOnWrite();
      instance.clearIfv();
      return this;
    }
    /**
     * <pre>
     * Device ID tied to the app and the vendor of the app
     * </pre>
     *
     * <code>string ifv = 30;</code>
     * @param value The bytes for ifv to set.
     * @return This builder for chaining.
     */
    public Builder setIfvBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIfvBytes(value);
      return this;
    }

    /**
     * <code>bool lmt = 31;</code>
     * @return The lmt.
     */
    @java.lang.Override
    public boolean getLmt() {
      return instance.getLmt();
    }
    /**
     * <code>bool lmt = 31;</code>
     * @param value The lmt to set.
     * @return This builder for chaining.
     */
    public Builder setLmt(boolean value) {
      copyOnWrite();
      instance.setLmt(value);
      return this;
    }
    /**
     * <code>bool lmt = 31;</code>
     * @return This builder for chaining.
     */
    public Builder clearLmt() {
      copyOnWrite();
      instance.clearLmt();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.DeviceSignal)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DeviceSignal();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "make_",
            "model_",
            "os_",
            "osv_",
            "kernelv_",
            "w_",
            "h_",
            "orientation_",
            "volumeLevel_",
            "brightness_",
            "batteryLevel_",
            "batteryStatus_",
            "thermalStatus_",
            "totalMemoryBytes_",
            "availableMemoryBytes_",
            "totalStorageBytes_",
            "availableStorageBytes_",
            "isLowPowerMode_",
            "isLowDataMode_",
            "fontSize_",
            "theme_",
            "carrier_",
            "mccmnc_",
            "connectionType_",
            "country_",
            "timezone_",
            "locale_",
            "ua_",
            "ifa_",
            "ifv_",
            "lmt_",
          };
          String info =
              "\u0000\u001f\u0000\u0000\u0001\u001f\u001f\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0004\b\u0208\t\u0004" +
              "\n\u0004\u000b\u0004\f\u0208\r\u0208\u000e\u0003\u000f\u0003\u0010\u0003\u0011" +
              "\u0003\u0012\u0007\u0013\u0007\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208" +
              "\u0018\f\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0208\u001d\u0208\u001e\u0208" +
              "\u001f\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DeviceSignal> parser = PARSER;
        if (parser == null) {
          synchronized (DeviceSignal.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DeviceSignal>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.DeviceSignal)
  private static final DeviceSignal DEFAULT_INSTANCE;
  static {
    DeviceSignal defaultInstance = new DeviceSignal();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DeviceSignal.class, defaultInstance);
  }

  public static DeviceSignal getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DeviceSignal> PARSER;

  public static com.google.protobuf.Parser<DeviceSignal> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
