package com.ixridor.adformtrackingsdk.entities;

import com.ixridor.adformtrackingsdk.annotations.Field;

import java.io.Serializable;

/**
 * One product of a track point. Every value is optional and left out when null.
 */
@SuppressWarnings("unused")
public class ProductItem implements Serializable {

    @Field("productsales")
    private Double productSales;
    @Field("categoryname")
    private String categoryName;
    @Field("categoryid")
    private String categoryId;
    @Field("productid")
    private String productId;
    @Field("productcount")
    private Integer productCount;
    @Field("productname")
    private String productName;
    @Field("step")
    private Integer step;
    @Field("weight")
    private Double weight;

    public Double getProductSales() {
        return productSales;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getStep() {
        return step;
    }

    public Double getWeight() {
        return weight;
    }
}
