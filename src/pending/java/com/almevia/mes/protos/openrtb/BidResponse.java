package com.almevia.mes.protos.openrtb;

public final class BidResponse extends
    com.google.protobuf.GeneratedMessageLite.ExtendableMessage<
        BidResponse, BidResponse.Builder> implements
    BidResponseOrBuilder {
  private BidResponse() {
    id_ = "";
    seatbid_ = emptyProtobufList();
    bidid_ = "";
    cur_ = "";
    customdata_ = "";
    ext_ = "";
  }
  private int bitField0_;
  private byte memoizedIsInitialized = 2;
  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;
  @java.lang.Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public java.lang.String getId() {
    return id_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }
  private void setId(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000001;
    id_ = value;
  }
  private void clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = getDefaultInstance().getId();
  }
  private void setIdBytes(
      com.google.protobuf.ByteString value) {
    id_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int SEATBID_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> seatbid_;
  @java.lang.Override
  public java.util.List<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> getSeatbidList() {
    return seatbid_;
  }
  public java.util.List<? extends com.almevia.mes.protos.openrtb.BidResponse.SeatBidOrBuilder>
      getSeatbidOrBuilderList() {
    return seatbid_;
  }
  @java.lang.Override
  public int getSeatbidCount() {
    return seatbid_.size();
  }
  @java.lang.Override
  public com.almevia.mes.protos.openrtb.BidResponse.SeatBid getSeatbid(int index) {
    return seatbid_.get(index);
  }
  public com.almevia.mes.protos.openrtb.BidResponse.SeatBidOrBuilder getSeatbidOrBuilder(
      int index) {
    return seatbid_.get(index);
  }
  private void ensureSeatbidIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> tmp = seatbid_;
    if (!tmp.isModifiable()) {
      seatbid_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setSeatbid(
      int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid value) {
    value.getClass();
    ensureSeatbidIsMutable();
    seatbid_.set(index, value);
  }
  private void addSeatbid(com.almevia.mes.protos.openrtb.BidResponse.SeatBid value) {
    value.getClass();
    ensureSeatbidIsMutable();
    seatbid_.add(value);
  }
  private void addSeatbid(
      int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid value) {
    value.getClass();
    ensureSeatbidIsMutable();
    seatbid_.add(index, value);
  }
  private void addAllSeatbid(
      java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.BidResponse.SeatBid> values) {
    ensureSeatbidIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, seatbid_);
  }
  private void clearSeatbid() {
    seatbid_ = emptyProtobufList();
  }
  private void removeSeatbid(int index) {
    ensureSeatbidIsMutable();
    seatbid_.remove(index);
  }

  public static final int BIDID_FIELD_NUMBER = 3;
  private java.lang.String bidid_;
  @java.lang.Override
  public boolean hasBidid() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @java.lang.Override
  public java.lang.String getBidid() {
    return bidid_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBididBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bidid_);
  }
  private void setBidid(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    bidid_ = value;
  }
  private void clearBidid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    bidid_ = getDefaultInstance().getBidid();
  }
  private void setBididBytes(
      com.google.protobuf.ByteString value) {
    bidid_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int CUR_FIELD_NUMBER = 4;
  private java.lang.String cur_;
  @java.lang.Override
  public boolean hasCur() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @java.lang.Override
  public java.lang.String getCur() {
    return cur_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCurBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cur_);
  }
  private void setCur(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000004;
    cur_ = value;
  }
  private void clearCur() {
    bitField0_ = (bitField0_ & ~0x00000004);
    cur_ = getDefaultInstance().getCur();
  }
  private void setCurBytes(
      com.google.protobuf.ByteString value) {
    cur_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int CUSTOMDATA_FIELD_NUMBER = 5;
  private java.lang.String customdata_;
  @java.lang.Override
  public boolean hasCustomdata() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @java.lang.Override
  public java.lang.String getCustomdata() {
    return customdata_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCustomdataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(customdata_);
  }
  private void setCustomdata(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000008;
    customdata_ = value;
  }
  private void clearCustomdata() {
    bitField0_ = (bitField0_ & ~0x00000008);
    customdata_ = getDefaultInstance().getCustomdata();
  }
  private void setCustomdataBytes(
      com.google.protobuf.ByteString value) {
    customdata_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int NBR_FIELD_NUMBER = 6;
  private int nbr_;
  @java.lang.Override
  public boolean hasNbr() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @java.lang.Override
  public com.almevia.mes.protos.openrtb.NoBidReason getNbr() {
    com.almevia.mes.protos.openrtb.NoBidReason result = com.almevia.mes.protos.openrtb.NoBidReason.forNumber(nbr_);
    return result == null ? com.almevia.mes.protos.openrtb.NoBidReason.UNKNOWN_ERROR : result;
  }
  private void setNbr(com.almevia.mes.protos.openrtb.NoBidReason value) {
    nbr_ = value.getNumber();
    bitField0_ |= 0x00000010;
  }
  private void clearNbr() {
    bitField0_ = (bitField0_ & ~0x00000010);
    nbr_ = 0;
  }

  public static final int EXT_FIELD_NUMBER = 90;
  private java.lang.String ext_;
  @java.lang.Override
  public boolean hasExt() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @java.lang.Override
  public java.lang.String getExt() {
    return ext_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getExtBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ext_);
  }
  private void setExt(
      java.lang.String value) {
    value.getClass();
    bitField0_ |= 0x00000020;
    ext_ = value;
  }
  private void clearExt() {
    bitField0_ = (bitField0_ & ~0x00000020);
    ext_ = getDefaultInstance().getExt();
  }
  private void setExtBytes(
      com.google.protobuf.ByteString value) {
    ext_ = value.toStringUtf8();
    bitField0_ |= 0x00000020;
  }

  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.almevia.mes.protos.openrtb.BidResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.almevia.mes.protos.openrtb.BidResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class SeatBid extends
      com.google.protobuf.GeneratedMessageLite.ExtendableMessage<
          SeatBid, SeatBid.Builder> implements
      SeatBidOrBuilder {
    private SeatBid() {
      bid_ = emptyProtobufList();
      seat_ = "";
    }

    public static final class Bid extends
        com.google.protobuf.GeneratedMessageLite.ExtendableMessage<
            Bid, Bid.Builder> implements
        BidOrBuilder {
      private Bid() {
        id_ = "";
        impid_ = "";
        nurl_ = "";
        burl_ = "";
        lurl_ = "";
        adid_ = "";
        adomain_ = emptyProtobufList();
        bundle_ = "";
        iurl_ = "";
        cid_ = "";
        crid_ = "";
        attr_ = emptyIntList();
        cat_ = emptyProtobufList();
        apis_ = emptyIntList();
        cattax_ = 1;
        api_ = 1;
        protocol_ = 1;
        qagmediarating_ = 1;
        tactic_ = "";
        language_ = "";
        langb_ = "";
        dealid_ = "";
        mtype_ = 1;
        ext_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int ID_FIELD_NUMBER = 1;
      private java.lang.String id_;
      @java.lang.Override
      public boolean hasId() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public java.lang.String getId() {
        return id_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
      }
      private void setId(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        id_ = value;
      }
      private void clearId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        id_ = getDefaultInstance().getId();
      }
      private void setIdBytes(
          com.google.protobuf.ByteString value) {
        id_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
      }

      public static final int IMPID_FIELD_NUMBER = 2;
      private java.lang.String impid_;
      @java.lang.Override
      public boolean hasImpid() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @java.lang.Override
      public java.lang.String getImpid() {
        return impid_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getImpidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(impid_);
      }
      private void setImpid(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000008;
        impid_ = value;
      }
      private void clearImpid() {
        bitField0_ = (bitField0_ & ~0x00000008);
        impid_ = getDefaultInstance().getImpid();
      }
      private void setImpidBytes(
          com.google.protobuf.ByteString value) {
        impid_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
      }

      public static final int PRICE_FIELD_NUMBER = 3;
      private double price_;
      @java.lang.Override
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @java.lang.Override
      public double getPrice() {
        return price_;
      }
      private void setPrice(double value) {
        bitField0_ |= 0x00000010;
        price_ = value;
      }
      private void clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000010);
        price_ = 0D;
      }

      public static final int ADID_FIELD_NUMBER = 4;
      private java.lang.String adid_;
      @java.lang.Override
      public boolean hasAdid() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      @java.lang.Override
      public java.lang.String getAdid() {
        return adid_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAdidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(adid_);
      }
      private void setAdid(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000100;
        adid_ = value;
      }
      private void clearAdid() {
        bitField0_ = (bitField0_ & ~0x00000100);
        adid_ = getDefaultInstance().getAdid();
      }
      private void setAdidBytes(
          com.google.protobuf.ByteString value) {
        adid_ = value.toStringUtf8();
        bitField0_ |= 0x00000100;
      }

      public static final int NURL_FIELD_NUMBER = 5;
      private java.lang.String nurl_;
      public boolean hasNurl() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      public java.lang.String getNurl() {
        return nurl_;
      }
      public com.google.protobuf.ByteString
          getNurlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nurl_);
      }
      private void setNurl(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000020;
        nurl_ = value;
      }
      private void clearNurl() {
        bitField0_ = (bitField0_ & ~0x00000020);
        nurl_ = getDefaultInstance().getNurl();
      }
      private void setNurlBytes(
          com.google.protobuf.ByteString value) {
        nurl_ = value.toStringUtf8();
        bitField0_ |= 0x00000020;
      }

      public static final int ADM_FIELD_NUMBER = 6;
      public boolean hasAdm() {
        return admOneofCase_ == 6;
      }
      public java.lang.String getAdm() {
        return admOneofCase_ == 6 ? (java.lang.String) admOneof_ : "";
      }
      public com.google.protobuf.ByteString
          getAdmBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(
            admOneofCase_ == 6 ? (java.lang.String) admOneof_ : "");
      }
      private void setAdm(
          java.lang.String value) {
        value.getClass();
        admOneofCase_ = 6;
        admOneof_ = value;
      }
      private void clearAdm() {
        if (admOneofCase_ == 6) {
          admOneofCase_ = 0;
          admOneof_ = null;
        }
      }
      private void setAdmBytes(
          com.google.protobuf.ByteString value) {
        admOneof_ = value.toStringUtf8();
        admOneofCase_ = 6;
      }

      public static final int ADOMAIN_FIELD_NUMBER = 7;
      private com.google.protobuf.Internal.ProtobufList<java.lang.String> adomain_;
      @java.lang.Override
      public java.util.List<java.lang.String>
          getAdomainList() {
        return adomain_;
      }
      @java.lang.Override
      public int getAdomainCount() {
        return adomain_.size();
      }
      @java.lang.Override
      public java.lang.String getAdomain(int index) {
        return adomain_.get(index);
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAdomainBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
            adomain_.get(index));
      }
      private void ensureAdomainIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = adomain_;
        if (!tmp.isModifiable()) {
          adomain_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
      }
      private void setAdomain(
          int index, java.lang.String value) {
        value.getClass();
        ensureAdomainIsMutable();
        adomain_.set(index, value);
      }
      private void addAdomain(
          java.lang.String value) {
        value.getClass();
        ensureAdomainIsMutable();
        adomain_.add(value);
      }
      private void addAllAdomain(
          java.lang.Iterable<java.lang.String> values) {
        ensureAdomainIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, adomain_);
      }
      private void clearAdomain() {
        adomain_ = emptyProtobufList();
      }
      private void addAdomainBytes(
          com.google.protobuf.ByteString value) {
        ensureAdomainIsMutable();
        adomain_.add(value.toStringUtf8());
      }

      public static final int IURL_FIELD_NUMBER = 8;
      private java.lang.String iurl_;
      @java.lang.Override
      public boolean hasIurl() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      @java.lang.Override
      public java.lang.String getIurl() {
        return iurl_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIurlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(iurl_);
      }
      private void setIurl(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000400;
        iurl_ = value;
      }
      private void clearIurl() {
        bitField0_ = (bitField0_ & ~0x00000400);
        iurl_ = getDefaultInstance().getIurl();
      }
      private void setIurlBytes(
          com.google.protobuf.ByteString value) {
        iurl_ = value.toStringUtf8();
        bitField0_ |= 0x00000400;
      }

      public static final int CID_FIELD_NUMBER = 9;
      private java.lang.String cid_;
      @java.lang.Override
      public boolean hasCid() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      @java.lang.Override
      public java.lang.String getCid() {
        return cid_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cid_);
      }
      private void setCid(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000800;
        cid_ = value;
      }
      private void clearCid() {
        bitField0_ = (bitField0_ & ~0x00000800);
        cid_ = getDefaultInstance().getCid();
      }
      private void setCidBytes(
          com.google.protobuf.ByteString value) {
        cid_ = value.toStringUtf8();
        bitField0_ |= 0x00000800;
      }

      public static final int CRID_FIELD_NUMBER = 10;
      private java.lang.String crid_;
      @java.lang.Override
      public boolean hasCrid() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      @java.lang.Override
      public java.lang.String getCrid() {
        return crid_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCridBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(crid_);
      }
      private void setCrid(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00001000;
        crid_ = value;
      }
      private void clearCrid() {
        bitField0_ = (bitField0_ & ~0x00001000);
        crid_ = getDefaultInstance().getCrid();
      }
      private void setCridBytes(
          com.google.protobuf.ByteString value) {
        crid_ = value.toStringUtf8();
        bitField0_ |= 0x00001000;
      }

      public static final int ATTR_FIELD_NUMBER = 11;
      private com.google.protobuf.Internal.IntList attr_;
      // Packed-size cache for attr_, used by the protobuf runtime.
      private int attrMemoizedSerializedSize;
      private static final com.google.protobuf.Internal.ListAdapter.Converter<
          java.lang.Integer, com.almevia.mes.protos.openrtb.CreativeAttribute> attr_converter_ =
              new com.google.protobuf.Internal.ListAdapter.Converter<
                  java.lang.Integer, com.almevia.mes.protos.openrtb.CreativeAttribute>() {
                @java.lang.Override
                public com.almevia.mes.protos.openrtb.CreativeAttribute convert(java.lang.Integer from) {
                  com.almevia.mes.protos.openrtb.CreativeAttribute result = com.almevia.mes.protos.openrtb.CreativeAttribute.forNumber(from);
                  return result == null ? com.almevia.mes.protos.openrtb.CreativeAttribute.AUDIO_AUTO_PLAY : result;
                }
              };
      @java.lang.Override
      public java.util.List<com.almevia.mes.protos.openrtb.CreativeAttribute>
          getAttrList() {
        return new com.google.protobuf.Internal.ListAdapter<
            java.lang.Integer, com.almevia.mes.protos.openrtb.CreativeAttribute>(attr_, attr_converter_);
      }
      @java.lang.Override
      public int getAttrCount() {
        return attr_.size();
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.CreativeAttribute getAttr(int index) {
        return attr_converter_.convert(attr_.getInt(index));
      }
      private void ensureAttrIsMutable() {
        com.google.protobuf.Internal.IntList tmp = attr_;
        if (!tmp.isModifiable()) {
          attr_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
      }
      private void setAttr(
          int index, com.almevia.mes.protos.openrtb.CreativeAttribute value) {
        value.getClass();
        ensureAttrIsMutable();
        attr_.setInt(index, value.getNumber());
      }
      private void addAttr(com.almevia.mes.protos.openrtb.CreativeAttribute value) {
        value.getClass();
        ensureAttrIsMutable();
        attr_.addInt(value.getNumber());
      }
      private void addAllAttr(
          java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.CreativeAttribute> values) {
        ensureAttrIsMutable();
        for (com.almevia.mes.protos.openrtb.CreativeAttribute value : values) {
          attr_.addInt(value.getNumber());
        }
      }
      private void clearAttr() {
        attr_ = emptyIntList();
      }

      public static final int DEALID_FIELD_NUMBER = 13;
      private java.lang.String dealid_;
      @java.lang.Override
      public boolean hasDealid() {
        return ((bitField0_ & 0x00100000) != 0);
      }
      @java.lang.Override
      public java.lang.String getDealid() {
        return dealid_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDealidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dealid_);
      }
      private void setDealid(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00100000;
        dealid_ = value;
      }
      private void clearDealid() {
        bitField0_ = (bitField0_ & ~0x00100000);
        dealid_ = getDefaultInstance().getDealid();
      }
      private void setDealidBytes(
          com.google.protobuf.ByteString value) {
        dealid_ = value.toStringUtf8();
        bitField0_ |= 0x00100000;
      }

      public static final int BUNDLE_FIELD_NUMBER = 14;
      private java.lang.String bundle_;
      @java.lang.Override
      public boolean hasBundle() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      @java.lang.Override
      public java.lang.String getBundle() {
        return bundle_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getBundleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(bundle_);
      }
      private void setBundle(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000200;
        bundle_ = value;
      }
      private void clearBundle() {
        bitField0_ = (bitField0_ & ~0x00000200);
        bundle_ = getDefaultInstance().getBundle();
      }
      private void setBundleBytes(
          com.google.protobuf.ByteString value) {
        bundle_ = value.toStringUtf8();
        bitField0_ |= 0x00000200;
      }

      public static final int CAT_FIELD_NUMBER = 15;
      private com.google.protobuf.Internal.ProtobufList<java.lang.String> cat_;
      @java.lang.Override
      public java.util.List<java.lang.String>
          getCatList() {
        return cat_;
      }
      @java.lang.Override
      public int getCatCount() {
        return cat_.size();
      }
      @java.lang.Override
      public java.lang.String getCat(int index) {
        return cat_.get(index);
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCatBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
            cat_.get(index));
      }
      private void ensureCatIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = cat_;
        if (!tmp.isModifiable()) {
          cat_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
      }
      private void setCat(
          int index, java.lang.String value) {
        value.getClass();
        ensureCatIsMutable();
        cat_.set(index, value);
      }
      private void addCat(
          java.lang.String value) {
        value.getClass();
        ensureCatIsMutable();
        cat_.add(value);
      }
      private void addAllCat(
          java.lang.Iterable<java.lang.String> values) {
        ensureCatIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, cat_);
      }
      private void clearCat() {
        cat_ = emptyProtobufList();
      }
      private void addCatBytes(
          com.google.protobuf.ByteString value) {
        ensureCatIsMutable();
        cat_.add(value.toStringUtf8());
      }

      public static final int W_FIELD_NUMBER = 16;
      private int w_;
      @java.lang.Override
      public boolean hasW() {
        return ((bitField0_ & 0x00200000) != 0);
      }
      @java.lang.Override
      public int getW() {
        return w_;
      }
      private void setW(int value) {
        bitField0_ |= 0x00200000;
        w_ = value;
      }
      private void clearW() {
        bitField0_ = (bitField0_ & ~0x00200000);
        w_ = 0;
      }

      public static final int H_FIELD_NUMBER = 17;
      private int h_;
      @java.lang.Override
      public boolean hasH() {
        return ((bitField0_ & 0x00400000) != 0);
      }
      @java.lang.Override
      public int getH() {
        return h_;
      }
      private void setH(int value) {
        bitField0_ |= 0x00400000;
        h_ = value;
      }
      private void clearH() {
        bitField0_ = (bitField0_ & ~0x00400000);
        h_ = 0;
      }

      public static final int API_FIELD_NUMBER = 18;
      private int api_;
      @java.lang.Override
      @java.lang.Deprecated
      public boolean hasApi() {
        return ((bitField0_ & 0x00008000) != 0);
      }
      @java.lang.Override
      @java.lang.Deprecated
      public com.almevia.mes.protos.openrtb.APIFramework getApi() {
        com.almevia.mes.protos.openrtb.APIFramework result = com.almevia.mes.protos.openrtb.APIFramework.forNumber(api_);
        return result == null ? com.almevia.mes.protos.openrtb.APIFramework.VPAID_1 : result;
      }
      private void setApi(com.almevia.mes.protos.openrtb.APIFramework value) {
        api_ = value.getNumber();
        bitField0_ |= 0x00008000;
      }
      private void clearApi() {
        bitField0_ = (bitField0_ & ~0x00008000);
        api_ = 1;
      }

      public static final int PROTOCOL_FIELD_NUMBER = 19;
      private int protocol_;
      @java.lang.Override
      public boolean hasProtocol() {
        return ((bitField0_ & 0x00010000) != 0);
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.Protocol getProtocol() {
        com.almevia.mes.protos.openrtb.Protocol result = com.almevia.mes.protos.openrtb.Protocol.forNumber(protocol_);
        return result == null ? com.almevia.mes.protos.openrtb.Protocol.VAST_1_0 : result;
      }
      private void setProtocol(com.almevia.mes.protos.openrtb.Protocol value) {
        protocol_ = value.getNumber();
        bitField0_ |= 0x00010000;
      }
      private void clearProtocol() {
        bitField0_ = (bitField0_ & ~0x00010000);
        protocol_ = 1;
      }

      public static final int QAGMEDIARATING_FIELD_NUMBER = 20;
      private int qagmediarating_;
      @java.lang.Override
      public boolean hasQagmediarating() {
        return ((bitField0_ & 0x00020000) != 0);
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.QAGMediaRating getQagmediarating() {
        com.almevia.mes.protos.openrtb.QAGMediaRating result = com.almevia.mes.protos.openrtb.QAGMediaRating.forNumber(qagmediarating_);
        return result == null ? com.almevia.mes.protos.openrtb.QAGMediaRating.ALL_AUDIENCES : result;
      }
      private void setQagmediarating(com.almevia.mes.protos.openrtb.QAGMediaRating value) {
        qagmediarating_ = value.getNumber();
        bitField0_ |= 0x00020000;
      }
      private void clearQagmediarating() {
        bitField0_ = (bitField0_ & ~0x00020000);
        qagmediarating_ = 1;
      }

      public static final int EXP_FIELD_NUMBER = 21;
      private int exp_;
      @java.lang.Override
      public boolean hasExp() {
        return ((bitField0_ & 0x02000000) != 0);
      }
      @java.lang.Override
      public int getExp() {
        return exp_;
      }
      private void setExp(int value) {
        bitField0_ |= 0x02000000;
        exp_ = value;
      }
      private void clearExp() {
        bitField0_ = (bitField0_ & ~0x02000000);
        exp_ = 0;
      }

      public static final int BURL_FIELD_NUMBER = 22;
      private java.lang.String burl_;
      @java.lang.Override
      public boolean hasBurl() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      @java.lang.Override
      public java.lang.String getBurl() {
        return burl_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getBurlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(burl_);
      }
      private void setBurl(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000040;
        burl_ = value;
      }
      private void clearBurl() {
        bitField0_ = (bitField0_ & ~0x00000040);
        burl_ = getDefaultInstance().getBurl();
      }
      private void setBurlBytes(
          com.google.protobuf.ByteString value) {
        burl_ = value.toStringUtf8();
        bitField0_ |= 0x00000040;
      }

      public static final int LURL_FIELD_NUMBER = 23;
      private java.lang.String lurl_;
      @java.lang.Override
      public boolean hasLurl() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      @java.lang.Override
      public java.lang.String getLurl() {
        return lurl_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLurlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lurl_);
      }
      private void setLurl(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000080;
        lurl_ = value;
      }
      private void clearLurl() {
        bitField0_ = (bitField0_ & ~0x00000080);
        lurl_ = getDefaultInstance().getLurl();
      }
      private void setLurlBytes(
          com.google.protobuf.ByteString value) {
        lurl_ = value.toStringUtf8();
        bitField0_ |= 0x00000080;
      }

      public static final int TACTIC_FIELD_NUMBER = 24;
      private java.lang.String tactic_;
      @java.lang.Override
      public boolean hasTactic() {
        return ((bitField0_ & 0x00002000) != 0);
      }
      @java.lang.Override
      public java.lang.String getTactic() {
        return tactic_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTacticBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(tactic_);
      }
      private void setTactic(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00002000;
        tactic_ = value;
      }
      private void clearTactic() {
        bitField0_ = (bitField0_ & ~0x00002000);
        tactic_ = getDefaultInstance().getTactic();
      }
      private void setTacticBytes(
          com.google.protobuf.ByteString value) {
        tactic_ = value.toStringUtf8();
        bitField0_ |= 0x00002000;
      }

      public static final int LANGUAGE_FIELD_NUMBER = 25;
      private java.lang.String language_;
      @java.lang.Override
      public boolean hasLanguage() {
        return ((bitField0_ & 0x00040000) != 0);
      }
      @java.lang.Override
      public java.lang.String getLanguage() {
        return language_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLanguageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(language_);
      }
      private void setLanguage(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00040000;
        language_ = value;
      }
      private void clearLanguage() {
        bitField0_ = (bitField0_ & ~0x00040000);
        language_ = getDefaultInstance().getLanguage();
      }
      private void setLanguageBytes(
          com.google.protobuf.ByteString value) {
        language_ = value.toStringUtf8();
        bitField0_ |= 0x00040000;
      }

      public static final int WRATIO_FIELD_NUMBER = 26;
      private int wratio_;
      @java.lang.Override
      public boolean hasWratio() {
        return ((bitField0_ & 0x00800000) != 0);
      }
      @java.lang.Override
      public int getWratio() {
        return wratio_;
      }
      private void setWratio(int value) {
        bitField0_ |= 0x00800000;
        wratio_ = value;
      }
      private void clearWratio() {
        bitField0_ = (bitField0_ & ~0x00800000);
        wratio_ = 0;
      }

      public static final int HRATIO_FIELD_NUMBER = 27;
      private int hratio_;
      @java.lang.Override
      public boolean hasHratio() {
        return ((bitField0_ & 0x01000000) != 0);
      }
      @java.lang.Override
      public int getHratio() {
        return hratio_;
      }
      private void setHratio(int value) {
        bitField0_ |= 0x01000000;
        hratio_ = value;
      }
      private void clearHratio() {
        bitField0_ = (bitField0_ & ~0x01000000);
        hratio_ = 0;
      }

      public static final int SLOTINPOD_FIELD_NUMBER = 28;
      private int slotinpod_;
      @java.lang.Override
      public boolean hasSlotinpod() {
        return ((bitField0_ & 0x08000000) != 0);
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.SlotPositionInPod getSlotinpod() {
        com.almevia.mes.protos.openrtb.SlotPositionInPod result = com.almevia.mes.protos.openrtb.SlotPositionInPod.forNumber(slotinpod_);
        return result == null ? com.almevia.mes.protos.openrtb.SlotPositionInPod.SLOT_POSITION_POD_ANY : result;
      }
      private void setSlotinpod(com.almevia.mes.protos.openrtb.SlotPositionInPod value) {
        slotinpod_ = value.getNumber();
        bitField0_ |= 0x08000000;
      }
      private void clearSlotinpod() {
        bitField0_ = (bitField0_ & ~0x08000000);
        slotinpod_ = 0;
      }

      public static final int LANGB_FIELD_NUMBER = 29;
      private java.lang.String langb_;
      @java.lang.Override
      public boolean hasLangb() {
        return ((bitField0_ & 0x00080000) != 0);
      }
      @java.lang.Override
      public java.lang.String getLangb() {
        return langb_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLangbBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(langb_);
      }
      private void setLangb(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00080000;
        langb_ = value;
      }
      private void clearLangb() {
        bitField0_ = (bitField0_ & ~0x00080000);
        langb_ = getDefaultInstance().getLangb();
      }
      private void setLangbBytes(
          com.google.protobuf.ByteString value) {
        langb_ = value.toStringUtf8();
        bitField0_ |= 0x00080000;
      }

      public static final int CATTAX_FIELD_NUMBER = 30;
      private int cattax_;
      @java.lang.Override
      public boolean hasCattax() {
        return ((bitField0_ & 0x00004000) != 0);
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.CategoryTaxonomy getCattax() {
        com.almevia.mes.protos.openrtb.CategoryTaxonomy result = com.almevia.mes.protos.openrtb.CategoryTaxonomy.forNumber(cattax_);
        return result == null ? com.almevia.mes.protos.openrtb.CategoryTaxonomy.IAB_CONTENT_1_0 : result;
      }
      private void setCattax(com.almevia.mes.protos.openrtb.CategoryTaxonomy value) {
        cattax_ = value.getNumber();
        bitField0_ |= 0x00004000;
      }
      private void clearCattax() {
        bitField0_ = (bitField0_ & ~0x00004000);
        cattax_ = 1;
      }

      public static final int APIS_FIELD_NUMBER = 31;
      private com.google.protobuf.Internal.IntList apis_;
      // Packed-size cache for apis_, used by the protobuf runtime.
      private int apisMemoizedSerializedSize;
      private static final com.google.protobuf.Internal.ListAdapter.Converter<
          java.lang.Integer, com.almevia.mes.protos.openrtb.APIFramework> apis_converter_ =
              new com.google.protobuf.Internal.ListAdapter.Converter<
                  java.lang.Integer, com.almevia.mes.protos.openrtb.APIFramework>() {
                @java.lang.Override
                public com.almevia.mes.protos.openrtb.APIFramework convert(java.lang.Integer from) {
                  com.almevia.mes.protos.openrtb.APIFramework result = com.almevia.mes.protos.openrtb.APIFramework.forNumber(from);
                  return result == null ? com.almevia.mes.protos.openrtb.APIFramework.VPAID_1 : result;
                }
              };
      @java.lang.Override
      public java.util.List<com.almevia.mes.protos.openrtb.APIFramework>
          getApisList() {
        return new com.google.protobuf.Internal.ListAdapter<
            java.lang.Integer, com.almevia.mes.protos.openrtb.APIFramework>(apis_, apis_converter_);
      }
      @java.lang.Override
      public int getApisCount() {
        return apis_.size();
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.APIFramework getApis(int index) {
        return apis_converter_.convert(apis_.getInt(index));
      }
      private void ensureApisIsMutable() {
        com.google.protobuf.Internal.IntList tmp = apis_;
        if (!tmp.isModifiable()) {
          apis_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
      }
      private void setApis(
          int index, com.almevia.mes.protos.openrtb.APIFramework value) {
        value.getClass();
        ensureApisIsMutable();
        apis_.setInt(index, value.getNumber());
      }
      private void addApis(com.almevia.mes.protos.openrtb.APIFramework value) {
        value.getClass();
        ensureApisIsMutable();
        apis_.addInt(value.getNumber());
      }
      private void addAllApis(
          java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.APIFramework> values) {
        ensureApisIsMutable();
        for (com.almevia.mes.protos.openrtb.APIFramework value : values) {
          apis_.addInt(value.getNumber());
        }
      }
      private void clearApis() {
        apis_ = emptyIntList();
      }

      public static final int DUR_FIELD_NUMBER = 32;
      private int dur_;
      @java.lang.Override
      public boolean hasDur() {
        return ((bitField0_ & 0x04000000) != 0);
      }
      @java.lang.Override
      public int getDur() {
        return dur_;
      }
      private void setDur(int value) {
        bitField0_ |= 0x04000000;
        dur_ = value;
      }
      private void clearDur() {
        bitField0_ = (bitField0_ & ~0x04000000);
        dur_ = 0;
      }

      public static final int MTYPE_FIELD_NUMBER = 33;
      private int mtype_;
      @java.lang.Override
      public boolean hasMtype() {
        return ((bitField0_ & 0x10000000) != 0);
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.CreativeMarkupType getMtype() {
        com.almevia.mes.protos.openrtb.CreativeMarkupType result = com.almevia.mes.protos.openrtb.CreativeMarkupType.forNumber(mtype_);
        return result == null ? com.almevia.mes.protos.openrtb.CreativeMarkupType.CREATIVE_MARKUP_BANNER : result;
      }
      private void setMtype(com.almevia.mes.protos.openrtb.CreativeMarkupType value) {
        mtype_ = value.getNumber();
        bitField0_ |= 0x10000000;
      }
      private void clearMtype() {
        bitField0_ = (bitField0_ & ~0x10000000);
        mtype_ = 1;
      }

      public static final int EXT_FIELD_NUMBER = 90;
      private java.lang.String ext_;
      @java.lang.Override
      public boolean hasExt() {
        return ((bitField0_ & 0x20000000) != 0);
      }
      @java.lang.Override
      public java.lang.String getExt() {
        return ext_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
      }
      private void setExt(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x20000000;
        ext_ = value;
      }
      private void clearExt() {
        bitField0_ = (bitField0_ & ~0x20000000);
        ext_ = getDefaultInstance().getExt();
      }
      private void setExtBytes(
          com.google.protobuf.ByteString value) {
        ext_ = value.toStringUtf8();
        bitField0_ |= 0x20000000;
      }

      public static final int ADM_NATIVE_FIELD_NUMBER = 50;
      @java.lang.Override
      public boolean hasAdmNative() {
        return admOneofCase_ == 50;
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.NativeResponse getAdmNative() {
        if (admOneofCase_ == 50) {
          return (com.almevia.mes.protos.openrtb.NativeResponse) admOneof_;
        }
        return com.almevia.mes.protos.openrtb.NativeResponse.getDefaultInstance();
      }
      private void setAdmNative(com.almevia.mes.protos.openrtb.NativeResponse value) {
        value.getClass();
        admOneof_ = value;
        admOneofCase_ = 50;
      }
      @java.lang.SuppressWarnings({"ReferenceEquality"})
      private void mergeAdmNative(com.almevia.mes.protos.openrtb.NativeResponse value) {
        value.getClass();
        if (admOneofCase_ == 50
            && admOneof_ != com.almevia.mes.protos.openrtb.NativeResponse.getDefaultInstance()) {
          admOneof_ = com.almevia.mes.protos.openrtb.NativeResponse.newBuilder((com.almevia.mes.protos.openrtb.NativeResponse) admOneof_)
              .mergeFrom(value).buildPartial();
        } else {
          admOneof_ = value;
        }
        admOneofCase_ = 50;
      }
      private void clearAdmNative() {
        if (admOneofCase_ == 50) {
          admOneofCase_ = 0;
          admOneof_ = null;
        }
      }

      private int admOneofCase_ = 0;
      private java.lang.Object admOneof_;
      public enum AdmOneofCase {
        ADM(6),
        ADM_NATIVE(50),
        ADMONEOF_NOT_SET(0);
        private final int value;
        private AdmOneofCase(int value) {
          this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static AdmOneofCase valueOf(int value) {
          return forNumber(value);
        }

        public static AdmOneofCase forNumber(int value) {
          switch (value) {
            case 6: return ADM;
            case 50: return ADM_NATIVE;
            case 0: return ADMONEOF_NOT_SET;
            default: return null;
          }
        }
        public int getNumber() {
          return this.value;
        }
      };

      public AdmOneofCase
          getAdmOneofCase() {
        return AdmOneofCase.forNumber(
            admOneofCase_);
      }

      private void clearAdmOneof() {
        admOneofCase_ = 0;
        admOneof_ = null;
      }


      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.ExtendableBuilder<
            com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid, Builder>
          implements
          com.almevia.mes.protos.openrtb.BidResponse.SeatBid.BidOrBuilder {
        // Construct using com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public boolean hasId() {
          return instance.hasId();
        }
        @java.lang.Override
        public java.lang.String getId() {
          return instance.getId();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getIdBytes() {
          return instance.getIdBytes();
        }
        public Builder setId(
            java.lang.String value) {
          copyOnWrite();
          instance.setId(value);
          return this;
        }
        public Builder clearId() {
          copyOnWrite();
          instance.clearId();
          return this;
        }
        public Builder setIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setIdBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasImpid() {
          return instance.hasImpid();
        }
        @java.lang.Override
        public java.lang.String getImpid() {
          return instance.getImpid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getImpidBytes() {
          return instance.getImpidBytes();
        }
        public Builder setImpid(
            java.lang.String value) {
          copyOnWrite();
          instance.setImpid(value);
          return this;
        }
        public Builder clearImpid() {
          copyOnWrite();
          instance.clearImpid();
          return this;
        }
        public Builder setImpidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setImpidBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasPrice() {
          return instance.hasPrice();
        }
        @java.lang.Override
        public double getPrice() {
          return instance.getPrice();
        }
        public Builder setPrice(double value) {
          copyOnWrite();
          instance.setPrice(value);
          return this;
        }
        public Builder clearPrice() {
          copyOnWrite();
          instance.clearPrice();
          return this;
        }

        @java.lang.Override
        public boolean hasAdid() {
          return instance.hasAdid();
        }
        @java.lang.Override
        public java.lang.String getAdid() {
          return instance.getAdid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getAdidBytes() {
          return instance.getAdidBytes();
        }
        public Builder setAdid(
            java.lang.String value) {
          copyOnWrite();
          instance.setAdid(value);
          return this;
        }
        public Builder clearAdid() {
          copyOnWrite();
          instance.clearAdid();
          return this;
        }
        public Builder setAdidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAdidBytes(value);
          return this;
        }

        public boolean hasNurl() {
          return instance.hasNurl();
        }
        @java.lang.Override
        public java.lang.String getNurl() {
          return instance.getNurl();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getNurlBytes() {
          return instance.getNurlBytes();
        }
        public Builder setNurl(
            java.lang.String value) {
          copyOnWrite();
          instance.setNurl(value);
          return this;
        }
        public Builder clearNurl() {
          copyOnWrite();
          instance.clearNurl();
          return this;
        }
        public Builder setNurlBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setNurlBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasAdm() {
          return instance.hasAdm();
        }
        @java.lang.Override
        public java.lang.String getAdm() {
          return instance.getAdm();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getAdmBytes() {
          return instance.getAdmBytes();
        }
        public Builder setAdm(
            java.lang.String value) {
          copyOnWrite();
          instance.setAdm(value);
          return this;
        }
        public Builder clearAdm() {
          copyOnWrite();
          instance.clearAdm();
          return this;
        }
        public Builder setAdmBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAdmBytes(value);
          return this;
        }

        @java.lang.Override
        public java.util.List<java.lang.String>
            getAdomainList() {
          return java.util.Collections.unmodifiableList(
              instance.getAdomainList());
        }
        @java.lang.Override
        public int getAdomainCount() {
          return instance.getAdomainCount();
        }
        @java.lang.Override
        public java.lang.String getAdomain(int index) {
          return instance.getAdomain(index);
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getAdomainBytes(int index) {
          return instance.getAdomainBytes(index);
        }
        public Builder setAdomain(
            int index, java.lang.String value) {
          copyOnWrite();
          instance.setAdomain(index, value);
          return this;
        }
        public Builder addAdomain(
            java.lang.String value) {
          copyOnWrite();
          instance.addAdomain(value);
          return this;
        }
        public Builder addAllAdomain(
            java.lang.Iterable<java.lang.String> values) {
          copyOnWrite();
          instance.addAllAdomain(values);
          return this;
        }
        public Builder clearAdomain() {
          copyOnWrite();
          instance.clearAdomain();
          return this;
        }
        public Builder addAdomainBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.addAdomainBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasIurl() {
          return instance.hasIurl();
        }
        @java.lang.Override
        public java.lang.String getIurl() {
          return instance.getIurl();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getIurlBytes() {
          return instance.getIurlBytes();
        }
        public Builder setIurl(
            java.lang.String value) {
          copyOnWrite();
          instance.setIurl(value);
          return this;
        }
        public Builder clearIurl() {
          copyOnWrite();
          instance.clearIurl();
          return this;
        }
        public Builder setIurlBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setIurlBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasCid() {
          return instance.hasCid();
        }
        @java.lang.Override
        public java.lang.String getCid() {
          return instance.getCid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getCidBytes() {
          return instance.getCidBytes();
        }
        public Builder setCid(
            java.lang.String value) {
          copyOnWrite();
          instance.setCid(value);
          return this;
        }
        public Builder clearCid() {
          copyOnWrite();
          instance.clearCid();
          return this;
        }
        public Builder setCidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setCidBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasCrid() {
          return instance.hasCrid();
        }
        @java.lang.Override
        public java.lang.String getCrid() {
          return instance.getCrid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getCridBytes() {
          return instance.getCridBytes();
        }
        public Builder setCrid(
            java.lang.String value) {
          copyOnWrite();
          instance.setCrid(value);
          return this;
        }
        public Builder clearCrid() {
          copyOnWrite();
          instance.clearCrid();
          return this;
        }
        public Builder setCridBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setCridBytes(value);
          return this;
        }

        @java.lang.Override
        public java.util.List<com.almevia.mes.protos.openrtb.CreativeAttribute> getAttrList() {
          return instance.getAttrList();
        }
        @java.lang.Override
        public int getAttrCount() {
          return instance.getAttrCount();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.CreativeAttribute getAttr(int index) {
          return instance.getAttr(index);
        }
        public Builder setAttr(
            int index, com.almevia.mes.protos.openrtb.CreativeAttribute value) {
          copyOnWrite();
          instance.setAttr(index, value);
          return this;
        }
        public Builder addAttr(com.almevia.mes.protos.openrtb.CreativeAttribute value) {
          copyOnWrite();
          instance.addAttr(value);
          return this;
        }
        public Builder addAllAttr(
            java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.CreativeAttribute> values) {
          copyOnWrite();
          instance.addAllAttr(values);
          return this;
        }
        public Builder clearAttr() {
          copyOnWrite();
          instance.clearAttr();
          return this;
        }

        @java.lang.Override
        public boolean hasDealid() {
          return instance.hasDealid();
        }
        @java.lang.Override
        public java.lang.String getDealid() {
          return instance.getDealid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getDealidBytes() {
          return instance.getDealidBytes();
        }
        public Builder setDealid(
            java.lang.String value) {
          copyOnWrite();
          instance.setDealid(value);
          return this;
        }
        public Builder clearDealid() {
          copyOnWrite();
          instance.clearDealid();
          return this;
        }
        public Builder setDealidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setDealidBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasBundle() {
          return instance.hasBundle();
        }
        @java.lang.Override
        public java.lang.String getBundle() {
          return instance.getBundle();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getBundleBytes() {
          return instance.getBundleBytes();
        }
        public Builder setBundle(
            java.lang.String value) {
          copyOnWrite();
          instance.setBundle(value);
          return this;
        }
        public Builder clearBundle() {
          copyOnWrite();
          instance.clearBundle();
          return this;
        }
        public Builder setBundleBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setBundleBytes(value);
          return this;
        }

        @java.lang.Override
        public java.util.List<java.lang.String>
            getCatList() {
          return java.util.Collections.unmodifiableList(
              instance.getCatList());
        }
        @java.lang.Override
        public int getCatCount() {
          return instance.getCatCount();
        }
        @java.lang.Override
        public java.lang.String getCat(int index) {
          return instance.getCat(index);
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getCatBytes(int index) {
          return instance.getCatBytes(index);
        }
        public Builder setCat(
            int index, java.lang.String value) {
          copyOnWrite();
          instance.setCat(index, value);
          return this;
        }
        public Builder addCat(
            java.lang.String value) {
          copyOnWrite();
          instance.addCat(value);
          return this;
        }
        public Builder addAllCat(
            java.lang.Iterable<java.lang.String> values) {
          copyOnWrite();
          instance.addAllCat(values);
          return this;
        }
        public Builder clearCat() {
          copyOnWrite();
          instance.clearCat();
          return this;
        }
        public Builder addCatBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.addCatBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasW() {
          return instance.hasW();
        }
        @java.lang.Override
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

        @java.lang.Override
        public boolean hasH() {
          return instance.hasH();
        }
        @java.lang.Override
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

        @java.lang.Override
        @java.lang.Deprecated
        public boolean hasApi() {
          return instance.hasApi();
        }
        @java.lang.Override
        @java.lang.Deprecated
        public com.almevia.mes.protos.openrtb.APIFramework getApi() {
          return instance.getApi();
        }
        @java.lang.Deprecated public Builder setApi(com.almevia.mes.protos.openrtb.APIFramework value) {
          copyOnWrite();
          instance.setApi(value);
          return this;
        }
        @java.lang.Deprecated public Builder clearApi() {
          copyOnWrite();
          instance.clearApi();
          return this;
        }

        @java.lang.Override
        public boolean hasProtocol() {
          return instance.hasProtocol();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.Protocol getProtocol() {
          return instance.getProtocol();
        }
        public Builder setProtocol(com.almevia.mes.protos.openrtb.Protocol value) {
          copyOnWrite();
          instance.setProtocol(value);
          return this;
        }
        public Builder clearProtocol() {
          copyOnWrite();
          instance.clearProtocol();
          return this;
        }

        @java.lang.Override
        public boolean hasQagmediarating() {
          return instance.hasQagmediarating();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.QAGMediaRating getQagmediarating() {
          return instance.getQagmediarating();
        }
        public Builder setQagmediarating(com.almevia.mes.protos.openrtb.QAGMediaRating value) {
          copyOnWrite();
          instance.setQagmediarating(value);
          return this;
        }
        public Builder clearQagmediarating() {
          copyOnWrite();
          instance.clearQagmediarating();
          return this;
        }

        @java.lang.Override
        public boolean hasExp() {
          return instance.hasExp();
        }
        @java.lang.Override
        public int getExp() {
          return instance.getExp();
        }
        public Builder setExp(int value) {
          copyOnWrite();
          instance.setExp(value);
          return this;
        }
        public Builder clearExp() {
          copyOnWrite();
          instance.clearExp();
          return this;
        }

        @java.lang.Override
        public boolean hasBurl() {
          return instance.hasBurl();
        }
        @java.lang.Override
        public java.lang.String getBurl() {
          return instance.getBurl();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getBurlBytes() {
          return instance.getBurlBytes();
        }
        public Builder setBurl(
            java.lang.String value) {
          copyOnWrite();
          instance.setBurl(value);
          return this;
        }
        public Builder clearBurl() {
          copyOnWrite();
          instance.clearBurl();
          return this;
        }
        public Builder setBurlBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setBurlBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasLurl() {
          return instance.hasLurl();
        }
        @java.lang.Override
        public java.lang.String getLurl() {
          return instance.getLurl();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getLurlBytes() {
          return instance.getLurlBytes();
        }
        public Builder setLurl(
            java.lang.String value) {
          copyOnWrite();
          instance.setLurl(value);
          return this;
        }
        public Builder clearLurl() {
          copyOnWrite();
          instance.clearLurl();
          return this;
        }
        public Builder setLurlBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLurlBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasTactic() {
          return instance.hasTactic();
        }
        @java.lang.Override
        public java.lang.String getTactic() {
          return instance.getTactic();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getTacticBytes() {
          return instance.getTacticBytes();
        }
        public Builder setTactic(
            java.lang.String value) {
          copyOnWrite();
          instance.setTactic(value);
          return this;
        }
        public Builder clearTactic() {
          copyOnWrite();
          instance.clearTactic();
          return this;
        }
        public Builder setTacticBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setTacticBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasLanguage() {
          return instance.hasLanguage();
        }
        @java.lang.Override
        public java.lang.String getLanguage() {
          return instance.getLanguage();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getLanguageBytes() {
          return instance.getLanguageBytes();
        }
        public Builder setLanguage(
            java.lang.String value) {
          copyOnWrite();
          instance.setLanguage(value);
          return this;
        }
        public Builder clearLanguage() {
          copyOnWrite();
          instance.clearLanguage();
          return this;
        }
        public Builder setLanguageBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLanguageBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasWratio() {
          return instance.hasWratio();
        }
        @java.lang.Override
        public int getWratio() {
          return instance.getWratio();
        }
        public Builder setWratio(int value) {
          copyOnWrite();
          instance.setWratio(value);
          return this;
        }
        public Builder clearWratio() {
          copyOnWrite();
          instance.clearWratio();
          return this;
        }

        @java.lang.Override
        public boolean hasHratio() {
          return instance.hasHratio();
        }
        @java.lang.Override
        public int getHratio() {
          return instance.getHratio();
        }
        public Builder setHratio(int value) {
          copyOnWrite();
          instance.setHratio(value);
          return this;
        }
        public Builder clearHratio() {
          copyOnWrite();
          instance.clearHratio();
          return this;
        }

        @java.lang.Override
        public boolean hasSlotinpod() {
          return instance.hasSlotinpod();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.SlotPositionInPod getSlotinpod() {
          return instance.getSlotinpod();
        }
        public Builder setSlotinpod(com.almevia.mes.protos.openrtb.SlotPositionInPod value) {
          copyOnWrite();
          instance.setSlotinpod(value);
          return this;
        }
        public Builder clearSlotinpod() {
          copyOnWrite();
          instance.clearSlotinpod();
          return this;
        }

        @java.lang.Override
        public boolean hasLangb() {
          return instance.hasLangb();
        }
        @java.lang.Override
        public java.lang.String getLangb() {
          return instance.getLangb();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getLangbBytes() {
          return instance.getLangbBytes();
        }
        public Builder setLangb(
            java.lang.String value) {
          copyOnWrite();
          instance.setLangb(value);
          return this;
        }
        public Builder clearLangb() {
          copyOnWrite();
          instance.clearLangb();
          return this;
        }
        public Builder setLangbBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLangbBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasCattax() {
          return instance.hasCattax();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.CategoryTaxonomy getCattax() {
          return instance.getCattax();
        }
        public Builder setCattax(com.almevia.mes.protos.openrtb.CategoryTaxonomy value) {
          copyOnWrite();
          instance.setCattax(value);
          return this;
        }
        public Builder clearCattax() {
          copyOnWrite();
          instance.clearCattax();
          return this;
        }

        @java.lang.Override
        public java.util.List<com.almevia.mes.protos.openrtb.APIFramework> getApisList() {
          return instance.getApisList();
        }
        @java.lang.Override
        public int getApisCount() {
          return instance.getApisCount();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.APIFramework getApis(int index) {
          return instance.getApis(index);
        }
        public Builder setApis(
            int index, com.almevia.mes.protos.openrtb.APIFramework value) {
          copyOnWrite();
          instance.setApis(index, value);
          return this;
        }
        public Builder addApis(com.almevia.mes.protos.openrtb.APIFramework value) {
          copyOnWrite();
          instance.addApis(value);
          return this;
        }
        public Builder addAllApis(
            java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.APIFramework> values) {
          copyOnWrite();
          instance.addAllApis(values);
          return this;
        }
        public Builder clearApis() {
          copyOnWrite();
          instance.clearApis();
          return this;
        }

        @java.lang.Override
        public boolean hasDur() {
          return instance.hasDur();
        }
        @java.lang.Override
        public int getDur() {
          return instance.getDur();
        }
        public Builder setDur(int value) {
          copyOnWrite();
          instance.setDur(value);
          return this;
        }
        public Builder clearDur() {
          copyOnWrite();
          instance.clearDur();
          return this;
        }

        @java.lang.Override
        public boolean hasMtype() {
          return instance.hasMtype();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.CreativeMarkupType getMtype() {
          return instance.getMtype();
        }
        public Builder setMtype(com.almevia.mes.protos.openrtb.CreativeMarkupType value) {
          copyOnWrite();
          instance.setMtype(value);
          return this;
        }
        public Builder clearMtype() {
          copyOnWrite();
          instance.clearMtype();
          return this;
        }

        @java.lang.Override
        public boolean hasExt() {
          return instance.hasExt();
        }
        @java.lang.Override
        public java.lang.String getExt() {
          return instance.getExt();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getExtBytes() {
          return instance.getExtBytes();
        }
        public Builder setExt(
            java.lang.String value) {
          copyOnWrite();
          instance.setExt(value);
          return this;
        }
        public Builder clearExt() {
          copyOnWrite();
          instance.clearExt();
          return this;
        }
        public Builder setExtBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setExtBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasAdmNative() {
          return instance.hasAdmNative();
        }
        @java.lang.Override
        public com.almevia.mes.protos.openrtb.NativeResponse getAdmNative() {
          return instance.getAdmNative();
        }
        public Builder setAdmNative(com.almevia.mes.protos.openrtb.NativeResponse value) {
          copyOnWrite();
          instance.setAdmNative(value);
          return this;
        }
        public Builder setAdmNative(
            com.almevia.mes.protos.openrtb.NativeResponse.Builder builderForValue) {
          copyOnWrite();
          instance.setAdmNative(builderForValue.build());
          return this;
        }
        public Builder mergeAdmNative(com.almevia.mes.protos.openrtb.NativeResponse value) {
          copyOnWrite();
          instance.mergeAdmNative(value);
          return this;
        }
        public Builder clearAdmNative() {
          copyOnWrite();
          instance.clearAdmNative();
          return this;
        }

        public AdmOneofCase
            getAdmOneofCase() {
          return instance.getAdmOneofCase();
        }

        public Builder clearAdmOneof() {
          copyOnWrite();
          instance.clearAdmOneof();
          return this;
        }
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "admOneof_",
                "admOneofCase_",
                "bitField0_",
                "id_",
                "impid_",
                "price_",
                "adid_",
                "nurl_",
                "adomain_",
                "iurl_",
                "cid_",
                "crid_",
                "attr_",
                com.almevia.mes.protos.openrtb.CreativeAttribute.internalGetVerifier(),
                "dealid_",
                "bundle_",
                "cat_",
                "w_",
                "h_",
                "api_",
                com.almevia.mes.protos.openrtb.APIFramework.internalGetVerifier(),
                "protocol_",
                com.almevia.mes.protos.openrtb.Protocol.internalGetVerifier(),
                "qagmediarating_",
                com.almevia.mes.protos.openrtb.QAGMediaRating.internalGetVerifier(),
                "exp_",
                "burl_",
                "lurl_",
                "tactic_",
                "language_",
                "wratio_",
                "hratio_",
                "slotinpod_",
                com.almevia.mes.protos.openrtb.SlotPositionInPod.internalGetVerifier(),
                "langb_",
                "cattax_",
                com.almevia.mes.protos.openrtb.CategoryTaxonomy.internalGetVerifier(),
                "apis_",
                com.almevia.mes.protos.openrtb.APIFramework.internalGetVerifier(),
                "dur_",
                "mtype_",
                com.almevia.mes.protos.openrtb.CreativeMarkupType.internalGetVerifier(),
                com.almevia.mes.protos.openrtb.NativeResponse.class,
                "ext_",
              };
              // Encoded message schema read by the protobuf lite runtime.
              java.lang.String info =
                  "\u0001\"\u0001\u0001\u0001Z\"\u0000\u0004\u0004\u0001\u1508\u0002\u0002\u1508\u0003\u0003" +
                  "\u1500\u0004\u0004\u1008\b\u0005\u1008\u0005\u0006\u103b\u0000\u0007\u001a\b\u1008\n" +
                  "\t\u1008\u000b\n\u1008\f\u000b,\r\u1008\u0014\u000e\u1008\t\u000f\u001a\u0010\u1004\u0015" +
                  "\u0011\u1004\u0016\u0012\u100c\u000f\u0013\u100c\u0010\u0014\u100c\u0011\u0015\u1004\u0019" +
                  "\u0016\u1008\u0006\u0017\u1008\u0007\u0018\u1008\r\u0019\u1008\u0012\u001a\u1004\u0017" +
                  "\u001b\u1004\u0018\u001c\u100c\u001b\u001d\u1008\u0013\u001e\u100c\u000e\u001f, \u1004\u001a" +
                  "!\u100c\u001c2\u143c\u0000Z\u1008\u001d";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> parser = PARSER;
            if (parser == null) {
              synchronized (com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid>(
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


      private static final com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid DEFAULT_INSTANCE;
      static {
        Bid defaultInstance = new Bid();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            Bid.class, defaultInstance);
      }

      public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> PARSER;


      public static com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

    }


    public interface BidOrBuilder extends
        com.google.protobuf.GeneratedMessageLite.
            ExtendableMessageOrBuilder<
                com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid, Bid.Builder> {

      boolean hasId();
      java.lang.String getId();
      com.google.protobuf.ByteString
          getIdBytes();

      boolean hasImpid();
      java.lang.String getImpid();
      com.google.protobuf.ByteString
          getImpidBytes();

      boolean hasPrice();
      double getPrice();

      boolean hasAdid();
      java.lang.String getAdid();
      com.google.protobuf.ByteString
          getAdidBytes();

      boolean hasNurl();
      java.lang.String getNurl();
      com.google.protobuf.ByteString
          getNurlBytes();

      boolean hasAdm();
      java.lang.String getAdm();
      com.google.protobuf.ByteString
          getAdmBytes();

      boolean hasAdmNative();
      com.almevia.mes.protos.openrtb.NativeResponse getAdmNative();

      java.util.List<java.lang.String>
          getAdomainList();
      int getAdomainCount();
      java.lang.String getAdomain(int index);
      com.google.protobuf.ByteString
          getAdomainBytes(int index);

      boolean hasIurl();
      java.lang.String getIurl();
      com.google.protobuf.ByteString
          getIurlBytes();

      boolean hasCid();
      java.lang.String getCid();
      com.google.protobuf.ByteString
          getCidBytes();

      boolean hasCrid();
      java.lang.String getCrid();
      com.google.protobuf.ByteString
          getCridBytes();

      java.util.List<com.almevia.mes.protos.openrtb.CreativeAttribute> getAttrList();
      int getAttrCount();
      com.almevia.mes.protos.openrtb.CreativeAttribute getAttr(int index);

      boolean hasDealid();
      java.lang.String getDealid();
      com.google.protobuf.ByteString
          getDealidBytes();

      boolean hasBundle();
      java.lang.String getBundle();
      com.google.protobuf.ByteString
          getBundleBytes();

      java.util.List<java.lang.String>
          getCatList();
      int getCatCount();
      java.lang.String getCat(int index);
      com.google.protobuf.ByteString
          getCatBytes(int index);

      boolean hasW();
      int getW();

      boolean hasH();
      int getH();

      @java.lang.Deprecated boolean hasApi();
      @java.lang.Deprecated com.almevia.mes.protos.openrtb.APIFramework getApi();

      boolean hasProtocol();
      com.almevia.mes.protos.openrtb.Protocol getProtocol();

      boolean hasQagmediarating();
      com.almevia.mes.protos.openrtb.QAGMediaRating getQagmediarating();

      boolean hasExp();
      int getExp();

      boolean hasBurl();
      java.lang.String getBurl();
      com.google.protobuf.ByteString
          getBurlBytes();

      boolean hasLurl();
      java.lang.String getLurl();
      com.google.protobuf.ByteString
          getLurlBytes();

      boolean hasTactic();
      java.lang.String getTactic();
      com.google.protobuf.ByteString
          getTacticBytes();

      boolean hasLanguage();
      java.lang.String getLanguage();
      com.google.protobuf.ByteString
          getLanguageBytes();

      boolean hasWratio();
      int getWratio();

      boolean hasHratio();
      int getHratio();

      boolean hasSlotinpod();
      com.almevia.mes.protos.openrtb.SlotPositionInPod getSlotinpod();

      boolean hasLangb();
      java.lang.String getLangb();
      com.google.protobuf.ByteString
          getLangbBytes();

      boolean hasCattax();
      com.almevia.mes.protos.openrtb.CategoryTaxonomy getCattax();

      java.util.List<com.almevia.mes.protos.openrtb.APIFramework> getApisList();
      int getApisCount();
      com.almevia.mes.protos.openrtb.APIFramework getApis(int index);

      boolean hasDur();
      int getDur();

      boolean hasMtype();
      com.almevia.mes.protos.openrtb.CreativeMarkupType getMtype();

      boolean hasExt();
      java.lang.String getExt();
      com.google.protobuf.ByteString
          getExtBytes();

      public com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.AdmOneofCase getAdmOneofCase();
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int BID_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> bid_;
    @java.lang.Override
    public java.util.List<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> getBidList() {
      return bid_;
    }
    public java.util.List<? extends com.almevia.mes.protos.openrtb.BidResponse.SeatBid.BidOrBuilder>
        getBidOrBuilderList() {
      return bid_;
    }
    @java.lang.Override
    public int getBidCount() {
      return bid_.size();
    }
    @java.lang.Override
    public com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid getBid(int index) {
      return bid_.get(index);
    }
    public com.almevia.mes.protos.openrtb.BidResponse.SeatBid.BidOrBuilder getBidOrBuilder(
        int index) {
      return bid_.get(index);
    }
    private void ensureBidIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> tmp = bid_;
      if (!tmp.isModifiable()) {
        bid_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    private void setBid(
        int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid value) {
      value.getClass();
      ensureBidIsMutable();
      bid_.set(index, value);
    }
    private void addBid(com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid value) {
      value.getClass();
      ensureBidIsMutable();
      bid_.add(value);
    }
    private void addBid(
        int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid value) {
      value.getClass();
      ensureBidIsMutable();
      bid_.add(index, value);
    }
    private void addAllBid(
        java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> values) {
      ensureBidIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, bid_);
    }
    private void clearBid() {
      bid_ = emptyProtobufList();
    }
    private void removeBid(int index) {
      ensureBidIsMutable();
      bid_.remove(index);
    }

    public static final int SEAT_FIELD_NUMBER = 2;
    private java.lang.String seat_;
    @java.lang.Override
    public boolean hasSeat() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public java.lang.String getSeat() {
      return seat_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSeatBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(seat_);
    }
    private void setSeat(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      seat_ = value;
    }
    private void clearSeat() {
      bitField0_ = (bitField0_ & ~0x00000001);
      seat_ = getDefaultInstance().getSeat();
    }
    private void setSeatBytes(
        com.google.protobuf.ByteString value) {
      seat_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int GROUP_FIELD_NUMBER = 3;
    private boolean group_;
    @java.lang.Override
    public boolean hasGroup() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public boolean getGroup() {
      return group_;
    }
    private void setGroup(boolean value) {
      bitField0_ |= 0x00000002;
      group_ = value;
    }
    private void clearGroup() {
      bitField0_ = (bitField0_ & ~0x00000002);
      group_ = false;
    }


    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.almevia.mes.protos.openrtb.BidResponse.SeatBid prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.ExtendableBuilder<
          com.almevia.mes.protos.openrtb.BidResponse.SeatBid, Builder>
        implements
        com.almevia.mes.protos.openrtb.BidResponse.SeatBidOrBuilder {
      // Construct using com.almevia.mes.protos.openrtb.BidResponse.SeatBid.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> getBidList() {
        return java.util.Collections.unmodifiableList(
            instance.getBidList());
      }
      @java.lang.Override
      public int getBidCount() {
        return instance.getBidCount();
      }
      @java.lang.Override
      public com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid getBid(int index) {
        return instance.getBid(index);
      }
      public Builder setBid(
          int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid value) {
        copyOnWrite();
        instance.setBid(index, value);
        return this;
      }
      public Builder setBid(
          int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.Builder builderForValue) {
        copyOnWrite();
        instance.setBid(index,
            builderForValue.build());
        return this;
      }
      public Builder addBid(com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid value) {
        copyOnWrite();
        instance.addBid(value);
        return this;
      }
      public Builder addBid(
          int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid value) {
        copyOnWrite();
        instance.addBid(index, value);
        return this;
      }
      public Builder addBid(
          com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.Builder builderForValue) {
        copyOnWrite();
        instance.addBid(builderForValue.build());
        return this;
      }
      public Builder addBid(
          int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.Builder builderForValue) {
        copyOnWrite();
        instance.addBid(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllBid(
          java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid> values) {
        copyOnWrite();
        instance.addAllBid(values);
        return this;
      }
      public Builder clearBid() {
        copyOnWrite();
        instance.clearBid();
        return this;
      }
      public Builder removeBid(int index) {
        copyOnWrite();
        instance.removeBid(index);
        return this;
      }

      @java.lang.Override
      public boolean hasSeat() {
        return instance.hasSeat();
      }
      @java.lang.Override
      public java.lang.String getSeat() {
        return instance.getSeat();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSeatBytes() {
        return instance.getSeatBytes();
      }
      public Builder setSeat(
          java.lang.String value) {
        copyOnWrite();
        instance.setSeat(value);
        return this;
      }
      public Builder clearSeat() {
        copyOnWrite();
        instance.clearSeat();
        return this;
      }
      public Builder setSeatBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSeatBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasGroup() {
        return instance.hasGroup();
      }
      @java.lang.Override
      public boolean getGroup() {
        return instance.getGroup();
      }
      public Builder setGroup(boolean value) {
        copyOnWrite();
        instance.setGroup(value);
        return this;
      }
      public Builder clearGroup() {
        copyOnWrite();
        instance.clearGroup();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.almevia.mes.protos.openrtb.BidResponse.SeatBid();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "bid_",
              com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid.class,
              "seat_",
              "group_",
            };
            // Encoded message schema read by the protobuf lite runtime.
            java.lang.String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0001\u0001\u041b\u0002\u1008" +
                "\u0000\u0003\u1007\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> parser = PARSER;
          if (parser == null) {
            synchronized (com.almevia.mes.protos.openrtb.BidResponse.SeatBid.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid>(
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


    private static final com.almevia.mes.protos.openrtb.BidResponse.SeatBid DEFAULT_INSTANCE;
    static {
      SeatBid defaultInstance = new SeatBid();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          SeatBid.class, defaultInstance);
    }

    public static com.almevia.mes.protos.openrtb.BidResponse.SeatBid getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> PARSER;


    public static com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

  }


  public interface SeatBidOrBuilder extends
      com.google.protobuf.GeneratedMessageLite.
          ExtendableMessageOrBuilder<
              com.almevia.mes.protos.openrtb.BidResponse.SeatBid, SeatBid.Builder> {

    java.util.List<com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid>
        getBidList();
    com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Bid getBid(int index);
    int getBidCount();

    boolean hasSeat();
    java.lang.String getSeat();
    com.google.protobuf.ByteString
        getSeatBytes();

    boolean hasGroup();
    boolean getGroup();
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.ExtendableBuilder<
        com.almevia.mes.protos.openrtb.BidResponse, Builder>
      implements
      BidResponseOrBuilder {
    // Construct using com.almevia.mes.protos.openrtb.BidResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasId() {
      return instance.hasId();
    }
    @java.lang.Override
    public java.lang.String getId() {
      return instance.getId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    public Builder setId(
        java.lang.String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    public Builder setIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    @java.lang.Override
    public java.util.List<com.almevia.mes.protos.openrtb.BidResponse.SeatBid> getSeatbidList() {
      return java.util.Collections.unmodifiableList(
          instance.getSeatbidList());
    }
    @java.lang.Override
    public int getSeatbidCount() {
      return instance.getSeatbidCount();
    }
    @java.lang.Override
    public com.almevia.mes.protos.openrtb.BidResponse.SeatBid getSeatbid(int index) {
      return instance.getSeatbid(index);
    }
    public Builder setSeatbid(
        int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid value) {
      copyOnWrite();
      instance.setSeatbid(index, value);
      return this;
    }
    public Builder setSeatbid(
        int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Builder builderForValue) {
      copyOnWrite();
      instance.setSeatbid(index,
          builderForValue.build());
      return this;
    }
    public Builder addSeatbid(com.almevia.mes.protos.openrtb.BidResponse.SeatBid value) {
      copyOnWrite();
      instance.addSeatbid(value);
      return this;
    }
    public Builder addSeatbid(
        int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid value) {
      copyOnWrite();
      instance.addSeatbid(index, value);
      return this;
    }
    public Builder addSeatbid(
        com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Builder builderForValue) {
      copyOnWrite();
      instance.addSeatbid(builderForValue.build());
      return this;
    }
    public Builder addSeatbid(
        int index, com.almevia.mes.protos.openrtb.BidResponse.SeatBid.Builder builderForValue) {
      copyOnWrite();
      instance.addSeatbid(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllSeatbid(
        java.lang.Iterable<? extends com.almevia.mes.protos.openrtb.BidResponse.SeatBid> values) {
      copyOnWrite();
      instance.addAllSeatbid(values);
      return this;
    }
    public Builder clearSeatbid() {
      copyOnWrite();
      instance.clearSeatbid();
      return this;
    }
    public Builder removeSeatbid(int index) {
      copyOnWrite();
      instance.removeSeatbid(index);
      return this;
    }

    @java.lang.Override
    public boolean hasBidid() {
      return instance.hasBidid();
    }
    @java.lang.Override
    public java.lang.String getBidid() {
      return instance.getBidid();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBididBytes() {
      return instance.getBididBytes();
    }
    public Builder setBidid(
        java.lang.String value) {
      copyOnWrite();
      instance.setBidid(value);
      return this;
    }
    public Builder clearBidid() {
      copyOnWrite();
      instance.clearBidid();
      return this;
    }
    public Builder setBididBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBididBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasCur() {
      return instance.hasCur();
    }
    @java.lang.Override
    public java.lang.String getCur() {
      return instance.getCur();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCurBytes() {
      return instance.getCurBytes();
    }
    public Builder setCur(
        java.lang.String value) {
      copyOnWrite();
      instance.setCur(value);
      return this;
    }
    public Builder clearCur() {
      copyOnWrite();
      instance.clearCur();
      return this;
    }
    public Builder setCurBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCurBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasCustomdata() {
      return instance.hasCustomdata();
    }
    @java.lang.Override
    public java.lang.String getCustomdata() {
      return instance.getCustomdata();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCustomdataBytes() {
      return instance.getCustomdataBytes();
    }
    public Builder setCustomdata(
        java.lang.String value) {
      copyOnWrite();
      instance.setCustomdata(value);
      return this;
    }
    public Builder clearCustomdata() {
      copyOnWrite();
      instance.clearCustomdata();
      return this;
    }
    public Builder setCustomdataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCustomdataBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasNbr() {
      return instance.hasNbr();
    }
    @java.lang.Override
    public com.almevia.mes.protos.openrtb.NoBidReason getNbr() {
      return instance.getNbr();
    }
    public Builder setNbr(com.almevia.mes.protos.openrtb.NoBidReason value) {
      copyOnWrite();
      instance.setNbr(value);
      return this;
    }
    public Builder clearNbr() {
      copyOnWrite();
      instance.clearNbr();
      return this;
    }

    @java.lang.Override
    public boolean hasExt() {
      return instance.hasExt();
    }
    @java.lang.Override
    public java.lang.String getExt() {
      return instance.getExt();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getExtBytes() {
      return instance.getExtBytes();
    }
    public Builder setExt(
        java.lang.String value) {
      copyOnWrite();
      instance.setExt(value);
      return this;
    }
    public Builder clearExt() {
      copyOnWrite();
      instance.clearExt();
      return this;
    }
    public Builder setExtBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.almevia.mes.protos.openrtb.BidResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "id_",
            "seatbid_",
            SeatBid.class,
            "bidid_",
            "cur_",
            "customdata_",
            "nbr_",
            com.almevia.mes.protos.openrtb.NoBidReason.internalGetVerifier(),
            "ext_",
          };
          // Encoded message schema read by the protobuf lite runtime.
          java.lang.String info =
              "\u0001\u0007\u0000\u0001\u0001Z\u0007\u0000\u0001\u0002\u0001\u1508\u0000\u0002\u041b" +
              "\u0003\u1008\u0001\u0004\u1008\u0002\u0005\u1008\u0003\u0006\u100c\u0004Z\u1008\u0005";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse> parser = PARSER;
        if (parser == null) {
          synchronized (com.almevia.mes.protos.openrtb.BidResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.almevia.mes.protos.openrtb.BidResponse>(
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


  private static final com.almevia.mes.protos.openrtb.BidResponse DEFAULT_INSTANCE;
  static {
    BidResponse defaultInstance = new BidResponse();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BidResponse.class, defaultInstance);
  }

  public static com.almevia.mes.protos.openrtb.BidResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse> PARSER;


  public static com.google.protobuf.Parser<com.almevia.mes.protos.openrtb.BidResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
