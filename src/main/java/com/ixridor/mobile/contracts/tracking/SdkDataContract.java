/*
 * Defines a protobuf message with eight optional string fields, together with its read-only
 * interface, mutable Builder, parser and schema descriptor. A static block in the outer class
 * builds the file descriptor from embedded schema bytes, then derives the message descriptor and
 * the reflection accessor table used by both SdkData and its Builder. Parsing goes through PARSER
 * into a private constructor that stores each field's raw bytes and sets a presence bit in
 * bitField0_. Builders collect values under the same bit layout, and buildPartial copies them into
 * a new SdkData. Serialization then writes only the fields whose bit is set, followed by any
 * unknown fields kept from parsing.
 */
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

/**
 * Holder for the message type and its schema; the private constructor means it is never
 * instantiated.
 */
public final class SdkDataContract {
  private SdkDataContract() {}
  /**
   * Leaves the given registry unchanged, since the body registers nothing; callers may still
   * invoke it to treat all such holder classes alike.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable SdkData and its Builder, so code can read either one
   * the same way. Each field has a presence check, a decoded String getter and a raw UTF-8
   * ByteString getter. An unset field reads as "" rather than null.
   */
  public interface SdkDataOrBuilder
      extends MessageOrBuilder {
    
    // optional string advertising_id = 1;
    boolean hasAdvertisingId();
    /**
     * Returns the decoded text, or "" when the field was never set; use hasAdvertisingId to tell
     * an absent value from an explicit empty one.
     */
    String getAdvertisingId();
    ByteString
        getAdvertisingIdBytes();
    
    // optional string tp_id = 2;
    boolean hasTpId();
    String getTpId();
    ByteString
        getTpIdBytes();
    
    // optional string bundle_id = 3;
    boolean hasBundleId();
    String getBundleId();
    ByteString
        getBundleIdBytes();
    
    // optional string application_package_name = 4;
    boolean hasApplicationPackageName();
    String getApplicationPackageName();
    ByteString
        getApplicationPackageNameBytes();
    
    // optional string advertiser_tracking_enabled = 5;
    boolean hasAdvertiserTrackingEnabled();
    String getAdvertiserTrackingEnabled();
    ByteString
        getAdvertiserTrackingEnabledBytes();
    
    // optional string bundle_version = 6;
    boolean hasBundleVersion();
    String getBundleVersion();
    ByteString
        getBundleVersionBytes();
    
    // optional string bundle_short_version = 7;
    boolean hasBundleShortVersion();
    String getBundleShortVersion();
    ByteString
        getBundleShortVersionBytes();
    
    // optional string sdk = 8;
    boolean hasSdk();
    String getSdk();
    ByteString
        getSdkBytes();
  }
  /**
   * Immutable message value; the only field changes after construction are the cached
   * String/ByteString swaps inside the getters, which keep the same bytes.
   */
  public static final class SdkData extends
      GeneratedMessage
      implements SdkDataOrBuilder {
    // Use SdkData.newBuilder() to construct.
    private SdkData(GeneratedMessage.Builder<?> builder) {
      // The Builder fills the field values and bitField0_ directly in buildPartial, right after
      // this constructor returns.
      super(builder);
      // Carries over fields the schema does not know, so they survive a parse, modify and write
      // round trip.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance; the field references stay null until the static
     * block calls initFields.
     */
    private SdkData(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty message with no bits set; mergeFrom compares against it by reference to skip
     * work.
     */
    private static final SdkData defaultInstance;
    public static SdkData getDefaultInstance() {
      return defaultInstance;
    }
    
    public SdkData getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Tag/value pairs read from the wire that match none of the eight field numbers, kept so
     * writeTo can emit them again.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor driven by PARSER: it reads tags until end of input and stores each known
     * field as raw bytes plus its presence bit.
     */
    private SdkData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Must run first so any field missing from the input reads as "" rather than null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input or at the end of the enclosing length limit, which
          // ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Keeps an unrecognised tag in unknownFields; a false return means an end-group tag
              // was read, so parsing of this message stops there.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is (field 1 << 3) | wire type 2 (length-delimited). Likewise 18 is field 2
            // and 66 is field 8. UTF-8 decoding is deferred to the getter, so parsing never fails
            // on bad text.
            case 10: {
              advertisingId_ = input.readBytes();
              // A repeated occurrence of the same tag overwrites the earlier value; the bit is
              // simply set again.
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              tpId_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              bundleId_ = input.readBytes();
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              applicationPackageName_ = input.readBytes();
              bitField0_ |= 0x00000008;
              break;
            }
            case 42: {
              advertiserTrackingEnabled_ = input.readBytes();
              bitField0_ |= 0x00000010;
              break;
            }
            case 50: {
              bundleVersion_ = input.readBytes();
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              bundleShortVersion_ = input.readBytes();
              bitField0_ |= 0x00000040;
              break;
            }
            case 66: {
              sdk_ = input.readBytes();
              bitField0_ |= 0x00000080;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message so a caller such as Builder.mergeFrom can still
        // recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is reported as the protobuf exception type, again carrying the
        // partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even an unfinished message has a non-null
        // unknownFields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SdkDataContract.internal_static_adform_mobile_contracts_tracking_SdkData_descriptor;
    }
    
    /**
     * The table binds descriptor fields to this class's accessor methods on first use; the Builder
     * obtains the same table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SdkDataContract.internal_static_adform_mobile_contracts_tracking_SdkData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SdkData.class, SdkData.Builder.class);
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates here; parsePartialFrom just
     * runs the parsing constructor, and the library's wrappers add the completeness check.
     */
    public static Parser<SdkData> PARSER =
        new AbstractParser<SdkData>() {
      public SdkData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SdkData(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<SdkData> getParserForType() {
      return PARSER;
    }
    
    /**
     * One presence bit per field in field-number order: 0x01 is advertising_id and so on up to
     * 0x80 for sdk. For example, 0x05 means fields 1 and 3 were set and all others are absent.
     */
    private int bitField0_;
    // optional string advertising_id = 1;
    public static final int ADVERTISING_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, whichever form was last needed; the two getters swap
     * it between them.
     */
    private Object advertisingId_;
    public boolean hasAdvertisingId() {
      // With bitField0_ = 0x05, 0x05 & 0x01 is 0x01, so this returns true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the stored bytes and caches the String only when they are valid UTF-8. Invalid bytes
     * stay as a ByteString so getAdvertisingIdBytes still returns them unchanged, and each call
     * decodes them again with replacement characters.
     */
    public String getAdvertisingId() {
      Object ref = advertisingId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          advertisingId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String back to UTF-8 and stores the ByteString, so the field's
     * representation follows whichever getter ran last; writeTo and getSerializedSize always go
     * through this form.
     */
    public ByteString
        getAdvertisingIdBytes() {
      Object ref = advertisingId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        advertisingId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string tp_id = 2;
    public static final int TP_ID_FIELD_NUMBER = 2;
    private Object tpId_;
    public boolean hasTpId() {
      // With bitField0_ = 0x05, 0x05 & 0x02 is 0, so this is false even though getTpId would
      // return "".
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getTpId() {
      Object ref = tpId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          tpId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTpIdBytes() {
      Object ref = tpId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        tpId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string bundle_id = 3;
    public static final int BUNDLE_ID_FIELD_NUMBER = 3;
    private Object bundleId_;
    public boolean hasBundleId() {
      // Bit 0x04 is set by tag 26 during parsing, or by the Builder's setBundleId.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getBundleId() {
      Object ref = bundleId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bundleId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBundleIdBytes() {
      Object ref = bundleId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bundleId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string application_package_name = 4;
    public static final int APPLICATION_PACKAGE_NAME_FIELD_NUMBER = 4;
    private Object applicationPackageName_;
    public boolean hasApplicationPackageName() {
      // Bit 0x08 (decimal 8) marks field 4, read from tag 34.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getApplicationPackageName() {
      Object ref = applicationPackageName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          applicationPackageName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getApplicationPackageNameBytes() {
      Object ref = applicationPackageName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        applicationPackageName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string advertiser_tracking_enabled = 5;
    public static final int ADVERTISER_TRACKING_ENABLED_FIELD_NUMBER = 5;
    private Object advertiserTrackingEnabled_;
    public boolean hasAdvertiserTrackingEnabled() {
      // Bit 0x10 (decimal 16) marks field 5. The value is stored and returned as text, never
      // converted to a boolean.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getAdvertiserTrackingEnabled() {
      Object ref = advertiserTrackingEnabled_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          advertiserTrackingEnabled_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAdvertiserTrackingEnabledBytes() {
      Object ref = advertiserTrackingEnabled_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        advertiserTrackingEnabled_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string bundle_version = 6;
    public static final int BUNDLE_VERSION_FIELD_NUMBER = 6;
    private Object bundleVersion_;
    public boolean hasBundleVersion() {
      // Bit 0x20 (decimal 32) marks field 6, read from tag 50.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getBundleVersion() {
      Object ref = bundleVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bundleVersion_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBundleVersionBytes() {
      Object ref = bundleVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bundleVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string bundle_short_version = 7;
    public static final int BUNDLE_SHORT_VERSION_FIELD_NUMBER = 7;
    private Object bundleShortVersion_;
    public boolean hasBundleShortVersion() {
      // Bit 0x40 (decimal 64) marks field 7, read from tag 58.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getBundleShortVersion() {
      Object ref = bundleShortVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bundleShortVersion_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBundleShortVersionBytes() {
      Object ref = bundleShortVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bundleShortVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string sdk = 8;
    public static final int SDK_FIELD_NUMBER = 8;
    private Object sdk_;
    public boolean hasSdk() {
      // Bit 0x80 (decimal 128) is the highest bit in use; with all eight fields set, bitField0_ is
      // 0xFF.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getSdk() {
      Object ref = sdk_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sdk_ = s;
        }
        return s;
      }
    }
    public ByteString
        getSdkBytes() {
      Object ref = sdk_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sdk_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Gives every field the "" default without touching bitField0_, so defaults never count as
     * present or get serialized.
     */
    private void initFields() {
      advertisingId_ = "";
      tpId_ = "";
      bundleId_ = "";
      applicationPackageName_ = "";
      advertiserTrackingEnabled_ = "";
      bundleVersion_ = "";
      bundleShortVersion_ = "";
      sdk_ = "";
    }
    /**
     * -1 means not yet computed and 1 means initialized. The schema has no required fields, so the
     * first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Called for its caching side effect, so the size is memoized before any bytes are written.
      getSerializedSize();
      // Fields are written in ascending field-number order and only when their bit is set. A field
      // explicitly set to "" is still written, as a tag plus a zero length.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeBytes emits tag, length and bytes; going through the Bytes getter caches the
        // encoded form for later writes.
        output.writeBytes(1, getAdvertisingIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTpIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getBundleIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getApplicationPackageNameBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getAdvertiserTrackingEnabledBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getBundleVersionBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getBundleShortVersionBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getSdkBytes());
      }
      // Unknown fields go last, after all known ones, so data from a newer writer is passed
      // through unchanged.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks not yet computed. The cache is never reset because the encoded bytes of each field
     * do not change once the message is built.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getAdvertisingIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getTpIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getBundleIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getApplicationPackageNameBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getAdvertiserTrackingEnabledBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getBundleVersionBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getBundleShortVersionBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getSdkBytes());
      }
      // Includes the kept unknown fields, so this total matches what writeTo emits byte for byte.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the superclass's replacement object rather than this
      // object's own fields.
      return super.writeReplace();
    }
    
    /**
     * Parses a complete message from the bytes; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static SdkData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SdkData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SdkData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SdkData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message; use parseDelimitedFrom when several messages
     * share a stream.
     */
    public static SdkData parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SdkData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets messages be read
     * one after another from one stream.
     */
    public static SdkData parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SdkData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from an existing coded stream, consuming until a zero tag or the stream's current
     * limit.
     */
    public static SdkData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SdkData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Each call returns a fresh, empty Builder with no bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SdkData prototype) {
      // Copies only the prototype's set fields and its unknown fields into the new builder.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of SdkData with the same field layout and bit meanings, so buildPartial
     * and mergeFrom can copy values and bits one to one.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SdkDataOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return SdkDataContract.internal_static_adform_mobile_contracts_tracking_SdkData_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SdkDataContract.internal_static_adform_mobile_contracts_tracking_SdkData_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SdkData.class, SdkData.Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (SdkData.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field to "" and clears its bit, so each hasX returns false afterwards and
       * nothing but unknown fields would be serialized.
       */
      public Builder clear() {
        super.clear();
        advertisingId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        tpId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        bundleId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        applicationPackageName_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        advertiserTrackingEnabled_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        bundleVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        bundleShortVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        sdk_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      
      public Builder clone() {
        // Takes a snapshot with buildPartial and merges it into a new builder; because mergeFrom
        // copies only set fields, unset fields in the clone keep their "" default.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor getDescriptorForType() {
        return SdkDataContract.internal_static_adform_mobile_contracts_tracking_SdkData_descriptor;
      }
      
      public SdkData getDefaultInstanceForType() {
        return SdkData.getDefaultInstance();
      }
      
      /**
       * The isInitialized check always passes for this type, so build returns the same result as
       * buildPartial.
       */
      public SdkData build() {
        SdkData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Every value reference is copied regardless of its bit, but a bit is copied only if set. An
       * unset field therefore carries the builder's "" default and stays absent; for example,
       * from_bitField0_ = 0x81 yields 0x81 in the result.
       */
      public SdkData buildPartial() {
        SdkData result = new SdkData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.advertisingId_ = advertisingId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.tpId_ = tpId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.bundleId_ = bundleId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.applicationPackageName_ = applicationPackageName_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.advertiserTrackingEnabled_ = advertiserTrackingEnabled_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.bundleVersion_ = bundleVersion_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.bundleShortVersion_ = bundleShortVersion_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.sdk_ = sdk_;
        result.bitField0_ = to_bitField0_;
        // Lets a parent builder, if any, know that this builder's state has been captured.
        onBuilt();
        return result;
      }
      
      /**
       * An SdkData takes the direct field-by-field path; any other message type falls back to the
       * superclass's descriptor-based merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof SdkData) {
          return mergeFrom((SdkData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(SdkData other) {
        // Merging the shared default instance changes nothing, so it returns early.
        if (other == SdkData.getDefaultInstance()) return this;
        // Only fields set in other overwrite this builder; the rest are kept. If this has tp_id
        // "a" and sdk "x", and other has only tp_id "b", the result is tp_id "b" and sdk "x".
        if (other.hasAdvertisingId()) {
          bitField0_ |= 0x00000001;
          // Copies the stored reference as is, String or ByteString, so merging never decodes or
          // encodes text.
          advertisingId_ = other.advertisingId_;
          onChanged();
        }
        if (other.hasTpId()) {
          bitField0_ |= 0x00000002;
          tpId_ = other.tpId_;
          onChanged();
        }
        if (other.hasBundleId()) {
          bitField0_ |= 0x00000004;
          bundleId_ = other.bundleId_;
          onChanged();
        }
        if (other.hasApplicationPackageName()) {
          bitField0_ |= 0x00000008;
          applicationPackageName_ = other.applicationPackageName_;
          onChanged();
        }
        if (other.hasAdvertiserTrackingEnabled()) {
          bitField0_ |= 0x00000010;
          advertiserTrackingEnabled_ = other.advertiserTrackingEnabled_;
          onChanged();
        }
        if (other.hasBundleVersion()) {
          bitField0_ |= 0x00000020;
          bundleVersion_ = other.bundleVersion_;
          onChanged();
        }
        if (other.hasBundleShortVersion()) {
          bitField0_ |= 0x00000040;
          bundleShortVersion_ = other.bundleShortVersion_;
          onChanged();
        }
        if (other.hasSdk()) {
          bitField0_ |= 0x00000080;
          sdk_ = other.sdk_;
          onChanged();
        }
        // Unknown fields from other are merged in too, so they are not lost when a parsed message
        // is copied.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses into a temporary message and merges it here; the finally block merges even a
       * partial message from a failed parse before the exception reaches the caller.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SdkData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SdkData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as SdkData.bitField0_: 0x01 for field 1 up to 0x80 for field 8.
       */
      private int bitField0_;
      
      // optional string advertising_id = 1;
      private Object advertisingId_ = "";
      public boolean hasAdvertisingId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Same lazy decoding as the message getter: the String is cached only when the bytes are
       * valid UTF-8.
       */
      public String getAdvertisingId() {
        Object ref = advertisingId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            advertisingId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAdvertisingIdBytes() {
        Object ref = advertisingId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          advertisingId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null with NullPointerException. Any other value, "" included, sets the presence
       * bit, so the field will be written.
       */
      public Builder setAdvertisingId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        advertisingId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores "" taken from the default instance, returning the field to
       * absent.
       */
      public Builder clearAdvertisingId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        advertisingId_ = getDefaultInstance().getAdvertisingId();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without checking UTF-8 validity; the String getter later decodes them,
       * using replacement characters if needed.
       */
      public Builder setAdvertisingIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        advertisingId_ = value;
        onChanged();
        return this;
      }
      
      // optional string tp_id = 2;
      private Object tpId_ = "";
      public boolean hasTpId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getTpId() {
        Object ref = tpId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            tpId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTpIdBytes() {
        Object ref = tpId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          tpId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x02; like every setter here it returns this so calls can be chained.
       */
      public Builder setTpId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        tpId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clearing tp_id leaves the other seven fields and their bits untouched.
       */
      public Builder clearTpId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        tpId_ = getDefaultInstance().getTpId();
        onChanged();
        return this;
      }
      public Builder setTpIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        tpId_ = value;
        onChanged();
        return this;
      }
      
      // optional string bundle_id = 3;
      private Object bundleId_ = "";
      public boolean hasBundleId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getBundleId() {
        Object ref = bundleId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            bundleId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBundleIdBytes() {
        Object ref = bundleId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bundleId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x04; a second call replaces the first value.
       */
      public Builder setBundleId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        bundleId_ = value;
        onChanged();
        return this;
      }
      public Builder clearBundleId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        bundleId_ = getDefaultInstance().getBundleId();
        onChanged();
        return this;
      }
      public Builder setBundleIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        bundleId_ = value;
        onChanged();
        return this;
      }
      
      // optional string application_package_name = 4;
      private Object applicationPackageName_ = "";
      public boolean hasApplicationPackageName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getApplicationPackageName() {
        Object ref = applicationPackageName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            applicationPackageName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getApplicationPackageNameBytes() {
        Object ref = applicationPackageName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          applicationPackageName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x08 and stores the String as given, encoding it only when the bytes are first
       * needed.
       */
      public Builder setApplicationPackageName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        applicationPackageName_ = value;
        onChanged();
        return this;
      }
      public Builder clearApplicationPackageName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        applicationPackageName_ = getDefaultInstance().getApplicationPackageName();
        onChanged();
        return this;
      }
      public Builder setApplicationPackageNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        applicationPackageName_ = value;
        onChanged();
        return this;
      }
      
      // optional string advertiser_tracking_enabled = 5;
      private Object advertiserTrackingEnabled_ = "";
      public boolean hasAdvertiserTrackingEnabled() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getAdvertiserTrackingEnabled() {
        Object ref = advertiserTrackingEnabled_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            advertiserTrackingEnabled_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAdvertiserTrackingEnabledBytes() {
        Object ref = advertiserTrackingEnabled_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          advertiserTrackingEnabled_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x10. The value is free text; nothing here checks its content.
       */
      public Builder setAdvertiserTrackingEnabled(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        advertiserTrackingEnabled_ = value;
        onChanged();
        return this;
      }
      public Builder clearAdvertiserTrackingEnabled() {
        bitField0_ = (bitField0_ & ~0x00000010);
        advertiserTrackingEnabled_ = getDefaultInstance().getAdvertiserTrackingEnabled();
        onChanged();
        return this;
      }
      public Builder setAdvertiserTrackingEnabledBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        advertiserTrackingEnabled_ = value;
        onChanged();
        return this;
      }
      
      // optional string bundle_version = 6;
      private Object bundleVersion_ = "";
      public boolean hasBundleVersion() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getBundleVersion() {
        Object ref = bundleVersion_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            bundleVersion_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBundleVersionBytes() {
        Object ref = bundleVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bundleVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x20 after the null check, so a rejected null leaves the builder unchanged.
       */
      public Builder setBundleVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        bundleVersion_ = value;
        onChanged();
        return this;
      }
      public Builder clearBundleVersion() {
        bitField0_ = (bitField0_ & ~0x00000020);
        bundleVersion_ = getDefaultInstance().getBundleVersion();
        onChanged();
        return this;
      }
      public Builder setBundleVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        bundleVersion_ = value;
        onChanged();
        return this;
      }
      
      // optional string bundle_short_version = 7;
      private Object bundleShortVersion_ = "";
      public boolean hasBundleShortVersion() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getBundleShortVersion() {
        Object ref = bundleShortVersion_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            bundleShortVersion_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBundleShortVersionBytes() {
        Object ref = bundleShortVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bundleShortVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x40 and notifies any parent builder through onChanged.
       */
      public Builder setBundleShortVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        bundleShortVersion_ = value;
        onChanged();
        return this;
      }
      public Builder clearBundleShortVersion() {
        bitField0_ = (bitField0_ & ~0x00000040);
        bundleShortVersion_ = getDefaultInstance().getBundleShortVersion();
        onChanged();
        return this;
      }
      public Builder setBundleShortVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        bundleShortVersion_ = value;
        onChanged();
        return this;
      }
      
      // optional string sdk = 8;
      private Object sdk_ = "";
      public boolean hasSdk() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getSdk() {
        Object ref = sdk_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sdk_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSdkBytes() {
        Object ref = sdk_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sdk_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets bit 0x80, the last field in the layout.
       */
      public Builder setSdk(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        sdk_ = value;
        onChanged();
        return this;
      }
      public Builder clearSdk() {
        bitField0_ = (bitField0_ & ~0x00000080);
        sdk_ = getDefaultInstance().getSdk();
        onChanged();
        return this;
      }
      public Builder setSdkBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        sdk_ = value;
        onChanged();
        return this;
      }
    }
    
    static {
      // Built with the noInit constructor, then filled with "" defaults. Its bitField0_ stays 0,
      // so every hasX on the default instance is false.
      defaultInstance = new SdkData(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Both statics are assigned in the outer static block below, before any message code can read
   * them.
   */
  private static final Descriptors.Descriptor
    internal_static_adform_mobile_contracts_tracking_SdkData_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_adform_mobile_contracts_tracking_SdkData_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Set by the assigner callback while the static block runs; null before that.
    return descriptor;
  }
  private static Descriptors.FileDescriptor
    descriptor;
  static {
    // Serialized schema for this file in string-literal form; the runtime parses it to build the
    // descriptor, and its field numbers must agree with the tags and bits used above.
    String[] descriptorData = {
      "\n\rSdkData.proto\022 adform.mobile.contracts.tra" +
      "cking\"\315\001\n\007SdkData\022\026\n\016advertising_id\030\001 \001(" +
      "\t\022\r\n\005tp_id\030\002 \001(\t\022\021\n\tbundle_id\030\003 \001(\t\022 \n\030a" +
      "pplication_package_name\030\004 \001(\t\022#\n\033advert" +
      "iser_tracking_enabled\030\005 \001(\t\022\026\n\016bundle_ve" +
      "rsion\030\006 \001(\t\022\034\n\024bundle_short_version\030\007 \001(" +
      "\t\022\013\n\003sdk\030\010 \001(\tB8\n%com.ixridor.mobile.cont" +
      "racts.trackingB\017SdkDataContract"
    };
    // Receives the built file descriptor and stores it; returning null means no extensions need
    // registering.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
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
    // This schema defines a single message type, so it sits at index 0.
    internal_static_adform_mobile_contracts_tracking_SdkData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names are in field-number order and are matched to the hasX, getX and setX
    // methods by reflection, so renaming an accessor would break reflective access.
    internal_static_adform_mobile_contracts_tracking_SdkData_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_adform_mobile_contracts_tracking_SdkData_descriptor,
        new String[] { "AdvertisingId", "TpId", "BundleId", "ApplicationPackageName", "AdvertiserTrackingEnabled", "BundleVersion", "BundleShortVersion", "Sdk", });
  }
}
