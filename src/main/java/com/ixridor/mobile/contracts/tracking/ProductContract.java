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

public final class ProductContract {
  private ProductContract() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public interface ProductOrBuilder extends
      MessageOrBuilder {

    // optional double sale = 1;
    boolean hasSale();
    double getSale();

    // optional string category_name = 2;
    boolean hasCategoryName();
    String getCategoryName();
    ByteString
        getCategoryNameBytes();

    // optional string category_id = 3;
    boolean hasCategoryId();
    String getCategoryId();
    ByteString
        getCategoryIdBytes();

    // optional string id = 4;
    boolean hasId();
    String getId();
    ByteString
        getIdBytes();

    // optional int32 product_count = 5;
    boolean hasProductCount();
    int getProductCount();

    // optional string product_name = 6;
    boolean hasProductName();
    String getProductName();
    ByteString
        getProductNameBytes();

    // optional int32 step = 7;
    boolean hasStep();
    int getStep();

    // optional double weight = 8;
    boolean hasWeight();
    double getWeight();
  }
  /**
   * Protobuf type {@code adform.mobile.contracts.tracking.Product}
   */
  public static final class Product extends
      GeneratedMessage implements
      ProductOrBuilder {
    // Use Product.newBuilder() to construct.
    private Product(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Product(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final Product defaultInstance;
    public static Product getDefaultInstance() {
      return defaultInstance;
    }

    public Product getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Product(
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
            case 9: {
              bitField0_ |= 0x00000001;
              sale_ = input.readDouble();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              categoryName_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              categoryId_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              id_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              productCount_ = input.readInt32();
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              productName_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              step_ = input.readInt32();
              break;
            }
            case 65: {
              bitField0_ |= 0x00000080;
              weight_ = input.readDouble();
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
      return com.ixridor.mobile.contracts.tracking.ProductContract.internal_static_adform_mobile_contracts_tracking_Product_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.ixridor.mobile.contracts.tracking.ProductContract.internal_static_adform_mobile_contracts_tracking_Product_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.ixridor.mobile.contracts.tracking.ProductContract.Product.class, com.ixridor.mobile.contracts.tracking.ProductContract.Product.Builder.class);
    }

    public static Parser<Product> PARSER =
        new AbstractParser<Product>() {
      public Product parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Product(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Product> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SALE_FIELD_NUMBER = 1;
    private double sale_;
    // optional double sale = 1;
    public boolean hasSale() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public double getSale() {
      return sale_;
    }

    public static final int CATEGORY_NAME_FIELD_NUMBER = 2;
    private Object categoryName_;
    // optional string category_name = 2;
    public boolean hasCategoryName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getCategoryName() {
      Object ref = categoryName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          categoryName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCategoryNameBytes() {
      Object ref = categoryName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        categoryName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CATEGORY_ID_FIELD_NUMBER = 3;
    private Object categoryId_;
    // optional string category_id = 3;
    public boolean hasCategoryId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getCategoryId() {
      Object ref = categoryId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          categoryId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCategoryIdBytes() {
      Object ref = categoryId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        categoryId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ID_FIELD_NUMBER = 4;
    private Object id_;
    // optional string id = 4;
    public boolean hasId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getId() {
      Object ref = id_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          id_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PRODUCT_COUNT_FIELD_NUMBER = 5;
    private int productCount_;
    // optional int32 product_count = 5;
    public boolean hasProductCount() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getProductCount() {
      return productCount_;
    }

    public static final int PRODUCT_NAME_FIELD_NUMBER = 6;
    private Object productName_;
    // optional string product_name = 6;
    public boolean hasProductName() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getProductName() {
      Object ref = productName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          productName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getProductNameBytes() {
      Object ref = productName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        productName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int STEP_FIELD_NUMBER = 7;
    private int step_;
    // optional int32 step = 7;
    public boolean hasStep() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getStep() {
      return step_;
    }

    public static final int WEIGHT_FIELD_NUMBER = 8;
    private double weight_;
    // optional double weight = 8;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public double getWeight() {
      return weight_;
    }

    private void initFields() {
      sale_ = 0D;
      categoryName_ = "";
      categoryId_ = "";
      id_ = "";
      productCount_ = 0;
      productName_ = "";
      step_ = 0;
      weight_ = 0D;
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
        output.writeDouble(1, sale_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getCategoryNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getCategoryIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, productCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getProductNameBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, step_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(8, weight_);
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
          .computeDoubleSize(1, sale_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCategoryNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getCategoryIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, productCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getProductNameBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, step_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeDoubleSize(8, weight_);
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

    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.ProductContract.Product parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.ixridor.mobile.contracts.tracking.ProductContract.Product prototype) {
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
     * Protobuf type {@code adform.mobile.contracts.tracking.Product}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        com.ixridor.mobile.contracts.tracking.ProductContract.ProductOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.ixridor.mobile.contracts.tracking.ProductContract.internal_static_adform_mobile_contracts_tracking_Product_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.ixridor.mobile.contracts.tracking.ProductContract.internal_static_adform_mobile_contracts_tracking_Product_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.ixridor.mobile.contracts.tracking.ProductContract.Product.class, com.ixridor.mobile.contracts.tracking.ProductContract.Product.Builder.class);
      }

      // Construct using com.ixridor.mobile.contracts.tracking.ProductContract.Product.newBuilder()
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
        sale_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        categoryName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        categoryId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        productCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        productName_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        step_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        weight_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.ixridor.mobile.contracts.tracking.ProductContract.internal_static_adform_mobile_contracts_tracking_Product_descriptor;
      }

      public com.ixridor.mobile.contracts.tracking.ProductContract.Product getDefaultInstanceForType() {
        return com.ixridor.mobile.contracts.tracking.ProductContract.Product.getDefaultInstance();
      }

      public com.ixridor.mobile.contracts.tracking.ProductContract.Product build() {
        com.ixridor.mobile.contracts.tracking.ProductContract.Product result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ixridor.mobile.contracts.tracking.ProductContract.Product buildPartial() {
        com.ixridor.mobile.contracts.tracking.ProductContract.Product result = new com.ixridor.mobile.contracts.tracking.ProductContract.Product(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sale_ = sale_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.categoryName_ = categoryName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.categoryId_ = categoryId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.productCount_ = productCount_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.productName_ = productName_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.step_ = step_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.weight_ = weight_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof com.ixridor.mobile.contracts.tracking.ProductContract.Product) {
          return mergeFrom((com.ixridor.mobile.contracts.tracking.ProductContract.Product)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.ixridor.mobile.contracts.tracking.ProductContract.Product other) {
        if (other == com.ixridor.mobile.contracts.tracking.ProductContract.Product.getDefaultInstance()) return this;
        if (other.hasSale()) {
          setSale(other.getSale());
        }
        if (other.hasCategoryName()) {
          bitField0_ |= 0x00000002;
          categoryName_ = other.categoryName_;
          onChanged();
        }
        if (other.hasCategoryId()) {
          bitField0_ |= 0x00000004;
          categoryId_ = other.categoryId_;
          onChanged();
        }
        if (other.hasId()) {
          bitField0_ |= 0x00000008;
          id_ = other.id_;
          onChanged();
        }
        if (other.hasProductCount()) {
          setProductCount(other.getProductCount());
        }
        if (other.hasProductName()) {
          bitField0_ |= 0x00000020;
          productName_ = other.productName_;
          onChanged();
        }
        if (other.hasStep()) {
          setStep(other.getStep());
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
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
        com.ixridor.mobile.contracts.tracking.ProductContract.Product parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.ixridor.mobile.contracts.tracking.ProductContract.Product) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private double sale_ ;
      // optional double sale = 1;
      public boolean hasSale() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public double getSale() {
        return sale_;
      }
      public Builder setSale(double value) {
        bitField0_ |= 0x00000001;
        sale_ = value;
        onChanged();
        return this;
      }
      public Builder clearSale() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sale_ = 0D;
        onChanged();
        return this;
      }

      private Object categoryName_ = "";
      // optional string category_name = 2;
      public boolean hasCategoryName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getCategoryName() {
        Object ref = categoryName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            categoryName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCategoryNameBytes() {
        Object ref = categoryName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          categoryName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCategoryName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        categoryName_ = value;
        onChanged();
        return this;
      }
      public Builder clearCategoryName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        categoryName_ = getDefaultInstance().getCategoryName();
        onChanged();
        return this;
      }
      public Builder setCategoryNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        categoryName_ = value;
        onChanged();
        return this;
      }

      private Object categoryId_ = "";
      // optional string category_id = 3;
      public boolean hasCategoryId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getCategoryId() {
        Object ref = categoryId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            categoryId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCategoryIdBytes() {
        Object ref = categoryId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          categoryId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCategoryId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        categoryId_ = value;
        onChanged();
        return this;
      }
      public Builder clearCategoryId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        categoryId_ = getDefaultInstance().getCategoryId();
        onChanged();
        return this;
      }
      public Builder setCategoryIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        categoryId_ = value;
        onChanged();
        return this;
      }

      private Object id_ = "";
      // optional string id = 4;
      public boolean hasId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getId() {
        Object ref = id_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            id_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          id_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        id_ = value;
        onChanged();
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }
      public Builder setIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        id_ = value;
        onChanged();
        return this;
      }

      private int productCount_ ;
      // optional int32 product_count = 5;
      public boolean hasProductCount() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getProductCount() {
        return productCount_;
      }
      public Builder setProductCount(int value) {
        bitField0_ |= 0x00000010;
        productCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductCount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        productCount_ = 0;
        onChanged();
        return this;
      }

      private Object productName_ = "";
      // optional string product_name = 6;
      public boolean hasProductName() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getProductName() {
        Object ref = productName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            productName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getProductNameBytes() {
        Object ref = productName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          productName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setProductName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        productName_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductName() {
        bitField0_ = (bitField0_ & ~0x00000020);
        productName_ = getDefaultInstance().getProductName();
        onChanged();
        return this;
      }
      public Builder setProductNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        productName_ = value;
        onChanged();
        return this;
      }

      private int step_ ;
      // optional int32 step = 7;
      public boolean hasStep() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getStep() {
        return step_;
      }
      public Builder setStep(int value) {
        bitField0_ |= 0x00000040;
        step_ = value;
        onChanged();
        return this;
      }
      public Builder clearStep() {
        bitField0_ = (bitField0_ & ~0x00000040);
        step_ = 0;
        onChanged();
        return this;
      }

      private double weight_ ;
      // optional double weight = 8;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public double getWeight() {
        return weight_;
      }
      public Builder setWeight(double value) {
        bitField0_ |= 0x00000080;
        weight_ = value;
        onChanged();
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000080);
        weight_ = 0D;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new Product(true);
      defaultInstance.initFields();
    }

  }

  private static final Descriptors.Descriptor
    internal_static_adform_mobile_contracts_tracking_Product_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_adform_mobile_contracts_tracking_Product_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\rProduct.proto\022 adform.mobile.contracts" +
      ".tracking\"\232\001\n\007Product\022\014\n\004sale\030\001 \001(\001\022\025\n\rc" +
      "ategory_name\030\002 \001(\t\022\023\n\013category_id\030\003 \001(\t\022" +
      "\n\n\002id\030\004 \001(\t\022\025\n\rproduct_count\030\005 \001(\005\022\024\n\014pr" +
      "oduct_name\030\006 \001(\t\022\014\n\004step\030\007 \001(\005\022\016\n\006weight" +
      "\030\010 \001(\001B8\n%com.ixridor.mobile.contracts.t" +
      "rackingB\017ProductContract"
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
    internal_static_adform_mobile_contracts_tracking_Product_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_adform_mobile_contracts_tracking_Product_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_adform_mobile_contracts_tracking_Product_descriptor,
        new String[] { "Sale", "CategoryName", "CategoryId", "Id", "ProductCount", "ProductName", "Step", "Weight", });
  }

}
