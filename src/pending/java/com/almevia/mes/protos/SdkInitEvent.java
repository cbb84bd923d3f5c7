package com.almevia.mes.protos;

public  final class SdkInitEvent extends
    com.google.protobuf.GeneratedMessageLite<
        SdkInitEvent, SdkInitEvent.Builder> implements
    SdkInitEventOrBuilder {
  public static final int APP_FIELD_NUMBER = 5;
  public static final int APP_SIGNAL_FIELD_NUMBER = 24;
  public static final int AVAILABLE_MEMORY_BYTES_FIELD_NUMBER = 18;
  public static final int BATTERY_LEVEL_FIELD_NUMBER = 14;
  public static final int BATTERY_STATUS_FIELD_NUMBER = 15;
  public static final int CLIENT_TS_MS_FIELD_NUMBER = 1;
  public static final int COMPLETE_TIME_BY_AD_NETWORK_FIELD_NUMBER = 9;
  public static final int DEVICE_SIGNAL_FIELD_NUMBER = 23;
  public static final int FONT_SIZE_FIELD_NUMBER = 16;
  public static final int IFA_FIELD_NUMBER = 13;
  public static final int IS_LOW_DATA_MODE_FIELD_NUMBER = 20;
  public static final int IS_LOW_POWER_MODE_FIELD_NUMBER = 19;
  public static final int LATENCY_FIELD_NUMBER = 7;
  public static final int MSP_ID_FIELD_NUMBER = 10;
  public static final int MSP_SDK_VERSION_FIELD_NUMBER = 6;
  public static final int ORG_FIELD_NUMBER = 4;
  public static final int OS_FIELD_NUMBER = 3;
  public static final int PPID_FIELD_NUMBER = 21;
  public static final int SDK_SIGNAL_FIELD_NUMBER = 22;
  public static final int SERVER_SIGNAL_FIELD_NUMBER = 25;
  public static final int SERVER_TS_MS_FIELD_NUMBER = 2;
  public static final int TIMEZONE_FIELD_NUMBER = 17;
  public static final int TOTAL_COMPLETE_TIME_FIELD_NUMBER = 8;

  private SdkInitEvent() {
    org_ = "";
    app_ = "";
    mspSdkVersion_ = "";
    mspId_ = "";
    ifa_ = "";
    batteryStatus_ = "";
    fontSize_ = "";
    timezone_ = "";
    ppid_ = "";
  }
  private int bitField0_;
  private long clientTsMs_;
  private long serverTsMs_;
  private int os_;
  private String org_;
  private String app_;
  private String mspSdkVersion_;
  private int latency_;
  private int totalCompleteTime_;
  private com.google.protobuf.MapFieldLite<
      String, Integer> completeTimeByAdNetwork_ =
      com.google.protobuf.MapFieldLite.emptyMapField();
  private String mspId_;
  private String ifa_;
  private float batteryLevel_;
  private String batteryStatus_;
  private String fontSize_;
  private String timezone_;
  private long availableMemoryBytes_;
  private boolean isLowPowerMode_;
  private boolean isLowDataMode_;
  private String ppid_;
  private SDKSignal sdkSignal_;
  private DeviceSignal deviceSignal_;
  private AppSignal appSignal_;
  private ServerSignal serverSignal_;

  public long getClientTsMs() {
    return clientTsMs_;
  }
  private void setClientTsMs(long value) {
    
    clientTsMs_ = value;
  }
  private void clearClientTsMs() {
    
    clientTsMs_ = 0L;
  }

  public long getServerTsMs() {
    return serverTsMs_;
  }
  private void setServerTsMs(long value) {
    
    serverTsMs_ = value;
  }
  private void clearServerTsMs() {
    
    serverTsMs_ = 0L;
  }

  @Override
  public int getOsValue() {
    return os_;
  }
  @Override
  public OsType getOs() {
    OsType result = OsType.forNumber(os_);
    return result == null ? OsType.UNRECOGNIZED : result;
  }
  private void setOsValue(int value) {
      os_ = value;
  }
  private void setOs(OsType value) {
    os_ = value.getNumber();
    
  }
  private void clearOs() {
    
    os_ = 0;
  }

  @Override
  public String getOrg() {
    return org_;
  }
  @Override
  public com.google.protobuf.ByteString
      getOrgBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(org_);
  }
  private void setOrg(
      String value) {
    value.getClass();
  
    org_ = value;
  }
  private void clearOrg() {
    
    org_ = getDefaultInstance().getOrg();
  }
  private void setOrgBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    org_ = value.toStringUtf8();
    
  }

  @Override
  public String getApp() {
    return app_;
  }
  @Override
  public com.google.protobuf.ByteString
      getAppBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(app_);
  }
  private void setApp(
      String value) {
    value.getClass();
  
    app_ = value;
  }
  private void clearApp() {
    
    app_ = getDefaultInstance().getApp();
  }
  private void setAppBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    app_ = value.toStringUtf8();
    
  }

  @Override
  public String getMspSdkVersion() {
    return mspSdkVersion_;
  }
  @Override
  public com.google.protobuf.ByteString
      getMspSdkVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mspSdkVersion_);
  }
  private void setMspSdkVersion(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    mspSdkVersion_ = value;
  }
  private void clearMspSdkVersion() {
    bitField0_ = (bitField0_ & ~0x00000001);
    mspSdkVersion_ = getDefaultInstance().getMspSdkVersion();
  }
  private void setMspSdkVersionBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mspSdkVersion_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  @Override
  public boolean hasMspSdkVersion() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  @Override
  public int getLatency() {
    return latency_;
  }
  private void setLatency(int value) {
    bitField0_ |= 0x00000002;
    latency_ = value;
  }
  private void clearLatency() {
    bitField0_ = (bitField0_ & ~0x00000002);
    latency_ = 0;
  }

  @Override
  public boolean hasLatency() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  @Override
  public int getTotalCompleteTime() {
    return totalCompleteTime_;
  }
  private void setTotalCompleteTime(int value) {
    bitField0_ |= 0x00000004;
    totalCompleteTime_ = value;
  }
  private void clearTotalCompleteTime() {
    bitField0_ = (bitField0_ & ~0x00000004);
    totalCompleteTime_ = 0;
  }

  @Override
  public boolean hasTotalCompleteTime() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  private static final class CompleteTimeByAdNetworkDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        String, Integer> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<String, Integer>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.INT32,
                0);
  }

  private com.google.protobuf.MapFieldLite<String, Integer>
  internalGetCompleteTimeByAdNetwork() {
    return completeTimeByAdNetwork_;
  }
  private com.google.protobuf.MapFieldLite<String, Integer>
  internalGetMutableCompleteTimeByAdNetwork() {
    if (!completeTimeByAdNetwork_.isMutable()) {
      completeTimeByAdNetwork_ = completeTimeByAdNetwork_.mutableCopy();
    }
    return completeTimeByAdNetwork_;
  }
  @Override
  public int getCompleteTimeByAdNetworkCount() {
    return internalGetCompleteTimeByAdNetwork().size();
  }
  @Override
  public boolean containsCompleteTimeByAdNetwork(
      String key) {
    key.getClass();
    return internalGetCompleteTimeByAdNetwork().containsKey(key);
  }
  /**
   * Use {@link #getCompleteTimeByAdNetworkMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, Integer> getCompleteTimeByAdNetwork() {
    return getCompleteTimeByAdNetworkMap();
  }
  @Override

  public java.util.Map<String, Integer> getCompleteTimeByAdNetworkMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetCompleteTimeByAdNetwork());
  }
  @Override

  public int getCompleteTimeByAdNetworkOrDefault(
      String key,
      int defaultValue) {
    key.getClass();
    java.util.Map<String, Integer> map =
        internalGetCompleteTimeByAdNetwork();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override

  public int getCompleteTimeByAdNetworkOrThrow(
      String key) {
    key.getClass();
    java.util.Map<String, Integer> map =
        internalGetCompleteTimeByAdNetwork();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private java.util.Map<String, Integer>
  getMutableCompleteTimeByAdNetworkMap() {
    return internalGetMutableCompleteTimeByAdNetwork();
  }

  @Override
  public String getMspId() {
    return mspId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getMspIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mspId_);
  }
  private void setMspId(
      String value) {
    value.getClass();
  
    mspId_ = value;
  }
  private void clearMspId() {
    
    mspId_ = getDefaultInstance().getMspId();
  }
  private void setMspIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mspId_ = value.toStringUtf8();
    
  }

  @Override
  public String getIfa() {
    return ifa_;
  }
  @Override
  public com.google.protobuf.ByteString
      getIfaBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ifa_);
  }
  private void setIfa(
      String value) {
    value.getClass();
  
    ifa_ = value;
  }
  private void clearIfa() {
    
    ifa_ = getDefaultInstance().getIfa();
  }
  private void setIfaBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ifa_ = value.toStringUtf8();
    
  }

  @Override
  public float getBatteryLevel() {
    return batteryLevel_;
  }
  private void setBatteryLevel(float value) {
    
    batteryLevel_ = value;
  }
  private void clearBatteryLevel() {
    
    batteryLevel_ = 0F;
  }

  @Override
  public String getBatteryStatus() {
    return batteryStatus_;
  }
  @Override
  public com.google.protobuf.ByteString
      getBatteryStatusBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(batteryStatus_);
  }
  private void setBatteryStatus(
      String value) {
    value.getClass();
  
    batteryStatus_ = value;
  }
  private void clearBatteryStatus() {
    
    batteryStatus_ = getDefaultInstance().getBatteryStatus();
  }
  private void setBatteryStatusBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    batteryStatus_ = value.toStringUtf8();
    
  }

  @Override
  public String getFontSize() {
    return fontSize_;
  }
  @Override
  public com.google.protobuf.ByteString
      getFontSizeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(fontSize_);
  }
  private void setFontSize(
      String value) {
    value.getClass();
  
    fontSize_ = value;
  }
  private void clearFontSize() {
    
    fontSize_ = getDefaultInstance().getFontSize();
  }
  private void setFontSizeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    fontSize_ = value.toStringUtf8();
    
  }

  @Override
  public String getTimezone() {
    return timezone_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTimezoneBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(timezone_);
  }
  private void setTimezone(
      String value) {
    value.getClass();
  
    timezone_ = value;
  }
  private void clearTimezone() {
    
    timezone_ = getDefaultInstance().getTimezone();
  }
  private void setTimezoneBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    timezone_ = value.toStringUtf8();
    
  }

  @Override
  public long getAvailableMemoryBytes() {
    return availableMemoryBytes_;
  }
  private void setAvailableMemoryBytes(long value) {
    
    availableMemoryBytes_ = value;
  }
  private void clearAvailableMemoryBytes() {
    
    availableMemoryBytes_ = 0L;
  }

  @Override
  public boolean getIsLowPowerMode() {
    return isLowPowerMode_;
  }
  private void setIsLowPowerMode(boolean value) {
    
    isLowPowerMode_ = value;
  }
  private void clearIsLowPowerMode() {
    
    isLowPowerMode_ = false;
  }

  @Override
  public boolean getIsLowDataMode() {
    return isLowDataMode_;
  }
  private void setIsLowDataMode(boolean value) {
    
    isLowDataMode_ = value;
  }
  private void clearIsLowDataMode() {
    
    isLowDataMode_ = false;
  }

  @Override
  public String getPpid() {
    return ppid_;
  }
  @Override
  public com.google.protobuf.ByteString
      getPpidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ppid_);
  }
  private void setPpid(
      String value) {
    value.getClass();
  
    ppid_ = value;
  }
  private void clearPpid() {
    
    ppid_ = getDefaultInstance().getPpid();
  }
  private void setPpidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ppid_ = value.toStringUtf8();
    
  }

  @Override
  public SDKSignal getSdkSignal() {
    return sdkSignal_ == null ? SDKSignal.getDefaultInstance() : sdkSignal_;
  }
  private void setSdkSignal(SDKSignal value) {
    value.getClass();
  sdkSignal_ = value;
    
    }

  private void mergeSdkSignal(SDKSignal value) {
    value.getClass();
  if (sdkSignal_ != null &&
        sdkSignal_ != SDKSignal.getDefaultInstance()) {
      sdkSignal_ =
        SDKSignal.newBuilder(sdkSignal_).mergeFrom(value).buildPartial();
    } else {
      sdkSignal_ = value;
    }
    
  }
  private void clearSdkSignal() {  sdkSignal_ = null;
    
  }

  @Override
  public boolean hasSdkSignal() {
    return sdkSignal_ != null;
  }

  @Override
  public DeviceSignal getDeviceSignal() {
    return deviceSignal_ == null ? DeviceSignal.getDefaultInstance() : deviceSignal_;
  }
  private void setDeviceSignal(DeviceSignal value) {
    value.getClass();
  deviceSignal_ = value;
    
    }

  private void mergeDeviceSignal(DeviceSignal value) {
    value.getClass();
  if (deviceSignal_ != null &&
        deviceSignal_ != DeviceSignal.getDefaultInstance()) {
      deviceSignal_ =
        DeviceSignal.newBuilder(deviceSignal_).mergeFrom(value).buildPartial();
    } else {
      deviceSignal_ = value;
    }
    
  }
  private void clearDeviceSignal() {  deviceSignal_ = null;
    
  }

  @Override
  public boolean hasDeviceSignal() {
    return deviceSignal_ != null;
  }

  @Override
  public AppSignal getAppSignal() {
    return appSignal_ == null ? AppSignal.getDefaultInstance() : appSignal_;
  }
  private void setAppSignal(AppSignal value) {
    value.getClass();
  appSignal_ = value;
    
    }

  private void mergeAppSignal(AppSignal value) {
    value.getClass();
  if (appSignal_ != null &&
        appSignal_ != AppSignal.getDefaultInstance()) {
      appSignal_ =
        AppSignal.newBuilder(appSignal_).mergeFrom(value).buildPartial();
    } else {
      appSignal_ = value;
    }
    
  }
  private void clearAppSignal() {  appSignal_ = null;
    
  }

  @Override
  public boolean hasAppSignal() {
    return appSignal_ != null;
  }

  @Override
  public ServerSignal getServerSignal() {
    return serverSignal_ == null ? ServerSignal.getDefaultInstance() : serverSignal_;
  }
  private void setServerSignal(ServerSignal value) {
    value.getClass();
  serverSignal_ = value;
    
    }

  private void mergeServerSignal(ServerSignal value) {
    value.getClass();
  if (serverSignal_ != null &&
        serverSignal_ != ServerSignal.getDefaultInstance()) {
      serverSignal_ =
        ServerSignal.newBuilder(serverSignal_).mergeFrom(value).buildPartial();
    } else {
      serverSignal_ = value;
    }
    
  }
  private void clearServerSignal() {  serverSignal_ = null;
    
  }

  @Override
  public boolean hasServerSignal() {
    return serverSignal_ != null;
  }

  public static SdkInitEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SdkInitEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SdkInitEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SdkInitEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SdkInitEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SdkInitEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SdkInitEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SdkInitEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SdkInitEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SdkInitEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SdkInitEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SdkInitEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SdkInitEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SdkInitEvent, Builder> implements
      SdkInitEventOrBuilder {
    // Construct using com.almevia.mes.protos.SdkInitEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public long getClientTsMs() {
      return instance.getClientTsMs();
    }
    public Builder setClientTsMs(long value) {
      copyOnWrite();
      instance.setClientTsMs(value);
      return this;
    }
    public Builder clearClientTsMs() {
      copyOnWrite();
      instance.clearClientTsMs();
      return this;
    }

    @Override
    public long getServerTsMs() {
      return instance.getServerTsMs();
    }
    public Builder setServerTsMs(long value) {
      copyOnWrite();
      instance.setServerTsMs(value);
      return this;
    }
    public Builder clearServerTsMs() {
      copyOnWrite();
      instance.clearServerTsMs();
      return this;
    }

    @Override
    public int getOsValue() {
      return instance.getOsValue();
    }
    public Builder setOsValue(int value) {
      copyOnWrite();
      instance.setOsValue(value);
      return this;
    }
    @Override
    public OsType getOs() {
      return instance.getOs();
    }
    public Builder setOs(OsType value) {
      copyOnWrite();
      instance.setOs(value);
      return this;
    }
    public Builder clearOs() {
      copyOnWrite();
      instance.clearOs();
      return this;
    }

    @Override
    public String getOrg() {
      return instance.getOrg();
    }
    @Override
    public com.google.protobuf.ByteString
        getOrgBytes() {
      return instance.getOrgBytes();
    }
    public Builder setOrg(
        String value) {
      copyOnWrite();
      instance.setOrg(value);
      return this;
    }
    public Builder clearOrg() {
      copyOnWrite();
      instance.clearOrg();
      return this;
    }
    public Builder setOrgBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOrgBytes(value);
      return this;
    }

    @Override
    public String getApp() {
      return instance.getApp();
    }
    @Override
    public com.google.protobuf.ByteString
        getAppBytes() {
      return instance.getAppBytes();
    }
    public Builder setApp(
        String value) {
      copyOnWrite();
      instance.setApp(value);
      return this;
    }
    public Builder clearApp() {
      copyOnWrite();
      instance.clearApp();
      return this;
    }
    public Builder setAppBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppBytes(value);
      return this;
    }

    @Override
    public String getMspSdkVersion() {
      return instance.getMspSdkVersion();
    }
    @Override
    public com.google.protobuf.ByteString
        getMspSdkVersionBytes() {
      return instance.getMspSdkVersionBytes();
    }
    public Builder setMspSdkVersion(
        String value) {
      copyOnWrite();
      instance.setMspSdkVersion(value);
      return this;
    }
    public Builder clearMspSdkVersion() {
      copyOnWrite();
      instance.clearMspSdkVersion();
      return this;
    }
    public Builder setMspSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMspSdkVersionBytes(value);
      return this;
    }

    @Override
    public boolean hasMspSdkVersion() {
      return instance.hasMspSdkVersion();
    }

    @Override
    public int getLatency() {
      return instance.getLatency();
    }
    public Builder setLatency(int value) {
      copyOnWrite();
      instance.setLatency(value);
      return this;
    }
    public Builder clearLatency() {
      copyOnWrite();
      instance.clearLatency();
      return this;
    }

    @Override
    public boolean hasLatency() {
      return instance.hasLatency();
    }

    @Override
    public int getTotalCompleteTime() {
      return instance.getTotalCompleteTime();
    }
    public Builder setTotalCompleteTime(int value) {
      copyOnWrite();
      instance.setTotalCompleteTime(value);
      return this;
    }
    public Builder clearTotalCompleteTime() {
      copyOnWrite();
      instance.clearTotalCompleteTime();
      return this;
    }

    @Override
    public boolean hasTotalCompleteTime() {
      return instance.hasTotalCompleteTime();
    }

    @Override
    public int getCompleteTimeByAdNetworkCount() {
      return instance.getCompleteTimeByAdNetworkMap().size();
    }

    @Override
    public boolean containsCompleteTimeByAdNetwork(
        String key) {
      key.getClass();
      return instance.getCompleteTimeByAdNetworkMap().containsKey(key);
    }
    /**
     * Use {@link #getCompleteTimeByAdNetworkMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, Integer> getCompleteTimeByAdNetwork() {
      return getCompleteTimeByAdNetworkMap();
    }
    @Override

    public java.util.Map<String, Integer> getCompleteTimeByAdNetworkMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getCompleteTimeByAdNetworkMap());
    }
    @Override

    public int getCompleteTimeByAdNetworkOrDefault(
        String key,
        int defaultValue) {
      key.getClass();
      java.util.Map<String, Integer> map =
          instance.getCompleteTimeByAdNetworkMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override

    public int getCompleteTimeByAdNetworkOrThrow(
        String key) {
      key.getClass();
      java.util.Map<String, Integer> map =
          instance.getCompleteTimeByAdNetworkMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearCompleteTimeByAdNetwork() {
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().clear();
      return this;
    }

    public Builder removeCompleteTimeByAdNetwork(
        String key) {
      key.getClass();
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().remove(key);
      return this;
    }
    public Builder putCompleteTimeByAdNetwork(
        String key,
        int value) {
      key.getClass();
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().put(key, value);
      return this;
    }

    public Builder putAllCompleteTimeByAdNetwork(
        java.util.Map<String, Integer> values) {
      copyOnWrite();
      instance.getMutableCompleteTimeByAdNetworkMap().putAll(values);
      return this;
    }

    @Override
    public String getMspId() {
      return instance.getMspId();
    }
    @Override
    public com.google.protobuf.ByteString
        getMspIdBytes() {
      return instance.getMspIdBytes();
    }
    public Builder setMspId(
        String value) {
      copyOnWrite();
      instance.setMspId(value);
      return this;
    }
    public Builder clearMspId() {
      copyOnWrite();
      instance.clearMspId();
      return this;
    }
    public Builder setMspIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMspIdBytes(value);
      return this;
    }

    @Override
    public String getIfa() {
      return instance.getIfa();
    }
    @Override
    public com.google.protobuf.ByteString
        getIfaBytes() {
      return instance.getIfaBytes();
    }
    public Builder setIfa(
        String value) {
      copyOnWrite();
      instance.setIfa(value);
      return this;
    }
    public Builder clearIfa() {
      copyOnWrite();
      instance.clearIfa();
      return this;
    }
    public Builder setIfaBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIfaBytes(value);
      return this;
    }

    @Override
    public float getBatteryLevel() {
      return instance.getBatteryLevel();
    }
    public Builder setBatteryLevel(float value) {
      copyOnWrite();
      instance.setBatteryLevel(value);
      return this;
    }
    public Builder clearBatteryLevel() {
      copyOnWrite();
      instance.clearBatteryLevel();
      return this;
    }

    @Override
    public String getBatteryStatus() {
      return instance.getBatteryStatus();
    }
    @Override
    public com.google.protobuf.ByteString
        getBatteryStatusBytes() {
      return instance.getBatteryStatusBytes();
    }
    public Builder setBatteryStatus(
        String value) {
      copyOnWrite();
      instance.setBatteryStatus(value);
      return this;
    }
    public Builder clearBatteryStatus() {
      copyOnWrite();
      instance.clearBatteryStatus();
      return this;
    }
    public Builder setBatteryStatusBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBatteryStatusBytes(value);
      return this;
    }

    @Override
    public String getFontSize() {
      return instance.getFontSize();
    }
    @Override
    public com.google.protobuf.ByteString
        getFontSizeBytes() {
      return instance.getFontSizeBytes();
    }
    public Builder setFontSize(
        String value) {
      copyOnWrite();
      instance.setFontSize(value);
      return this;
    }
    public Builder clearFontSize() {
      copyOnWrite();
      instance.clearFontSize();
      return this;
    }
    public Builder setFontSizeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFontSizeBytes(value);
      return this;
    }

    @Override
    public String getTimezone() {
      return instance.getTimezone();
    }
    @Override
    public com.google.protobuf.ByteString
        getTimezoneBytes() {
      return instance.getTimezoneBytes();
    }
    public Builder setTimezone(
        String value) {
      copyOnWrite();
      instance.setTimezone(value);
      return this;
    }
    public Builder clearTimezone() {
      copyOnWrite();
      instance.clearTimezone();
      return this;
    }
    public Builder setTimezoneBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTimezoneBytes(value);
      return this;
    }

    @Override
    public long getAvailableMemoryBytes() {
      return instance.getAvailableMemoryBytes();
    }
    public Builder setAvailableMemoryBytes(long value) {
      copyOnWrite();
      instance.setAvailableMemoryBytes(value);
      return this;
    }
    public Builder clearAvailableMemoryBytes() {
      copyOnWrite();
      instance.clearAvailableMemoryBytes();
      return this;
    }

    @Override
    public boolean getIsLowPowerMode() {
      return instance.getIsLowPowerMode();
    }
    public Builder setIsLowPowerMode(boolean value) {
      copyOnWrite();
      instance.setIsLowPowerMode(value);
      return this;
    }
    public Builder clearIsLowPowerMode() {
      copyOnWrite();
      instance.clearIsLowPowerMode();
      return this;
    }

    @Override
    public boolean getIsLowDataMode() {
      return instance.getIsLowDataMode();
    }
    public Builder setIsLowDataMode(boolean value) {
      copyOnWrite();
      instance.setIsLowDataMode(value);
      return this;
    }
    public Builder clearIsLowDataMode() {
      copyOnWrite();
      instance.clearIsLowDataMode();
      return this;
    }

    @Override
    public String getPpid() {
      return instance.getPpid();
    }
    @Override
    public com.google.protobuf.ByteString
        getPpidBytes() {
      return instance.getPpidBytes();
    }
    public Builder setPpid(
        String value) {
      copyOnWrite();
      instance.setPpid(value);
      return this;
    }
    public Builder clearPpid() {
      copyOnWrite();
      instance.clearPpid();
      return this;
    }
    public Builder setPpidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPpidBytes(value);
      return this;
    }

    @Override
    public SDKSignal getSdkSignal() {
      return instance.getSdkSignal();
    }
    public Builder setSdkSignal(SDKSignal value) {
      copyOnWrite();
      instance.setSdkSignal(value);
      return this;
      }
    public Builder setSdkSignal(
        SDKSignal.Builder builderForValue) {
      copyOnWrite();
      instance.setSdkSignal(builderForValue.build());
      return this;
    }

    public Builder mergeSdkSignal(SDKSignal value) {
      copyOnWrite();
      instance.mergeSdkSignal(value);
      return this;
    }
    public Builder clearSdkSignal() { copyOnWrite();
      instance.clearSdkSignal();
      return this;
    }

    @Override
    public boolean hasSdkSignal() {
      return instance.hasSdkSignal();
    }

    @Override
    public DeviceSignal getDeviceSignal() {
      return instance.getDeviceSignal();
    }
    public Builder setDeviceSignal(DeviceSignal value) {
      copyOnWrite();
      instance.setDeviceSignal(value);
      return this;
      }
    public Builder setDeviceSignal(
        DeviceSignal.Builder builderForValue) {
      copyOnWrite();
      instance.setDeviceSignal(builderForValue.build());
      return this;
    }

    public Builder mergeDeviceSignal(DeviceSignal value) {
      copyOnWrite();
      instance.mergeDeviceSignal(value);
      return this;
    }
    public Builder clearDeviceSignal() { copyOnWrite();
      instance.clearDeviceSignal();
      return this;
    }

    @Override
    public boolean hasDeviceSignal() {
      return instance.hasDeviceSignal();
    }

    @Override
    public AppSignal getAppSignal() {
      return instance.getAppSignal();
    }
    public Builder setAppSignal(AppSignal value) {
      copyOnWrite();
      instance.setAppSignal(value);
      return this;
      }
    public Builder setAppSignal(
        AppSignal.Builder builderForValue) {
      copyOnWrite();
      instance.setAppSignal(builderForValue.build());
      return this;
    }

    public Builder mergeAppSignal(AppSignal value) {
      copyOnWrite();
      instance.mergeAppSignal(value);
      return this;
    }
    public Builder clearAppSignal() { copyOnWrite();
      instance.clearAppSignal();
      return this;
    }

    @Override
    public boolean hasAppSignal() {
      return instance.hasAppSignal();
    }

    @Override
    public ServerSignal getServerSignal() {
      return instance.getServerSignal();
    }
    public Builder setServerSignal(ServerSignal value) {
      copyOnWrite();
      instance.setServerSignal(value);
      return this;
      }
    public Builder setServerSignal(
        ServerSignal.Builder builderForValue) {
      copyOnWrite();
      instance.setServerSignal(builderForValue.build());
      return this;
    }

    public Builder mergeServerSignal(ServerSignal value) {
      copyOnWrite();
      instance.mergeServerSignal(value);
      return this;
    }
    public Builder clearServerSignal() { copyOnWrite();
      instance.clearServerSignal();
      return this;
    }

    @Override
    public boolean hasServerSignal() {
      return instance.hasServerSignal();
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SdkInitEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "clientTsMs_",
            "serverTsMs_",
            "os_",
            "org_",
            "app_",
            "mspSdkVersion_",
            "latency_",
            "totalCompleteTime_",
            "completeTimeByAdNetwork_",
            CompleteTimeByAdNetworkDefaultEntryHolder.defaultEntry,
            "mspId_",
            "ifa_",
            "batteryLevel_",
            "batteryStatus_",
            "fontSize_",
            "timezone_",
            "availableMemoryBytes_",
            "isLowPowerMode_",
            "isLowDataMode_",
            "ppid_",
            "sdkSignal_",
            "deviceSignal_",
            "appSignal_",
            "serverSignal_",
          };
          // Encoded field layout read by the lite runtime together with the names above.
          String info =
              "\u0000\u0017\u0000\u0001\u0001\u0019\u0017\u0001\u0000\u0000\u0001\u0003\u0002" +
              "\u0003\u0003\f\u0004\u0208\u0005\u0208\u0006\u1208\u0000\u0007\u1004\u0001\b\u1004" +
              "\u0002\t2\n\u0208\r\u0208\u000e\u0001\u000f\u0208\u0010\u0208\u0011\u0208\u0012" +
              "\u0003\u0013\u0007\u0014\u0007\u0015\u0208\u0016\t\u0017\t\u0018\t\u0019\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SdkInitEvent> parser = PARSER;
        if (parser == null) {
          synchronized (SdkInitEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SdkInitEvent>(DEFAULT_INSTANCE);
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


  private static final SdkInitEvent DEFAULT_INSTANCE;
  static {
    SdkInitEvent defaultInstance = new SdkInitEvent();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SdkInitEvent.class, defaultInstance);
  }

  public static SdkInitEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SdkInitEvent> PARSER;

  public static com.google.protobuf.Parser<SdkInitEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
