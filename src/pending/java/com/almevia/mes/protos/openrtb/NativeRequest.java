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

public final class NativeRequest extends
    GeneratedMessageLite.ExtendableMessage<
        NativeRequest, NativeRequest.Builder> implements
    NativeRequestOrBuilder {
  private NativeRequest() {
    ver_ = "";
    context_ = 1;
    contextsubtype_ = 10;
    plcmttype_ = 1;
    plcmtcnt_ = 1;
    assets_ = emptyProtobufList();
    eventtrackers_ = emptyProtobufList();
    layout_ = 1;
    adunit_ = 1;
  }
  private int bitField0_;
  private byte memoizedIsInitialized = 2;

  public static final int VER_FIELD_NUMBER = 1;
  private String ver_;
  @Override
  public boolean hasVer() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public String getVer() {
    return ver_;
  }
  @Override
  public ByteString
      getVerBytes() {
    return ByteString.copyFromUtf8(ver_);
  }
  private void setVer(
      String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    ver_ = value;
  }
  private void clearVer() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ver_ = getDefaultInstance().getVer();
  }
  private void setVerBytes(
      ByteString value) {
    ver_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int CONTEXT_FIELD_NUMBER = 7;
  private int context_;
  @Override
  public boolean hasContext() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public ContextType getContext() {
    ContextType result = ContextType.forNumber(context_);
    return result == null ? ContextType.CONTENT : result;
  }
  private void setContext(ContextType value) {
    context_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  private void clearContext() {
    bitField0_ = (bitField0_ & ~0x00000002);
    context_ = 1;
  }

  public static final int CONTEXTSUBTYPE_FIELD_NUMBER = 8;
  private int contextsubtype_;
  @Override
  public boolean hasContextsubtype() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public ContextSubtype getContextsubtype() {
    ContextSubtype result = ContextSubtype.forNumber(contextsubtype_);
    return result == null ? ContextSubtype.CONTENT_GENERAL_OR_MIXED : result;
  }
  private void setContextsubtype(ContextSubtype value) {
    contextsubtype_ = value.getNumber();
    bitField0_ |= 0x00000004;
  }
  private void clearContextsubtype() {
    bitField0_ = (bitField0_ & ~0x00000004);
    contextsubtype_ = 10;
  }

  public static final int PLCMTTYPE_FIELD_NUMBER = 9;
  private int plcmttype_;
  @Override
  public boolean hasPlcmttype() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public PlacementType getPlcmttype() {
    PlacementType result = PlacementType.forNumber(plcmttype_);
    return result == null ? PlacementType.IN_FEED : result;
  }
  private void setPlcmttype(PlacementType value) {
    plcmttype_ = value.getNumber();
    bitField0_ |= 0x00000008;
  }
  private void clearPlcmttype() {
    bitField0_ = (bitField0_ & ~0x00000008);
    plcmttype_ = 1;
  }

  public static final int PLCMTCNT_FIELD_NUMBER = 4;
  private int plcmtcnt_;
  @Override
  public boolean hasPlcmtcnt() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public int getPlcmtcnt() {
    return plcmtcnt_;
  }
  private void setPlcmtcnt(int value) {
    bitField0_ |= 0x00000010;
    plcmtcnt_ = value;
  }
  private void clearPlcmtcnt() {
    bitField0_ = (bitField0_ & ~0x00000010);
    plcmtcnt_ = 1;
  }

  public static final int SEQ_FIELD_NUMBER = 5;
  private int seq_;
  @Override
  public boolean hasSeq() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public int getSeq() {
    return seq_;
  }
  private void setSeq(int value) {
    bitField0_ |= 0x00000020;
    seq_ = value;
  }
  private void clearSeq() {
    bitField0_ = (bitField0_ & ~0x00000020);
    seq_ = 0;
  }

  public static final int ASSETS_FIELD_NUMBER = 6;
  private Internal.ProtobufList<Asset> assets_;
  @Override
  public List<Asset> getAssetsList() {
    return assets_;
  }
  public List<? extends AssetOrBuilder> 
      getAssetsOrBuilderList() {
    return assets_;
  }
  @Override
  public int getAssetsCount() {
    return assets_.size();
  }
  @Override
  public Asset getAssets(int index) {
    return assets_.get(index);
  }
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

  private void setAssets(
      int index, Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.set(index, value);
  }
  private void addAssets(Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.add(value);
  }
  private void addAssets(
      int index, Asset value) {
    value.getClass();
  ensureAssetsIsMutable();
    assets_.add(index, value);
  }
  private void addAllAssets(
      Iterable<? extends Asset> values) {
    ensureAssetsIsMutable();
    AbstractMessageLite.addAll(
        values, assets_);
  }
  private void clearAssets() {
    assets_ = emptyProtobufList();
  }
  private void removeAssets(int index) {
    ensureAssetsIsMutable();
    assets_.remove(index);
  }

  public interface EventTrackersOrBuilder extends
      GeneratedMessageLite.
          ExtendableMessageOrBuilder<EventTrackers, EventTrackers.Builder> {

    boolean hasEvent();
    EventType getEvent();

    List<EventTrackingMethod> getMethodsList();
    int getMethodsCount();
    EventTrackingMethod getMethods(int index);
  }
  public static final class EventTrackers extends
      GeneratedMessageLite.ExtendableMessage<
        EventTrackers, EventTrackers.Builder> implements
      EventTrackersOrBuilder {
    private EventTrackers() {
      event_ = 1;
      methods_ = emptyIntList();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = 2;

    public static final int EVENT_FIELD_NUMBER = 1;
    private int event_;
    @Override
    public boolean hasEvent() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public EventType getEvent() {
      EventType result = EventType.forNumber(event_);
      return result == null ? EventType.IMPRESSION : result;
    }
    private void setEvent(EventType value) {
      event_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearEvent() {
      bitField0_ = (bitField0_ & ~0x00000001);
      event_ = 1;
    }

    public static final int METHODS_FIELD_NUMBER = 2;
    private Internal.IntList methods_;
    private static final Internal.ListAdapter.Converter<
        Integer, EventTrackingMethod> methods_converter_ =
            new Internal.ListAdapter.Converter<
                Integer, EventTrackingMethod>() {
              @Override
              public EventTrackingMethod convert(Integer from) {
                EventTrackingMethod result = EventTrackingMethod.forNumber(from);
                return result == null ? EventTrackingMethod.IMG : result;
              }
            };

    @Override
    public List<EventTrackingMethod> getMethodsList() {
      return new Internal.ListAdapter<
          Integer, EventTrackingMethod>(methods_, methods_converter_);
    }
    @Override
    public int getMethodsCount() {
      return methods_.size();
    }
    @Override
    public EventTrackingMethod getMethods(int index) {
      return methods_converter_.convert(methods_.getInt(index));
    }
    private void ensureMethodsIsMutable() {
      Internal.IntList tmp = methods_;
      if (!tmp.isModifiable()) {
        methods_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setMethods(
        int index, EventTrackingMethod value) {
      value.getClass();
  ensureMethodsIsMutable();
      methods_.setInt(index, value.getNumber());
    }
    private void addMethods(EventTrackingMethod value) {
      value.getClass();
  ensureMethodsIsMutable();
      methods_.addInt(value.getNumber());
    }
    private void addAllMethods(
        Iterable<? extends EventTrackingMethod> values) {
      ensureMethodsIsMutable();
      for (EventTrackingMethod value : values) {
        methods_.addInt(value.getNumber());
      }
    }
    private void clearMethods() {
      methods_ = emptyIntList();
    }

    public static EventTrackers parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventTrackers parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTrackers parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventTrackers parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTrackers parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EventTrackers parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EventTrackers parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventTrackers parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventTrackers parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EventTrackers parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EventTrackers parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EventTrackers parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EventTrackers prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
          EventTrackers, Builder> implements
        EventTrackersOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasEvent() {
        return instance.hasEvent();
      }
      @Override
      public EventType getEvent() {
        return instance.getEvent();
      }
      public Builder setEvent(EventType value) {
        copyOnWrite();
        instance.setEvent(value);
        return this;
      }
      public Builder clearEvent() {
        copyOnWrite();
        instance.clearEvent();
        return this;
      }

      @Override
      public List<EventTrackingMethod> getMethodsList() {
        return instance.getMethodsList();
      }
      @Override
      public int getMethodsCount() {
        return instance.getMethodsCount();
      }
      @Override
      public EventTrackingMethod getMethods(int index) {
        return instance.getMethods(index);
      }
      public Builder setMethods(
          int index, EventTrackingMethod value) {
        copyOnWrite();
        instance.setMethods(index, value);
        return this;
      }
      public Builder addMethods(EventTrackingMethod value) {
        copyOnWrite();
        instance.addMethods(value);
        return this;
      }
      public Builder addAllMethods(
          Iterable<? extends EventTrackingMethod> values) {
        copyOnWrite();
        instance.addAllMethods(values);
        return this;
      }
      public Builder clearMethods() {
        copyOnWrite();
        instance.clearMethods();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EventTrackers();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "event_",
              EventType.internalGetVerifier(),
              "methods_",
              EventTrackingMethod.internalGetVerifier(),
            };
            // Field layout descriptor read by the protobuf lite runtime.
            String info =
                "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\u0001\u0001\u0001\u150c\0\u0002\u001e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
            }
        case GET_PARSER: {
          Parser<EventTrackers> parser = PARSER;
          if (parser == null) {
            synchronized (EventTrackers.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EventTrackers>(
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


    private static final EventTrackers DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EventTrackers();
      GeneratedMessageLite.registerDefaultInstance(
        EventTrackers.class, DEFAULT_INSTANCE);
    }

    public static EventTrackers getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventTrackers> PARSER;

    public static Parser<EventTrackers> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface AssetOrBuilder extends
      GeneratedMessageLite.
          ExtendableMessageOrBuilder<Asset, Asset.Builder> {

    boolean hasId();
    int getId();

    boolean hasRequired();
    boolean getRequired();

    boolean hasTitle();
    Asset.Title getTitle();

    boolean hasImg();
    Asset.Image getImg();

    boolean hasVideo();
    BidRequest.Imp.Video getVideo();

    boolean hasData();
    Asset.Data getData();

    public Asset.AssetOneofCase getAssetOneofCase();
  }
  public static final class Asset extends
      GeneratedMessageLite.ExtendableMessage<
        Asset, Asset.Builder> implements
      AssetOrBuilder {
    private Asset() {
    }
    private int bitField0_;
    private byte memoizedIsInitialized = 2;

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
    }

    public static final class Title extends
        GeneratedMessageLite.ExtendableMessage<
          Title, Title.Builder> implements
        TitleOrBuilder {
      private Title() {
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int LEN_FIELD_NUMBER = 1;
      private int len_;
      @Override
      public boolean hasLen() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public int getLen() {
        return len_;
      }
      private void setLen(int value) {
        bitField0_ |= 0x00000001;
        len_ = value;
      }
      private void clearLen() {
        bitField0_ = (bitField0_ & ~0x00000001);
        len_ = 0;
      }

      public static Title parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Title parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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

      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
            Title, Builder> implements
          TitleOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasLen() {
          return instance.hasLen();
        }
        @Override
        public int getLen() {
          return instance.getLen();
        }
        public Builder setLen(int value) {
          copyOnWrite();
          instance.setLen(value);
          return this;
        }
        public Builder clearLen() {
          copyOnWrite();
          instance.clearLen();
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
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
                "len_",
              };
              // Field layout descriptor read by the protobuf lite runtime.
              String info =
                  "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\u0001\u0001\u1504\0";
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


      private static final Title DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Title();
        GeneratedMessageLite.registerDefaultInstance(
          Title.class, DEFAULT_INSTANCE);
      }

      public static Title getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Title> PARSER;

      public static Parser<Title> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface TitleOrBuilder extends
        GeneratedMessageLite.
            ExtendableMessageOrBuilder<Title, Title.Builder> {

      boolean hasLen();
      int getLen();
    }
    public static final class Image extends
        GeneratedMessageLite.ExtendableMessage<
          Image, Image.Builder> implements
        ImageOrBuilder {
      private Image() {
        type_ = 1;
        mimes_ = emptyProtobufList();
      }

      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public ImageAssetType getType() {
        ImageAssetType result = ImageAssetType.forNumber(type_);
        return result == null ? ImageAssetType.ICON : result;
      }
      private void setType(ImageAssetType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 1;
      }

      public static final int W_FIELD_NUMBER = 2;
      private int w_;
      @Override
      public boolean hasW() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @Override
      public int getW() {
        return w_;
      }
      private void setW(int value) {
        bitField0_ |= 0x00000002;
        w_ = value;
      }
      private void clearW() {
        bitField0_ = (bitField0_ & ~0x00000002);
        w_ = 0;
      }

      public static final int H_FIELD_NUMBER = 3;
      private int h_;
      @Override
      public boolean hasH() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @Override
      public int getH() {
        return h_;
      }
      private void setH(int value) {
        bitField0_ |= 0x00000004;
        h_ = value;
      }
      private void clearH() {
        bitField0_ = (bitField0_ & ~0x00000004);
        h_ = 0;
      }

      public static final int WMIN_FIELD_NUMBER = 4;
      private int wmin_;
      @Override
      public boolean hasWmin() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @Override
      public int getWmin() {
        return wmin_;
      }
      private void setWmin(int value) {
        bitField0_ |= 0x00000008;
        wmin_ = value;
      }
      private void clearWmin() {
        bitField0_ = (bitField0_ & ~0x00000008);
        wmin_ = 0;
      }

      public static final int HMIN_FIELD_NUMBER = 5;
      private int hmin_;
      @Override
      public boolean hasHmin() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @Override
      public int getHmin() {
        return hmin_;
      }
      private void setHmin(int value) {
        bitField0_ |= 0x00000010;
        hmin_ = value;
      }
      private void clearHmin() {
        bitField0_ = (bitField0_ & ~0x00000010);
        hmin_ = 0;
      }

      public static final int MIMES_FIELD_NUMBER = 6;
      private Internal.ProtobufList<String> mimes_;
      @Override
      public List<String>
          getMimesList() {
        return mimes_;
      }
      @Override
      public int getMimesCount() {
        return mimes_.size();
      }
      @Override
      public String getMimes(int index) {
        return mimes_.get(index);
      }
      @Override
      public ByteString
          getMimesBytes(int index) {
        return ByteString.copyFromUtf8(
            mimes_.get(index));
      }
      private void ensureMimesIsMutable() {
        Internal.ProtobufList<String> tmp = mimes_;
        if (!tmp.isModifiable()) {
          mimes_ =
              GeneratedMessageLite.mutableCopy(tmp);
         }
      }

      private void setMimes(
          int index, String value) {
        value.getClass();
  ensureMimesIsMutable();
        mimes_.set(index, value);
      }
      private void addMimes(
          String value) {
        value.getClass();
  ensureMimesIsMutable();
        mimes_.add(value);
      }
      private void addAllMimes(
          Iterable<String> values) {
        ensureMimesIsMutable();
        AbstractMessageLite.addAll(
            values, mimes_);
      }
      private void clearMimes() {
        mimes_ = emptyProtobufList();
      }
      private void addMimesBytes(
          ByteString value) {
        ensureMimesIsMutable();
        mimes_.add(value.toStringUtf8());
      }

      public static Image parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Image parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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

      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
            Image, Builder> implements
          ImageOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        @Override
        public ImageAssetType getType() {
          return instance.getType();
        }
        public Builder setType(ImageAssetType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        @Override
        public boolean hasW() {
          return instance.hasW();
        }
        @Override
        public int getW() {
          return instance.getW();
        }
        public Builder setW(int value) {
          copyOnWrite();
          instance.setW(value);
          return this;
        }
        public Builder clearW() {
          copyOnWrite();
          instance.clearW();
          return this;
        }

        @Override
        public boolean hasH() {
          return instance.hasH();
        }
        @Override
        public int getH() {
          return instance.getH();
        }
        public Builder setH(int value) {
          copyOnWrite();
          instance.setH(value);
          return this;
        }
        public Builder clearH() {
          copyOnWrite();
          instance.clearH();
          return this;
        }

        @Override
        public boolean hasWmin() {
          return instance.hasWmin();
        }
        @Override
        public int getWmin() {
          return instance.getWmin();
        }
        public Builder setWmin(int value) {
          copyOnWrite();
          instance.setWmin(value);
          return this;
        }
        public Builder clearWmin() {
          copyOnWrite();
          instance.clearWmin();
          return this;
        }

        @Override
        public boolean hasHmin() {
          return instance.hasHmin();
        }
        @Override
        public int getHmin() {
          return instance.getHmin();
        }
        public Builder setHmin(int value) {
          copyOnWrite();
          instance.setHmin(value);
          return this;
        }
        public Builder clearHmin() {
          copyOnWrite();
          instance.clearHmin();
          return this;
        }

        @Override
        public List<String>
            getMimesList() {
          return Collections.unmodifiableList(
              instance.getMimesList());
        }
        @Override
        public int getMimesCount() {
          return instance.getMimesCount();
        }
        @Override
        public String getMimes(int index) {
          return instance.getMimes(index);
        }
        @Override
        public ByteString
            getMimesBytes(int index) {
          return instance.getMimesBytes(index);
        }
        public Builder setMimes(
            int index, String value) {
          copyOnWrite();
          instance.setMimes(index, value);
          return this;
        }
        public Builder addMimes(
            String value) {
          copyOnWrite();
          instance.addMimes(value);
          return this;
        }
        public Builder addAllMimes(
            Iterable<String> values) {
          copyOnWrite();
          instance.addAllMimes(values);
          return this;
        }
        public Builder clearMimes() {
          copyOnWrite();
          instance.clearMimes();
          return this;
        }
        public Builder addMimesBytes(
            ByteString value) {
          copyOnWrite();
          instance.addMimesBytes(value);
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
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
                "type_",
                ImageAssetType.internalGetVerifier(),
                "w_",
                "h_",
                "wmin_",
                "hmin_",
                "mimes_",
              };
              // Field layout descriptor read by the protobuf lite runtime.
              String info =
                  "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\u0001\0\u0001\u100c\0\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006\u001a";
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


      private static final Image DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Image();
        GeneratedMessageLite.registerDefaultInstance(
          Image.class, DEFAULT_INSTANCE);
      }

      public static Image getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Image> PARSER;

      public static Parser<Image> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface ImageOrBuilder extends
        GeneratedMessageLite.
            ExtendableMessageOrBuilder<Image, Image.Builder> {

      boolean hasType();
      ImageAssetType getType();

      boolean hasW();
      int getW();

      boolean hasH();
      int getH();

      boolean hasWmin();
      int getWmin();

      boolean hasHmin();
      int getHmin();

      List<String>
          getMimesList();
      int getMimesCount();
      String getMimes(int index);
      ByteString
          getMimesBytes(int index);
    }
    public static final class Data extends
        GeneratedMessageLite.ExtendableMessage<
          Data, Data.Builder> implements
        DataOrBuilder {
      private Data() {
        type_ = 1;
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public DataAssetType getType() {
        DataAssetType result = DataAssetType.forNumber(type_);
        return result == null ? DataAssetType.SPONSORED : result;
      }
      private void setType(DataAssetType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 1;
      }

      public static final int LEN_FIELD_NUMBER = 2;
      private int len_;
      @Override
      public boolean hasLen() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @Override
      public int getLen() {
        return len_;
      }
      private void setLen(int value) {
        bitField0_ |= 0x00000002;
        len_ = value;
      }
      private void clearLen() {
        bitField0_ = (bitField0_ & ~0x00000002);
        len_ = 0;
      }

      public static Data parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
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
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Data parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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

      public static final class Builder extends
          GeneratedMessageLite.ExtendableBuilder<
            Data, Builder> implements
          DataOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        @Override
        public DataAssetType getType() {
          return instance.getType();
        }
        public Builder setType(DataAssetType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        @Override
        public boolean hasLen() {
          return instance.hasLen();
        }
        @Override
        public int getLen() {
          return instance.getLen();
        }
        public Builder setLen(int value) {
          copyOnWrite();
          instance.setLen(value);
          return this;
        }
        public Builder clearLen() {
          copyOnWrite();
          instance.clearLen();
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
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
                "type_",
                DataAssetType.internalGetVerifier(),
                "len_",
              };
              // Field layout descriptor read by the protobuf lite runtime.
              String info =
                  "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0001\u0001\u150c\0\u0002\u1004\u0001";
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


      private static final Data DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Data();
        GeneratedMessageLite.registerDefaultInstance(
          Data.class, DEFAULT_INSTANCE);
      }

      public static Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Data> PARSER;

      public static Parser<Data> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface DataOrBuilder extends
        GeneratedMessageLite.
            ExtendableMessageOrBuilder<Data, Data.Builder> {

      boolean hasType();
      DataAssetType getType();

      boolean hasLen();
      int getLen();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    @Override
    public boolean hasId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getId() {
      return id_;
    }
    private void setId(int value) {
      bitField0_ |= 0x00000010;
      id_ = value;
    }
    private void clearId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      id_ = 0;
    }

    public static final int REQUIRED_FIELD_NUMBER = 2;
    private boolean required_;
    @Override
    public boolean hasRequired() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public boolean getRequired() {
      return required_;
    }
    private void setRequired(boolean value) {
      bitField0_ |= 0x00000020;
      required_ = value;
    }
    private void clearRequired() {
      bitField0_ = (bitField0_ & ~0x00000020);
      required_ = false;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    @Override
    public boolean hasTitle() {
      return assetOneofCase_ == 3;
    }
    @Override
    public Title getTitle() {
      if (assetOneofCase_ == 3) {
         return (Title) assetOneof_;
      }
      return Title.getDefaultInstance();
    }
    private void setTitle(Title value) {
      value.getClass();
    assetOneof_ = value;
      assetOneofCase_ = 3;
    }
    private void mergeTitle(Title value) {
      value.getClass();
      if (assetOneofCase_ == 3 && assetOneof_ != Title.getDefaultInstance()) {
        assetOneof_ = Title.newBuilder((Title) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 3;
    }
    private void clearTitle() {
      if (assetOneofCase_ == 3) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int IMG_FIELD_NUMBER = 4;
    @Override
    public boolean hasImg() {
      return assetOneofCase_ == 4;
    }
    @Override
    public Image getImg() {
      if (assetOneofCase_ == 4) {
         return (Image) assetOneof_;
      }
      return Image.getDefaultInstance();
    }
    private void setImg(Image value) {
      value.getClass();
    assetOneof_ = value;
      assetOneofCase_ = 4;
    }
    private void mergeImg(Image value) {
      value.getClass();
      if (assetOneofCase_ == 4 && assetOneof_ != Image.getDefaultInstance()) {
        assetOneof_ = Image.newBuilder((Image) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 4;
    }
    private void clearImg() {
      if (assetOneofCase_ == 4) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int VIDEO_FIELD_NUMBER = 5;
    @Override
    public boolean hasVideo() {
      return assetOneofCase_ == 5;
    }
    @Override
    public BidRequest.Imp.Video getVideo() {
      if (assetOneofCase_ == 5) {
         return (BidRequest.Imp.Video) assetOneof_;
      }
      return BidRequest.Imp.Video.getDefaultInstance();
    }
    private void setVideo(BidRequest.Imp.Video value) {
      value.getClass();
    assetOneof_ = value;
      assetOneofCase_ = 5;
    }
    private void mergeVideo(BidRequest.Imp.Video value) {
      value.getClass();
      if (assetOneofCase_ == 5 && assetOneof_ != BidRequest.Imp.Video.getDefaultInstance()) {
        assetOneof_ = BidRequest.Imp.Video.newBuilder((BidRequest.Imp.Video) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 5;
    }
    private void clearVideo() {
      if (assetOneofCase_ == 5) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    public static final int DATA_FIELD_NUMBER = 6;
    @Override
    public boolean hasData() {
      return assetOneofCase_ == 6;
    }
    @Override
    public Data getData() {
      if (assetOneofCase_ == 6) {
         return (Data) assetOneof_;
      }
      return Data.getDefaultInstance();
    }
    private void setData(Data value) {
      value.getClass();
    assetOneof_ = value;
      assetOneofCase_ = 6;
    }
    private void mergeData(Data value) {
      value.getClass();
      if (assetOneofCase_ == 6 && assetOneof_ != Data.getDefaultInstance()) {
        assetOneof_ = Data.newBuilder((Data) assetOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        assetOneof_ = value;
      }
      assetOneofCase_ = 6;
    }
    private void clearData() {
      if (assetOneofCase_ == 6) {
        assetOneofCase_ = 0;
        assetOneof_ = null;
      }
    }

    private int assetOneofCase_ = 0;
    private Object assetOneof_;
    @Override
    public Asset.AssetOneofCase
        getAssetOneofCase() {
      return Asset.AssetOneofCase.forNumber(
          assetOneofCase_);
    }

    private void clearAssetOneof() {
      assetOneofCase_ = 0;
      assetOneof_ = null;
    }

    public static Asset parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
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
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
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
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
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
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Asset parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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

    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<
          Asset, Builder> implements
        AssetOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasId() {
        return instance.hasId();
      }
      @Override
      public int getId() {
        return instance.getId();
      }
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      @Override
      public boolean hasRequired() {
        return instance.hasRequired();
      }
      @Override
      public boolean getRequired() {
        return instance.getRequired();
      }
      public Builder setRequired(boolean value) {
        copyOnWrite();
        instance.setRequired(value);
        return this;
      }
      public Builder clearRequired() {
        copyOnWrite();
        instance.clearRequired();
        return this;
      }

      @Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      @Override
      public Title getTitle() {
        return instance.getTitle();
      }
      public Builder setTitle(Title value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
          }
      public Builder setTitle(
          Title.Builder builderForValue) {
        copyOnWrite();
        instance.setTitle(builderForValue.build());
        return this;
      }
      public Builder mergeTitle(Title value) {
        copyOnWrite();
        instance.mergeTitle(value);
        return this;
      }
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }

      @Override
      public boolean hasImg() {
        return instance.hasImg();
      }
      @Override
      public Image getImg() {
        return instance.getImg();
      }
      public Builder setImg(Image value) {
        copyOnWrite();
        instance.setImg(value);
        return this;
          }
      public Builder setImg(
          Image.Builder builderForValue) {
        copyOnWrite();
        instance.setImg(builderForValue.build());
        return this;
      }
      public Builder mergeImg(Image value) {
        copyOnWrite();
        instance.mergeImg(value);
        return this;
      }
      public Builder clearImg() {
        copyOnWrite();
        instance.clearImg();
        return this;
      }

      @Override
      public boolean hasVideo() {
        return instance.hasVideo();
      }
      @Override
      public BidRequest.Imp.Video getVideo() {
        return instance.getVideo();
      }
      public Builder setVideo(BidRequest.Imp.Video value) {
        copyOnWrite();
        instance.setVideo(value);
        return this;
          }
      public Builder setVideo(
          BidRequest.Imp.Video.Builder builderForValue) {
        copyOnWrite();
        instance.setVideo(builderForValue.build());
        return this;
      }
      public Builder mergeVideo(BidRequest.Imp.Video value) {
        copyOnWrite();
        instance.mergeVideo(value);
        return this;
      }
      public Builder clearVideo() {
        copyOnWrite();
        instance.clearVideo();
        return this;
      }

      @Override
      public boolean hasData() {
        return instance.hasData();
      }
      @Override
      public Data getData() {
        return instance.getData();
      }
      public Builder setData(Data value) {
        copyOnWrite();
        instance.setData(value);
        return this;
          }
      public Builder setData(
          Data.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue.build());
        return this;
      }
      public Builder mergeData(Data value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

      @Override
      public Asset.AssetOneofCase
          getAssetOneofCase() {
        return instance.getAssetOneofCase();
      }

      public Builder clearAssetOneof() {
        copyOnWrite();
        instance.clearAssetOneof();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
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
              BidRequest.Imp.Video.class,
              Data.class,
            };
            // Field layout descriptor read by the protobuf lite runtime.
            String info =
                "\u0001\u0006\u0001\u0001\u0001\u0006\u0006\0\0\u0005\u0001\u1504\u0004\u0002\u1007\u0005\u0003\u143c\0\u0004\u143c\0\u0005\u143c\0\u0006\u143c\0";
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


    private static final Asset DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Asset();
      GeneratedMessageLite.registerDefaultInstance(
        Asset.class, DEFAULT_INSTANCE);
    }

    public static Asset getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Asset> PARSER;

    public static Parser<Asset> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final int EVENTTRACKERS_FIELD_NUMBER = 13;
  private Internal.ProtobufList<EventTrackers> eventtrackers_;
  @Override
  public List<EventTrackers> getEventtrackersList() {
    return eventtrackers_;
  }
  public List<? extends EventTrackersOrBuilder> 
      getEventtrackersOrBuilderList() {
    return eventtrackers_;
  }
  @Override
  public int getEventtrackersCount() {
    return eventtrackers_.size();
  }
  @Override
  public EventTrackers getEventtrackers(int index) {
    return eventtrackers_.get(index);
  }
  public EventTrackersOrBuilder getEventtrackersOrBuilder(
      int index) {
    return eventtrackers_.get(index);
  }
  private void ensureEventtrackersIsMutable() {
    Internal.ProtobufList<EventTrackers> tmp = eventtrackers_;
    if (!tmp.isModifiable()) {
      eventtrackers_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setEventtrackers(
      int index, EventTrackers value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.set(index, value);
  }
  private void addEventtrackers(EventTrackers value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.add(value);
  }
  private void addEventtrackers(
      int index, EventTrackers value) {
    value.getClass();
  ensureEventtrackersIsMutable();
    eventtrackers_.add(index, value);
  }
  private void addAllEventtrackers(
      Iterable<? extends EventTrackers> values) {
    ensureEventtrackersIsMutable();
    AbstractMessageLite.addAll(
        values, eventtrackers_);
  }
  private void clearEventtrackers() {
    eventtrackers_ = emptyProtobufList();
  }
  private void removeEventtrackers(int index) {
    ensureEventtrackersIsMutable();
    eventtrackers_.remove(index);
  }

  public static final int AURLSUPPORT_FIELD_NUMBER = 11;
  private boolean aurlsupport_;
  @Override
  public boolean hasAurlsupport() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  @Override
  public boolean getAurlsupport() {
    return aurlsupport_;
  }
  private void setAurlsupport(boolean value) {
    bitField0_ |= 0x00000040;
    aurlsupport_ = value;
  }
  private void clearAurlsupport() {
    bitField0_ = (bitField0_ & ~0x00000040);
    aurlsupport_ = false;
  }

  public static final int DURLSUPPORT_FIELD_NUMBER = 12;
  private boolean durlsupport_;
  @Override
  public boolean hasDurlsupport() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @Override
  public boolean getDurlsupport() {
    return durlsupport_;
  }
  private void setDurlsupport(boolean value) {
    bitField0_ |= 0x00000080;
    durlsupport_ = value;
  }
  private void clearDurlsupport() {
    bitField0_ = (bitField0_ & ~0x00000080);
    durlsupport_ = false;
  }

  public static final int PRIVACY_FIELD_NUMBER = 14;
  private boolean privacy_;
  @Override
  public boolean hasPrivacy() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  @Override
  public boolean getPrivacy() {
    return privacy_;
  }
  private void setPrivacy(boolean value) {
    bitField0_ |= 0x00000100;
    privacy_ = value;
  }
  private void clearPrivacy() {
    bitField0_ = (bitField0_ & ~0x00000100);
    privacy_ = false;
  }

  public static final int LAYOUT_FIELD_NUMBER = 2;
  private int layout_;
  @Override
  @java.lang.Deprecated public boolean hasLayout() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  @Override
  @java.lang.Deprecated public LayoutId getLayout() {
    LayoutId result = LayoutId.forNumber(layout_);
    return result == null ? LayoutId.CONTENT_WALL : result;
  }
  private void setLayout(LayoutId value) {
    layout_ = value.getNumber();
    bitField0_ |= 0x00000200;
  }
  private void clearLayout() {
    bitField0_ = (bitField0_ & ~0x00000200);
    layout_ = 1;
  }

  public static final int ADUNIT_FIELD_NUMBER = 3;
  private int adunit_;
  @Override
  @java.lang.Deprecated public boolean hasAdunit() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  @Override
  @java.lang.Deprecated public AdUnitId getAdunit() {
    AdUnitId result = AdUnitId.forNumber(adunit_);
    return result == null ? AdUnitId.PAID_SEARCH_UNIT : result;
  }
  private void setAdunit(AdUnitId value) {
    adunit_ = value.getNumber();
    bitField0_ |= 0x00000400;
  }
  private void clearAdunit() {
    bitField0_ = (bitField0_ & ~0x00000400);
    adunit_ = 1;
  }

  public static NativeRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NativeRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NativeRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NativeRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NativeRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NativeRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NativeRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NativeRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NativeRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static NativeRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(NativeRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.ExtendableBuilder<
        NativeRequest, Builder> implements
      NativeRequestOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasVer() {
      return instance.hasVer();
    }
    @Override
    public String getVer() {
      return instance.getVer();
    }
    @Override
    public ByteString
        getVerBytes() {
      return instance.getVerBytes();
    }
    public Builder setVer(
        String value) {
      copyOnWrite();
      instance.setVer(value);
      return this;
    }
    public Builder clearVer() {
      copyOnWrite();
      instance.clearVer();
      return this;
    }
    public Builder setVerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVerBytes(value);
      return this;
    }

    @Override
    public boolean hasContext() {
      return instance.hasContext();
    }
    @Override
    public ContextType getContext() {
      return instance.getContext();
    }
    public Builder setContext(ContextType value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
    }
    public Builder clearContext() {
      copyOnWrite();
      instance.clearContext();
      return this;
    }

    @Override
    public boolean hasContextsubtype() {
      return instance.hasContextsubtype();
    }
    @Override
    public ContextSubtype getContextsubtype() {
      return instance.getContextsubtype();
    }
    public Builder setContextsubtype(ContextSubtype value) {
      copyOnWrite();
      instance.setContextsubtype(value);
      return this;
    }
    public Builder clearContextsubtype() {
      copyOnWrite();
      instance.clearContextsubtype();
      return this;
    }

    @Override
    public boolean hasPlcmttype() {
      return instance.hasPlcmttype();
    }
    @Override
    public PlacementType getPlcmttype() {
      return instance.getPlcmttype();
    }
    public Builder setPlcmttype(PlacementType value) {
      copyOnWrite();
      instance.setPlcmttype(value);
      return this;
    }
    public Builder clearPlcmttype() {
      copyOnWrite();
      instance.clearPlcmttype();
      return this;
    }

    @Override
    public boolean hasPlcmtcnt() {
      return instance.hasPlcmtcnt();
    }
    @Override
    public int getPlcmtcnt() {
      return instance.getPlcmtcnt();
    }
    public Builder setPlcmtcnt(int value) {
      copyOnWrite();
      instance.setPlcmtcnt(value);
      return this;
    }
    public Builder clearPlcmtcnt() {
      copyOnWrite();
      instance.clearPlcmtcnt();
      return this;
    }

    @Override
    public boolean hasSeq() {
      return instance.hasSeq();
    }
    @Override
    public int getSeq() {
      return instance.getSeq();
    }
    public Builder setSeq(int value) {
      copyOnWrite();
      instance.setSeq(value);
      return this;
    }
    public Builder clearSeq() {
      copyOnWrite();
      instance.clearSeq();
      return this;
    }

    @Override
    public List<Asset> getAssetsList() {
      return Collections.unmodifiableList(
          instance.getAssetsList());
    }
    @Override
    public int getAssetsCount() {
      return instance.getAssetsCount();
    }
    @Override
    public Asset getAssets(int index) {
      return instance.getAssets(index);
    }
    public Builder setAssets(
        int index, Asset value) {
      copyOnWrite();
      instance.setAssets(index, value);
      return this;
    }
    public Builder setAssets(
        int index, Asset.Builder builderForValue) {
      copyOnWrite();
      instance.setAssets(index,
          builderForValue.build());
      return this;
    }
    public Builder addAssets(Asset value) {
      copyOnWrite();
      instance.addAssets(value);
      return this;
    }
    public Builder addAssets(
        int index, Asset value) {
      copyOnWrite();
      instance.addAssets(index, value);
      return this;
    }
    public Builder addAssets(
        Asset.Builder builderForValue) {
      copyOnWrite();
      instance.addAssets(builderForValue.build());
      return this;
    }
    public Builder addAssets(
        int index, Asset.Builder builderForValue) {
      copyOnWrite();
      instance.addAssets(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllAssets(
        Iterable<? extends Asset> values) {
      copyOnWrite();
      instance.addAllAssets(values);
      return this;
    }
    public Builder clearAssets() {
      copyOnWrite();
      instance.clearAssets();
      return this;
    }
    public Builder removeAssets(int index) {
      copyOnWrite();
      instance.removeAssets(index);
      return this;
    }

    @Override
    public List<EventTrackers> getEventtrackersList() {
      return Collections.unmodifiableList(
          instance.getEventtrackersList());
    }
    @Override
    public int getEventtrackersCount() {
      return instance.getEventtrackersCount();
    }
    @Override
    public EventTrackers getEventtrackers(int index) {
      return instance.getEventtrackers(index);
    }
    public Builder setEventtrackers(
        int index, EventTrackers value) {
      copyOnWrite();
      instance.setEventtrackers(index, value);
      return this;
    }
    public Builder setEventtrackers(
        int index, EventTrackers.Builder builderForValue) {
      copyOnWrite();
      instance.setEventtrackers(index,
          builderForValue.build());
      return this;
    }
    public Builder addEventtrackers(EventTrackers value) {
      copyOnWrite();
      instance.addEventtrackers(value);
      return this;
    }
    public Builder addEventtrackers(
        int index, EventTrackers value) {
      copyOnWrite();
      instance.addEventtrackers(index, value);
      return this;
    }
    public Builder addEventtrackers(
        EventTrackers.Builder builderForValue) {
      copyOnWrite();
      instance.addEventtrackers(builderForValue.build());
      return this;
    }
    public Builder addEventtrackers(
        int index, EventTrackers.Builder builderForValue) {
      copyOnWrite();
      instance.addEventtrackers(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllEventtrackers(
        Iterable<? extends EventTrackers> values) {
      copyOnWrite();
      instance.addAllEventtrackers(values);
      return this;
    }
    public Builder clearEventtrackers() {
      copyOnWrite();
      instance.clearEventtrackers();
      return this;
    }
    public Builder removeEventtrackers(int index) {
      copyOnWrite();
      instance.removeEventtrackers(index);
      return this;
    }

    @Override
    public boolean hasAurlsupport() {
      return instance.hasAurlsupport();
    }
    @Override
    public boolean getAurlsupport() {
      return instance.getAurlsupport();
    }
    public Builder setAurlsupport(boolean value) {
      copyOnWrite();
      instance.setAurlsupport(value);
      return this;
    }
    public Builder clearAurlsupport() {
      copyOnWrite();
      instance.clearAurlsupport();
      return this;
    }

    @Override
    public boolean hasDurlsupport() {
      return instance.hasDurlsupport();
    }
    @Override
    public boolean getDurlsupport() {
      return instance.getDurlsupport();
    }
    public Builder setDurlsupport(boolean value) {
      copyOnWrite();
      instance.setDurlsupport(value);
      return this;
    }
    public Builder clearDurlsupport() {
      copyOnWrite();
      instance.clearDurlsupport();
      return this;
    }

    @Override
    public boolean hasPrivacy() {
      return instance.hasPrivacy();
    }
    @Override
    public boolean getPrivacy() {
      return instance.getPrivacy();
    }
    public Builder setPrivacy(boolean value) {
      copyOnWrite();
      instance.setPrivacy(value);
      return this;
    }
    public Builder clearPrivacy() {
      copyOnWrite();
      instance.clearPrivacy();
      return this;
    }

    @Override
    @java.lang.Deprecated public boolean hasLayout() {
      return instance.hasLayout();
    }
    @Override
    @java.lang.Deprecated public LayoutId getLayout() {
      return instance.getLayout();
    }
    @java.lang.Deprecated public Builder setLayout(LayoutId value) {
      copyOnWrite();
      instance.setLayout(value);
      return this;
    }
    @java.lang.Deprecated public Builder clearLayout() {
      copyOnWrite();
      instance.clearLayout();
      return this;
    }

    @Override
    @java.lang.Deprecated public boolean hasAdunit() {
      return instance.hasAdunit();
    }
    @Override
    @java.lang.Deprecated public AdUnitId getAdunit() {
      return instance.getAdunit();
    }
    @java.lang.Deprecated public Builder setAdunit(AdUnitId value) {
      copyOnWrite();
      instance.setAdunit(value);
      return this;
    }
    @java.lang.Deprecated public Builder clearAdunit() {
      copyOnWrite();
      instance.clearAdunit();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NativeRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "ver_",
            "layout_",
            LayoutId.internalGetVerifier(),
            "adunit_",
            AdUnitId.internalGetVerifier(),
            "plcmtcnt_",
            "seq_",
            "assets_",
            Asset.class,
            "context_",
            ContextType.internalGetVerifier(),
            "contextsubtype_",
            ContextSubtype.internalGetVerifier(),
            "plcmttype_",
            PlacementType.internalGetVerifier(),
            "aurlsupport_",
            "durlsupport_",
            "eventtrackers_",
            EventTrackers.class,
            "privacy_",
          };
          // Field layout descriptor read by the protobuf lite runtime.
          String info =
              "\u0001\r\0\u0001\u0001\u000e\r\0\u0002\u0002\u0001\u1008\0\u0002\u100c\t\u0003\u100c\n\u0004\u1004\u0004\u0005\u1004\u0005\u0006\u041b\u0007\u100c\u0001\b\u100c\u0002\t\u100c\u0003\u000b\u1007\u0006\f\u1007\u0007\r\u041b\u000e\u1007\b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
          }
      case GET_PARSER: {
        Parser<NativeRequest> parser = PARSER;
        if (parser == null) {
          synchronized (NativeRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NativeRequest>(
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


  private static final NativeRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new NativeRequest();
    GeneratedMessageLite.registerDefaultInstance(
      NativeRequest.class, DEFAULT_INSTANCE);
  }

  public static NativeRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NativeRequest> PARSER;

  public static Parser<NativeRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
