/*
 * Holds an ordered list of ProductItem entries that can travel inside a Parcel or through Java
 * serialization. The Parcel form writes a presence byte before the list, so a null list survives
 * the round trip.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public final class Products implements Serializable, Parcelable {

    private ArrayList<ProductItem> itms = new ArrayList<ProductItem>();

    public Products() {
    }

    public Products(Products products){
        if(products!=null){
            // The list is shared, not copied, so later changes through either object show in both.
            itms = products.getItms();
        }
    }

    public void addProductItem(ProductItem productItem) {
        if (productItem != null) {
            // Null items are skipped here, unlike in addProductItems, where a null list argument
            // throws NullPointerException.
            itms.add(productItem);
        }
    }

    public void addProductItems(ArrayList<ProductItem> productItems){
        itms.addAll(productItems);
    }

    public ArrayList<ProductItem> getItms() {
        return itms;
    }

    public void removeProductItem(ProductItem productItem) {
        itms.remove(productItem);
    }

    public void removeProductItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        itms.remove(position);
    }

    public void clearProductItems() {
        itms.clear();
    }

    @Override
    public String toString() {
        return "Products{" +
                ", itms=" + itms +
                '}';
    }

    protected Products(Parcel in) {
        // Must mirror writeToParcel: byte 0x01 means a list follows, and 0x00 means the list was
        // null.
        if (in.readByte() == 0x01) {
            itms = new ArrayList<ProductItem>();
            in.readList(itms, ProductItem.class.getClassLoader());
        } else {
            itms = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (itms == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(itms);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Products> CREATOR = new Parcelable.Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };

}
