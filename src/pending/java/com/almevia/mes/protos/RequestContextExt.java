package com.almevia.mes.protos;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RequestContextExt extends
    GeneratedMessageLite<RequestContextExt,
        RequestContextExt.Builder> implements
    RequestContextExtOrBuilder {
  private RequestContextExt() {
    docId_ = "";
    sessionId_ = "";
    source_ = "";
    placementId_ = "";
    buckets_ = emptyProtobufList();
    adSlotId_ = "";
    userId_ = "";
    others_ = emptyProtobufList();
    mspCustomTargetingPriceString_ = "";
  }
  public static final int DOC_ID_FIELD_NUMBER = 1;
  private String docId_;
  /**
   * <code>string doc_id = 1;</code>
   * @return The docId.
   */
  @Override
  public String getDocId() {
    return docId_;
  }
  /**
   * <code>string doc_id = 1;</code>
   * @return The bytes for docId.
   */
  @Override
  public ByteString
      getDocIdBytes() {
    return ByteString.copyFromUtf8(docId_);
  }
  /**
   * <code>string doc_id = 1;</code>
   * @param value The docId to set.
   */
  private void setDocId(
      String value) {
    value.getClass();
  
    docId_ = value;
  }
  /**
   * <code>string doc_id = 1;</code>
   */
  private void clearDocId() {
    
    docId_ = getDefaultInstance().getDocId();
  }
  /**
   * <code>string doc_id = 1;</code>
   * @param value The bytes for docId to set.
   */
  private void setDocIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    docId_ = value.toStringUtf8();

  }

  public static final int SESSION_ID_FIELD_NUMBER = 2;
  private String sessionId_;
  /**
   * <pre>
   * session
   * </pre>
   *
   * <code>string session_id = 2;</code>
   * @return The sessionId.
   */
  @Override
  public String getSessionId() {
    return sessionId_;
  }
  /**
   * <pre>
   * session
   * </pre>
   *
   * <code>string session_id = 2;</code>
   * @return The bytes for sessionId.
   */
  @Override
  public ByteString
      getSessionIdBytes() {
    return ByteString.copyFromUtf8(sessionId_);
  }
  /**
   * <pre>
   * session
   * </pre>
   *
   * <code>string session_id = 2;</code>
   * @param value The sessionId to set.
   */
  private void setSessionId(
      String value) {
    value.getClass();
  
    sessionId_ = value;
  }
  /**
   * <pre>
   * session
   * </pre>
   *
   * <code>string session_id = 2;</code>
   */
  private void clearSessionId() {
    
    sessionId_ = getDefaultInstance().getSessionId();
  }
  /**
   * <pre>
   * session
   * </pre>
   *
   * <code>string session_id = 2;</code>
   * @param value The bytes for sessionId to set.
   */
  private void setSessionIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    sessionId_ = value.toStringUtf8();

  }

  public static final int SOURCE_FIELD_NUMBER = 3;
  private String source_;
  /**
   * <code>string source = 3;</code>
   * @return The source.
   */
  @Override
  public String getSource() {
    return source_;
  }
  /**
   * <code>string source = 3;</code>
   * @return The bytes for source.
   */
  @Override
  public ByteString
      getSourceBytes() {
    return ByteString.copyFromUtf8(source_);
  }
  /**
   * <code>string source = 3;</code>
   * @param value The source to set.
   */
  private void setSource(
      String value) {
    value.getClass();
  
    source_ = value;
  }
  /**
   * <code>string source = 3;</code>
   */
  private void clearSource() {
    
    source_ = getDefaultInstance().getSource();
  }
  /**
   * <code>string source = 3;</code>
   * @param value The bytes for source to set.
   */
  private void setSourceBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    source_ = value.toStringUtf8();

  }

  public static final int POSITION_FIELD_NUMBER = 4;
  private int position_;
  /**
   * <code>int32 position = 4;</code>
   * @return The position.
   */
  @Override
  public int getPosition() {
    return position_;
  }
  /**
   * <code>int32 position = 4;</code>
   * @param value The position to set.
   */
  private void setPosition(int value) {
    
    position_ = value;
  }
  /**
   * <code>int32 position = 4;</code>
   */
  private void clearPosition() {
    
    position_ = 0;
  }

  public static final int PLACEMENT_ID_FIELD_NUMBER = 5;
  private String placementId_;
  /**
   * <pre>
   * placement id
   * </pre>
   *
   * <code>string placement_id = 5;</code>
   * @return The placementId.
   */
  @Override
  public String getPlacementId() {
    return placementId_;
  }
  /**
   * <pre>
   * placement id
   * </pre>
   *
   * <code>string placement_id = 5;</code>
   * @return The bytes for placementId.
   */
  @Override
  public ByteString
      getPlacementIdBytes() {
    return ByteString.copyFromUtf8(placementId_);
  }
  /**
   * <pre>
   * placement id
   * </pre>
   *
   * <code>string placement_id = 5;</code>
   * @param value The placementId to set.
   */
  private void setPlacementId(
      String value) {
    value.getClass();
  
    placementId_ = value;
  }
  /**
   * <pre>
   * placement id
   * </pre>
   *
   * <code>string placement_id = 5;</code>
   */
  private void clearPlacementId() {
    
    placementId_ = getDefaultInstance().getPlacementId();
  }
  /**
   * <pre>
   * placement id
   * </pre>
   *
   * <code>string placement_id = 5;</code>
   * @param value The bytes for placementId to set.
   */
  private void setPlacementIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    placementId_ = value.toStringUtf8();

  }

  public static final int BUCKETS_FIELD_NUMBER = 6;
  private Internal.ProtobufList<String> buckets_;
  /**
   * <code>repeated string buckets = 6;</code>
   * @return A list containing the buckets.
   */
  @Override
  public List<String>
      getBucketsList() {
    return buckets_;
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @return The count of buckets.
   */
  @Override
  public int getBucketsCount() {
    return buckets_.size();
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @param index The index of the element to return.
   * @return The buckets at the given index.
   */
  @Override
  public String getBuckets(int index) {
    return buckets_.get(index);
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @param index The index of the value to return.
   * @return The bytes of the buckets at the given index.
   */
  @Override
  public ByteString
      getBucketsBytes(int index) {
    return ByteString.copyFromUtf8(
        buckets_.get(index));
  }
  private void ensureBucketsIsMutable() {
    Internal.ProtobufList<String> tmp = buckets_;
    if (!tmp.isModifiable()) {
      buckets_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @param index The index to set the value at.
   * @param value The buckets to set.
   */
  private void setBuckets(
      int index, String value) {
    value.getClass();
  ensureBucketsIsMutable();
    buckets_.set(index, value);
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @param value The buckets to add.
   */
  private void addBuckets(
      String value) {
    value.getClass();
  ensureBucketsIsMutable();
    buckets_.add(value);
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @param values The buckets to add.
   */
  private void addAllBuckets(
      Iterable<String> values) {
    ensureBucketsIsMutable();
    AbstractMessageLite.addAll(
        values, buckets_);
  }
  /**
   * <code>repeated string buckets = 6;</code>
   */
  private void clearBuckets() {
    buckets_ = emptyProtobufList();
  }
  /**
   * <code>repeated string buckets = 6;</code>
   * @param value The bytes of the buckets to add.
   */
  private void addBucketsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
  ensureBucketsIsMutable();
    buckets_.add(value.toStringUtf8());
  }

  public static final int AD_SLOT_ID_FIELD_NUMBER = 7;
  private String adSlotId_;
  /**
   * <code>string ad_slot_id = 7;</code>
   * @return The adSlotId.
   */
  @Override
  public String getAdSlotId() {
    return adSlotId_;
  }
  /**
   * <code>string ad_slot_id = 7;</code>
   * @return The bytes for adSlotId.
   */
  @Override
  public ByteString
      getAdSlotIdBytes() {
    return ByteString.copyFromUtf8(adSlotId_);
  }
  /**
   * <code>string ad_slot_id = 7;</code>
   * @param value The adSlotId to set.
   */
  private void setAdSlotId(
      String value) {
    value.getClass();
  
    adSlotId_ = value;
  }
  /**
   * <code>string ad_slot_id = 7;</code>
   */
  private void clearAdSlotId() {
    
    adSlotId_ = getDefaultInstance().getAdSlotId();
  }
  /**
   * <code>string ad_slot_id = 7;</code>
   * @param value The bytes for adSlotId to set.
   */
  private void setAdSlotIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adSlotId_ = value.toStringUtf8();

  }

  public static final int USER_ID_FIELD_NUMBER = 8;
  private String userId_;
  /**
   * <pre>
   * user id
   * </pre>
   *
   * <code>string user_id = 8;</code>
   * @return The userId.
   */
  @Override
  public String getUserId() {
    return userId_;
  }
  /**
   * <pre>
   * user id
   * </pre>
   *
   * <code>string user_id = 8;</code>
   * @return The bytes for userId.
   */
  @Override
  public ByteString
      getUserIdBytes() {
    return ByteString.copyFromUtf8(userId_);
  }
  /**
   * <pre>
   * user id
   * </pre>
   *
   * <code>string user_id = 8;</code>
   * @param value The userId to set.
   */
  private void setUserId(
      String value) {
    value.getClass();
  
    userId_ = value;
  }
  /**
   * <pre>
   * user id
   * </pre>
   *
   * <code>string user_id = 8;</code>
   */
  private void clearUserId() {
    
    userId_ = getDefaultInstance().getUserId();
  }
  /**
   * <pre>
   * user id
   * </pre>
   *
   * <code>string user_id = 8;</code>
   * @param value The bytes for userId to set.
   */
  private void setUserIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();

  }

  public static final int CLIENT_CACHE_FIELD_NUMBER = 9;
  private boolean clientCache_;
  /**
   * <code>bool client_cache = 9;</code>
   * @return The clientCache.
   */
  @Override
  public boolean getClientCache() {
    return clientCache_;
  }
  /**
   * <code>bool client_cache = 9;</code>
   * @param value The clientCache to set.
   */
  private void setClientCache(boolean value) {
    
    clientCache_ = value;
  }
  /**
   * <code>bool client_cache = 9;</code>
   */
  private void clearClientCache() {
    
    clientCache_ = false;
  }

  public static final int SERVER_CACHE_FIELD_NUMBER = 10;
  private boolean serverCache_;
  /**
   * <code>bool server_cache = 10;</code>
   * @return The serverCache.
   */
  @Override
  public boolean getServerCache() {
    return serverCache_;
  }
  /**
   * <code>bool server_cache = 10;</code>
   * @param value The serverCache to set.
   */
  private void setServerCache(boolean value) {
    
    serverCache_ = value;
  }
  /**
   * <code>bool server_cache = 10;</code>
   */
  private void clearServerCache() {
    
    serverCache_ = false;
  }

  public static final int GOOGLE_NO_FILL_FIELD_NUMBER = 11;
  private boolean googleNoFill_;
  /**
   * <code>bool google_no_fill = 11;</code>
   * @return The googleNoFill.
   */
  @Override
  public boolean getGoogleNoFill() {
    return googleNoFill_;
  }
  /**
   * <code>bool google_no_fill = 11;</code>
   * @param value The googleNoFill to set.
   */
  private void setGoogleNoFill(boolean value) {
    
    googleNoFill_ = value;
  }
  /**
   * <code>bool google_no_fill = 11;</code>
   */
  private void clearGoogleNoFill() {
    
    googleNoFill_ = false;
  }

  public static final int AD_BLOCKER_ENABLED_FIELD_NUMBER = 12;
  private boolean adBlockerEnabled_;
  /**
   * <code>bool ad_blocker_enabled = 12;</code>
   * @return The adBlockerEnabled.
   */
  @Override
  public boolean getAdBlockerEnabled() {
    return adBlockerEnabled_;
  }
  /**
   * <code>bool ad_blocker_enabled = 12;</code>
   * @param value The adBlockerEnabled to set.
   */
  private void setAdBlockerEnabled(boolean value) {
    
    adBlockerEnabled_ = value;
  }
  /**
   * <code>bool ad_blocker_enabled = 12;</code>
   */
  private void clearAdBlockerEnabled() {
    
    adBlockerEnabled_ = false;
  }

  public static final int OTHERS_FIELD_NUMBER = 13;
  private Internal.ProtobufList<String> others_;
  /**
   * <code>repeated string others = 13;</code>
   * @return A list containing the others.
   */
  @Override
  public List<String>
      getOthersList() {
    return others_;
  }
  /**
   * <code>repeated string others = 13;</code>
   * @return The count of others.
   */
  @Override
  public int getOthersCount() {
    return others_.size();
  }
  /**
   * <code>repeated string others = 13;</code>
   * @param index The index of the element to return.
   * @return The others at the given index.
   */
  @Override
  public String getOthers(int index) {
    return others_.get(index);
  }
  /**
   * <code>repeated string others = 13;</code>
   * @param index The index of the value to return.
   * @return The bytes of the others at the given index.
   */
  @Override
  public ByteString
      getOthersBytes(int index) {
    return ByteString.copyFromUtf8(
        others_.get(index));
  }
  private void ensureOthersIsMutable() {
    Internal.ProtobufList<String> tmp = others_;
    if (!tmp.isModifiable()) {
      others_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string others = 13;</code>
   * @param index The index to set the value at.
   * @param value The others to set.
   */
  private void setOthers(
      int index, String value) {
    value.getClass();
  ensureOthersIsMutable();
    others_.set(index, value);
  }
  /**
   * <code>repeated string others = 13;</code>
   * @param value The others to add.
   */
  private void addOthers(
      String value) {
    value.getClass();
  ensureOthersIsMutable();
    others_.add(value);
  }
  /**
   * <code>repeated string others = 13;</code>
   * @param values The others to add.
   */
  private void addAllOthers(
      Iterable<String> values) {
    ensureOthersIsMutable();
    AbstractMessageLite.addAll(
        values, others_);
  }
  /**
   * <code>repeated string others = 13;</code>
   */
  private void clearOthers() {
    others_ = emptyProtobufList();
  }
  /**
   * <code>repeated string others = 13;</code>
   * @param value The bytes of the others to add.
   */
  private void addOthersBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
  ensureOthersIsMutable();
    others_.add(value.toStringUtf8());
  }

  public static final int MSP_CUSTOM_TARGETING_PRICE_STRING_FIELD_NUMBER = 14;
  private String mspCustomTargetingPriceString_;
  /**
   * <code>string msp_custom_targeting_price_string = 14;</code>
   * @return The mspCustomTargetingPriceString.
   */
  @Override
  public String getMspCustomTargetingPriceString() {
    return mspCustomTargetingPriceString_;
  }
  /**
   * <code>string msp_custom_targeting_price_string = 14;</code>
   * @return The bytes for mspCustomTargetingPriceString.
   */
  @Override
  public ByteString
      getMspCustomTargetingPriceStringBytes() {
    return ByteString.copyFromUtf8(mspCustomTargetingPriceString_);
  }
  /**
   * <code>string msp_custom_targeting_price_string = 14;</code>
   * @param value The mspCustomTargetingPriceString to set.
   */
  private void setMspCustomTargetingPriceString(
      String value) {
    value.getClass();
  
    mspCustomTargetingPriceString_ = value;
  }
  /**
   * <code>string msp_custom_targeting_price_string = 14;</code>
   */
  private void clearMspCustomTargetingPriceString() {
    
    mspCustomTargetingPriceString_ = getDefaultInstance().getMspCustomTargetingPriceString();
  }
  /**
   * <code>string msp_custom_targeting_price_string = 14;</code>
   * @param value The bytes for mspCustomTargetingPriceString to set.
   */
  private void setMspCustomTargetingPriceStringBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    mspCustomTargetingPriceString_ = value.toStringUtf8();

  }

  public static RequestContextExt parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RequestContextExt parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestContextExt parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RequestContextExt parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestContextExt parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RequestContextExt parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestContextExt parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RequestContextExt parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RequestContextExt parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestContextExt parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestContextExt parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RequestContextExt parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RequestContextExt prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        RequestContextExt, Builder> implements
      RequestContextExtOrBuilder {
    // Construct using com.almevia.mes.protos.RequestContextExt.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string doc_id = 1;</code>
     * @return The docId.
     */
    @Override
    public String getDocId() {
      return instance.getDocId();
    }
    /**
     * <code>string doc_id = 1;</code>
     * @return The bytes for docId.
     */
    @Override
    public ByteString
        getDocIdBytes() {
      return instance.getDocIdBytes();
    }
    /**
     * <code>string doc_id = 1;</code>
     * @param value The docId to set.
     * @return This builder for chaining.
     */
    public Builder setDocId(
        String value) {
      copyOnWrite();
      instance.setDocId(value);
      return this;
    }
    /**
     * <code>string doc_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDocId() {
      copyOnWrite();
      instance.clearDocId();
      return this;
    }
    /**
     * <code>string doc_id = 1;</code>
     * @param value The bytes for docId to set.
     * @return This builder for chaining.
     */
    public Builder setDocIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDocIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * session
     * </pre>
     *
     * <code>string session_id = 2;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      return instance.getSessionId();
    }
    /**
     * <pre>
     * session
     * </pre>
     *
     * <code>string session_id = 2;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public ByteString
        getSessionIdBytes() {
      return instance.getSessionIdBytes();
    }
    /**
     * <pre>
     * session
     * </pre>
     *
     * <code>string session_id = 2;</code>
     * @param value The sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionId(
        String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }
    /**
     * <pre>
     * session
     * </pre>
     *
     * <code>string session_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSessionId() {
      copyOnWrite();
      instance.clearSessionId();
      return this;
    }
    /**
     * <pre>
     * session
     * </pre>
     *
     * <code>string session_id = 2;</code>
     * @param value The bytes for sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSessionIdBytes(value);
      return this;
    }

    /**
     * <code>string source = 3;</code>
     * @return The source.
     */
    @Override
    public String getSource() {
      return instance.getSource();
    }
    /**
     * <code>string source = 3;</code>
     * @return The bytes for source.
     */
    @Override
    public ByteString
        getSourceBytes() {
      return instance.getSourceBytes();
    }
    /**
     * <code>string source = 3;</code>
     * @param value The source to set.
     * @return This builder for chaining.
     */
    public Builder setSource(
        String value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    /**
     * <code>string source = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }
    /**
     * <code>string source = 3;</code>
     * @param value The bytes for source to set.
     * @return This builder for chaining.
     */
    public Builder setSourceBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSourceBytes(value);
      return this;
    }

    /**
     * <code>int32 position = 4;</code>
     * @return The position.
     */
    @Override
    public int getPosition() {
      return instance.getPosition();
    }
    /**
     * <code>int32 position = 4;</code>
     * @param value The position to set.
     * @return This builder for chaining.
     */
    public Builder setPosition(int value) {
      copyOnWrite();
      instance.setPosition(value);
      return this;
    }
    /**
     * <code>int32 position = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPosition() {
      copyOnWrite();
      instance.clearPosition();
      return this;
    }

    /**
     * <pre>
     * placement id
     * </pre>
     *
     * <code>string placement_id = 5;</code>
     * @return The placementId.
     */
    @Override
    public String getPlacementId() {
      return instance.getPlacementId();
    }
    /**
     * <pre>
     * placement id
     * </pre>
     *
     * <code>string placement_id = 5;</code>
     * @return The bytes for placementId.
     */
    @Override
    public ByteString
        getPlacementIdBytes() {
      return instance.getPlacementIdBytes();
    }
    /**
     * <pre>
     * placement id
     * </pre>
     *
     * <code>string placement_id = 5;</code>
     * @param value The placementId to set.
     * @return This builder for chaining.
     */
    public Builder setPlacementId(
        String value) {
      copyOnWrite();
      instance.setPlacementId(value);
      return this;
    }
    /**
     * <pre>
     * placement id
     * </pre>
     *
     * <code>string placement_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlacementId() {
      copyOnWrite();
      instance.clearPlacementId();
      return this;
    }
    /**
     * <pre>
     * placement id
     * </pre>
     *
     * <code>string placement_id = 5;</code>
     * @param value The bytes for placementId to set.
     * @return This builder for chaining.
     */
    public Builder setPlacementIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPlacementIdBytes(value);
      return this;
    }

    /**
     * <code>repeated string buckets = 6;</code>
     * @return A list containing the buckets.
     */
    @Override
    public List<String>
        getBucketsList() {
      return Collections.unmodifiableList(
          instance.getBucketsList());
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @return The count of buckets.
     */
    @Override
    public int getBucketsCount() {
      return instance.getBucketsCount();
    }/**
     * <code>repeated string buckets = 6;</code>
     * @param index The index of the element to return.
     * @return The buckets at the given index.
     */
    @Override
    public String getBuckets(int index) {
      return instance.getBuckets(index);
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @param index The index of the value to return.
     * @return The bytes of the buckets at the given index.
     */
    @Override
    public ByteString
        getBucketsBytes(int index) {
      return instance.getBucketsBytes(index);
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @param index The index to set the value at.
     * @param value The buckets to set.
     * @return This builder for chaining.
     */
    public Builder setBuckets(
        int index, String value) {
      copyOnWrite();
      instance.setBuckets(index, value);
      return this;
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @param value The buckets to add.
     * @return This builder for chaining.
     */
    public Builder addBuckets(
        String value) {
      copyOnWrite();
      instance.addBuckets(value);
      return this;
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @param values The buckets to add.
     * @return This builder for chaining.
     */
    public Builder addAllBuckets(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllBuckets(values);
      return this;
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearBuckets() {
      copyOnWrite();
      instance.clearBuckets();
      return this;
    }
    /**
     * <code>repeated string buckets = 6;</code>
     * @param value The bytes of the buckets to add.
     * @return This builder for chaining.
     */
    public Builder addBucketsBytes(
        ByteString value) {
      copyOnWrite();
      instance.addBucketsBytes(value);
      return this;
    }

    /**
     * <code>string ad_slot_id = 7;</code>
     * @return The adSlotId.
     */
    @Override
    public String getAdSlotId() {
      return instance.getAdSlotId();
    }
    /**
     * <code>string ad_slot_id = 7;</code>
     * @return The bytes for adSlotId.
     */
    @Override
    public ByteString
        getAdSlotIdBytes() {
      return instance.getAdSlotIdBytes();
    }
    /**
     * <code>string ad_slot_id = 7;</code>
     * @param value The adSlotId to set.
     * @return This builder for chaining.
     */
    public Builder setAdSlotId(
        String value) {
      copyOnWrite();
      instance.setAdSlotId(value);
      return this;
    }
    /**
     * <code>string ad_slot_id = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdSlotId() {
      copyOnWrite();
      instance.clearAdSlotId();
      return this;
    }
    /**
     * <code>string ad_slot_id = 7;</code>
     * @param value The bytes for adSlotId to set.
     * @return This builder for chaining.
     */
    public Builder setAdSlotIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdSlotIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * user id
     * </pre>
     *
     * <code>string user_id = 8;</code>
     * @return The userId.
     */
    @Override
    public String getUserId() {
      return instance.getUserId();
    }
    /**
     * <pre>
     * user id
     * </pre>
     *
     * <code>string user_id = 8;</code>
     * @return The bytes for userId.
     */
    @Override
    public ByteString
        getUserIdBytes() {
      return instance.getUserIdBytes();
    }
    /**
     * <pre>
     * user id
     * </pre>
     *
     * <code>string user_id = 8;</code>
     * @param value The userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserId(
        String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    /**
     * <pre>
     * user id
     * </pre>
     *
     * <code>string user_id = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserId() {
      copyOnWrite();
      instance.clearUserId();
      return this;
    }
    /**
     * <pre>
     * user id
     * </pre>
     *
     * <code>string user_id = 8;</code>
     * @param value The bytes for userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUserIdBytes(value);
      return this;
    }

    /**
     * <code>bool client_cache = 9;</code>
     * @return The clientCache.
     */
    @Override
    public boolean getClientCache() {
      return instance.getClientCache();
    }
    /**
     * <code>bool client_cache = 9;</code>
     * @param value The clientCache to set.
     * @return This builder for chaining.
     */
    public Builder setClientCache(boolean value) {
      copyOnWrite();
      instance.setClientCache(value);
      return this;
    }
    /**
     * <code>bool client_cache = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientCache() {
      copyOnWrite();
      instance.clearClientCache();
      return this;
    }

    /**
     * <code>bool server_cache = 10;</code>
     * @return The serverCache.
     */
    @Override
    public boolean getServerCache() {
      return instance.getServerCache();
    }
    /**
     * <code>bool server_cache = 10;</code>
     * @param value The serverCache to set.
     * @return This builder for chaining.
     */
    public Builder setServerCache(boolean value) {
      copyOnWrite();
      instance.setServerCache(value);
      return this;
    }
    /**
     * <code>bool server_cache = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearServerCache() {
      copyOnWrite();
      instance.clearServerCache();
      return this;
    }

    /**
     * <code>bool google_no_fill = 11;</code>
     * @return The googleNoFill.
     */
    @Override
    public boolean getGoogleNoFill() {
      return instance.getGoogleNoFill();
    }
    /**
     * <code>bool google_no_fill = 11;</code>
     * @param value The googleNoFill to set.
     * @return This builder for chaining.
     */
    public Builder setGoogleNoFill(boolean value) {
      copyOnWrite();
      instance.setGoogleNoFill(value);
      return this;
    }
    /**
     * <code>bool google_no_fill = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearGoogleNoFill() {
      copyOnWrite();
      instance.clearGoogleNoFill();
      return this;
    }

    /**
     * <code>bool ad_blocker_enabled = 12;</code>
     * @return The adBlockerEnabled.
     */
    @Override
    public boolean getAdBlockerEnabled() {
      return instance.getAdBlockerEnabled();
    }
    /**
     * <code>bool ad_blocker_enabled = 12;</code>
     * @param value The adBlockerEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setAdBlockerEnabled(boolean value) {
      copyOnWrite();
      instance.setAdBlockerEnabled(value);
      return this;
    }
    /**
     * <code>bool ad_blocker_enabled = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdBlockerEnabled() {
      copyOnWrite();
      instance.clearAdBlockerEnabled();
      return this;
    }

    /**
     * <code>repeated string others = 13;</code>
     * @return A list containing the others.
     */
    @Override
    public List<String>
        getOthersList() {
      return Collections.unmodifiableList(
          instance.getOthersList());
    }
    /**
     * <code>repeated string others = 13;</code>
     * @return The count of others.
     */
    @Override
    public int getOthersCount() {
      return instance.getOthersCount();
    }/**
     * <code>repeated string others = 13;</code>
     * @param index The index of the element to return.
     * @return The others at the given index.
     */
    @Override
    public String getOthers(int index) {
      return instance.getOthers(index);
    }
    /**
     * <code>repeated string others = 13;</code>
     * @param index The index of the value to return.
     * @return The bytes of the others at the given index.
     */
    @Override
    public ByteString
        getOthersBytes(int index) {
      return instance.getOthersBytes(index);
    }
    /**
     * <code>repeated string others = 13;</code>
     * @param index The index to set the value at.
     * @param value The others to set.
     * @return This builder for chaining.
     */
    public Builder setOthers(
        int index, String value) {
      copyOnWrite();
      instance.setOthers(index, value);
      return this;
    }
    /**
     * <code>repeated string others = 13;</code>
     * @param value The others to add.
     * @return This builder for chaining.
     */
    public Builder addOthers(
        String value) {
      copyOnWrite();
      instance.addOthers(value);
      return this;
    }
    /**
     * <code>repeated string others = 13;</code>
     * @param values The others to add.
     * @return This builder for chaining.
     */
    public Builder addAllOthers(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllOthers(values);
      return this;
    }
    /**
     * <code>repeated string others = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearOthers() {
      copyOnWrite();
      instance.clearOthers();
      return this;
    }
    /**
     * <code>repeated string others = 13;</code>
     * @param value The bytes of the others to add.
     * @return This builder for chaining.
     */
    public Builder addOthersBytes(
        ByteString value) {
      copyOnWrite();
      instance.addOthersBytes(value);
      return this;
    }

    /**
     * <code>string msp_custom_targeting_price_string = 14;</code>
     * @return The mspCustomTargetingPriceString.
     */
    @Override
    public String getMspCustomTargetingPriceString() {
      return instance.getMspCustomTargetingPriceString();
    }
    /**
     * <code>string msp_custom_targeting_price_string = 14;</code>
     * @return The bytes for mspCustomTargetingPriceString.
     */
    @Override
    public ByteString
        getMspCustomTargetingPriceStringBytes() {
      return instance.getMspCustomTargetingPriceStringBytes();
    }
    /**
     * <code>string msp_custom_targeting_price_string = 14;</code>
     * @param value The mspCustomTargetingPriceString to set.
     * @return This builder for chaining.
     */
    public Builder setMspCustomTargetingPriceString(
        String value) {
      copyOnWrite();
      instance.setMspCustomTargetingPriceString(value);
      return this;
    }
    /**
     * <code>string msp_custom_targeting_price_string = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearMspCustomTargetingPriceString() {
      copyOnWrite();
      instance.clearMspCustomTargetingPriceString();
      return this;
    }
    /**
     * <code>string msp_custom_targeting_price_string = 14;</code>
     * @param value The bytes for mspCustomTargetingPriceString to set.
     * @return This builder for chaining.
     */
    public Builder setMspCustomTargetingPriceStringBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMspCustomTargetingPriceStringBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RequestContextExt();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "docId_",
            "sessionId_",
            "source_",
            "position_",
            "placementId_",
            "buckets_",
            "adSlotId_",
            "userId_",
            "clientCache_",
            "serverCache_",
            "googleNoFill_",
            "adBlockerEnabled_",
            "others_",
            "mspCustomTargetingPriceString_",
          };
          String info =
              "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0002\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u000b\u0005\u0208\u0006\u021a\u0007\u0208\b\u0208\t\u0007\n\u0007" +
              "\u000b\u0007\f\u0007\r\u021a\u000e\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RequestContextExt> parser = PARSER;
        if (parser == null) {
          synchronized (RequestContextExt.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RequestContextExt>(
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


  private static final RequestContextExt DEFAULT_INSTANCE;
  static {
    RequestContextExt defaultInstance = new RequestContextExt();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RequestContextExt.class, defaultInstance);
  }

  public static RequestContextExt getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RequestContextExt> PARSER;

  public static com.google.protobuf.Parser<RequestContextExt> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
