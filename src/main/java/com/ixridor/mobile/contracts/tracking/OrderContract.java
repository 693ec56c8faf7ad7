package com.ixridor.mobile.contracts.tracking;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OrderContract {
  private OrderContract() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public interface OrderOrBuilder extends
      MessageOrBuilder {

    // optional double sale = 1;
    boolean hasSale();
    double getSale();

    // optional string address1 = 2;
    boolean hasAddress1();
    String getAddress1();
    ByteString
        getAddress1Bytes();

    // optional string address2 = 3;
    boolean hasAddress2();
    String getAddress2();
    ByteString
        getAddress2Bytes();

    // optional string age_group = 4;
    boolean hasAgeGroup();
    String getAgeGroup();
    ByteString
        getAgeGroupBytes();

    // optional string country = 5;
    boolean hasCountry();
    String getCountry();
    ByteString
        getCountryBytes();

    // optional string currency = 6;
    boolean hasCurrency();
    String getCurrency();
    ByteString
        getCurrencyBytes();

    // optional int32 basket_size = 7;
    boolean hasBasketSize();
    int getBasketSize();

    // repeated .adform.mobile.contracts.tracking.KeyValueInt32String custom_variables = 8;
    List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> 
        getCustomVariablesList();
    com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getCustomVariables(int index);
    int getCustomVariablesCount();
    List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
        getCustomVariablesOrBuilderList();
    com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder getCustomVariablesOrBuilder(
        int index);

    // optional string email = 9;
    boolean hasEmail();
    String getEmail();
    ByteString
        getEmailBytes();

    // optional string first_name = 10;
    boolean hasFirstName();
    String getFirstName();
    ByteString
        getFirstNameBytes();

    // optional string gender = 11;
    boolean hasGender();
    String getGender();
    ByteString
        getGenderBytes();

    // optional string last_name = 12;
    boolean hasLastName();
    String getLastName();
    ByteString
        getLastNameBytes();

    // repeated .adform.mobile.contracts.tracking.KeyValueInt32Double numeric_system_variables = 13;
    List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double> 
        getNumericSystemVariablesList();
    com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double getNumericSystemVariables(int index);
    int getNumericSystemVariablesCount();
    List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder> 
        getNumericSystemVariablesOrBuilderList();
    com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder getNumericSystemVariablesOrBuilder(
        int index);

    // optional string order_id = 14;
    boolean hasOrderId();
    String getOrderId();
    ByteString
        getOrderIdBytes();

    // optional string order_status = 15;
    boolean hasOrderStatus();
    String getOrderStatus();
    ByteString
        getOrderStatusBytes();

    // optional string phone = 16;
    boolean hasPhone();
    String getPhone();
    ByteString
        getPhoneBytes();

    // repeated .adform.mobile.contracts.tracking.KeyValueInt32String system_variables = 17;
    List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> 
        getSystemVariablesList();
    com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getSystemVariables(int index);
    int getSystemVariablesCount();
    List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
        getSystemVariablesOrBuilderList();
    com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder getSystemVariablesOrBuilder(
        int index);

    // optional string zip = 18;
    boolean hasZip();
    String getZip();
    ByteString
        getZipBytes();
  }
  /**
   * Protobuf type {@code adform.mobile.contracts.tracking.Order}
   */
  public static final class Order extends
      GeneratedMessage implements
      OrderOrBuilder {
    // Use Order.newBuilder() to construct.
    private Order(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Order(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final Order defaultInstance;
    public static Order getDefaultInstance() {
      return defaultInstance;
    }

    public Order getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Order(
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
              address1_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              address2_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              ageGroup_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              country_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              currency_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              basketSize_ = input.readInt32();
              break;
            }
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                customVariables_ = new ArrayList<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String>();
                mutable_bitField0_ |= 0x00000080;
              }
              customVariables_.add(input.readMessage(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.PARSER, extensionRegistry));
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              email_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              firstName_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              gender_ = bs;
              break;
            }
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              lastName_ = bs;
              break;
            }
            case 106: {
              if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                numericSystemVariables_ = new ArrayList<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double>();
                mutable_bitField0_ |= 0x00001000;
              }
              numericSystemVariables_.add(input.readMessage(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.PARSER, extensionRegistry));
              break;
            }
            case 114: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              orderId_ = bs;
              break;
            }
            case 122: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              orderStatus_ = bs;
              break;
            }
            case 130: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              phone_ = bs;
              break;
            }
            case 138: {
              if (!((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
                systemVariables_ = new ArrayList<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String>();
                mutable_bitField0_ |= 0x00010000;
              }
              systemVariables_.add(input.readMessage(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.PARSER, extensionRegistry));
              break;
            }
            case 146: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00004000;
              zip_ = bs;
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
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          customVariables_ = Collections.unmodifiableList(customVariables_);
        }
        if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
          numericSystemVariables_ = Collections.unmodifiableList(numericSystemVariables_);
        }
        if (((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
          systemVariables_ = Collections.unmodifiableList(systemVariables_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_Order_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_Order_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.ixridor.mobile.contracts.tracking.OrderContract.Order.class, com.ixridor.mobile.contracts.tracking.OrderContract.Order.Builder.class);
    }

    public static Parser<Order> PARSER =
        new AbstractParser<Order>() {
      public Order parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Order(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Order> getParserForType() {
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

    public static final int ADDRESS1_FIELD_NUMBER = 2;
    private Object address1_;
    // optional string address1 = 2;
    public boolean hasAddress1() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getAddress1() {
      Object ref = address1_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          address1_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAddress1Bytes() {
      Object ref = address1_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        address1_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ADDRESS2_FIELD_NUMBER = 3;
    private Object address2_;
    // optional string address2 = 3;
    public boolean hasAddress2() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getAddress2() {
      Object ref = address2_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          address2_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAddress2Bytes() {
      Object ref = address2_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        address2_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AGE_GROUP_FIELD_NUMBER = 4;
    private Object ageGroup_;
    // optional string age_group = 4;
    public boolean hasAgeGroup() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getAgeGroup() {
      Object ref = ageGroup_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ageGroup_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAgeGroupBytes() {
      Object ref = ageGroup_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        ageGroup_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COUNTRY_FIELD_NUMBER = 5;
    private Object country_;
    // optional string country = 5;
    public boolean hasCountry() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getCountry() {
      Object ref = country_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          country_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCountryBytes() {
      Object ref = country_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        country_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CURRENCY_FIELD_NUMBER = 6;
    private Object currency_;
    // optional string currency = 6;
    public boolean hasCurrency() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getCurrency() {
      Object ref = currency_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          currency_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCurrencyBytes() {
      Object ref = currency_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        currency_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BASKET_SIZE_FIELD_NUMBER = 7;
    private int basketSize_;
    // optional int32 basket_size = 7;
    public boolean hasBasketSize() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getBasketSize() {
      return basketSize_;
    }

    public static final int CUSTOM_VARIABLES_FIELD_NUMBER = 8;
    private List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> customVariables_;
    // repeated .adform.mobile.contracts.tracking.KeyValueInt32String custom_variables = 8;
    public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> getCustomVariablesList() {
      return customVariables_;
    }
    public List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
        getCustomVariablesOrBuilderList() {
      return customVariables_;
    }
    public int getCustomVariablesCount() {
      return customVariables_.size();
    }
    public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getCustomVariables(int index) {
      return customVariables_.get(index);
    }
    public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder getCustomVariablesOrBuilder(
        int index) {
      return customVariables_.get(index);
    }

    public static final int EMAIL_FIELD_NUMBER = 9;
    private Object email_;
    // optional string email = 9;
    public boolean hasEmail() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getEmail() {
      Object ref = email_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          email_ = s;
        }
        return s;
      }
    }
    public ByteString
        getEmailBytes() {
      Object ref = email_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        email_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FIRST_NAME_FIELD_NUMBER = 10;
    private Object firstName_;
    // optional string first_name = 10;
    public boolean hasFirstName() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getFirstName() {
      Object ref = firstName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          firstName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFirstNameBytes() {
      Object ref = firstName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        firstName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GENDER_FIELD_NUMBER = 11;
    private Object gender_;
    // optional string gender = 11;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getGender() {
      Object ref = gender_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          gender_ = s;
        }
        return s;
      }
    }
    public ByteString
        getGenderBytes() {
      Object ref = gender_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        gender_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LAST_NAME_FIELD_NUMBER = 12;
    private Object lastName_;
    // optional string last_name = 12;
    public boolean hasLastName() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getLastName() {
      Object ref = lastName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          lastName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getLastNameBytes() {
      Object ref = lastName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        lastName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NUMERIC_SYSTEM_VARIABLES_FIELD_NUMBER = 13;
    private List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double> numericSystemVariables_;
    // repeated .adform.mobile.contracts.tracking.KeyValueInt32Double numeric_system_variables = 13;
    public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double> getNumericSystemVariablesList() {
      return numericSystemVariables_;
    }
    public List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder> 
        getNumericSystemVariablesOrBuilderList() {
      return numericSystemVariables_;
    }
    public int getNumericSystemVariablesCount() {
      return numericSystemVariables_.size();
    }
    public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double getNumericSystemVariables(int index) {
      return numericSystemVariables_.get(index);
    }
    public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder getNumericSystemVariablesOrBuilder(
        int index) {
      return numericSystemVariables_.get(index);
    }

    public static final int ORDER_ID_FIELD_NUMBER = 14;
    private Object orderId_;
    // optional string order_id = 14;
    public boolean hasOrderId() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public String getOrderId() {
      Object ref = orderId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          orderId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getOrderIdBytes() {
      Object ref = orderId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        orderId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ORDER_STATUS_FIELD_NUMBER = 15;
    private Object orderStatus_;
    // optional string order_status = 15;
    public boolean hasOrderStatus() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public String getOrderStatus() {
      Object ref = orderStatus_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          orderStatus_ = s;
        }
        return s;
      }
    }
    public ByteString
        getOrderStatusBytes() {
      Object ref = orderStatus_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        orderStatus_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PHONE_FIELD_NUMBER = 16;
    private Object phone_;
    // optional string phone = 16;
    public boolean hasPhone() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public String getPhone() {
      Object ref = phone_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          phone_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPhoneBytes() {
      Object ref = phone_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        phone_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SYSTEM_VARIABLES_FIELD_NUMBER = 17;
    private List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> systemVariables_;
    // repeated .adform.mobile.contracts.tracking.KeyValueInt32String system_variables = 17;
    public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> getSystemVariablesList() {
      return systemVariables_;
    }
    public List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
        getSystemVariablesOrBuilderList() {
      return systemVariables_;
    }
    public int getSystemVariablesCount() {
      return systemVariables_.size();
    }
    public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getSystemVariables(int index) {
      return systemVariables_.get(index);
    }
    public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder getSystemVariablesOrBuilder(
        int index) {
      return systemVariables_.get(index);
    }

    public static final int ZIP_FIELD_NUMBER = 18;
    private Object zip_;
    // optional string zip = 18;
    public boolean hasZip() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public String getZip() {
      Object ref = zip_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          zip_ = s;
        }
        return s;
      }
    }
    public ByteString
        getZipBytes() {
      Object ref = zip_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        zip_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      sale_ = 0D;
      address1_ = "";
      address2_ = "";
      ageGroup_ = "";
      country_ = "";
      currency_ = "";
      basketSize_ = 0;
      customVariables_ = Collections.emptyList();
      email_ = "";
      firstName_ = "";
      gender_ = "";
      lastName_ = "";
      numericSystemVariables_ = Collections.emptyList();
      orderId_ = "";
      orderStatus_ = "";
      phone_ = "";
      systemVariables_ = Collections.emptyList();
      zip_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      for (int i = 0; i < getCustomVariablesCount(); i++) {
        if (!getCustomVariables(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getNumericSystemVariablesCount(); i++) {
        if (!getNumericSystemVariables(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getSystemVariablesCount(); i++) {
        if (!getSystemVariables(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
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
        output.writeBytes(2, getAddress1Bytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAddress2Bytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getAgeGroupBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getCountryBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getCurrencyBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, basketSize_);
      }
      for (int i = 0; i < customVariables_.size(); i++) {
        output.writeMessage(8, customVariables_.get(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getEmailBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getFirstNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getGenderBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(12, getLastNameBytes());
      }
      for (int i = 0; i < numericSystemVariables_.size(); i++) {
        output.writeMessage(13, numericSystemVariables_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(14, getOrderIdBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(15, getOrderStatusBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(16, getPhoneBytes());
      }
      for (int i = 0; i < systemVariables_.size(); i++) {
        output.writeMessage(17, systemVariables_.get(i));
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(18, getZipBytes());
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
          .computeBytesSize(2, getAddress1Bytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getAddress2Bytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getAgeGroupBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getCountryBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getCurrencyBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, basketSize_);
      }
      for (int i = 0; i < customVariables_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(8, customVariables_.get(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(9, getEmailBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getFirstNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(11, getGenderBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(12, getLastNameBytes());
      }
      for (int i = 0; i < numericSystemVariables_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(13, numericSystemVariables_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(14, getOrderIdBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(15, getOrderStatusBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(16, getPhoneBytes());
      }
      for (int i = 0; i < systemVariables_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(17, systemVariables_.get(i));
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBytesSize(18, getZipBytes());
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

    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.Order parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.ixridor.mobile.contracts.tracking.OrderContract.Order prototype) {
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
     * Protobuf type {@code adform.mobile.contracts.tracking.Order}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        com.ixridor.mobile.contracts.tracking.OrderContract.OrderOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_Order_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_Order_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.ixridor.mobile.contracts.tracking.OrderContract.Order.class, com.ixridor.mobile.contracts.tracking.OrderContract.Order.Builder.class);
      }

      // Construct using com.ixridor.mobile.contracts.tracking.OrderContract.Order.newBuilder()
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
          getCustomVariablesFieldBuilder();
          getNumericSystemVariablesFieldBuilder();
          getSystemVariablesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sale_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        address1_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        address2_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        ageGroup_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        country_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        currency_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        basketSize_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        if (customVariablesBuilder_ == null) {
          customVariables_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          customVariablesBuilder_.clear();
        }
        email_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        firstName_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        gender_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        lastName_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        if (numericSystemVariablesBuilder_ == null) {
          numericSystemVariables_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
        } else {
          numericSystemVariablesBuilder_.clear();
        }
        orderId_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        orderStatus_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        phone_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        if (systemVariablesBuilder_ == null) {
          systemVariables_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00010000);
        } else {
          systemVariablesBuilder_.clear();
        }
        zip_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_Order_descriptor;
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.Order getDefaultInstanceForType() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.Order.getDefaultInstance();
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.Order build() {
        com.ixridor.mobile.contracts.tracking.OrderContract.Order result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.Order buildPartial() {
        com.ixridor.mobile.contracts.tracking.OrderContract.Order result = new com.ixridor.mobile.contracts.tracking.OrderContract.Order(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sale_ = sale_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.address1_ = address1_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.address2_ = address2_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.ageGroup_ = ageGroup_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.country_ = country_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.currency_ = currency_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.basketSize_ = basketSize_;
        if (customVariablesBuilder_ == null) {
          if (((bitField0_ & 0x00000080) == 0x00000080)) {
            customVariables_ = Collections.unmodifiableList(customVariables_);
            bitField0_ = (bitField0_ & ~0x00000080);
          }
          result.customVariables_ = customVariables_;
        } else {
          result.customVariables_ = customVariablesBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.email_ = email_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.firstName_ = firstName_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.lastName_ = lastName_;
        if (numericSystemVariablesBuilder_ == null) {
          if (((bitField0_ & 0x00001000) == 0x00001000)) {
            numericSystemVariables_ = Collections.unmodifiableList(numericSystemVariables_);
            bitField0_ = (bitField0_ & ~0x00001000);
          }
          result.numericSystemVariables_ = numericSystemVariables_;
        } else {
          result.numericSystemVariables_ = numericSystemVariablesBuilder_.build();
        }
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.orderId_ = orderId_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.orderStatus_ = orderStatus_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.phone_ = phone_;
        if (systemVariablesBuilder_ == null) {
          if (((bitField0_ & 0x00010000) == 0x00010000)) {
            systemVariables_ = Collections.unmodifiableList(systemVariables_);
            bitField0_ = (bitField0_ & ~0x00010000);
          }
          result.systemVariables_ = systemVariables_;
        } else {
          result.systemVariables_ = systemVariablesBuilder_.build();
        }
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.zip_ = zip_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof com.ixridor.mobile.contracts.tracking.OrderContract.Order) {
          return mergeFrom((com.ixridor.mobile.contracts.tracking.OrderContract.Order)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.ixridor.mobile.contracts.tracking.OrderContract.Order other) {
        if (other == com.ixridor.mobile.contracts.tracking.OrderContract.Order.getDefaultInstance()) return this;
        if (other.hasSale()) {
          setSale(other.getSale());
        }
        if (other.hasAddress1()) {
          bitField0_ |= 0x00000002;
          address1_ = other.address1_;
          onChanged();
        }
        if (other.hasAddress2()) {
          bitField0_ |= 0x00000004;
          address2_ = other.address2_;
          onChanged();
        }
        if (other.hasAgeGroup()) {
          bitField0_ |= 0x00000008;
          ageGroup_ = other.ageGroup_;
          onChanged();
        }
        if (other.hasCountry()) {
          bitField0_ |= 0x00000010;
          country_ = other.country_;
          onChanged();
        }
        if (other.hasCurrency()) {
          bitField0_ |= 0x00000020;
          currency_ = other.currency_;
          onChanged();
        }
        if (other.hasBasketSize()) {
          setBasketSize(other.getBasketSize());
        }
        if (customVariablesBuilder_ == null) {
          if (!other.customVariables_.isEmpty()) {
            if (customVariables_.isEmpty()) {
              customVariables_ = other.customVariables_;
              bitField0_ = (bitField0_ & ~0x00000080);
            } else {
              ensureCustomVariablesIsMutable();
              customVariables_.addAll(other.customVariables_);
            }
            onChanged();
          }
        } else {
          if (!other.customVariables_.isEmpty()) {
            if (customVariablesBuilder_.isEmpty()) {
              customVariablesBuilder_.dispose();
              customVariablesBuilder_ = null;
              customVariables_ = other.customVariables_;
              bitField0_ = (bitField0_ & ~0x00000080);
              customVariablesBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getCustomVariablesFieldBuilder() : null;
            } else {
              customVariablesBuilder_.addAllMessages(other.customVariables_);
            }
          }
        }
        if (other.hasEmail()) {
          bitField0_ |= 0x00000100;
          email_ = other.email_;
          onChanged();
        }
        if (other.hasFirstName()) {
          bitField0_ |= 0x00000200;
          firstName_ = other.firstName_;
          onChanged();
        }
        if (other.hasGender()) {
          bitField0_ |= 0x00000400;
          gender_ = other.gender_;
          onChanged();
        }
        if (other.hasLastName()) {
          bitField0_ |= 0x00000800;
          lastName_ = other.lastName_;
          onChanged();
        }
        if (numericSystemVariablesBuilder_ == null) {
          if (!other.numericSystemVariables_.isEmpty()) {
            if (numericSystemVariables_.isEmpty()) {
              numericSystemVariables_ = other.numericSystemVariables_;
              bitField0_ = (bitField0_ & ~0x00001000);
            } else {
              ensureNumericSystemVariablesIsMutable();
              numericSystemVariables_.addAll(other.numericSystemVariables_);
            }
            onChanged();
          }
        } else {
          if (!other.numericSystemVariables_.isEmpty()) {
            if (numericSystemVariablesBuilder_.isEmpty()) {
              numericSystemVariablesBuilder_.dispose();
              numericSystemVariablesBuilder_ = null;
              numericSystemVariables_ = other.numericSystemVariables_;
              bitField0_ = (bitField0_ & ~0x00001000);
              numericSystemVariablesBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getNumericSystemVariablesFieldBuilder() : null;
            } else {
              numericSystemVariablesBuilder_.addAllMessages(other.numericSystemVariables_);
            }
          }
        }
        if (other.hasOrderId()) {
          bitField0_ |= 0x00002000;
          orderId_ = other.orderId_;
          onChanged();
        }
        if (other.hasOrderStatus()) {
          bitField0_ |= 0x00004000;
          orderStatus_ = other.orderStatus_;
          onChanged();
        }
        if (other.hasPhone()) {
          bitField0_ |= 0x00008000;
          phone_ = other.phone_;
          onChanged();
        }
        if (systemVariablesBuilder_ == null) {
          if (!other.systemVariables_.isEmpty()) {
            if (systemVariables_.isEmpty()) {
              systemVariables_ = other.systemVariables_;
              bitField0_ = (bitField0_ & ~0x00010000);
            } else {
              ensureSystemVariablesIsMutable();
              systemVariables_.addAll(other.systemVariables_);
            }
            onChanged();
          }
        } else {
          if (!other.systemVariables_.isEmpty()) {
            if (systemVariablesBuilder_.isEmpty()) {
              systemVariablesBuilder_.dispose();
              systemVariablesBuilder_ = null;
              systemVariables_ = other.systemVariables_;
              bitField0_ = (bitField0_ & ~0x00010000);
              systemVariablesBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getSystemVariablesFieldBuilder() : null;
            } else {
              systemVariablesBuilder_.addAllMessages(other.systemVariables_);
            }
          }
        }
        if (other.hasZip()) {
          bitField0_ |= 0x00020000;
          zip_ = other.zip_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        for (int i = 0; i < getCustomVariablesCount(); i++) {
          if (!getCustomVariables(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getNumericSystemVariablesCount(); i++) {
          if (!getNumericSystemVariables(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getSystemVariablesCount(); i++) {
          if (!getSystemVariables(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.ixridor.mobile.contracts.tracking.OrderContract.Order parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.ixridor.mobile.contracts.tracking.OrderContract.Order) e.getUnfinishedMessage();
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

      private Object address1_ = "";
      // optional string address1 = 2;
      public boolean hasAddress1() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getAddress1() {
        Object ref = address1_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            address1_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAddress1Bytes() {
        Object ref = address1_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          address1_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAddress1(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        address1_ = value;
        onChanged();
        return this;
      }
      public Builder clearAddress1() {
        bitField0_ = (bitField0_ & ~0x00000002);
        address1_ = getDefaultInstance().getAddress1();
        onChanged();
        return this;
      }
      public Builder setAddress1Bytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        address1_ = value;
        onChanged();
        return this;
      }

      private Object address2_ = "";
      // optional string address2 = 3;
      public boolean hasAddress2() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getAddress2() {
        Object ref = address2_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            address2_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAddress2Bytes() {
        Object ref = address2_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          address2_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAddress2(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        address2_ = value;
        onChanged();
        return this;
      }
      public Builder clearAddress2() {
        bitField0_ = (bitField0_ & ~0x00000004);
        address2_ = getDefaultInstance().getAddress2();
        onChanged();
        return this;
      }
      public Builder setAddress2Bytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        address2_ = value;
        onChanged();
        return this;
      }

      private Object ageGroup_ = "";
      // optional string age_group = 4;
      public boolean hasAgeGroup() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getAgeGroup() {
        Object ref = ageGroup_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            ageGroup_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAgeGroupBytes() {
        Object ref = ageGroup_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          ageGroup_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAgeGroup(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        ageGroup_ = value;
        onChanged();
        return this;
      }
      public Builder clearAgeGroup() {
        bitField0_ = (bitField0_ & ~0x00000008);
        ageGroup_ = getDefaultInstance().getAgeGroup();
        onChanged();
        return this;
      }
      public Builder setAgeGroupBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        ageGroup_ = value;
        onChanged();
        return this;
      }

      private Object country_ = "";
      // optional string country = 5;
      public boolean hasCountry() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getCountry() {
        Object ref = country_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            country_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCountryBytes() {
        Object ref = country_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          country_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCountry(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        country_ = value;
        onChanged();
        return this;
      }
      public Builder clearCountry() {
        bitField0_ = (bitField0_ & ~0x00000010);
        country_ = getDefaultInstance().getCountry();
        onChanged();
        return this;
      }
      public Builder setCountryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        country_ = value;
        onChanged();
        return this;
      }

      private Object currency_ = "";
      // optional string currency = 6;
      public boolean hasCurrency() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getCurrency() {
        Object ref = currency_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            currency_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCurrencyBytes() {
        Object ref = currency_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          currency_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCurrency(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        currency_ = value;
        onChanged();
        return this;
      }
      public Builder clearCurrency() {
        bitField0_ = (bitField0_ & ~0x00000020);
        currency_ = getDefaultInstance().getCurrency();
        onChanged();
        return this;
      }
      public Builder setCurrencyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        currency_ = value;
        onChanged();
        return this;
      }

      private int basketSize_ ;
      // optional int32 basket_size = 7;
      public boolean hasBasketSize() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getBasketSize() {
        return basketSize_;
      }
      public Builder setBasketSize(int value) {
        bitField0_ |= 0x00000040;
        basketSize_ = value;
        onChanged();
        return this;
      }
      public Builder clearBasketSize() {
        bitField0_ = (bitField0_ & ~0x00000040);
        basketSize_ = 0;
        onChanged();
        return this;
      }

      private List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> customVariables_ =
        Collections.emptyList();
      private void ensureCustomVariablesIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          customVariables_ = new ArrayList<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String>(customVariables_);
          bitField0_ |= 0x00000080;
         }
      }

      private RepeatedFieldBuilder<
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> customVariablesBuilder_;

      // repeated .adform.mobile.contracts.tracking.KeyValueInt32String custom_variables = 8;
      public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> getCustomVariablesList() {
        if (customVariablesBuilder_ == null) {
          return Collections.unmodifiableList(customVariables_);
        } else {
          return customVariablesBuilder_.getMessageList();
        }
      }
      public int getCustomVariablesCount() {
        if (customVariablesBuilder_ == null) {
          return customVariables_.size();
        } else {
          return customVariablesBuilder_.getCount();
        }
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getCustomVariables(int index) {
        if (customVariablesBuilder_ == null) {
          return customVariables_.get(index);
        } else {
          return customVariablesBuilder_.getMessage(index);
        }
      }
      public Builder setCustomVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String value) {
        if (customVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomVariablesIsMutable();
          customVariables_.set(index, value);
          onChanged();
        } else {
          customVariablesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setCustomVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder builderForValue) {
        if (customVariablesBuilder_ == null) {
          ensureCustomVariablesIsMutable();
          customVariables_.set(index, builderForValue.build());
          onChanged();
        } else {
          customVariablesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addCustomVariables(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String value) {
        if (customVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomVariablesIsMutable();
          customVariables_.add(value);
          onChanged();
        } else {
          customVariablesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addCustomVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String value) {
        if (customVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomVariablesIsMutable();
          customVariables_.add(index, value);
          onChanged();
        } else {
          customVariablesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addCustomVariables(
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder builderForValue) {
        if (customVariablesBuilder_ == null) {
          ensureCustomVariablesIsMutable();
          customVariables_.add(builderForValue.build());
          onChanged();
        } else {
          customVariablesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addCustomVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder builderForValue) {
        if (customVariablesBuilder_ == null) {
          ensureCustomVariablesIsMutable();
          customVariables_.add(index, builderForValue.build());
          onChanged();
        } else {
          customVariablesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllCustomVariables(
          Iterable<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> values) {
        if (customVariablesBuilder_ == null) {
          ensureCustomVariablesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, customVariables_);
          onChanged();
        } else {
          customVariablesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearCustomVariables() {
        if (customVariablesBuilder_ == null) {
          customVariables_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
          onChanged();
        } else {
          customVariablesBuilder_.clear();
        }
        return this;
      }
      public Builder removeCustomVariables(int index) {
        if (customVariablesBuilder_ == null) {
          ensureCustomVariablesIsMutable();
          customVariables_.remove(index);
          onChanged();
        } else {
          customVariablesBuilder_.remove(index);
        }
        return this;
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder getCustomVariablesBuilder(
          int index) {
        return getCustomVariablesFieldBuilder().getBuilder(index);
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder getCustomVariablesOrBuilder(
          int index) {
        if (customVariablesBuilder_ == null) {
          return customVariables_.get(index);  } else {
          return customVariablesBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
           getCustomVariablesOrBuilderList() {
        if (customVariablesBuilder_ != null) {
          return customVariablesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(customVariables_);
        }
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder addCustomVariablesBuilder() {
        return getCustomVariablesFieldBuilder().addBuilder(
            com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.getDefaultInstance());
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder addCustomVariablesBuilder(
          int index) {
        return getCustomVariablesFieldBuilder().addBuilder(
            index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.getDefaultInstance());
      }
      public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder> 
           getCustomVariablesBuilderList() {
        return getCustomVariablesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
          getCustomVariablesFieldBuilder() {
        if (customVariablesBuilder_ == null) {
          customVariablesBuilder_ = new RepeatedFieldBuilder<
              com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder>(
                  customVariables_,
                  ((bitField0_ & 0x00000080) == 0x00000080),
                  getParentForChildren(),
                  isClean());
          customVariables_ = null;
        }
        return customVariablesBuilder_;
      }

      private Object email_ = "";
      // optional string email = 9;
      public boolean hasEmail() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getEmail() {
        Object ref = email_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            email_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getEmailBytes() {
        Object ref = email_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          email_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setEmail(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        email_ = value;
        onChanged();
        return this;
      }
      public Builder clearEmail() {
        bitField0_ = (bitField0_ & ~0x00000100);
        email_ = getDefaultInstance().getEmail();
        onChanged();
        return this;
      }
      public Builder setEmailBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        email_ = value;
        onChanged();
        return this;
      }

      private Object firstName_ = "";
      // optional string first_name = 10;
      public boolean hasFirstName() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getFirstName() {
        Object ref = firstName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            firstName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFirstNameBytes() {
        Object ref = firstName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          firstName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFirstName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        firstName_ = value;
        onChanged();
        return this;
      }
      public Builder clearFirstName() {
        bitField0_ = (bitField0_ & ~0x00000200);
        firstName_ = getDefaultInstance().getFirstName();
        onChanged();
        return this;
      }
      public Builder setFirstNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        firstName_ = value;
        onChanged();
        return this;
      }

      private Object gender_ = "";
      // optional string gender = 11;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getGender() {
        Object ref = gender_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            gender_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGenderBytes() {
        Object ref = gender_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          gender_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setGender(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        gender_ = value;
        onChanged();
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000400);
        gender_ = getDefaultInstance().getGender();
        onChanged();
        return this;
      }
      public Builder setGenderBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        gender_ = value;
        onChanged();
        return this;
      }

      private Object lastName_ = "";
      // optional string last_name = 12;
      public boolean hasLastName() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public String getLastName() {
        Object ref = lastName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            lastName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLastNameBytes() {
        Object ref = lastName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          lastName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLastName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        lastName_ = value;
        onChanged();
        return this;
      }
      public Builder clearLastName() {
        bitField0_ = (bitField0_ & ~0x00000800);
        lastName_ = getDefaultInstance().getLastName();
        onChanged();
        return this;
      }
      public Builder setLastNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        lastName_ = value;
        onChanged();
        return this;
      }

      private List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double> numericSystemVariables_ =
        Collections.emptyList();
      private void ensureNumericSystemVariablesIsMutable() {
        if (!((bitField0_ & 0x00001000) == 0x00001000)) {
          numericSystemVariables_ = new ArrayList<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double>(numericSystemVariables_);
          bitField0_ |= 0x00001000;
         }
      }

      private RepeatedFieldBuilder<
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder> numericSystemVariablesBuilder_;

      // repeated .adform.mobile.contracts.tracking.KeyValueInt32Double numeric_system_variables = 13;
      public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double> getNumericSystemVariablesList() {
        if (numericSystemVariablesBuilder_ == null) {
          return Collections.unmodifiableList(numericSystemVariables_);
        } else {
          return numericSystemVariablesBuilder_.getMessageList();
        }
      }
      public int getNumericSystemVariablesCount() {
        if (numericSystemVariablesBuilder_ == null) {
          return numericSystemVariables_.size();
        } else {
          return numericSystemVariablesBuilder_.getCount();
        }
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double getNumericSystemVariables(int index) {
        if (numericSystemVariablesBuilder_ == null) {
          return numericSystemVariables_.get(index);
        } else {
          return numericSystemVariablesBuilder_.getMessage(index);
        }
      }
      public Builder setNumericSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double value) {
        if (numericSystemVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.set(index, value);
          onChanged();
        } else {
          numericSystemVariablesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setNumericSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder builderForValue) {
        if (numericSystemVariablesBuilder_ == null) {
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.set(index, builderForValue.build());
          onChanged();
        } else {
          numericSystemVariablesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addNumericSystemVariables(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double value) {
        if (numericSystemVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.add(value);
          onChanged();
        } else {
          numericSystemVariablesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addNumericSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double value) {
        if (numericSystemVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.add(index, value);
          onChanged();
        } else {
          numericSystemVariablesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addNumericSystemVariables(
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder builderForValue) {
        if (numericSystemVariablesBuilder_ == null) {
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.add(builderForValue.build());
          onChanged();
        } else {
          numericSystemVariablesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addNumericSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder builderForValue) {
        if (numericSystemVariablesBuilder_ == null) {
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.add(index, builderForValue.build());
          onChanged();
        } else {
          numericSystemVariablesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllNumericSystemVariables(
          Iterable<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double> values) {
        if (numericSystemVariablesBuilder_ == null) {
          ensureNumericSystemVariablesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, numericSystemVariables_);
          onChanged();
        } else {
          numericSystemVariablesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearNumericSystemVariables() {
        if (numericSystemVariablesBuilder_ == null) {
          numericSystemVariables_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
          onChanged();
        } else {
          numericSystemVariablesBuilder_.clear();
        }
        return this;
      }
      public Builder removeNumericSystemVariables(int index) {
        if (numericSystemVariablesBuilder_ == null) {
          ensureNumericSystemVariablesIsMutable();
          numericSystemVariables_.remove(index);
          onChanged();
        } else {
          numericSystemVariablesBuilder_.remove(index);
        }
        return this;
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder getNumericSystemVariablesBuilder(
          int index) {
        return getNumericSystemVariablesFieldBuilder().getBuilder(index);
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder getNumericSystemVariablesOrBuilder(
          int index) {
        if (numericSystemVariablesBuilder_ == null) {
          return numericSystemVariables_.get(index);  } else {
          return numericSystemVariablesBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder> 
           getNumericSystemVariablesOrBuilderList() {
        if (numericSystemVariablesBuilder_ != null) {
          return numericSystemVariablesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(numericSystemVariables_);
        }
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder addNumericSystemVariablesBuilder() {
        return getNumericSystemVariablesFieldBuilder().addBuilder(
            com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.getDefaultInstance());
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder addNumericSystemVariablesBuilder(
          int index) {
        return getNumericSystemVariablesFieldBuilder().addBuilder(
            index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.getDefaultInstance());
      }
      public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder> 
           getNumericSystemVariablesBuilderList() {
        return getNumericSystemVariablesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder> 
          getNumericSystemVariablesFieldBuilder() {
        if (numericSystemVariablesBuilder_ == null) {
          numericSystemVariablesBuilder_ = new RepeatedFieldBuilder<
              com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder>(
                  numericSystemVariables_,
                  ((bitField0_ & 0x00001000) == 0x00001000),
                  getParentForChildren(),
                  isClean());
          numericSystemVariables_ = null;
        }
        return numericSystemVariablesBuilder_;
      }

      private Object orderId_ = "";
      // optional string order_id = 14;
      public boolean hasOrderId() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getOrderId() {
        Object ref = orderId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            orderId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getOrderIdBytes() {
        Object ref = orderId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          orderId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setOrderId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        orderId_ = value;
        onChanged();
        return this;
      }
      public Builder clearOrderId() {
        bitField0_ = (bitField0_ & ~0x00002000);
        orderId_ = getDefaultInstance().getOrderId();
        onChanged();
        return this;
      }
      public Builder setOrderIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        orderId_ = value;
        onChanged();
        return this;
      }

      private Object orderStatus_ = "";
      // optional string order_status = 15;
      public boolean hasOrderStatus() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public String getOrderStatus() {
        Object ref = orderStatus_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            orderStatus_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getOrderStatusBytes() {
        Object ref = orderStatus_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          orderStatus_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setOrderStatus(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        orderStatus_ = value;
        onChanged();
        return this;
      }
      public Builder clearOrderStatus() {
        bitField0_ = (bitField0_ & ~0x00004000);
        orderStatus_ = getDefaultInstance().getOrderStatus();
        onChanged();
        return this;
      }
      public Builder setOrderStatusBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        orderStatus_ = value;
        onChanged();
        return this;
      }

      private Object phone_ = "";
      // optional string phone = 16;
      public boolean hasPhone() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public String getPhone() {
        Object ref = phone_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            phone_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPhoneBytes() {
        Object ref = phone_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          phone_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPhone(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        phone_ = value;
        onChanged();
        return this;
      }
      public Builder clearPhone() {
        bitField0_ = (bitField0_ & ~0x00008000);
        phone_ = getDefaultInstance().getPhone();
        onChanged();
        return this;
      }
      public Builder setPhoneBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        phone_ = value;
        onChanged();
        return this;
      }

      private List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> systemVariables_ =
        Collections.emptyList();
      private void ensureSystemVariablesIsMutable() {
        if (!((bitField0_ & 0x00010000) == 0x00010000)) {
          systemVariables_ = new ArrayList<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String>(systemVariables_);
          bitField0_ |= 0x00010000;
         }
      }

      private RepeatedFieldBuilder<
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> systemVariablesBuilder_;

      // repeated .adform.mobile.contracts.tracking.KeyValueInt32String system_variables = 17;
      public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> getSystemVariablesList() {
        if (systemVariablesBuilder_ == null) {
          return Collections.unmodifiableList(systemVariables_);
        } else {
          return systemVariablesBuilder_.getMessageList();
        }
      }
      public int getSystemVariablesCount() {
        if (systemVariablesBuilder_ == null) {
          return systemVariables_.size();
        } else {
          return systemVariablesBuilder_.getCount();
        }
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getSystemVariables(int index) {
        if (systemVariablesBuilder_ == null) {
          return systemVariables_.get(index);
        } else {
          return systemVariablesBuilder_.getMessage(index);
        }
      }
      public Builder setSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String value) {
        if (systemVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSystemVariablesIsMutable();
          systemVariables_.set(index, value);
          onChanged();
        } else {
          systemVariablesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder builderForValue) {
        if (systemVariablesBuilder_ == null) {
          ensureSystemVariablesIsMutable();
          systemVariables_.set(index, builderForValue.build());
          onChanged();
        } else {
          systemVariablesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addSystemVariables(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String value) {
        if (systemVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSystemVariablesIsMutable();
          systemVariables_.add(value);
          onChanged();
        } else {
          systemVariablesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String value) {
        if (systemVariablesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSystemVariablesIsMutable();
          systemVariables_.add(index, value);
          onChanged();
        } else {
          systemVariablesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addSystemVariables(
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder builderForValue) {
        if (systemVariablesBuilder_ == null) {
          ensureSystemVariablesIsMutable();
          systemVariables_.add(builderForValue.build());
          onChanged();
        } else {
          systemVariablesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addSystemVariables(
          int index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder builderForValue) {
        if (systemVariablesBuilder_ == null) {
          ensureSystemVariablesIsMutable();
          systemVariables_.add(index, builderForValue.build());
          onChanged();
        } else {
          systemVariablesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllSystemVariables(
          Iterable<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String> values) {
        if (systemVariablesBuilder_ == null) {
          ensureSystemVariablesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, systemVariables_);
          onChanged();
        } else {
          systemVariablesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearSystemVariables() {
        if (systemVariablesBuilder_ == null) {
          systemVariables_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00010000);
          onChanged();
        } else {
          systemVariablesBuilder_.clear();
        }
        return this;
      }
      public Builder removeSystemVariables(int index) {
        if (systemVariablesBuilder_ == null) {
          ensureSystemVariablesIsMutable();
          systemVariables_.remove(index);
          onChanged();
        } else {
          systemVariablesBuilder_.remove(index);
        }
        return this;
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder getSystemVariablesBuilder(
          int index) {
        return getSystemVariablesFieldBuilder().getBuilder(index);
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder getSystemVariablesOrBuilder(
          int index) {
        if (systemVariablesBuilder_ == null) {
          return systemVariables_.get(index);  } else {
          return systemVariablesBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
           getSystemVariablesOrBuilderList() {
        if (systemVariablesBuilder_ != null) {
          return systemVariablesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(systemVariables_);
        }
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder addSystemVariablesBuilder() {
        return getSystemVariablesFieldBuilder().addBuilder(
            com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.getDefaultInstance());
      }
      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder addSystemVariablesBuilder(
          int index) {
        return getSystemVariablesFieldBuilder().addBuilder(
            index, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.getDefaultInstance());
      }
      public List<com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder> 
           getSystemVariablesBuilderList() {
        return getSystemVariablesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder> 
          getSystemVariablesFieldBuilder() {
        if (systemVariablesBuilder_ == null) {
          systemVariablesBuilder_ = new RepeatedFieldBuilder<
              com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder>(
                  systemVariables_,
                  ((bitField0_ & 0x00010000) == 0x00010000),
                  getParentForChildren(),
                  isClean());
          systemVariables_ = null;
        }
        return systemVariablesBuilder_;
      }

      private Object zip_ = "";
      // optional string zip = 18;
      public boolean hasZip() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public String getZip() {
        Object ref = zip_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            zip_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getZipBytes() {
        Object ref = zip_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          zip_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setZip(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        zip_ = value;
        onChanged();
        return this;
      }
      public Builder clearZip() {
        bitField0_ = (bitField0_ & ~0x00020000);
        zip_ = getDefaultInstance().getZip();
        onChanged();
        return this;
      }
      public Builder setZipBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        zip_ = value;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new Order(true);
      defaultInstance.initFields();
    }

  }

  public interface KeyValueInt32StringOrBuilder extends
      MessageOrBuilder {

    // required int32 key = 1;
    boolean hasKey();
    int getKey();

    // required string value = 2;
    boolean hasValue();
    String getValue();
    ByteString
        getValueBytes();
  }
  /**
   * Protobuf type {@code adform.mobile.contracts.tracking.KeyValueInt32String}
   */
  public static final class KeyValueInt32String extends
      GeneratedMessage implements
      KeyValueInt32StringOrBuilder {
    // Use KeyValueInt32String.newBuilder() to construct.
    private KeyValueInt32String(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private KeyValueInt32String(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final KeyValueInt32String defaultInstance;
    public static KeyValueInt32String getDefaultInstance() {
      return defaultInstance;
    }

    public KeyValueInt32String getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private KeyValueInt32String(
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
              key_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              value_ = bs;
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
      return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.class, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder.class);
    }

    public static Parser<KeyValueInt32String> PARSER =
        new AbstractParser<KeyValueInt32String>() {
      public KeyValueInt32String parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new KeyValueInt32String(input, extensionRegistry);
      }
    };

    @Override
    public Parser<KeyValueInt32String> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    private int key_;
    // required int32 key = 1;
    public boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getKey() {
      return key_;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private Object value_;
    // required string value = 2;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getValue() {
      Object ref = value_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          value_ = s;
        }
        return s;
      }
    }
    public ByteString
        getValueBytes() {
      Object ref = value_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        value_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      key_ = 0;
      value_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getValueBytes());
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
          .computeInt32Size(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getValueBytes());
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

    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String prototype) {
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
     * Protobuf type {@code adform.mobile.contracts.tracking.KeyValueInt32String}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32StringOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.class, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.Builder.class);
      }

      // Construct using com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.newBuilder()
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
        key_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        value_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_descriptor;
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String getDefaultInstanceForType() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.getDefaultInstance();
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String build() {
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String buildPartial() {
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String result = new com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String) {
          return mergeFrom((com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String other) {
        if (other == com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String.getDefaultInstance()) return this;
        if (other.hasKey()) {
          setKey(other.getKey());
        }
        if (other.hasValue()) {
          bitField0_ |= 0x00000002;
          value_ = other.value_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasKey()) {
          
          return false;
        }
        if (!hasValue()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32String) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int key_ ;
      // required int32 key = 1;
      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getKey() {
        return key_;
      }
      public Builder setKey(int value) {
        bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
      }
      public Builder clearKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        key_ = 0;
        onChanged();
        return this;
      }

      private Object value_ = "";
      // required string value = 2;
      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getValue() {
        Object ref = value_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            value_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          value_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setValue(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
      }
      public Builder clearValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        value_ = getDefaultInstance().getValue();
        onChanged();
        return this;
      }
      public Builder setValueBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new KeyValueInt32String(true);
      defaultInstance.initFields();
    }

  }

  public interface KeyValueInt32DoubleOrBuilder extends
      MessageOrBuilder {

    // required int32 key = 1;
    boolean hasKey();
    int getKey();

    // required double value = 2;
    boolean hasValue();
    double getValue();
  }
  /**
   * Protobuf type {@code adform.mobile.contracts.tracking.KeyValueInt32Double}
   */
  public static final class KeyValueInt32Double extends
      GeneratedMessage implements
      KeyValueInt32DoubleOrBuilder {
    // Use KeyValueInt32Double.newBuilder() to construct.
    private KeyValueInt32Double(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private KeyValueInt32Double(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final KeyValueInt32Double defaultInstance;
    public static KeyValueInt32Double getDefaultInstance() {
      return defaultInstance;
    }

    public KeyValueInt32Double getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private KeyValueInt32Double(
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
              key_ = input.readInt32();
              break;
            }
            case 17: {
              bitField0_ |= 0x00000002;
              value_ = input.readDouble();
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
      return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.class, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder.class);
    }

    public static Parser<KeyValueInt32Double> PARSER =
        new AbstractParser<KeyValueInt32Double>() {
      public KeyValueInt32Double parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new KeyValueInt32Double(input, extensionRegistry);
      }
    };

    @Override
    public Parser<KeyValueInt32Double> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    private int key_;
    // required int32 key = 1;
    public boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getKey() {
      return key_;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private double value_;
    // required double value = 2;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public double getValue() {
      return value_;
    }

    private void initFields() {
      key_ = 0;
      value_ = 0D;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(2, value_);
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
          .computeInt32Size(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeDoubleSize(2, value_);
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

    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double prototype) {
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
     * Protobuf type {@code adform.mobile.contracts.tracking.KeyValueInt32Double}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32DoubleOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.class, com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.Builder.class);
      }

      // Construct using com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.newBuilder()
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
        key_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        value_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_descriptor;
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double getDefaultInstanceForType() {
        return com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.getDefaultInstance();
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double build() {
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double buildPartial() {
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double result = new com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double) {
          return mergeFrom((com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double other) {
        if (other == com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double.getDefaultInstance()) return this;
        if (other.hasKey()) {
          setKey(other.getKey());
        }
        if (other.hasValue()) {
          setValue(other.getValue());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasKey()) {
          
          return false;
        }
        if (!hasValue()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.ixridor.mobile.contracts.tracking.OrderContract.KeyValueInt32Double) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int key_ ;
      // required int32 key = 1;
      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getKey() {
        return key_;
      }
      public Builder setKey(int value) {
        bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
      }
      public Builder clearKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        key_ = 0;
        onChanged();
        return this;
      }

      private double value_ ;
      // required double value = 2;
      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public double getValue() {
        return value_;
      }
      public Builder setValue(double value) {
        bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
      }
      public Builder clearValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        value_ = 0D;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new KeyValueInt32Double(true);
      defaultInstance.initFields();
    }

  }

  private static final Descriptors.Descriptor
    internal_static_adform_mobile_contracts_tracking_Order_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_adform_mobile_contracts_tracking_Order_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\013Order.proto\022 adform.mobile.contracts.t" +
      "racking\"\211\004\n\005Order\022\014\n\004sale\030\001 \001(\001\022\020\n\010addre" +
      "ss1\030\002 \001(\t\022\020\n\010address2\030\003 \001(\t\022\021\n\tage_group" +
      "\030\004 \001(\t\022\017\n\007country\030\005 \001(\t\022\020\n\010currency\030\006 \001(" +
      "\t\022\023\n\013basket_size\030\007 \001(\005\022O\n\020custom_variabl" +
      "es\030\010 \003(\01325.adform.mobile.contracts.track" +
      "ing.KeyValueInt32String\022\r\n\005email\030\t \001(\t\022\022" +
      "\n\nfirst_name\030\n \001(\t\022\016\n\006gender\030\013 \001(\t\022\021\n\tla" +
      "st_name\030\014 \001(\t\022W\n\030numeric_system_variable" +
      "s\030\r \003(\01325.adform.mobile.contracts.tracki",
      "ng.KeyValueInt32Double\022\020\n\010order_id\030\016 \001(\t" +
      "\022\024\n\014order_status\030\017 \001(\t\022\r\n\005phone\030\020 \001(\t\022O\n" +
      "\020system_variables\030\021 \003(\01325.adform.mobile." +
      "contracts.tracking.KeyValueInt32String\022\013" +
      "\n\003zip\030\022 \001(\t\"1\n\023KeyValueInt32String\022\013\n\003ke" +
      "y\030\001 \002(\005\022\r\n\005value\030\002 \002(\t\"1\n\023KeyValueInt32D" +
      "ouble\022\013\n\003key\030\001 \002(\005\022\r\n\005value\030\002 \002(\001B6\n%com" +
      ".ixridor.mobile.contracts.trackingB\rOrde" +
      "rContract"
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
    internal_static_adform_mobile_contracts_tracking_Order_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_adform_mobile_contracts_tracking_Order_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_adform_mobile_contracts_tracking_Order_descriptor,
        new String[] { "Sale", "Address1", "Address2", "AgeGroup", "Country", "Currency", "BasketSize", "CustomVariables", "Email", "FirstName", "Gender", "LastName", "NumericSystemVariables", "OrderId", "OrderStatus", "Phone", "SystemVariables", "Zip", });
    internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_adform_mobile_contracts_tracking_KeyValueInt32String_descriptor,
        new String[] { "Key", "Value", });
    internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_adform_mobile_contracts_tracking_KeyValueInt32Double_descriptor,
        new String[] { "Key", "Value", });
  }

}
