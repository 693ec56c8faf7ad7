package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.annotations.Field;
import com.ixridor.adformtrackingsdk.utils.ReflectionUtils;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Order details sent with a track point. Every value is optional and left out when null; the
 * variables are kept by their index.
 */
@SuppressWarnings("unused")
public class Order implements Serializable, Parcelable {

    @Field("sale")
    private Double sale;
    @Field("orderid")
    private String orderId;
    @Field("orderstatus")
    private String orderStatus;
    @Field("currency")
    private String currency;
    @Field("basketsize")
    private Integer basketSize;
    @Field("firstname")
    private String firstName;
    @Field("lastname")
    private String lastName;
    @Field("email")
    private String email;
    @Field("phone")
    private String phone;
    @Field("address1")
    private String address1;
    @Field("address2")
    private String address2;
    @Field("zip")
    private String zip;
    @Field("country")
    private String country;
    @Field("gender")
    private String gender;
    @Field("agegroup")
    private String ageGroup;
    private HashMap<Integer, String> customVariables = new HashMap<Integer, String>();
    private HashMap<Integer, String> systemVariables = new HashMap<Integer, String>();
    private HashMap<Integer, Double> numericSystemVariables = new HashMap<Integer, Double>();

    public Order() {
    }

    /**
     * Copies the values of the other order; a null order gives an empty one.
     */
    public Order(Order order) {
        if (order != null) {
            sale = order.sale;
            orderId = order.orderId;
            orderStatus = order.orderStatus;
            currency = order.currency;
            basketSize = order.basketSize;
            firstName = order.firstName;
            lastName = order.lastName;
            email = order.email;
            phone = order.phone;
            address1 = order.address1;
            address2 = order.address2;
            zip = order.zip;
            country = order.country;
            gender = order.gender;
            ageGroup = order.ageGroup;
            customVariables.putAll(order.customVariables);
            systemVariables.putAll(order.systemVariables);
            numericSystemVariables.putAll(order.numericSystemVariables);
        }
    }

    public void clear() {
        sale = null;
        orderId = null;
        orderStatus = null;
        currency = null;
        basketSize = null;
        firstName = null;
        lastName = null;
        email = null;
        phone = null;
        address1 = null;
        address2 = null;
        zip = null;
        country = null;
        gender = null;
        ageGroup = null;
        customVariables.clear();
        systemVariables.clear();
        numericSystemVariables.clear();
    }

    /**
     * Sets the value whose Field name is the key, e.g. "orderid" or "sale"; numbers are parsed
     * from the text. A key that names no value, or a number that doesn't parse, is skipped.
     */
    public void addValueByKey(String key, String value) {
        for (java.lang.reflect.Field field : ReflectionUtils.findFields(Order.class, Field.class)) {
            if (field.getAnnotation(Field.class).value().equals(key)) {
                try {
                    if (field.getType() == Double.class)
                        field.set(this, value == null ? null : Double.valueOf(value));
                    else if (field.getType() == Integer.class)
                        field.set(this, value == null ? null : Integer.valueOf(value));
                    else
                        field.set(this, value);
                } catch (IllegalAccessException | NumberFormatException e) {
                    Utils.d("Skipped order value " + key + ": " + e.toString());
                }
                return;
            }
        }
        Utils.d("Skipped unknown order key " + key);
    }

    /**
     * Sets custom variable number index.
     */
    public void addCustomValue(int index, String value) {
        customVariables.put(index, value);
    }

    public HashMap<Integer, String> getCustomVariables() {
        return customVariables;
    }

    public HashMap<Integer, String> getSystemVariables() {
        return systemVariables;
    }

    public HashMap<Integer, Double> getNumericSystemVariables() {
        return numericSystemVariables;
    }

    public Double getSale() {
        return sale;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getBasketSize() {
        return basketSize;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    /**
     * The read order must mirror writeToParcel.
     */
    protected Order(Parcel in) {
        ClassLoader loader = Order.class.getClassLoader();
        sale = (Double) in.readValue(loader);
        orderId = in.readString();
        orderStatus = in.readString();
        currency = in.readString();
        basketSize = (Integer) in.readValue(loader);
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phone = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        zip = in.readString();
        country = in.readString();
        gender = in.readString();
        ageGroup = in.readString();
        in.readMap(customVariables, loader);
        in.readMap(systemVariables, loader);
        in.readMap(numericSystemVariables, loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sale);
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeString(currency);
        dest.writeValue(basketSize);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeString(gender);
        dest.writeString(ageGroup);
        dest.writeMap(customVariables);
        dest.writeMap(systemVariables);
        dest.writeMap(numericSystemVariables);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
