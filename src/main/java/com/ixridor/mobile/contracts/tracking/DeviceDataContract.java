package com.ixridor.mobile.contracts.tracking;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class DeviceDataContract {
  private DeviceDataContract() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public interface DeviceDataOrBuilder extends
      MessageOrBuilder {

    // optional int32 device_type = 1;
    boolean hasDeviceType();
    int getDeviceType();

    // optional string language = 2;
    boolean hasLanguage();
    String getLanguage();
    ByteString
        getLanguageBytes();

    // optional string make = 3;
    boolean hasMake();
    String getMake();
    ByteString
        getMakeBytes();

    // optional string model = 4;
    boolean hasModel();
    String getModel();
    ByteString
        getModelBytes();

    // optional string os_version = 5;
    boolean hasOsVersion();
    String getOsVersion();
    ByteString
        getOsVersionBytes();

    // optional string user_agent = 6;
    boolean hasUserAgent();
    String getUserAgent();
    ByteString
        getUserAgentBytes();
  }
  /**
   * Protobuf type {@code adform.mobile.contracts.tracking.DeviceData}
   */
  public static final class DeviceData extends
      GeneratedMessage implements
      DeviceDataOrBuilder {
    // Use DeviceData.newBuilder() to construct.
    private DeviceData(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DeviceData(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final DeviceData defaultInstance;
    public static DeviceData getDefaultInstance() {
      return defaultInstance;
    }

    public DeviceData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private DeviceData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              deviceType_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              language_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              make_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              model_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              osVersion_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              userAgent_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.ixridor.mobile.contracts.tracking.DeviceDataContract.internal_static_adform_mobile_contracts_tracking_DeviceData_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.ixridor.mobile.contracts.tracking.DeviceDataContract.internal_static_adform_mobile_contracts_tracking_DeviceData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.class, com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.Builder.class);
    }

    public static Parser<DeviceData> PARSER =
        new AbstractParser<DeviceData>() {
      public DeviceData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DeviceData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<DeviceData> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
    private int deviceType_;
    // optional int32 device_type = 1;
    public boolean hasDeviceType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getDeviceType() {
      return deviceType_;
    }

    public static final int LANGUAGE_FIELD_NUMBER = 2;
    private Object language_;
    // optional string language = 2;
    public boolean hasLanguage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getLanguage() {
      Object ref = language_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          language_ = s;
        }
        return s;
      }
    }
    public ByteString
        getLanguageBytes() {
      Object ref = language_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        language_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MAKE_FIELD_NUMBER = 3;
    private Object make_;
    // optional string make = 3;
    public boolean hasMake() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getMake() {
      Object ref = make_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          make_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMakeBytes() {
      Object ref = make_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        make_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MODEL_FIELD_NUMBER = 4;
    private Object model_;
    // optional string model = 4;
    public boolean hasModel() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getModel() {
      Object ref = model_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          model_ = s;
        }
        return s;
      }
    }
    public ByteString
        getModelBytes() {
      Object ref = model_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        model_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int OS_VERSION_FIELD_NUMBER = 5;
    private Object osVersion_;
    // optional string os_version = 5;
    public boolean hasOsVersion() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getOsVersion() {
      Object ref = osVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          osVersion_ = s;
        }
        return s;
      }
    }
    public ByteString
        getOsVersionBytes() {
      Object ref = osVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        osVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USER_AGENT_FIELD_NUMBER = 6;
    private Object userAgent_;
    // optional string user_agent = 6;
    public boolean hasUserAgent() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getUserAgent() {
      Object ref = userAgent_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userAgent_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUserAgentBytes() {
      Object ref = userAgent_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userAgent_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      deviceType_ = 0;
      language_ = "";
      make_ = "";
      model_ = "";
      osVersion_ = "";
      userAgent_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, deviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getLanguageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getMakeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getModelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getOsVersionBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getUserAgentBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, deviceType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getLanguageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getMakeBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getModelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getOsVersionBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getUserAgentBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code adform.mobile.contracts.tracking.DeviceData}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceDataOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.ixridor.mobile.contracts.tracking.DeviceDataContract.internal_static_adform_mobile_contracts_tracking_DeviceData_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.ixridor.mobile.contracts.tracking.DeviceDataContract.internal_static_adform_mobile_contracts_tracking_DeviceData_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.class, com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.Builder.class);
      }

      // Construct using com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        deviceType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        language_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        make_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        model_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        osVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        userAgent_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.ixridor.mobile.contracts.tracking.DeviceDataContract.internal_static_adform_mobile_contracts_tracking_DeviceData_descriptor;
      }

      public com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData getDefaultInstanceForType() {
        return com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.getDefaultInstance();
      }

      public com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData build() {
        com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData buildPartial() {
        com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData result = new com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.deviceType_ = deviceType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.language_ = language_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.make_ = make_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.model_ = model_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.osVersion_ = osVersion_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.userAgent_ = userAgent_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData) {
          return mergeFrom((com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData other) {
        if (other == com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData.getDefaultInstance()) return this;
        if (other.hasDeviceType()) {
          setDeviceType(other.getDeviceType());
        }
        if (other.hasLanguage()) {
          bitField0_ |= 0x00000002;
          language_ = other.language_;
          onChanged();
        }
        if (other.hasMake()) {
          bitField0_ |= 0x00000004;
          make_ = other.make_;
          onChanged();
        }
        if (other.hasModel()) {
          bitField0_ |= 0x00000008;
          model_ = other.model_;
          onChanged();
        }
        if (other.hasOsVersion()) {
          bitField0_ |= 0x00000010;
          osVersion_ = other.osVersion_;
          onChanged();
        }
        if (other.hasUserAgent()) {
          bitField0_ |= 0x00000020;
          userAgent_ = other.userAgent_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.ixridor.mobile.contracts.tracking.DeviceDataContract.DeviceData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int deviceType_ ;
      // optional int32 device_type = 1;
      public boolean hasDeviceType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getDeviceType() {
        return deviceType_;
      }
      public Builder setDeviceType(int value) {
        bitField0_ |= 0x00000001;
        deviceType_ = value;
        onChanged();
        return this;
      }
      public Builder clearDeviceType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        deviceType_ = 0;
        onChanged();
        return this;
      }

      private Object language_ = "";
      // optional string language = 2;
      public boolean hasLanguage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getLanguage() {
        Object ref = language_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            language_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLanguageBytes() {
        Object ref = language_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          language_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLanguage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        language_ = value;
        onChanged();
        return this;
      }
      public Builder clearLanguage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        language_ = getDefaultInstance().getLanguage();
        onChanged();
        return this;
      }
      public Builder setLanguageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        language_ = value;
        onChanged();
        return this;
      }

      private Object make_ = "";
      // optional string make = 3;
      public boolean hasMake() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getMake() {
        Object ref = make_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            make_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMakeBytes() {
        Object ref = make_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          make_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMake(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        make_ = value;
        onChanged();
        return this;
      }
      public Builder clearMake() {
        bitField0_ = (bitField0_ & ~0x00000004);
        make_ = getDefaultInstance().getMake();
        onChanged();
        return this;
      }
      public Builder setMakeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        make_ = value;
        onChanged();
        return this;
      }

      private Object model_ = "";
      // optional string model = 4;
      public boolean hasModel() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getModel() {
        Object ref = model_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            model_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getModelBytes() {
        Object ref = model_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          model_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setModel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        model_ = value;
        onChanged();
        return this;
      }
      public Builder clearModel() {
        bitField0_ = (bitField0_ & ~0x00000008);
        model_ = getDefaultInstance().getModel();
        onChanged();
        return this;
      }
      public Builder setModelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        model_ = value;
        onChanged();
        return this;
      }

      private Object osVersion_ = "";
      // optional string os_version = 5;
      public boolean hasOsVersion() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getOsVersion() {
        Object ref = osVersion_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            osVersion_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getOsVersionBytes() {
        Object ref = osVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          osVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setOsVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        osVersion_ = value;
        onChanged();
        return this;
      }
      public Builder clearOsVersion() {
        bitField0_ = (bitField0_ & ~0x00000010);
        osVersion_ = getDefaultInstance().getOsVersion();
        onChanged();
        return this;
      }
      public Builder setOsVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        osVersion_ = value;
        onChanged();
        return this;
      }

      private Object userAgent_ = "";
      // optional string user_agent = 6;
      public boolean hasUserAgent() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getUserAgent() {
        Object ref = userAgent_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userAgent_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUserAgentBytes() {
        Object ref = userAgent_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userAgent_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUserAgent(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        userAgent_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserAgent() {
        bitField0_ = (bitField0_ & ~0x00000020);
        userAgent_ = getDefaultInstance().getUserAgent();
        onChanged();
        return this;
      }
      public Builder setUserAgentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        userAgent_ = value;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new DeviceData(true);
      defaultInstance.initFields();
    }

  }

  private static final Descriptors.Descriptor
    internal_static_adform_mobile_contracts_tracking_DeviceData_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_adform_mobile_contracts_tracking_DeviceData_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\020DeviceData.proto\022 adform.mobile.contra" +
      "cts.tracking\"x\n\nDeviceData\022\023\n\013device_typ" +
      "e\030\001 \001(\005\022\020\n\010language\030\002 \001(\t\022\014\n\004make\030\003 \001(\t\022" +
      "\r\n\005model\030\004 \001(\t\022\022\n\nos_version\030\005 \001(\t\022\022\n\nus" +
      "er_agent\030\006 \001(\tB;\n%com.ixridor.mobile.con" +
      "tracts.trackingB\022DeviceDataContract"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_adform_mobile_contracts_tracking_DeviceData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_adform_mobile_contracts_tracking_DeviceData_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_adform_mobile_contracts_tracking_DeviceData_descriptor,
        new String[] { "DeviceType", "Language", "Make", "Model", "OsVersion", "UserAgent", });
  }

}
