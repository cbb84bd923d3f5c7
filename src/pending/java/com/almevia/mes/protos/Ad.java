package com.almevia.mes.protos;

import com.almevia.mes.protos.openrtb.BidResponse;

/**
 * Protobuf type {@code Ad}
 */
public final class Ad extends
        com.google.protobuf.GeneratedMessageLite<
                Ad, Ad.Builder> implements
        // @@protoc_insertion_point(message_implements:Ad)
        AdOrBuilder {
    private byte memoizedIsInitialized = 2;

    private Ad() {
        adScreenshot_ = com.google.protobuf.ByteString.EMPTY;
        fullScreenshot_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final int TS_MS_FIELD_NUMBER = 1;
    private long tsMs_;

    @Override
    public long getTsMs() {
        return tsMs_;
    }

    private void setTsMs(long value) {

        tsMs_ = value;
    }

    private void clearTsMs() {

        tsMs_ = 0L;
    }

    public static final int SEAT_BID_FIELD_NUMBER = 2;
    private BidResponse.SeatBid seatBid_;

    @Override
    public boolean hasSeatBid() {
        return seatBid_ != null;
    }

    @Override
    public BidResponse.SeatBid getSeatBid() {
        return seatBid_ == null ? BidResponse.SeatBid.getDefaultInstance() : seatBid_;
    }

    private void setSeatBid(BidResponse.SeatBid value) {
        value.getClass();
        seatBid_ = value;
    }

    private void mergeSeatBid(BidResponse.SeatBid value) {
        value.getClass();
        if (seatBid_ != null &&
                seatBid_ != BidResponse.SeatBid.getDefaultInstance()) {
            seatBid_ =
                    BidResponse.SeatBid.newBuilder(seatBid_).mergeFrom(value).buildPartial();
        } else {
            seatBid_ = value;
        }
    }

    private void clearSeatBid() {
        seatBid_ = null;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private String title_ = "";

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }

    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    public static final int BODY_FIELD_NUMBER = 4;
    private String body_ = "";

    @Override
    public String getBody() {
        return body_;
    }

    @Override
    public com.google.protobuf.ByteString
    getBodyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(body_);
    }

    private void setBody(
            String value) {
        value.getClass();

        body_ = value;
    }

    private void clearBody() {

        body_ = getDefaultInstance().getBody();
    }

    private void setBodyBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        body_ = value.toStringUtf8();
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    private int type_;

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public AdType getType() {
        AdType result = AdType.forNumber(type_);
        return result == null ? AdType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        type_ = value;
    }

    private void setType(AdType value) {
        type_ = value.getNumber();

    }

    private void clearType() {

        type_ = 0;
    }

    public static final int ADVERTISER_FIELD_NUMBER = 6;
    private String advertiser_ = "";

    @Override
    public String getAdvertiser() {
        return advertiser_;
    }

    @Override
    public com.google.protobuf.ByteString
    getAdvertiserBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(advertiser_);
    }

    private void setAdvertiser(
            String value) {
        value.getClass();

        advertiser_ = value;
    }

    private void clearAdvertiser() {

        advertiser_ = getDefaultInstance().getAdvertiser();
    }

    private void setAdvertiserBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        advertiser_ = value.toStringUtf8();
    }

    public static final int FULL_SCREENSHOT_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString fullScreenshot_;

    @Override
    public com.google.protobuf.ByteString getFullScreenshot() {
        return fullScreenshot_;
    }

    private void setFullScreenshot(com.google.protobuf.ByteString value) {
        value.getClass();

        fullScreenshot_ = value;
    }

    private void clearFullScreenshot() {

        fullScreenshot_ = getDefaultInstance().getFullScreenshot();
    }

    public static final int AD_SCREENSHOT_FIELD_NUMBER = 8;
    private com.google.protobuf.ByteString adScreenshot_;

    @Override
    public com.google.protobuf.ByteString getAdScreenshot() {
        return adScreenshot_;
    }

    private void setAdScreenshot(com.google.protobuf.ByteString value) {
        value.getClass();

        adScreenshot_ = value;
    }

    private void clearAdScreenshot() {

        adScreenshot_ = getDefaultInstance().getAdScreenshot();
    }

    public static final int KEY_FIELD_NUMBER = 9;
    private String key_ = "";

    @Override
    public String getKey() {
        return key_;
    }

    @Override
    public com.google.protobuf.ByteString
    getKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }

    private void setKey(
            String value) {
        value.getClass();

        key_ = value;
    }

    private void clearKey() {

        key_ = getDefaultInstance().getKey();
    }

    private void setKeyBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        key_ = value.toStringUtf8();
    }

    public static final int FULL_SCREENSHOT_TYPE_FIELD_NUMBER = 10;
    private int fullScreenshotType_;

    @Override
    public int getFullScreenshotTypeValue() {
        return fullScreenshotType_;
    }

    @Override
    public ImageType getFullScreenshotType() {
        ImageType result = ImageType.forNumber(fullScreenshotType_);
        return result == null ? ImageType.UNRECOGNIZED : result;
    }

    private void setFullScreenshotTypeValue(int value) {
        fullScreenshotType_ = value;
    }

    private void setFullScreenshotType(ImageType value) {
        fullScreenshotType_ = value.getNumber();

    }

    private void clearFullScreenshotType() {

        fullScreenshotType_ = 0;
    }

    public static final int AD_SCREENSHOT_TYPE_FIELD_NUMBER = 11;
    private int adScreenshotType_;

    @Override
    public int getAdScreenshotTypeValue() {
        return adScreenshotType_;
    }

    @Override
    public ImageType getAdScreenshotType() {
        ImageType result = ImageType.forNumber(adScreenshotType_);
        return result == null ? ImageType.UNRECOGNIZED : result;
    }

    private void setAdScreenshotTypeValue(int value) {
        adScreenshotType_ = value;
    }

    private void setAdScreenshotType(ImageType value) {
        adScreenshotType_ = value.getNumber();

    }

    private void clearAdScreenshotType() {

        adScreenshotType_ = 0;
    }

    public static final int ADSET_ID_FIELD_NUMBER = 12;
    private String adsetId_ = "";

    @Override
    public String getAdsetId() {
        return adsetId_;
    }

    @Override
    public com.google.protobuf.ByteString
    getAdsetIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(adsetId_);
    }

    private void setAdsetId(
            String value) {
        value.getClass();

        adsetId_ = value;
    }

    private void clearAdsetId() {

        adsetId_ = getDefaultInstance().getAdsetId();
    }

    private void setAdsetIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        adsetId_ = value.toStringUtf8();
    }

    public static Ad parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Ad parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Ad parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Ad parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Ad parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Ad parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Ad parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Ad parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Ad parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Ad parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Ad parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Ad parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Ad prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Ad}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Ad, Builder> implements
            // @@protoc_insertion_point(builder_implements:Ad)
            AdOrBuilder {
        // Construct using com.almevia.mes.protos.Ad.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getTsMs() {
            return instance.getTsMs();
        }

        public Builder setTsMs(long value) {
            copyOnWrite();
            instance.setTsMs(value);
            return this;
        }

        public Builder clearTsMs() {
            copyOnWrite();
            instance.clearTsMs();
            return this;
        }

        @Override
        public boolean hasSeatBid() {
            return instance.hasSeatBid();
        }

        @Override
        public BidResponse.SeatBid getSeatBid() {
            return instance.getSeatBid();
        }

        public Builder setSeatBid(BidResponse.SeatBid value) {
            copyOnWrite();
            instance.setSeatBid(value);
            return this;
        }

        public Builder setSeatBid(
                BidResponse.SeatBid.Builder builderForValue) {
            copyOnWrite();
            instance.setSeatBid(builderForValue.build());
            return this;
        }

        public Builder mergeSeatBid(BidResponse.SeatBid value) {
            copyOnWrite();
            instance.mergeSeatBid(value);
            return this;
        }

        public Builder clearSeatBid() {
            copyOnWrite();
            instance.clearSeatBid();
            return this;
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }

        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        @Override
        public String getBody() {
            return instance.getBody();
        }

        @Override
        public com.google.protobuf.ByteString
        getBodyBytes() {
            return instance.getBodyBytes();
        }

        public Builder setBody(
                String value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder clearBody() {
            copyOnWrite();
            instance.clearBody();
            return this;
        }

        public Builder setBodyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBodyBytes(value);
            return this;
        }

        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        @Override
        public AdType getType() {
            return instance.getType();
        }

        public Builder setType(AdType value) {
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
        public String getAdvertiser() {
            return instance.getAdvertiser();
        }

        @Override
        public com.google.protobuf.ByteString
        getAdvertiserBytes() {
            return instance.getAdvertiserBytes();
        }

        public Builder setAdvertiser(
                String value) {
            copyOnWrite();
            instance.setAdvertiser(value);
            return this;
        }

        public Builder clearAdvertiser() {
            copyOnWrite();
            instance.clearAdvertiser();
            return this;
        }

        public Builder setAdvertiserBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAdvertiserBytes(value);
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getFullScreenshot() {
            return instance.getFullScreenshot();
        }

        public Builder setFullScreenshot(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFullScreenshot(value);
            return this;
        }

        public Builder clearFullScreenshot() {
            copyOnWrite();
            instance.clearFullScreenshot();
            return this;
        }

        @Override
        public com.google.protobuf.ByteString getAdScreenshot() {
            return instance.getAdScreenshot();
        }

        public Builder setAdScreenshot(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAdScreenshot(value);
            return this;
        }

        public Builder clearAdScreenshot() {
            copyOnWrite();
            instance.clearAdScreenshot();
            return this;
        }

        @Override
        public String getKey() {
            return instance.getKey();
        }

        @Override
        public com.google.protobuf.ByteString
        getKeyBytes() {
            return instance.getKeyBytes();
        }

        public Builder setKey(
                String value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder clearKey() {
            copyOnWrite();
            instance.clearKey();
            return this;
        }

        public Builder setKeyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setKeyBytes(value);
            return this;
        }

        @Override
        public int getFullScreenshotTypeValue() {
            return instance.getFullScreenshotTypeValue();
        }

        public Builder setFullScreenshotTypeValue(int value) {
            copyOnWrite();
            instance.setFullScreenshotTypeValue(value);
            return this;
        }

        @Override
        public ImageType getFullScreenshotType() {
            return instance.getFullScreenshotType();
        }

        public Builder setFullScreenshotType(ImageType value) {
            copyOnWrite();
            instance.setFullScreenshotType(value);
            return this;
        }

        public Builder clearFullScreenshotType() {
            copyOnWrite();
            instance.clearFullScreenshotType();
            return this;
        }

        @Override
        public int getAdScreenshotTypeValue() {
            return instance.getAdScreenshotTypeValue();
        }

        public Builder setAdScreenshotTypeValue(int value) {
            copyOnWrite();
            instance.setAdScreenshotTypeValue(value);
            return this;
        }

        @Override
        public ImageType getAdScreenshotType() {
            return instance.getAdScreenshotType();
        }

        public Builder setAdScreenshotType(ImageType value) {
            copyOnWrite();
            instance.setAdScreenshotType(value);
            return this;
        }

        public Builder clearAdScreenshotType() {
            copyOnWrite();
            instance.clearAdScreenshotType();
            return this;
        }

        @Override
        public String getAdsetId() {
            return instance.getAdsetId();
        }

        @Override
        public com.google.protobuf.ByteString
        getAdsetIdBytes() {
            return instance.getAdsetIdBytes();
        }

        public Builder setAdsetId(
                String value) {
            copyOnWrite();
            instance.setAdsetId(value);
            return this;
        }

        public Builder clearAdsetId() {
            copyOnWrite();
            instance.clearAdsetId();
            return this;
        }

        public Builder setAdsetIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAdsetIdBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:Ad)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Ad();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "tsMs_",
                        "seatBid_",
                        "title_",
                        "body_",
                        "type_",
                        "advertiser_",
                        "fullScreenshot_",
                        "adScreenshot_",
                        "key_",
                        "fullScreenshotType_",
                        "adScreenshotType_",
                        "adsetId_",
                };
                String info =
                        "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0001\u0001\u0003\u0002\u0409\u0003\u0208" +
                                "\u0004\u0208\u0005\f\u0006\u0208\u0007\n\b\n\t\u0208\n\f\u000b\f\f\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Ad> parser = PARSER;
                if (parser == null) {
                    synchronized (Ad.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Ad>(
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
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Ad)
    private static final Ad DEFAULT_INSTANCE;
    static {
        Ad defaultInstance = new Ad();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Ad.class, defaultInstance);
    }

    public static Ad getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Ad> PARSER;
}
