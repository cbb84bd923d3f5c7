package com.almevia.mes.protos.openrtb;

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

public final class NativeResponse extends
    GeneratedMessageLite.ExtendableMessage<
        NativeResponse, NativeResponse.Builder> implements
    // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse)
    NativeResponseOrBuilder {
  private NativeResponse() {
    ver_ = "";
    assets_ = emptyProtobufList();
    assetsurl_ = "";
    dcourl_ = "";
    imptrackers_ = emptyProtobufList();
    jstracker_ = "";
    eventtrackers_ = emptyProtobufList();
    privacy_ = "";
  }
  /**
   * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.EventTracker}
   */
  public static final class EventTracker extends
      GeneratedMessageLite.ExtendableMessage<
          EventTracker, EventTracker.Builder> implements
      // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.EventTracker)
      EventTrackerOrBuilder {
    private EventTracker() {
      event_ = 1;
      method_ = 1;
      url_ = "";
    }
    private int bitField0_;
    public static final int EVENT_FIELD_NUMBER = 1;
    private int event_;
    /**
     * <pre>
     *event type
     * </pre>
     *
     * <code>optional .mes.openrtb.EventType event = 1;</code>
     * @return Whether the event field is set.
     */
    @Override
    public boolean hasEvent() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     *event type
     * </pre>
     *
     * <code>optional .mes.openrtb.EventType event = 1;</code>
     * @return The event.
     */
    @Override
    public EventType getEvent() {
      EventType result = EventType.forNumber(event_);
      return result == null ? EventType.IMPRESSION : result;
    }
    /**
     * <pre>
     *event type
     * </pre>
     *
     * <code>optional .mes.openrtb.EventType event = 1;</code>
     * @param value The event to set.
     */
    private void setEvent(EventType value) {
      event_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     *event type
     * </pre>
     *
     * <code>optional .mes.openrtb.EventType event = 1;</code>
     */
    private void clearEvent() {
      bitField0_ = (bitField0_ & ~0x00000001);
      event_ = 1;
    }

    public static final int METHOD_FIELD_NUMBER = 2;
    private int method_;
    /**
     * <pre>
     *type of tracking method
     * </pre>
     *
     * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
     * @return Whether the method field is set.
     */
    @Override
    public boolean hasMethod() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     *type of tracking method
     * </pre>
     *
     * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
     * @return The method.
     */
    @Override
    public EventTrackingMethod getMethod() {
      EventTrackingMethod result = EventTrackingMethod.forNumber(method_);
      return result == null ? EventTrackingMethod.IMG : result;
    }
    /**
     * <pre>
     *type of tracking method
     * </pre>
     *
     * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
     * @param value The method to set.
     */
    private void setMethod(EventTrackingMethod value) {
      method_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     *type of tracking method
     * </pre>
     *
     * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
     */
    private void clearMethod() {
      bitField0_ = (bitField0_ & ~0x00000002);
      method_ = 1;
    }

    public static final int URL_FIELD_NUMBER = 3;
    private String url_;
    /**
     * <pre>
     *<br>If method=1, url of the image tracker
     *<br>If method=2, url to execute for js tracker
     * </pre>
     *
     * <code>optional string url = 3;</code>
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     *<br>If method=1, url of the image tracker
     *<br>If method=2, url to execute for js tracker
     * </pre>
     *
     * <code>optional string url = 3;</code>
     * @return The url.
     */
    @Override
    public String getUrl() {
      return url_;
    }
    /**
     * <pre>
     *<br>If method=1, url of the image tracker
     *<br>If method=2, url to execute for js tracker
     * </pre>
     *
     * <code>optional string url = 3;</code>
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
      return ByteString.copyFromUtf8(url_);
    }
    /**
     * <pre>
     *<br>If method=1, url of the image tracker
     *<br>If method=2, url to execute for js tracker
     * </pre>
     *
     * <code>optional string url = 3;</code>
     * @param value The url to set.
     */
    private void setUrl(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000004;
      url_ = value;
    }
    /**
     * <pre>
     *<br>If method=1, url of the image tracker
     *<br>If method=2, url to execute for js tracker
     * </pre>
     *
     * <code>optional string url = 3;</code>
     */
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <pre>
     *<br>If method=1, url of the image tracker
     *<br>If method=2, url to execute for js tracker
     * </pre>
     *
     * <code>optional string url = 3;</code>
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        ByteString value) {
      url_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static EventTracker parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EventTracker parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventTracker parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EventTracker parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTracker parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static EventTracker parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTracker parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventTracker parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventTracker parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EventTracker parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventTracker parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventTracker parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EventTracker prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.EventTracker}
     */
    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
            EventTracker, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.EventTracker)
        EventTrackerOrBuilder {
      // Construct using com.almevia.mes.protos.openrtb.NativeResponse.EventTracker.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *event type
       * </pre>
       *
       * <code>optional .mes.openrtb.EventType event = 1;</code>
       * @return Whether the event field is set.
       */
      @Override
      public boolean hasEvent() {
        return instance.hasEvent();
      }
      /**
       * <pre>
       *event type
       * </pre>
       *
       * <code>optional .mes.openrtb.EventType event = 1;</code>
       * @return The event.
       */
      @Override
      public EventType getEvent() {
        return instance.getEvent();
      }
      /**
       * <pre>
       *event type
       * </pre>
       *
       * <code>optional .mes.openrtb.EventType event = 1;</code>
       * @param value The event to set.
       * @return This builder for chaining.
       */
      public Builder setEvent(EventType value) {
        copyOnWrite();
        instance.setEvent(value);
        return this;
      }
      /**
       * <pre>
       *event type
       * </pre>
       *
       * <code>optional .mes.openrtb.EventType event = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearEvent() {
        copyOnWrite();
        instance.clearEvent();
        return this;
      }

      /**
       * <pre>
       *type of tracking method
       * </pre>
       *
       * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
       * @return Whether the method field is set.
       */
      @Override
      public boolean hasMethod() {
        return instance.hasMethod();
      }
      /**
       * <pre>
       *type of tracking method
       * </pre>
       *
       * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
       * @return The method.
       */
      @Override
      public EventTrackingMethod getMethod() {
        return instance.getMethod();
      }
      /**
       * <pre>
       *type of tracking method
       * </pre>
       *
       * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
       * @param value The method to set.
       * @return This builder for chaining.
       */
      public Builder setMethod(EventTrackingMethod value) {
        copyOnWrite();
        instance.setMethod(value);
        return this;
      }
      /**
       * <pre>
       *type of tracking method
       * </pre>
       *
       * <code>required .mes.openrtb.EventTrackingMethod method = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMethod() {
        copyOnWrite();
        instance.clearMethod();
        return this;
      }

      /**
       * <pre>
       *<br>If method=1, url of the image tracker
       *<br>If method=2, url to execute for js tracker
       * </pre>
       *
       * <code>optional string url = 3;</code>
       * @return Whether the url field is set.
       */
      @Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <pre>
       *<br>If method=1, url of the image tracker
       *<br>If method=2, url to execute for js tracker
       * </pre>
       *
       * <code>optional string url = 3;</code>
       * @return The url.
       */
      @Override
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * <pre>
       *<br>If method=1, url of the image tracker
       *<br>If method=2, url to execute for js tracker
       * </pre>
       *
       * <code>optional string url = 3;</code>
       * @return The bytes for url.
       */
      @Override
      public ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <pre>
       *<br>If method=1, url of the image tracker
       *<br>If method=2, url to execute for js tracker
       * </pre>
       *
       * <code>optional string url = 3;</code>
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Builder setUrl(
          String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <pre>
       *<br>If method=1, url of the image tracker
       *<br>If method=2, url to execute for js tracker
       * </pre>
       *
       * <code>optional string url = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <pre>
       *<br>If method=1, url of the image tracker
       *<br>If method=2, url to execute for js tracker
       * </pre>
       *
       * <code>optional string url = 3;</code>
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Builder setUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.EventTracker)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EventTracker();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "event_",
              EventType.internalGetVerifier(),
              "method_",
              EventTrackingMethod.internalGetVerifier(),
              "url_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u100c\u0000" +
                "\u0002\u150c\u0001\u0003\u1008\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<EventTracker> parser = PARSER;
          if (parser == null) {
            synchronized (EventTracker.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EventTracker>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


     // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.EventTracker)
    private static final EventTracker DEFAULT_INSTANCE;
    static {
      EventTracker defaultInstance = new EventTracker();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        EventTracker.class, defaultInstance);
    }

    public static EventTracker getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventTracker> PARSER;

    public static Parser<EventTracker> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Link}
   */
  public static final class Link extends
      GeneratedMessageLite.ExtendableMessage<
          Link, Link.Builder> implements
      // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.Link)
      LinkOrBuilder {
    private Link() {
      url_ = "";
      clicktrackers_ = emptyProtobufList();
      fallback_ = "";
    }
    private int bitField0_;
    public static final int URL_FIELD_NUMBER = 1;
    private String url_;
    /**
     * <pre>
     * Landing url
     * </pre>
     *
     * <code>required string url = 1;</code>
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Landing url
     * </pre>
     *
     * <code>required string url = 1;</code>
     * @return The url.
     */
    @Override
    public String getUrl() {
      return url_;
    }
    /**
     * <pre>
     * Landing url
     * </pre>
     *
     * <code>required string url = 1;</code>
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
      return ByteString.copyFromUtf8(url_);
    }
    /**
     * <pre>
     * Landing url
     * </pre>
     *
     * <code>required string url = 1;</code>
     * @param value The url to set.
     */
    private void setUrl(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      url_ = value;
    }
    /**
     * <pre>
     * Landing url
     * </pre>
     *
     * <code>required string url = 1;</code>
     */
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000001);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <pre>
     * Landing url
     * </pre>
     *
     * <code>required string url = 1;</code>
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        ByteString value) {
      url_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int CLICKTRACKERS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> clicktrackers_;
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @return A list containing the clicktrackers.
     */
    @Override
    public List<String>
        getClicktrackersList() {
      return clicktrackers_;
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @return The count of clicktrackers.
     */
    @Override
    public int getClicktrackersCount() {
      return clicktrackers_.size();
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @param index The index of the element to return.
     * @return The clicktrackers at the given index.
     */
    @Override
    public String getClicktrackers(int index) {
      return clicktrackers_.get(index);
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the clicktrackers at the given index.
     */
    @Override
    public ByteString
        getClicktrackersBytes(int index) {
      return ByteString.copyFromUtf8(
          clicktrackers_.get(index));
    }
    private void ensureClicktrackersIsMutable() {
      Internal.ProtobufList<String> tmp = clicktrackers_;
      if (!tmp.isModifiable()) {
        clicktrackers_ =
            GeneratedMessageLite.mutableCopy(tmp);
             }
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @param index The index to set the value at.
     * @param value The clicktrackers to set.
     */
    private void setClicktrackers(
        int index, String value) {
      value.getClass();
    ensureClicktrackersIsMutable();
      clicktrackers_.set(index, value);
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @param value The clicktrackers to add.
     */
    private void addClicktrackers(
        String value) {
      value.getClass();
    ensureClicktrackersIsMutable();
      clicktrackers_.add(value);
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @param values The clicktrackers to add.
     */
    private void addAllClicktrackers(
        Iterable<String> values) {
      ensureClicktrackersIsMutable();
      AbstractMessageLite.addAll(
          values, clicktrackers_);
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     */
    private void clearClicktrackers() {
      clicktrackers_ = emptyProtobufList();
    }
    /**
     * <pre>
     *Click tracking URLs
     * </pre>
     *
     * <code>repeated string clicktrackers = 2;</code>
     * @param value The bytes of the clicktrackers to add.
     */
    private void addClicktrackersBytes(
        ByteString value) {
      ensureClicktrackersIsMutable();
      clicktrackers_.add(value.toStringUtf8());
    }

    public static final int FALLBACK_FIELD_NUMBER = 3;
    private String fallback_;
    /**
     * <pre>
     *fallback url (deeplink or app store url)
     * </pre>
     *
     * <code>optional string fallback = 3;</code>
     * @return Whether the fallback field is set.
     */
    @Override
    public boolean hasFallback() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     *fallback url (deeplink or app store url)
     * </pre>
     *
     * <code>optional string fallback = 3;</code>
     * @return The fallback.
     */
    @Override
    public String getFallback() {
      return fallback_;
    }
    /**
     * <pre>
     *fallback url (deeplink or app store url)
     * </pre>
     *
     * <code>optional string fallback = 3;</code>
     * @return The bytes for fallback.
     */
    @Override
    public ByteString
        getFallbackBytes() {
      return ByteString.copyFromUtf8(fallback_);
    }
    /**
     * <pre>
     *fallback url (deeplink or app store url)
     * </pre>
     *
     * <code>optional string fallback = 3;</code>
     * @param value The fallback to set.
     */
    private void setFallback(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      fallback_ = value;
    }
    /**
     * <pre>
     *fallback url (deeplink or app store url)
     * </pre>
     *
     * <code>optional string fallback = 3;</code>
     */
    private void clearFallback() {
      bitField0_ = (bitField0_ & ~0x00000002);
      fallback_ = getDefaultInstance().getFallback();
    }
    /**
     * <pre>
     *fallback url (deeplink or app store url)
     * </pre>
     *
     * <code>optional string fallback = 3;</code>
     * @param value The bytes for fallback to set.
     */
    private void setFallbackBytes(
        ByteString value) {
      fallback_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static Link parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Link parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Link parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Link parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Link parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Link parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Link parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Link parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Link parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Link parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Link parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Link parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Link prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Link}
     */
    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
            Link, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.Link)
        LinkOrBuilder {
      // Construct using com.almevia.mes.protos.openrtb.NativeResponse.Link.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Landing url
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return Whether the url field is set.
       */
      @Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <pre>
       * Landing url
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return The url.
       */
      @Override
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * <pre>
       * Landing url
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return The bytes for url.
       */
      @Override
      public ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <pre>
       * Landing url
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Builder setUrl(
          String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <pre>
       * Landing url
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <pre>
       * Landing url
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Builder setUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @return A list containing the clicktrackers.
       */
      @Override
      public List<String>
          getClicktrackersList() {
        return java.util.Collections.unmodifiableList(
            instance.getClicktrackersList());
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @return The count of clicktrackers.
       */
      @Override
      public int getClicktrackersCount() {
        return instance.getClicktrackersCount();
      }/**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @param index The index of the element to return.
       * @return The clicktrackers at the given index.
       */
      @Override
      public String getClicktrackers(int index) {
        return instance.getClicktrackers(index);
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the clicktrackers at the given index.
       */
      @Override
      public ByteString
          getClicktrackersBytes(int index) {
        return instance.getClicktrackersBytes(index);
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @param index The index to set the value at.
       * @param value The clicktrackers to set.
       * @return This builder for chaining.
       */
      public Builder setClicktrackers(
          int index, String value) {
        copyOnWrite();
        instance.setClicktrackers(index, value);
        return this;
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @param value The clicktrackers to add.
       * @return This builder for chaining.
       */
      public Builder addClicktrackers(
          String value) {
        copyOnWrite();
        instance.addClicktrackers(value);
        return this;
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @param values The clicktrackers to add.
       * @return This builder for chaining.
       */
      public Builder addAllClicktrackers(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllClicktrackers(values);
        return this;
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearClicktrackers() {
        copyOnWrite();
        instance.clearClicktrackers();
        return this;
      }
      /**
       * <pre>
       *Click tracking URLs
       * </pre>
       *
       * <code>repeated string clicktrackers = 2;</code>
       * @param value The bytes of the clicktrackers to add.
       * @return This builder for chaining.
       */
      public Builder addClicktrackersBytes(
          ByteString value) {
        copyOnWrite();
        instance.addClicktrackersBytes(value);
        return this;
      }

      /**
       * <pre>
       *fallback url (deeplink or app store url)
       * </pre>
       *
       * <code>optional string fallback = 3;</code>
       * @return Whether the fallback field is set.
       */
      @Override
      public boolean hasFallback() {
        return instance.hasFallback();
      }
      /**
       * <pre>
       *fallback url (deeplink or app store url)
       * </pre>
       *
       * <code>optional string fallback = 3;</code>
       * @return The fallback.
       */
      @Override
      public String getFallback() {
        return instance.getFallback();
      }
      /**
       * <pre>
       *fallback url (deeplink or app store url)
       * </pre>
       *
       * <code>optional string fallback = 3;</code>
       * @return The bytes for fallback.
       */
      @Override
      public ByteString
          getFallbackBytes() {
        return instance.getFallbackBytes();
      }
      /**
       * <pre>
       *fallback url (deeplink or app store url)
       * </pre>
       *
       * <code>optional string fallback = 3;</code>
       * @param value The fallback to set.
       * @return This builder for chaining.
       */
      public Builder setFallback(
          String value) {
        copyOnWrite();
        instance.setFallback(value);
        return this;
      }
      /**
       * <pre>
       *fallback url (deeplink or app store url)
       * </pre>
       *
       * <code>optional string fallback = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearFallback() {
        copyOnWrite();
        instance.clearFallback();
        return this;
      }
      /**
       * <pre>
       *fallback url (deeplink or app store url)
       * </pre>
       *
       * <code>optional string fallback = 3;</code>
       * @param value The bytes for fallback to set.
       * @return This builder for chaining.
       */
      public Builder setFallbackBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFallbackBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.Link)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Link();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "url_",
              "clicktrackers_",
              "fallback_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0001\u0001\u1508\u0000" +
                "\u0002\u001a\u0003\u1008\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Link> parser = PARSER;
          if (parser == null) {
            synchronized (Link.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Link>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


     // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.Link)
    private static final Link DEFAULT_INSTANCE;
    static {
      Link defaultInstance = new Link();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Link.class, defaultInstance);
    }

    public static Link getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Link> PARSER;

    public static Parser<Link> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset}
   */
  public static final class Asset extends
      GeneratedMessageLite.ExtendableMessage<
          Asset, Asset.Builder> implements
      // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset)
      AssetOrBuilder {
    private Asset() {
      assetOneofCase_ = 0;
    }
    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title}
     */
    public static final class Title extends
        GeneratedMessageLite.ExtendableMessage<
            Title, Title.Builder> implements
        // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title)
        TitleOrBuilder {
      private Title() {
        text_ = "";
      }
      private int bitField0_;
      public static final int TEXT_FIELD_NUMBER = 1;
      private String text_;
      /**
       * <pre>
       *text of the Title
       * </pre>
       *
       * <code>required string text = 1;</code>
       * @return Whether the text field is set.
       */
      @Override
      public boolean hasText() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       *text of the Title
       * </pre>
       *
       * <code>required string text = 1;</code>
       * @return The text.
       */
      @Override
      public String getText() {
        return text_;
      }
      /**
       * <pre>
       *text of the Title
       * </pre>
       *
       * <code>required string text = 1;</code>
       * @return The bytes for text.
       */
      @Override
      public ByteString
          getTextBytes() {
        return ByteString.copyFromUtf8(text_);
      }
      /**
       * <pre>
       *text of the Title
       * </pre>
       *
       * <code>required string text = 1;</code>
       * @param value The text to set.
       */
      private void setText(
          String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        text_ = value;
      }
      /**
       * <pre>
       *text of the Title
       * </pre>
       *
       * <code>required string text = 1;</code>
       */
      private void clearText() {
        bitField0_ = (bitField0_ & ~0x00000001);
        text_ = getDefaultInstance().getText();
      }
      /**
       * <pre>
       *text of the Title
       * </pre>
       *
       * <code>required string text = 1;</code>
       * @param value The bytes for text to set.
       */
      private void setTextBytes(
          ByteString value) {
        text_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }

      public static final int LEN_FIELD_NUMBER = 2;
      private int len_;
      /**
       * <pre>
       *desired length
       * </pre>
       *
       * <code>optional int32 len = 2;</code>
       * @return Whether the len field is set.
       */
      @Override
      public boolean hasLen() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       *desired length
       * </pre>
       *
       * <code>optional int32 len = 2;</code>
       * @return The len.
       */
      @Override
      public int getLen() {
        return len_;
      }
      /**
       * <pre>
       *desired length
       * </pre>
       *
       * <code>optional int32 len = 2;</code>
       * @param value The len to set.
       */
      private void setLen(int value) {
        bitField0_ |= 0x00000002;
        len_ = value;
      }
      /**
       * <pre>
       *desired length
       * </pre>
       *
       * <code>optional int32 len = 2;</code>
       */
      private void clearLen() {
        bitField0_ = (bitField0_ & ~0x00000002);
        len_ = 0;
      }

      public static Title parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Title parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Title parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Title parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Title parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Title parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Title parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Title parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Title parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Title parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Title parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Title parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Title prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title}
       */
      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
              Title, Builder> implements
          // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title)
          TitleOrBuilder {
        // Construct using com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *text of the Title
         * </pre>
         *
         * <code>required string text = 1;</code>
         * @return Whether the text field is set.
         */
        @Override
        public boolean hasText() {
          return instance.hasText();
        }
        /**
         * <pre>
         *text of the Title
         * </pre>
         *
         * <code>required string text = 1;</code>
         * @return The text.
         */
        @Override
        public String getText() {
          return instance.getText();
        }
        /**
         * <pre>
         *text of the Title
         * </pre>
         *
         * <code>required string text = 1;</code>
         * @return The bytes for text.
         */
        @Override
        public ByteString
            getTextBytes() {
          return instance.getTextBytes();
        }
        /**
         * <pre>
         *text of the Title
         * </pre>
         *
         * <code>required string text = 1;</code>
         * @param value The text to set.
         * @return This builder for chaining.
         */
        public Builder setText(
            String value) {
          copyOnWrite();
          instance.setText(value);
          return this;
        }
        /**
         * <pre>
         *text of the Title
         * </pre>
         *
         * <code>required string text = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearText() {
          copyOnWrite();
          instance.clearText();
          return this;
        }
        /**
         * <pre>
         *text of the Title
         * </pre>
         *
         * <code>required string text = 1;</code>
         * @param value The bytes for text to set.
         * @return This builder for chaining.
         */
        public Builder setTextBytes(
            ByteString value) {
          copyOnWrite();
          instance.setTextBytes(value);
          return this;
        }

        /**
         * <pre>
         *desired length
         * </pre>
         *
         * <code>optional int32 len = 2;</code>
         * @return Whether the len field is set.
         */
        @Override
        public boolean hasLen() {
          return instance.hasLen();
        }
        /**
         * <pre>
         *desired length
         * </pre>
         *
         * <code>optional int32 len = 2;</code>
         * @return The len.
         */
        @Override
        public int getLen() {
          return instance.getLen();
        }
        /**
         * <pre>
         *desired length
         * </pre>
         *
         * <code>optional int32 len = 2;</code>
         * @param value The len to set.
         * @return This builder for chaining.
         */
        public Builder setLen(int value) {
          copyOnWrite();
          instance.setLen(value);
          return this;
        }
        /**
         * <pre>
         *desired length
         * </pre>
         *
         * <code>optional int32 len = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLen() {
          copyOnWrite();
          instance.clearLen();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title)
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Title();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "text_",
                "len_",
              };
              String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u1508\u0000" +
                  "\u0002\u1004\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Title> parser = PARSER;
            if (parser == null) {
              synchronized (Title.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Title>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


       // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Title)
      private static final Title DEFAULT_INSTANCE;
      static {
        Title defaultInstance = new Title();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Title.class, defaultInstance);
      }

      public static Title getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Title> PARSER;

      public static Parser<Title> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image}
     */
    public static final class Image extends
        GeneratedMessageLite.ExtendableMessage<
            Image, Image.Builder> implements
        // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image)
        ImageOrBuilder {
      private Image() {
        url_ = "";
        type_ = 1;
      }
      private int bitField0_;
      public static final int URL_FIELD_NUMBER = 1;
      private String url_;
      /**
       * <pre>
       *The image URL
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return Whether the url field is set.
       */
      @Override
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       *The image URL
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return The url.
       */
      @Override
      public String getUrl() {
        return url_;
      }
      /**
       * <pre>
       *The image URL
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @return The bytes for url.
       */
      @Override
      public ByteString
          getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
      }
      /**
       * <pre>
       *The image URL
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @param value The url to set.
       */
      private void setUrl(
          String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        url_ = value;
      }
      /**
       * <pre>
       *The image URL
       * </pre>
       *
       * <code>required string url = 1;</code>
       */
      private void clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        url_ = getDefaultInstance().getUrl();
      }
      /**
       * <pre>
       *The image URL
       * </pre>
       *
       * <code>required string url = 1;</code>
       * @param value The bytes for url to set.
       */
      private void setUrlBytes(
          ByteString value) {
        url_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }

      public static final int W_FIELD_NUMBER = 2;
      private int w_;
      /**
       * <pre>
       * optional width in pixels
       * </pre>
       *
       * <code>optional int32 w = 2;</code>
       * @return Whether the w field is set.
       */
      @Override
      public boolean hasW() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       * optional width in pixels
       * </pre>
       *
       * <code>optional int32 w = 2;</code>
       * @return The w.
       */
      @Override
      public int getW() {
        return w_;
      }
      /**
       * <pre>
       * optional width in pixels
       * </pre>
       *
       * <code>optional int32 w = 2;</code>
       * @param value The w to set.
       */
      private void setW(int value) {
        bitField0_ |= 0x00000004;
        w_ = value;
      }
      /**
       * <pre>
       * optional width in pixels
       * </pre>
       *
       * <code>optional int32 w = 2;</code>
       */
      private void clearW() {
        bitField0_ = (bitField0_ & ~0x00000004);
        w_ = 0;
      }

      public static final int H_FIELD_NUMBER = 3;
      private int h_;
      /**
       * <pre>
       * optional height in pixels
       * </pre>
       *
       * <code>optional int32 h = 3;</code>
       * @return Whether the h field is set.
       */
      @Override
      public boolean hasH() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       * optional height in pixels
       * </pre>
       *
       * <code>optional int32 h = 3;</code>
       * @return The h.
       */
      @Override
      public int getH() {
        return h_;
      }
      /**
       * <pre>
       * optional height in pixels
       * </pre>
       *
       * <code>optional int32 h = 3;</code>
       * @param value The h to set.
       */
      private void setH(int value) {
        bitField0_ |= 0x00000008;
        h_ = value;
      }
      /**
       * <pre>
       * optional height in pixels
       * </pre>
       *
       * <code>optional int32 h = 3;</code>
       */
      private void clearH() {
        bitField0_ = (bitField0_ & ~0x00000008);
        h_ = 0;
      }

      public static final int TYPE_FIELD_NUMBER = 4;
      private int type_;
      /**
       * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
       * @return The type.
       */
      @Override
      public ImageAssetType getType() {
        ImageAssetType result = ImageAssetType.forNumber(type_);
        return result == null ? ImageAssetType.ICON : result;
      }
      /**
       * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
       * @param value The type to set.
       */
      private void setType(ImageAssetType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
       */
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 1;
      }

      public static Image parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Image parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Image parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Image parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Image parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Image parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Image parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Image parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Image parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Image parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Image parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Image parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Image prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image}
       */
      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
              Image, Builder> implements
          // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image)
          ImageOrBuilder {
        // Construct using com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *The image URL
         * </pre>
         *
         * <code>required string url = 1;</code>
         * @return Whether the url field is set.
         */
        @Override
        public boolean hasUrl() {
          return instance.hasUrl();
        }
        /**
         * <pre>
         *The image URL
         * </pre>
         *
         * <code>required string url = 1;</code>
         * @return The url.
         */
        @Override
        public String getUrl() {
          return instance.getUrl();
        }
        /**
         * <pre>
         *The image URL
         * </pre>
         *
         * <code>required string url = 1;</code>
         * @return The bytes for url.
         */
        @Override
        public ByteString
            getUrlBytes() {
          return instance.getUrlBytes();
        }
        /**
         * <pre>
         *The image URL
         * </pre>
         *
         * <code>required string url = 1;</code>
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
            String value) {
          copyOnWrite();
          instance.setUrl(value);
          return this;
        }
        /**
         * <pre>
         *The image URL
         * </pre>
         *
         * <code>required string url = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
          copyOnWrite();
          instance.clearUrl();
          return this;
        }
        /**
         * <pre>
         *The image URL
         * </pre>
         *
         * <code>required string url = 1;</code>
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
            ByteString value) {
          copyOnWrite();
          instance.setUrlBytes(value);
          return this;
        }

        /**
         * <pre>
         * optional width in pixels
         * </pre>
         *
         * <code>optional int32 w = 2;</code>
         * @return Whether the w field is set.
         */
        @Override
        public boolean hasW() {
          return instance.hasW();
        }
        /**
         * <pre>
         * optional width in pixels
         * </pre>
         *
         * <code>optional int32 w = 2;</code>
         * @return The w.
         */
        @Override
        public int getW() {
          return instance.getW();
        }
        /**
         * <pre>
         * optional width in pixels
         * </pre>
         *
         * <code>optional int32 w = 2;</code>
         * @param value The w to set.
         * @return This builder for chaining.
         */
        public Builder setW(int value) {
          copyOnWrite();
          instance.setW(value);
          return this;
        }
        /**
         * <pre>
         * optional width in pixels
         * </pre>
         *
         * <code>optional int32 w = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearW() {
          copyOnWrite();
          instance.clearW();
          return this;
        }

        /**
         * <pre>
         * optional height in pixels
         * </pre>
         *
         * <code>optional int32 h = 3;</code>
         * @return Whether the h field is set.
         */
        @Override
        public boolean hasH() {
          return instance.hasH();
        }
        /**
         * <pre>
         * optional height in pixels
         * </pre>
         *
         * <code>optional int32 h = 3;</code>
         * @return The h.
         */
        @Override
        public int getH() {
          return instance.getH();
        }
        /**
         * <pre>
         * optional height in pixels
         * </pre>
         *
         * <code>optional int32 h = 3;</code>
         * @param value The h to set.
         * @return This builder for chaining.
         */
        public Builder setH(int value) {
          copyOnWrite();
          instance.setH(value);
          return this;
        }
        /**
         * <pre>
         * optional height in pixels
         * </pre>
         *
         * <code>optional int32 h = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearH() {
          copyOnWrite();
          instance.clearH();
          return this;
        }

        /**
         * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        /**
         * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
         * @return The type.
         */
        @Override
        public ImageAssetType getType() {
          return instance.getType();
        }
        /**
         * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(ImageAssetType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        /**
         * <code>optional .mes.openrtb.ImageAssetType type = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image)
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Image();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "url_",
                "w_",
                "h_",
                "type_",
                ImageAssetType.internalGetVerifier(),
              };
              String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0001\u0001\u1508\u0001" +
                  "\u0002\u1004\u0002\u0003\u1004\u0003\u0004\u100c\u0000";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Image> parser = PARSER;
            if (parser == null) {
              synchronized (Image.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Image>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


       // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Image)
      private static final Image DEFAULT_INSTANCE;
      static {
        Image defaultInstance = new Image();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Image.class, defaultInstance);
      }

      public static Image getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Image> PARSER;

      public static Parser<Image> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video}
     */
    public static final class Video extends
        GeneratedMessageLite.ExtendableMessage<
            Video, Video.Builder> implements
        // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video)
        VideoOrBuilder {
      private Video() {
        vasttag_ = "";
      }
      private int bitField0_;
      public static final int VASTTAG_FIELD_NUMBER = 1;
      private String vasttag_;
      /**
       * <pre>
       *vast tag that must be called
       * </pre>
       *
       * <code>required string vasttag = 1;</code>
       * @return Whether the vasttag field is set.
       */
      @Override
      public boolean hasVasttag() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       *vast tag that must be called
       * </pre>
       *
       * <code>required string vasttag = 1;</code>
       * @return The vasttag.
       */
      @Override
      public String getVasttag() {
        return vasttag_;
      }
      /**
       * <pre>
       *vast tag that must be called
       * </pre>
       *
       * <code>required string vasttag = 1;</code>
       * @return The bytes for vasttag.
       */
      @Override
      public ByteString
          getVasttagBytes() {
        return ByteString.copyFromUtf8(vasttag_);
      }
      /**
       * <pre>
       *vast tag that must be called
       * </pre>
       *
       * <code>required string vasttag = 1;</code>
       * @param value The vasttag to set.
       */
      private void setVasttag(
          String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        vasttag_ = value;
      }
      /**
       * <pre>
       *vast tag that must be called
       * </pre>
       *
       * <code>required string vasttag = 1;</code>
       */
      private void clearVasttag() {
        bitField0_ = (bitField0_ & ~0x00000001);
        vasttag_ = getDefaultInstance().getVasttag();
      }
      /**
       * <pre>
       *vast tag that must be called
       * </pre>
       *
       * <code>required string vasttag = 1;</code>
       * @param value The bytes for vasttag to set.
       */
      private void setVasttagBytes(
          ByteString value) {
        vasttag_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
      }

      public static Video parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Video parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Video parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Video parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Video parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Video parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Video parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Video parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Video parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Video parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Video parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Video parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Video prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video}
       */
      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
              Video, Builder> implements
          // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video)
          VideoOrBuilder {
        // Construct using com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *vast tag that must be called
         * </pre>
         *
         * <code>required string vasttag = 1;</code>
         * @return Whether the vasttag field is set.
         */
        @Override
        public boolean hasVasttag() {
          return instance.hasVasttag();
        }
        /**
         * <pre>
         *vast tag that must be called
         * </pre>
         *
         * <code>required string vasttag = 1;</code>
         * @return The vasttag.
         */
        @Override
        public String getVasttag() {
          return instance.getVasttag();
        }
        /**
         * <pre>
         *vast tag that must be called
         * </pre>
         *
         * <code>required string vasttag = 1;</code>
         * @return The bytes for vasttag.
         */
        @Override
        public ByteString
            getVasttagBytes() {
          return instance.getVasttagBytes();
        }
        /**
         * <pre>
         *vast tag that must be called
         * </pre>
         *
         * <code>required string vasttag = 1;</code>
         * @param value The vasttag to set.
         * @return This builder for chaining.
         */
        public Builder setVasttag(
            String value) {
          copyOnWrite();
          instance.setVasttag(value);
          return this;
        }
        /**
         * <pre>
         *vast tag that must be called
         * </pre>
         *
         * <code>required string vasttag = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearVasttag() {
          copyOnWrite();
          instance.clearVasttag();
          return this;
        }
        /**
         * <pre>
         *vast tag that must be called
         * </pre>
         *
         * <code>required string vasttag = 1;</code>
         * @param value The bytes for vasttag to set.
         * @return This builder for chaining.
         */
        public Builder setVasttagBytes(
            ByteString value) {
          copyOnWrite();
          instance.setVasttagBytes(value);
          return this;
        }

        // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video)
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Video();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "vasttag_",
              };
              String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1508\u0000";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Video> parser = PARSER;
            if (parser == null) {
              synchronized (Video.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Video>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


       // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Video)
      private static final Video DEFAULT_INSTANCE;
      static {
        Video defaultInstance = new Video();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Video.class, defaultInstance);
      }

      public static Video getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Video> PARSER;

      public static Parser<Video> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data}
     */
    public static final class Data extends
        GeneratedMessageLite.ExtendableMessage<
            Data, Data.Builder> implements
        // @@protoc_insertion_point(message_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data)
        DataOrBuilder {
      private Data() {
        type_ = 1;
        label_ = "";
        value_ = "";
      }
      private int bitField0_;
      public static final int TYPE_FIELD_NUMBER = 3;
      private int type_;
      /**
       * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
       * @return The type.
       */
      @Override
      public DataAssetType getType() {
        DataAssetType result = DataAssetType.forNumber(type_);
        return result == null ? DataAssetType.SPONSORED : result;
      }
      /**
       * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
       * @param value The type to set.
       */
      private void setType(DataAssetType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
       */
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 1;
      }

      public static final int LABEL_FIELD_NUMBER = 1;
      private String label_;
      /**
       * <pre>
       *label string identifier
       * </pre>
       *
       * <code>optional string label = 1 [deprecated = true];</code>
       * @return Whether the label field is set.
       */
      @Override
      @Deprecated
      public boolean hasLabel() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       *label string identifier
       * </pre>
       *
       * <code>optional string label = 1 [deprecated = true];</code>
       * @return The label.
       */
      @Override
      @Deprecated
      public String getLabel() {
        return label_;
      }
      /**
       * <pre>
       *label string identifier
       * </pre>
       *
       * <code>optional string label = 1 [deprecated = true];</code>
       * @return The bytes for label.
       */
      @Override
      @Deprecated
      public ByteString
          getLabelBytes() {
        return ByteString.copyFromUtf8(label_);
      }
      /**
       * <pre>
       *label string identifier
       * </pre>
       *
       * <code>optional string label = 1 [deprecated = true];</code>
       * @param value The label to set.
       */
      @Deprecated
      private void setLabel(
          String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        label_ = value;
      }
      /**
       * <pre>
       *label string identifier
       * </pre>
       *
       * <code>optional string label = 1 [deprecated = true];</code>
       */
      @Deprecated
      private void clearLabel() {
        bitField0_ = (bitField0_ & ~0x00000004);
        label_ = getDefaultInstance().getLabel();
      }
      /**
       * <pre>
       *label string identifier
       * </pre>
       *
       * <code>optional string label = 1 [deprecated = true];</code>
       * @param value The bytes for label to set.
       */
      @Deprecated
      private void setLabelBytes(
          ByteString value) {
        label_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
      }

      public static final int VALUE_FIELD_NUMBER = 2;
      private String value_;
      /**
       * <pre>
       *value of the data
       * </pre>
       *
       * <code>required string value = 2;</code>
       * @return Whether the value field is set.
       */
      @Override
      public boolean hasValue() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       *value of the data
       * </pre>
       *
       * <code>required string value = 2;</code>
       * @return The value.
       */
      @Override
      public String getValue() {
        return value_;
      }
      /**
       * <pre>
       *value of the data
       * </pre>
       *
       * <code>required string value = 2;</code>
       * @return The bytes for value.
       */
      @Override
      public ByteString
          getValueBytes() {
        return ByteString.copyFromUtf8(value_);
      }
      /**
       * <pre>
       *value of the data
       * </pre>
       *
       * <code>required string value = 2;</code>
       * @param value The value to set.
       */
      private void setValue(
          String value) {
        value.getClass();
        bitField0_ |= 0x00000008;
        value_ = value;
      }
      /**
       * <pre>
       *value of the data
       * </pre>
       *
       * <code>required string value = 2;</code>
       */
      private void clearValue() {
        bitField0_ = (bitField0_ & ~0x00000008);
        value_ = getDefaultInstance().getValue();
      }
      /**
       * <pre>
       *value of the data
       * </pre>
       *
       * <code>required string value = 2;</code>
       * @param value The bytes for value to set.
       */
      private void setValueBytes(
          ByteString value) {
        value_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
      }

      public static final int LEN_FIELD_NUMBER = 4;
      private int len_;
      /**
       * <pre>
       *max length of the value
       * </pre>
       *
       * <code>optional int32 len = 4;</code>
       * @return Whether the len field is set.
       */
      @Override
      public boolean hasLen() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       *max length of the value
       * </pre>
       *
       * <code>optional int32 len = 4;</code>
       * @return The len.
       */
      @Override
      public int getLen() {
        return len_;
      }
      /**
       * <pre>
       *max length of the value
       * </pre>
       *
       * <code>optional int32 len = 4;</code>
       * @param value The len to set.
       */
      private void setLen(int value) {
        bitField0_ |= 0x00000002;
        len_ = value;
      }
      /**
       * <pre>
       *max length of the value
       * </pre>
       *
       * <code>optional int32 len = 4;</code>
       */
      private void clearLen() {
        bitField0_ = (bitField0_ & ~0x00000002);
        len_ = 0;
      }

      public static Data parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Data parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Data parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Data parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Data parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Data parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Data parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Data parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Data parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Data parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Data parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Data parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Data prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data}
       */
      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
              Data, Builder> implements
          // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data)
          DataOrBuilder {
        // Construct using com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        /**
         * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
         * @return The type.
         */
        @Override
        public DataAssetType getType() {
          return instance.getType();
        }
        /**
         * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(DataAssetType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        /**
         * <code>optional .mes.openrtb.DataAssetType type = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        /**
         * <pre>
         *label string identifier
         * </pre>
         *
         * <code>optional string label = 1 [deprecated = true];</code>
         * @return Whether the label field is set.
         */
        @Override
        @Deprecated
        public boolean hasLabel() {
          return instance.hasLabel();
        }
        /**
         * <pre>
         *label string identifier
         * </pre>
         *
         * <code>optional string label = 1 [deprecated = true];</code>
         * @return The label.
         */
        @Override
        @Deprecated
        public String getLabel() {
          return instance.getLabel();
        }
        /**
         * <pre>
         *label string identifier
         * </pre>
         *
         * <code>optional string label = 1 [deprecated = true];</code>
         * @return The bytes for label.
         */
        @Override
        @Deprecated
        public ByteString
            getLabelBytes() {
          return instance.getLabelBytes();
        }
        /**
         * <pre>
         *label string identifier
         * </pre>
         *
         * <code>optional string label = 1 [deprecated = true];</code>
         * @param value The label to set.
         * @return This builder for chaining.
         */
        @Deprecated

        public Builder setLabel(
            String value) {
          copyOnWrite();
          instance.setLabel(value);
          return this;
        }
        /**
         * <pre>
         *label string identifier
         * </pre>
         *
         * <code>optional string label = 1 [deprecated = true];</code>
         * @return This builder for chaining.
         */
        @Deprecated

        public Builder clearLabel() {
          copyOnWrite();
          instance.clearLabel();
          return this;
        }
        /**
         * <pre>
         *label string identifier
         * </pre>
         *
         * <code>optional string label = 1 [deprecated = true];</code>
         * @param value The bytes for label to set.
         * @return This builder for chaining.
         */
        @Deprecated

        public Builder setLabelBytes(
            ByteString value) {
          copyOnWrite();
          instance.setLabelBytes(value);
          return this;
        }

        /**
         * <pre>
         *value of the data
         * </pre>
         *
         * <code>required string value = 2;</code>
         * @return Whether the value field is set.
         */
        @Override
        public boolean hasValue() {
          return instance.hasValue();
        }
        /**
         * <pre>
         *value of the data
         * </pre>
         *
         * <code>required string value = 2;</code>
         * @return The value.
         */
        @Override
        public String getValue() {
          return instance.getValue();
        }
        /**
         * <pre>
         *value of the data
         * </pre>
         *
         * <code>required string value = 2;</code>
         * @return The bytes for value.
         */
        @Override
        public ByteString
            getValueBytes() {
          return instance.getValueBytes();
        }
        /**
         * <pre>
         *value of the data
         * </pre>
         *
         * <code>required string value = 2;</code>
         * @param value The value to set.
         * @return This builder for chaining.
         */
        public Builder setValue(
            String value) {
          copyOnWrite();
          instance.setValue(value);
          return this;
        }
        /**
         * <pre>
         *value of the data
         * </pre>
         *
         * <code>required string value = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearValue() {
          copyOnWrite();
          instance.clearValue();
          return this;
        }
        /**
         * <pre>
         *value of the data
         * </pre>
         *
         * <code>required string value = 2;</code>
         * @param value The bytes for value to set.
         * @return This builder for chaining.
         */
        public Builder setValueBytes(
            ByteString value) {
          copyOnWrite();
          instance.setValueBytes(value);
          return this;
        }

        /**
         * <pre>
         *max length of the value
         * </pre>
         *
         * <code>optional int32 len = 4;</code>
         * @return Whether the len field is set.
         */
        @Override
        public boolean hasLen() {
          return instance.hasLen();
        }
        /**
         * <pre>
         *max length of the value
         * </pre>
         *
         * <code>optional int32 len = 4;</code>
         * @return The len.
         */
        @Override
        public int getLen() {
          return instance.getLen();
        }
        /**
         * <pre>
         *max length of the value
         * </pre>
         *
         * <code>optional int32 len = 4;</code>
         * @param value The len to set.
         * @return This builder for chaining.
         */
        public Builder setLen(int value) {
          copyOnWrite();
          instance.setLen(value);
          return this;
        }
        /**
         * <pre>
         *max length of the value
         * </pre>
         *
         * <code>optional int32 len = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLen() {
          copyOnWrite();
          instance.clearLen();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data)
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Data();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "label_",
                "value_",
                "type_",
                DataAssetType.internalGetVerifier(),
                "len_",
              };
              String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0001\u0001\u1008\u0002" +
                  "\u0002\u1508\u0003\u0003\u100c\u0000\u0004\u1004\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Data> parser = PARSER;
            if (parser == null) {
              synchronized (Data.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Data>(
                          DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return memoizedIsInitialized;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
          }
        }
        throw new UnsupportedOperationException();
      }


       // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset.Data)
      private static final Data DEFAULT_INSTANCE;
      static {
        Data defaultInstance = new Data();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Data.class, defaultInstance);
      }

      public static Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Data> PARSER;

      public static Parser<Data> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public enum AssetOneofCase {
      TITLE(3),
      IMG(4),
      VIDEO(5),
      DATA(6),
      ASSETONEOF_NOT_SET(0);
      private final int value;
      private AssetOneofCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static AssetOneofCase valueOf(int value) {
        return forNumber(value);
      }

      public static AssetOneofCase forNumber(int value) {
        switch (value) {
          case 3: return TITLE;
          case 4: return IMG;
          case 5: return VIDEO;
          case 6: return DATA;
          case 0: return ASSETONEOF_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public AssetOneofCase
    getAssetOneofCase() {
      return AssetOneofCase.forNumber(
          assetOneofCase_);
    }

    private void clearAssetOneof() {
      assetOneofCase_ = 0;
      assetOneof_ = null;
    }

    private int bitField0_;
    private int assetOneofCase_;
    private Object assetOneof_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <pre>
     *id of the asset
     * </pre>
     *
     * <code>required int32 id = 1;</code>
     * @return Whether the id field is set.
     */
    @Override
    public boolean hasId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     *id of the asset
     * </pre>
     *
     * <code>required int32 id = 1;</code>
     * @return The id.
     */
    @Override
    public int getId() {
      return id_;
    }
    /**
     * <pre>
     *id of the asset
     * </pre>
     *
     * <code>required int32 id = 1;</code>
     * @param value The id to set.
     */
    private void setId(int value) {
      bitField0_ |= 0x00000010;
      id_ = value;
    }
    /**
     * <pre>
     *id of the asset
     * </pre>
     *
     * <code>required int32 id = 1;</code>
     */
    private void clearId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      id_ = 0;
    }

    public static final int REQUIRED_FIELD_NUMBER = 2;
    private boolean required_;
    /**
     * <pre>
     *must be present in the response
     * </pre>
     *
     * <code>optional bool required = 2;</code>
     * @return Whether the required field is set.
     */
    @Override
    public boolean hasRequired() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     *must be present in the response
     * </pre>
     *
     * <code>optional bool required = 2;</code>
     * @return The required.
     */
    @Override
    public boolean getRequired() {
      return required_;
    }
    /**
     * <pre>
     *must be present in the response
     * </pre>
     *
     * <code>optional bool required = 2;</code>
     * @param value The required to set.
     */
    private void setRequired(boolean value) {
      bitField0_ |= 0x00000020;
      required_ = value;
    }
    /**
     * <pre>
     *must be present in the response
     * </pre>
     *
     * <code>optional bool required = 2;</code>
     */
    private void clearRequired() {
      bitField0_ = (bitField0_ & ~0x00000020);
      required_ = false;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    /**
     * <pre>
     *Title asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
     */
    @Override
    public boolean hasTitle() {
      return assetOneofCase_ == 3;
    }
    /**
     * <pre>
     *Title asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
     */
    @Override
    public Title getTitle() {
      if (assetOneofCase_ == 3) {
         return (Title) assetOneof_;
      }
      return Title.getDefaultInstance();
    }
    /**
     * <pre>
     *Title asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
     */
    private void setTitle(Title value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 3;
    }
    /**
     * <pre>
     *Title asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
     */
    private void mergeTitle(Title value) {
      value.getClass();
  if (assetOneofCase_ == 3 &&
          assetOneof_ != Title.getDefaultInstance()) {
        assetOneof_ = Title.newBuilder((Title) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 3;
    }
    /**
     * <pre>
     *Title asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
     */
    private void clearTitle() {
      if (assetOneofCase_ == 3) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int IMG_FIELD_NUMBER = 4;
    /**
     * <pre>
     *image asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
     */
    @Override
    public boolean hasImg() {
      return assetOneofCase_ == 4;
    }
    /**
     * <pre>
     *image asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
     */
    @Override
    public Image getImg() {
      if (assetOneofCase_ == 4) {
         return (Image) assetOneof_;
      }
      return Image.getDefaultInstance();
    }
    /**
     * <pre>
     *image asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
     */
    private void setImg(Image value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 4;
    }
    /**
     * <pre>
     *image asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
     */
    private void mergeImg(Image value) {
      value.getClass();
  if (assetOneofCase_ == 4 &&
          assetOneof_ != Image.getDefaultInstance()) {
        assetOneof_ = Image.newBuilder((Image) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 4;
    }
    /**
     * <pre>
     *image asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
     */
    private void clearImg() {
      if (assetOneofCase_ == 4) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int VIDEO_FIELD_NUMBER = 5;
    /**
     * <pre>
     *video tag asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
     */
    @Override
    public boolean hasVideo() {
      return assetOneofCase_ == 5;
    }
    /**
     * <pre>
     *video tag asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
     */
    @Override
    public Video getVideo() {
      if (assetOneofCase_ == 5) {
         return (Video) assetOneof_;
      }
      return Video.getDefaultInstance();
    }
    /**
     * <pre>
     *video tag asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
     */
    private void setVideo(Video value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 5;
    }
    /**
     * <pre>
     *video tag asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
     */
    private void mergeVideo(Video value) {
      value.getClass();
  if (assetOneofCase_ == 5 &&
          assetOneof_ != Video.getDefaultInstance()) {
        assetOneof_ = Video.newBuilder((Video) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 5;
    }
    /**
     * <pre>
     *video tag asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
     */
    private void clearVideo() {
      if (assetOneofCase_ == 5) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int DATA_FIELD_NUMBER = 6;
    /**
     * <pre>
     *data asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
     */
    @Override
    public boolean hasData() {
      return assetOneofCase_ == 6;
    }
    /**
     * <pre>
     *data asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
     */
    @Override
    public Data getData() {
      if (assetOneofCase_ == 6) {
         return (Data) assetOneof_;
      }
      return Data.getDefaultInstance();
    }
    /**
     * <pre>
     *data asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
     */
    private void setData(Data value) {
      value.getClass();
  assetOneof_ = value;
      assetOneofCase_ = 6;
    }
    /**
     * <pre>
     *data asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
     */
    private void mergeData(Data value) {
      value.getClass();
  if (assetOneofCase_ == 6 &&
          assetOneof_ != Data.getDefaultInstance()) {
        assetOneof_ = Data.newBuilder((Data) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 6;
    }
    /**
     * <pre>
     *data asset
     * </pre>
     *
     * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
     */
    private void clearData() {
      if (assetOneofCase_ == 6) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int LINK_FIELD_NUMBER = 7;
    private Link link_;
    /**
     * <pre>
     *not the canonical link object of the response, but a generic one associated with the asset
     * </pre>
     *
     * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
     */
    @Override
    public boolean hasLink() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     *not the canonical link object of the response, but a generic one associated with the asset
     * </pre>
     *
     * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
     */
    @Override
    public Link getLink() {
      return link_ == null ? Link.getDefaultInstance() : link_;
    }
    /**
     * <pre>
     *not the canonical link object of the response, but a generic one associated with the asset
     * </pre>
     *
     * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
     */
    private void setLink(Link value) {
      value.getClass();
  link_ = value;
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *not the canonical link object of the response, but a generic one associated with the asset
     * </pre>
     *
     * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
     */
    private void mergeLink(Link value) {
      value.getClass();
  link_ = link_ == null || link_ == Link.getDefaultInstance() ? value :
          Link.newBuilder(link_).mergeFrom(value).buildPartial();
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *not the canonical link object of the response, but a generic one associated with the asset
     * </pre>
     *
     * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
     */
    private void clearLink() {  link_ = null;
      bitField0_ = (bitField0_ & ~0x00000040);
    }

    public static Asset parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Asset parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Asset parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Asset parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Asset parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Asset parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Asset parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Asset parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Asset parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Asset parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Asset parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Asset parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Asset prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse.Asset}
     */
    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
            Asset, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse.Asset)
        AssetOrBuilder {
      // Construct using com.almevia.mes.protos.openrtb.NativeResponse.Asset.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public AssetOneofCase
          getAssetOneofCase() {
        return instance.getAssetOneofCase();
      }

      public Builder clearAssetOneof() {
        copyOnWrite();
        instance.clearAssetOneof();
        return this;
      }


      /**
       * <pre>
       *id of the asset
       * </pre>
       *
       * <code>required int32 id = 1;</code>
       * @return Whether the id field is set.
       */
      @Override
      public boolean hasId() {
        return instance.hasId();
      }
      /**
       * <pre>
       *id of the asset
       * </pre>
       *
       * <code>required int32 id = 1;</code>
       * @return The id.
       */
      @Override
      public int getId() {
        return instance.getId();
      }
      /**
       * <pre>
       *id of the asset
       * </pre>
       *
       * <code>required int32 id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       *id of the asset
       * </pre>
       *
       * <code>required int32 id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <pre>
       *must be present in the response
       * </pre>
       *
       * <code>optional bool required = 2;</code>
       * @return Whether the required field is set.
       */
      @Override
      public boolean hasRequired() {
        return instance.hasRequired();
      }
      /**
       * <pre>
       *must be present in the response
       * </pre>
       *
       * <code>optional bool required = 2;</code>
       * @return The required.
       */
      @Override
      public boolean getRequired() {
        return instance.getRequired();
      }
      /**
       * <pre>
       *must be present in the response
       * </pre>
       *
       * <code>optional bool required = 2;</code>
       * @param value The required to set.
       * @return This builder for chaining.
       */
      public Builder setRequired(boolean value) {
        copyOnWrite();
        instance.setRequired(value);
        return this;
      }
      /**
       * <pre>
       *must be present in the response
       * </pre>
       *
       * <code>optional bool required = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequired() {
        copyOnWrite();
        instance.clearRequired();
        return this;
      }

      /**
       * <pre>
       *Title asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
       */
      @Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      /**
       * <pre>
       *Title asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
       */
      @Override
      public Title getTitle() {
        return instance.getTitle();
      }
      /**
       * <pre>
       *Title asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
       */
      public Builder setTitle(Title value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
        }
      /**
       * <pre>
       *Title asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
       */
      public Builder setTitle(
          Title.Builder builderForValue) {
        copyOnWrite();
        instance.setTitle(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *Title asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
       */
      public Builder mergeTitle(Title value) {
        copyOnWrite();
        instance.mergeTitle(value);
        return this;
      }
      /**
       * <pre>
       *Title asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Title title = 3;</code>
       */
      public Builder clearTitle() {  copyOnWrite();
        instance.clearTitle();
        return this;
      }

      /**
       * <pre>
       *image asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
       */
      @Override
      public boolean hasImg() {
        return instance.hasImg();
      }
      /**
       * <pre>
       *image asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
       */
      @Override
      public Image getImg() {
        return instance.getImg();
      }
      /**
       * <pre>
       *image asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
       */
      public Builder setImg(Image value) {
        copyOnWrite();
        instance.setImg(value);
        return this;
        }
      /**
       * <pre>
       *image asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
       */
      public Builder setImg(
          Image.Builder builderForValue) {
        copyOnWrite();
        instance.setImg(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *image asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
       */
      public Builder mergeImg(Image value) {
        copyOnWrite();
        instance.mergeImg(value);
        return this;
      }
      /**
       * <pre>
       *image asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Image img = 4;</code>
       */
      public Builder clearImg() {  copyOnWrite();
        instance.clearImg();
        return this;
      }

      /**
       * <pre>
       *video tag asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
       */
      @Override
      public boolean hasVideo() {
        return instance.hasVideo();
      }
      /**
       * <pre>
       *video tag asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
       */
      @Override
      public Video getVideo() {
        return instance.getVideo();
      }
      /**
       * <pre>
       *video tag asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
       */
      public Builder setVideo(Video value) {
        copyOnWrite();
        instance.setVideo(value);
        return this;
        }
      /**
       * <pre>
       *video tag asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
       */
      public Builder setVideo(
          Video.Builder builderForValue) {
        copyOnWrite();
        instance.setVideo(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *video tag asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
       */
      public Builder mergeVideo(Video value) {
        copyOnWrite();
        instance.mergeVideo(value);
        return this;
      }
      /**
       * <pre>
       *video tag asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Video video = 5;</code>
       */
      public Builder clearVideo() {  copyOnWrite();
        instance.clearVideo();
        return this;
      }

      /**
       * <pre>
       *data asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
       */
      @Override
      public boolean hasData() {
        return instance.hasData();
      }
      /**
       * <pre>
       *data asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
       */
      @Override
      public Data getData() {
        return instance.getData();
      }
      /**
       * <pre>
       *data asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
       */
      public Builder setData(Data value) {
        copyOnWrite();
        instance.setData(value);
        return this;
        }
      /**
       * <pre>
       *data asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
       */
      public Builder setData(
          Data.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *data asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
       */
      public Builder mergeData(Data value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
      }
      /**
       * <pre>
       *data asset
       * </pre>
       *
       * <code>.mes.openrtb.NativeResponse.Asset.Data data = 6;</code>
       */
      public Builder clearData() {  copyOnWrite();
        instance.clearData();
        return this;
      }

      /**
       * <pre>
       *not the canonical link object of the response, but a generic one associated with the asset
       * </pre>
       *
       * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
       */
      @Override
      public boolean hasLink() {
        return instance.hasLink();
      }
      /**
       * <pre>
       *not the canonical link object of the response, but a generic one associated with the asset
       * </pre>
       *
       * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
       */
      @Override
      public Link getLink() {
        return instance.getLink();
      }
      /**
       * <pre>
       *not the canonical link object of the response, but a generic one associated with the asset
       * </pre>
       *
       * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
       */
      public Builder setLink(Link value) {
        copyOnWrite();
        instance.setLink(value);
        return this;
      }
      /**
       * <pre>
       *not the canonical link object of the response, but a generic one associated with the asset
       * </pre>
       *
       * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
       */
      public Builder setLink(
          Link.Builder builderForValue) {
        copyOnWrite();
        instance.setLink(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *not the canonical link object of the response, but a generic one associated with the asset
       * </pre>
       *
       * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
       */
      public Builder mergeLink(Link value) {
        copyOnWrite();
        instance.mergeLink(value);
        return this;
      }
      /**
       * <pre>
       *not the canonical link object of the response, but a generic one associated with the asset
       * </pre>
       *
       * <code>optional .mes.openrtb.NativeResponse.Link link = 7;</code>
       */
      public Builder clearLink() {  copyOnWrite();
        instance.clearLink();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Asset();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "assetOneof_",
              "assetOneofCase_",
              "bitField0_",
              "id_",
              "required_",
              Title.class,
              Image.class,
              Video.class,
              Data.class,
              "link_",
            };
            String info =
                "\u0001\u0007\u0001\u0001\u0001\u0007\u0007\u0000\u0000\u0006\u0001\u1504\u0004" +
                "\u0002\u1007\u0005\u0003\u143c\u0000\u0004\u143c\u0000\u0005\u143c\u0000\u0006\u143c" +
                "\u0000\u0007\u1409\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Asset> parser = PARSER;
          if (parser == null) {
            synchronized (Asset.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Asset>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


     // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse.Asset)
    private static final Asset DEFAULT_INSTANCE;
    static {
      Asset defaultInstance = new Asset();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Asset.class, defaultInstance);
    }

    public static Asset getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Asset> PARSER;

    public static Parser<Asset> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public interface DataOrBuilder extends
        GeneratedMessageLite.ExtendableMessageOrBuilder<
            Data, Data.Builder> {
      @Deprecated
      String getLabel();

      @Deprecated
      ByteString getLabelBytes();

      int getLen();

      DataAssetType getType();

      String getValue();

      ByteString getValueBytes();

      @Deprecated
      boolean hasLabel();

      boolean hasLen();

      boolean hasType();

      boolean hasValue();
    }

    public interface VideoOrBuilder extends
        GeneratedMessageLite.ExtendableMessageOrBuilder<
            Video, Video.Builder> {
      String getVasttag();

      ByteString getVasttagBytes();

      boolean hasVasttag();
    }

    public interface ImageOrBuilder extends
        GeneratedMessageLite.ExtendableMessageOrBuilder<
            Image, Image.Builder> {
      int getH();

      ImageAssetType getType();

      String getUrl();

      ByteString getUrlBytes();

      int getW();

      boolean hasH();

      boolean hasType();

      boolean hasUrl();

      boolean hasW();
    }

    public interface TitleOrBuilder extends
        GeneratedMessageLite.ExtendableMessageOrBuilder<
            Title, Title.Builder> {
      int getLen();

      String getText();

      ByteString getTextBytes();

      boolean hasLen();

      boolean hasText();
    }
  }

  private int bitField0_;
  public static final int VER_FIELD_NUMBER = 1;
  private String ver_;
  /**
   * <pre>
   *version of the native markup version.
   * </pre>
   *
   * <code>optional string ver = 1;</code>
   * @return Whether the ver field is set.
   */
  @Override
  public boolean hasVer() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   *version of the native markup version.
   * </pre>
   *
   * <code>optional string ver = 1;</code>
   * @return The ver.
   */
  @Override
  public String getVer() {
    return ver_;
  }
  /**
   * <pre>
   *version of the native markup version.
   * </pre>
   *
   * <code>optional string ver = 1;</code>
   * @return The bytes for ver.
   */
  @Override
  public ByteString
      getVerBytes() {
    return ByteString.copyFromUtf8(ver_);
  }
  /**
   * <pre>
   *version of the native markup version.
   * </pre>
   *
   * <code>optional string ver = 1;</code>
   * @param value The ver to set.
   */
  private void setVer(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    ver_ = value;
  }
  /**
   * <pre>
   *version of the native markup version.
   * </pre>
   *
   * <code>optional string ver = 1;</code>
   */
  private void clearVer() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ver_ = getDefaultInstance().getVer();
  }
  /**
   * <pre>
   *version of the native markup version.
   * </pre>
   *
   * <code>optional string ver = 1;</code>
   * @param value The bytes for ver to set.
   */
  private void setVerBytes(
      ByteString value) {
    ver_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int ASSETS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<Asset> assets_;
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  @Override
  public List<Asset> getAssetsList() {
    return assets_;
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  public List<? extends AssetOrBuilder>
      getAssetsOrBuilderList() {
    return assets_;
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  @Override
  public int getAssetsCount() {
    return assets_.size();
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  @Override
  public Asset getAssets(int index) {
    return assets_.get(index);
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  public AssetOrBuilder getAssetsOrBuilder(
      int index) {
    return assets_.get(index);
  }
  private void ensureAssetsIsMutable() {
    Internal.ProtobufList<Asset> tmp = assets_;
    if (!tmp.isModifiable()) {
      assets_ =
          GeneratedMessageLite.mutableCopy(tmp);
         }
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  private void setAssets(
      int index, Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.set(index, value);
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  private void addAssets(Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.add(value);
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  private void addAssets(
      int index, Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.add(index, value);
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  private void addAllAssets(
      Iterable<? extends Asset> values) {
    ensureAssetsIsMutable();
    AbstractMessageLite.addAll(
        values, assets_);
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  private void clearAssets() {
    assets_ = emptyProtobufList();
  }
  /**
   * <pre>
   *array of assets
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
   */
  private void removeAssets(int index) {
    ensureAssetsIsMutable();
    assets_.remove(index);
  }

  public static final int LINK_FIELD_NUMBER = 3;
  private Link link_;
  /**
   * <pre>
   *link object of the response
   * </pre>
   *
   * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
   */
  @Override
  public boolean hasLink() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   *link object of the response
   * </pre>
   *
   * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
   */
  @Override
  public Link getLink() {
    return link_ == null ? Link.getDefaultInstance() : link_;
  }
  /**
   * <pre>
   *link object of the response
   * </pre>
   *
   * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
   */
  private void setLink(Link value) {
    value.getClass();
  link_ = value;
    bitField0_ |= 0x00000008;
  }
  /**
   * <pre>
   *link object of the response
   * </pre>
   *
   * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
   */
  private void mergeLink(Link value) {
    value.getClass();
  link_ = link_ == null || link_ == Link.getDefaultInstance() ? value :
          Link.newBuilder(link_).mergeFrom(value).buildPartial();
    bitField0_ |= 0x00000008;
  }
  /**
   * <pre>
   *link object of the response
   * </pre>
   *
   * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
   */
  private void clearLink() {  link_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int IMPTRACKERS_FIELD_NUMBER = 4;
  private Internal.ProtobufList<String> imptrackers_;
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @return A list containing the imptrackers.
   */
  @Override
  @Deprecated
  public List<String>
      getImptrackersList() {
    return imptrackers_;
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @return The count of imptrackers.
   */
  @Override
  @Deprecated
  public int getImptrackersCount() {
    return imptrackers_.size();
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @param index The index of the element to return.
   * @return The imptrackers at the given index.
   */
  @Override
  @Deprecated
  public String getImptrackers(int index) {
    return imptrackers_.get(index);
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @param index The index of the value to return.
   * @return The bytes of the imptrackers at the given index.
   */
  @Override
  @Deprecated
  public ByteString
      getImptrackersBytes(int index) {
    return ByteString.copyFromUtf8(
        imptrackers_.get(index));
  }
  private void ensureImptrackersIsMutable() {
    Internal.ProtobufList<String> tmp = imptrackers_;
    if (!tmp.isModifiable()) {
      imptrackers_ =
          GeneratedMessageLite.mutableCopy(tmp);
         }
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @param index The index to set the value at.
   * @param value The imptrackers to set.
   */
  @Deprecated
  private void setImptrackers(
      int index, String value) {
    value.getClass();
  ensureImptrackersIsMutable();
    imptrackers_.set(index, value);
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @param value The imptrackers to add.
   */
  @Deprecated
  private void addImptrackers(
      String value) {
    value.getClass();
  ensureImptrackersIsMutable();
    imptrackers_.add(value);
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @param values The imptrackers to add.
   */
  @Deprecated
  private void addAllImptrackers(
      Iterable<String> values) {
    ensureImptrackersIsMutable();
    AbstractMessageLite.addAll(
        values, imptrackers_);
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   */
  @Deprecated
  private void clearImptrackers() {
    imptrackers_ = emptyProtobufList();
  }
  /**
   * <pre>
   *Impression tracking URLs - deprecated - use event trackers
   * </pre>
   *
   * <code>repeated string imptrackers = 4 [deprecated = true];</code>
   * @param value The bytes of the imptrackers to add.
   */
  @Deprecated
  private void addImptrackersBytes(
      ByteString value) {
    ensureImptrackersIsMutable();
    imptrackers_.add(value.toStringUtf8());
  }

  public static final int JSTRACKER_FIELD_NUMBER = 5;
  private String jstracker_;
  /**
   * <pre>
   *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
   * </pre>
   *
   * <code>optional string jstracker = 5 [deprecated = true];</code>
   * @return Whether the jstracker field is set.
   */
  @Override
  @Deprecated
  public boolean hasJstracker() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
   * </pre>
   *
   * <code>optional string jstracker = 5 [deprecated = true];</code>
   * @return The jstracker.
   */
  @Override
  @Deprecated
  public String getJstracker() {
    return jstracker_;
  }
  /**
   * <pre>
   *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
   * </pre>
   *
   * <code>optional string jstracker = 5 [deprecated = true];</code>
   * @return The bytes for jstracker.
   */
  @Override
  @Deprecated
  public ByteString
      getJstrackerBytes() {
    return ByteString.copyFromUtf8(jstracker_);
  }
  /**
   * <pre>
   *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
   * </pre>
   *
   * <code>optional string jstracker = 5 [deprecated = true];</code>
   * @param value The jstracker to set.
   */
  @Deprecated
  private void setJstracker(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000010;
    jstracker_ = value;
  }
  /**
   * <pre>
   *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
   * </pre>
   *
   * <code>optional string jstracker = 5 [deprecated = true];</code>
   */
  @Deprecated
  private void clearJstracker() {
    bitField0_ = (bitField0_ & ~0x00000010);
    jstracker_ = getDefaultInstance().getJstracker();
  }
  /**
   * <pre>
   *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
   * </pre>
   *
   * <code>optional string jstracker = 5 [deprecated = true];</code>
   * @param value The bytes for jstracker to set.
   */
  @Deprecated
  private void setJstrackerBytes(
      ByteString value) {
    jstracker_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int ASSETSURL_FIELD_NUMBER = 6;
  private String assetsurl_;
  /**
   * <pre>
   *URL of the assets endpoint
   * </pre>
   *
   * <code>optional string assetsurl = 6;</code>
   * @return Whether the assetsurl field is set.
   */
  @Override
  public boolean hasAssetsurl() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   *URL of the assets endpoint
   * </pre>
   *
   * <code>optional string assetsurl = 6;</code>
   * @return The assetsurl.
   */
  @Override
  public String getAssetsurl() {
    return assetsurl_;
  }
  /**
   * <pre>
   *URL of the assets endpoint
   * </pre>
   *
   * <code>optional string assetsurl = 6;</code>
   * @return The bytes for assetsurl.
   */
  @Override
  public ByteString
      getAssetsurlBytes() {
    return ByteString.copyFromUtf8(assetsurl_);
  }
  /**
   * <pre>
   *URL of the assets endpoint
   * </pre>
   *
   * <code>optional string assetsurl = 6;</code>
   * @param value The assetsurl to set.
   */
  private void setAssetsurl(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    assetsurl_ = value;
  }
  /**
   * <pre>
   *URL of the assets endpoint
   * </pre>
   *
   * <code>optional string assetsurl = 6;</code>
   */
  private void clearAssetsurl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    assetsurl_ = getDefaultInstance().getAssetsurl();
  }
  /**
   * <pre>
   *URL of the assets endpoint
   * </pre>
   *
   * <code>optional string assetsurl = 6;</code>
   * @param value The bytes for assetsurl to set.
   */
  private void setAssetsurlBytes(
      ByteString value) {
    assetsurl_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int DCOURL_FIELD_NUMBER = 7;
  private String dcourl_;
  /**
   * <pre>
   *URL of the DCO endpoint
   * </pre>
   *
   * <code>optional string dcourl = 7;</code>
   * @return Whether the dcourl field is set.
   */
  @Override
  public boolean hasDcourl() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   *URL of the DCO endpoint
   * </pre>
   *
   * <code>optional string dcourl = 7;</code>
   * @return The dcourl.
   */
  @Override
  public String getDcourl() {
    return dcourl_;
  }
  /**
   * <pre>
   *URL of the DCO endpoint
   * </pre>
   *
   * <code>optional string dcourl = 7;</code>
   * @return The bytes for dcourl.
   */
  @Override
  public ByteString
      getDcourlBytes() {
    return ByteString.copyFromUtf8(dcourl_);
  }
  /**
   * <pre>
   *URL of the DCO endpoint
   * </pre>
   *
   * <code>optional string dcourl = 7;</code>
   * @param value The dcourl to set.
   */
  private void setDcourl(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000004;
    dcourl_ = value;
  }
  /**
   * <pre>
   *URL of the DCO endpoint
   * </pre>
   *
   * <code>optional string dcourl = 7;</code>
   */
  private void clearDcourl() {
    bitField0_ = (bitField0_ & ~0x00000004);
    dcourl_ = getDefaultInstance().getDcourl();
  }
  /**
   * <pre>
   *URL of the DCO endpoint
   * </pre>
   *
   * <code>optional string dcourl = 7;</code>
   * @param value The bytes for dcourl to set.
   */
  private void setDcourlBytes(
      ByteString value) {
    dcourl_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int EVENTTRACKERS_FIELD_NUMBER = 8;
  private Internal.ProtobufList<EventTracker> eventtrackers_;
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  @Override
  public List<EventTracker> getEventtrackersList() {
    return eventtrackers_;
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  public List<? extends EventTrackerOrBuilder>
      getEventtrackersOrBuilderList() {
    return eventtrackers_;
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  @Override
  public int getEventtrackersCount() {
    return eventtrackers_.size();
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  @Override
  public EventTracker getEventtrackers(int index) {
    return eventtrackers_.get(index);
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  public EventTrackerOrBuilder getEventtrackersOrBuilder(
      int index) {
    return eventtrackers_.get(index);
  }
  private void ensureEventtrackersIsMutable() {
    Internal.ProtobufList<EventTracker> tmp = eventtrackers_;
    if (!tmp.isModifiable()) {
      eventtrackers_ =
          GeneratedMessageLite.mutableCopy(tmp);
         }
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  private void setEventtrackers(
      int index, EventTracker value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.set(index, value);
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  private void addEventtrackers(EventTracker value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.add(value);
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  private void addEventtrackers(
      int index, EventTracker value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.add(index, value);
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  private void addAllEventtrackers(
      Iterable<? extends EventTracker> values) {
    ensureEventtrackersIsMutable();
    AbstractMessageLite.addAll(
        values, eventtrackers_);
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  private void clearEventtrackers() {
    eventtrackers_ = emptyProtobufList();
  }
  /**
   * <pre>
   *array of native event tracker objects
   * </pre>
   *
   * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
   */
  private void removeEventtrackers(int index) {
    ensureEventtrackersIsMutable();
    eventtrackers_.remove(index);
  }

  public static final int PRIVACY_FIELD_NUMBER = 9;
  private String privacy_;
  /**
   * <pre>
   *provide a link to privacy policy or information
   * </pre>
   *
   * <code>optional string privacy = 9;</code>
   * @return Whether the privacy field is set.
   */
  @Override
  public boolean hasPrivacy() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   *provide a link to privacy policy or information
   * </pre>
   *
   * <code>optional string privacy = 9;</code>
   * @return The privacy.
   */
  @Override
  public String getPrivacy() {
    return privacy_;
  }
  /**
   * <pre>
   *provide a link to privacy policy or information
   * </pre>
   *
   * <code>optional string privacy = 9;</code>
   * @return The bytes for privacy.
   */
  @Override
  public ByteString
      getPrivacyBytes() {
    return ByteString.copyFromUtf8(privacy_);
  }
  /**
   * <pre>
   *provide a link to privacy policy or information
   * </pre>
   *
   * <code>optional string privacy = 9;</code>
   * @param value The privacy to set.
   */
  private void setPrivacy(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000020;
    privacy_ = value;
  }
  /**
   * <pre>
   *provide a link to privacy policy or information
   * </pre>
   *
   * <code>optional string privacy = 9;</code>
   */
  private void clearPrivacy() {
    bitField0_ = (bitField0_ & ~0x00000020);
    privacy_ = getDefaultInstance().getPrivacy();
  }
  /**
   * <pre>
   *provide a link to privacy policy or information
   * </pre>
   *
   * <code>optional string privacy = 9;</code>
   * @param value The bytes for privacy to set.
   */
  private void setPrivacyBytes(
      ByteString value) {
    privacy_ = value.toStringUtf8();
    bitField0_ |= 0x00000020;
  }

  public static NativeResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NativeResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static NativeResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NativeResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NativeResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NativeResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NativeResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NativeResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NativeResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NativeResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(NativeResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.almevia.mes.protos.openrtb.NativeResponse}
   */
  public static final class Builder extends
      GeneratedMessageLite.ExtendableBuilder<
          NativeResponse, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.almevia.mes.protos.openrtb.NativeResponse)
      NativeResponseOrBuilder {
    // Construct using com.almevia.mes.protos.openrtb.NativeResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *version of the native markup version.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     * @return Whether the ver field is set.
     */
    @Override
    public boolean hasVer() {
      return instance.hasVer();
    }
    /**
     * <pre>
     *version of the native markup version.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     * @return The ver.
     */
    @Override
    public String getVer() {
      return instance.getVer();
    }
    /**
     * <pre>
     *version of the native markup version.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     * @return The bytes for ver.
     */
    @Override
    public ByteString
        getVerBytes() {
      return instance.getVerBytes();
    }
    /**
     * <pre>
     *version of the native markup version.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     * @param value The ver to set.
     * @return This builder for chaining.
     */
    public Builder setVer(
        String value) {
      copyOnWrite();
      instance.setVer(value);
      return this;
    }
    /**
     * <pre>
     *version of the native markup version.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearVer() {
      copyOnWrite();
      instance.clearVer();
      return this;
    }
    /**
     * <pre>
     *version of the native markup version.
     * </pre>
     *
     * <code>optional string ver = 1;</code>
     * @param value The bytes for ver to set.
     * @return This builder for chaining.
     */
    public Builder setVerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVerBytes(value);
      return this;
    }

    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    @Override
    public List<Asset> getAssetsList() {
      return java.util.Collections.unmodifiableList(
          instance.getAssetsList());
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    @Override
    public int getAssetsCount() {
      return instance.getAssetsCount();
    }/**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    @Override
    public Asset getAssets(int index) {
      return instance.getAssets(index);
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder setAssets(
        int index, Asset value) {
      copyOnWrite();
      instance.setAssets(index, value);
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder setAssets(
        int index, Asset.Builder builderForValue) {
      copyOnWrite();
      instance.setAssets(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder addAssets(Asset value) {
      copyOnWrite();
      instance.addAssets(value);
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder addAssets(
        int index, Asset value) {
      copyOnWrite();
      instance.addAssets(index, value);
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder addAssets(
        Asset.Builder builderForValue) {
      copyOnWrite();
      instance.addAssets(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder addAssets(
        int index, Asset.Builder builderForValue) {
      copyOnWrite();
      instance.addAssets(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder addAllAssets(
        Iterable<? extends Asset> values) {
      copyOnWrite();
      instance.addAllAssets(values);
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder clearAssets() {
      copyOnWrite();
      instance.clearAssets();
      return this;
    }
    /**
     * <pre>
     *array of assets
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.Asset assets = 2;</code>
     */
    public Builder removeAssets(int index) {
      copyOnWrite();
      instance.removeAssets(index);
      return this;
    }

    /**
     * <pre>
     *link object of the response
     * </pre>
     *
     * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
     */
    @Override
    public boolean hasLink() {
      return instance.hasLink();
    }
    /**
     * <pre>
     *link object of the response
     * </pre>
     *
     * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
     */
    @Override
    public Link getLink() {
      return instance.getLink();
    }
    /**
     * <pre>
     *link object of the response
     * </pre>
     *
     * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
     */
    public Builder setLink(Link value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
      }
    /**
     * <pre>
     *link object of the response
     * </pre>
     *
     * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
     */
    public Builder setLink(
        Link.Builder builderForValue) {
      copyOnWrite();
      instance.setLink(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *link object of the response
     * </pre>
     *
     * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
     */
    public Builder mergeLink(Link value) {
      copyOnWrite();
      instance.mergeLink(value);
      return this;
    }
    /**
     * <pre>
     *link object of the response
     * </pre>
     *
     * <code>required .mes.openrtb.NativeResponse.Link link = 3;</code>
     */
    public Builder clearLink() {  copyOnWrite();
      instance.clearLink();
      return this;
    }

    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @return A list containing the imptrackers.
     */
    @Override
    @Deprecated
    public List<String>
        getImptrackersList() {
      return java.util.Collections.unmodifiableList(
          instance.getImptrackersList());
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @return The count of imptrackers.
     */
    @Override
    @Deprecated
    public int getImptrackersCount() {
      return instance.getImptrackersCount();
    }/**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @param index The index of the element to return.
     * @return The imptrackers at the given index.
     */
    @Override
    @Deprecated
    public String getImptrackers(int index) {
      return instance.getImptrackers(index);
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @param index The index of the value to return.
     * @return The bytes of the imptrackers at the given index.
     */
    @Override
    @Deprecated
    public ByteString
        getImptrackersBytes(int index) {
      return instance.getImptrackersBytes(index);
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @param index The index to set the value at.
     * @param value The imptrackers to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setImptrackers(
        int index, String value) {
      copyOnWrite();
      instance.setImptrackers(index, value);
      return this;
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @param value The imptrackers to add.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder addImptrackers(
        String value) {
      copyOnWrite();
      instance.addImptrackers(value);
      return this;
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @param values The imptrackers to add.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder addAllImptrackers(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllImptrackers(values);
      return this;
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder clearImptrackers() {
      copyOnWrite();
      instance.clearImptrackers();
      return this;
    }
    /**
     * <pre>
     *Impression tracking URLs - deprecated - use event trackers
     * </pre>
     *
     * <code>repeated string imptrackers = 4 [deprecated = true];</code>
     * @param value The bytes of the imptrackers to add.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder addImptrackersBytes(
        ByteString value) {
      copyOnWrite();
      instance.addImptrackersBytes(value);
      return this;
    }

    /**
     * <pre>
     *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     * @return Whether the jstracker field is set.
     */
    @Override
    @Deprecated
    public boolean hasJstracker() {
      return instance.hasJstracker();
    }
    /**
     * <pre>
     *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     * @return The jstracker.
     */
    @Override
    @Deprecated
    public String getJstracker() {
      return instance.getJstracker();
    }
    /**
     * <pre>
     *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     * @return The bytes for jstracker.
     */
    @Override
    @Deprecated
    public ByteString
        getJstrackerBytes() {
      return instance.getJstrackerBytes();
    }
    /**
     * <pre>
     *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     * @param value The jstracker to set.
     * @return This builder for chaining.
     */
    @Deprecated

    public Builder setJstracker(
        String value) {
      copyOnWrite();
      instance.setJstracker(value);
      return this;
    }
    /**
     * <pre>
     *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     * @return This builder for chaining.
     */
    @Deprecated

    public Builder clearJstracker() {
      copyOnWrite();
      instance.clearJstracker();
      return this;
    }
    /**
     * <pre>
     *Custom implementation of JS impression/viewability tracker code - deprecated - use event trackers
     * </pre>
     *
     * <code>optional string jstracker = 5 [deprecated = true];</code>
     * @param value The bytes for jstracker to set.
     * @return This builder for chaining.
     */
    @Deprecated

    public Builder setJstrackerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setJstrackerBytes(value);
      return this;
    }

    /**
     * <pre>
     *URL of the assets endpoint
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     * @return Whether the assetsurl field is set.
     */
    @Override
    public boolean hasAssetsurl() {
      return instance.hasAssetsurl();
    }
    /**
     * <pre>
     *URL of the assets endpoint
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     * @return The assetsurl.
     */
    @Override
    public String getAssetsurl() {
      return instance.getAssetsurl();
    }
    /**
     * <pre>
     *URL of the assets endpoint
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     * @return The bytes for assetsurl.
     */
    @Override
    public ByteString
        getAssetsurlBytes() {
      return instance.getAssetsurlBytes();
    }
    /**
     * <pre>
     *URL of the assets endpoint
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     * @param value The assetsurl to set.
     * @return This builder for chaining.
     */
    public Builder setAssetsurl(
        String value) {
      copyOnWrite();
      instance.setAssetsurl(value);
      return this;
    }
    /**
     * <pre>
     *URL of the assets endpoint
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearAssetsurl() {
      copyOnWrite();
      instance.clearAssetsurl();
      return this;
    }
    /**
     * <pre>
     *URL of the assets endpoint
     * </pre>
     *
     * <code>optional string assetsurl = 6;</code>
     * @param value The bytes for assetsurl to set.
     * @return This builder for chaining.
     */
    public Builder setAssetsurlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAssetsurlBytes(value);
      return this;
    }

    /**
     * <pre>
     *URL of the DCO endpoint
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     * @return Whether the dcourl field is set.
     */
    @Override
    public boolean hasDcourl() {
      return instance.hasDcourl();
    }
    /**
     * <pre>
     *URL of the DCO endpoint
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     * @return The dcourl.
     */
    @Override
    public String getDcourl() {
      return instance.getDcourl();
    }
    /**
     * <pre>
     *URL of the DCO endpoint
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     * @return The bytes for dcourl.
     */
    @Override
    public ByteString
        getDcourlBytes() {
      return instance.getDcourlBytes();
    }
    /**
     * <pre>
     *URL of the DCO endpoint
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     * @param value The dcourl to set.
     * @return This builder for chaining.
     */
    public Builder setDcourl(
        String value) {
      copyOnWrite();
      instance.setDcourl(value);
      return this;
    }
    /**
     * <pre>
     *URL of the DCO endpoint
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDcourl() {
      copyOnWrite();
      instance.clearDcourl();
      return this;
    }
    /**
     * <pre>
     *URL of the DCO endpoint
     * </pre>
     *
     * <code>optional string dcourl = 7;</code>
     * @param value The bytes for dcourl to set.
     * @return This builder for chaining.
     */
    public Builder setDcourlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDcourlBytes(value);
      return this;
    }

    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    @Override
    public List<EventTracker> getEventtrackersList() {
      return java.util.Collections.unmodifiableList(
          instance.getEventtrackersList());
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    @Override
    public int getEventtrackersCount() {
      return instance.getEventtrackersCount();
    }/**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    @Override
    public EventTracker getEventtrackers(int index) {
      return instance.getEventtrackers(index);
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder setEventtrackers(
        int index, EventTracker value) {
      copyOnWrite();
      instance.setEventtrackers(index, value);
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder setEventtrackers(
        int index, EventTracker.Builder builderForValue) {
      copyOnWrite();
      instance.setEventtrackers(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder addEventtrackers(EventTracker value) {
      copyOnWrite();
      instance.addEventtrackers(value);
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder addEventtrackers(
        int index, EventTracker value) {
      copyOnWrite();
      instance.addEventtrackers(index, value);
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder addEventtrackers(
        EventTracker.Builder builderForValue) {
      copyOnWrite();
      instance.addEventtrackers(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder addEventtrackers(
        int index, EventTracker.Builder builderForValue) {
      copyOnWrite();
      instance.addEventtrackers(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder addAllEventtrackers(
        Iterable<? extends EventTracker> values) {
      copyOnWrite();
      instance.addAllEventtrackers(values);
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder clearEventtrackers() {
      copyOnWrite();
      instance.clearEventtrackers();
      return this;
    }
    /**
     * <pre>
     *array of native event tracker objects
     * </pre>
     *
     * <code>repeated .mes.openrtb.NativeResponse.EventTracker eventtrackers = 8;</code>
     */
    public Builder removeEventtrackers(int index) {
      copyOnWrite();
      instance.removeEventtrackers(index);
      return this;
    }

    /**
     * <pre>
     *provide a link to privacy policy or information
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     * @return Whether the privacy field is set.
     */
    @Override
    public boolean hasPrivacy() {
      return instance.hasPrivacy();
    }
    /**
     * <pre>
     *provide a link to privacy policy or information
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     * @return The privacy.
     */
    @Override
    public String getPrivacy() {
      return instance.getPrivacy();
    }
    /**
     * <pre>
     *provide a link to privacy policy or information
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     * @return The bytes for privacy.
     */
    @Override
    public ByteString
        getPrivacyBytes() {
      return instance.getPrivacyBytes();
    }
    /**
     * <pre>
     *provide a link to privacy policy or information
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     * @param value The privacy to set.
     * @return This builder for chaining.
     */
    public Builder setPrivacy(
        String value) {
      copyOnWrite();
      instance.setPrivacy(value);
      return this;
    }
    /**
     * <pre>
     *provide a link to privacy policy or information
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearPrivacy() {
      copyOnWrite();
      instance.clearPrivacy();
      return this;
    }
    /**
     * <pre>
     *provide a link to privacy policy or information
     * </pre>
     *
     * <code>optional string privacy = 9;</code>
     * @param value The bytes for privacy to set.
     * @return This builder for chaining.
     */
    public Builder setPrivacyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPrivacyBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.almevia.mes.protos.openrtb.NativeResponse)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NativeResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "ver_",
            "assets_",
            Asset.class,
            "link_",
            "imptrackers_",
            "jstracker_",
            "assetsurl_",
            "dcourl_",
            "eventtrackers_",
            EventTracker.class,
            "privacy_",
          };
          String info =
              "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0003\u0003\u0001\u1008\u0000\u0002\u041b" +
              "\u0003\u1509\u0003\u0004\u001a\u0005\u1008\u0004\u0006\u1008\u0001\u0007\u1008\u0002" +
              "\b\u041b\t\u1008\u0005";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<NativeResponse> parser = PARSER;
        if (parser == null) {
          synchronized (NativeResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NativeResponse>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


   // @@protoc_insertion_point(class_scope:com.almevia.mes.protos.openrtb.NativeResponse)
  private static final NativeResponse DEFAULT_INSTANCE;
  static {
    NativeResponse defaultInstance = new NativeResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NativeResponse.class, defaultInstance);
  }

  public static NativeResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NativeResponse> PARSER;

  public static Parser<NativeResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public interface AssetOrBuilder extends
      GeneratedMessageLite.ExtendableMessageOrBuilder<
          Asset, Asset.Builder> {
    Asset.AssetOneofCase getAssetOneofCase();

    Asset.Data getData();

    int getId();

    Asset.Image getImg();

    Link getLink();

    boolean getRequired();

    Asset.Title getTitle();

    Asset.Video getVideo();

    boolean hasData();

    boolean hasId();

    boolean hasImg();

    boolean hasLink();

    boolean hasRequired();

    boolean hasTitle();

    boolean hasVideo();
  }

  public interface EventTrackerOrBuilder extends
      GeneratedMessageLite.ExtendableMessageOrBuilder<
          EventTracker, EventTracker.Builder> {
    EventType getEvent();

    EventTrackingMethod getMethod();

    String getUrl();

    ByteString getUrlBytes();

    boolean hasEvent();

    boolean hasMethod();

    boolean hasUrl();
  }

  public interface LinkOrBuilder extends
      GeneratedMessageLite.ExtendableMessageOrBuilder<
          Link, Link.Builder> {
    String getClicktrackers(int index);

    ByteString getClicktrackersBytes(int index);

    int getClicktrackersCount();

    List<String> getClicktrackersList();

    String getFallback();

    ByteString getFallbackBytes();

    String getUrl();

    ByteString getUrlBytes();

    boolean hasFallback();

    boolean hasUrl();
  }
}
