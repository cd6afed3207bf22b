/*
 * Plain Serializable holder for a product's descriptive attributes; the setters store values as
 * given, with no checks.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * Product attributes of one product. gramWeight is boxed, so an unset value is null.
 */
public class ProductScm implements Serializable {
    /**
     * With no serialVersionUID declared, Java computes one from the class shape, so serialized
     * data only reads back into a class of the same shape.
     */
    private String productName;
    /**
     * Free text like the other strings here; nothing checks its format or uniqueness.
     */
    private String productSku;
    private String brandName;
    private String factoryName;
    /**
     * Grade is text, not a number, so it is compared as a string.
     */
    private String grade;
    private Double gramWeight;//克重
    private String specification;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Double getGramWeight() {
        return gramWeight;
    }

    public void setGramWeight(Double gramWeight) {
        this.gramWeight = gramWeight;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
