/*
 * Holds one RepositoryCuttingAdd record as a mutable, serializable bean. Each field is read and
 * written only through its paired getter and setter, with no validation, defaults or computation,
 * so every field starts as null. The record links to a cutting and a cutting item by id and
 * carries a list of RepositoryCuttingAddDetail records. Those detail records repeat the
 * repositoryCuttingAddId, repositoryCuttingId and repositoryCuttingItemId values in their own
 * fields. Nothing here keeps the two sides in step, so callers must set the ids on both.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RepositoryCuttingAdd implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts streams written with the same value; changing it
     * makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Wrapper types rather than primitives, so any numeric field can be null to mean unset. A
     * caller that unboxes one while it is null, for example by adding useTon to a double, throws
     * NullPointerException.
     */
    private Integer repositoryCuttingAddId;
    private Integer scmId;
    private Date createDate;
    private Integer repositoryCuttingId;
    private Integer repositoryCuttingItemId;
    private Integer repositoryId;
    private Integer repositoryProductId;
    private Integer productId;
    private String productSku;
    private String productName;
    private String brandName;
    /**
     * gramWeight, useQuantity, planUseTon, useGramWeight and useTon are never derived from one
     * another here. Any relation between them must be computed by the caller before the setters
     * are called.
     */
    private Double gramWeight;
    private String specification;
    /**
     * No range check is made, so any Integer, including null, is stored as given.
     */
    private Integer useQuantityType;
    private Double useQuantity;
    private Double planUseTon;
    private Double useGramWeight;
    private Double useTon;
    private String useMemo;

    /**
     * Returns the same list object that was set, not a copy, so changes made through it show up in
     * this record. It is null until the setter is called.
     */
    public List<RepositoryCuttingAddDetail> getRepositoryCuttingAddDetailList() {
        return repositoryCuttingAddDetailList;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list are
     * visible through the getter, and passing null clears it.
     */
    public void setRepositoryCuttingAddDetailList(List<RepositoryCuttingAddDetail> repositoryCuttingAddDetailList) {
        this.repositoryCuttingAddDetailList = repositoryCuttingAddDetailList;
    }

    /**
     * Declared after its accessors but serialized with the rest of the record, so the list and
     * every element in it must be serializable.
     */
    private List<RepositoryCuttingAddDetail> repositoryCuttingAddDetailList;

    public void setRepositoryCuttingAddId(Integer repositoryCuttingAddId) {
        this.repositoryCuttingAddId = repositoryCuttingAddId;
    }

    public Integer getRepositoryCuttingAddId() {
        return this.repositoryCuttingAddId;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getScmId() {
        return this.scmId;
    }

    /**
     * Stores the Date reference itself, so mutating that Date afterwards, for example with
     * setTime, also changes this record's createDate.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setRepositoryCuttingId(Integer repositoryCuttingId) {
        this.repositoryCuttingId = repositoryCuttingId;
    }

    public Integer getRepositoryCuttingId() {
        return this.repositoryCuttingId;
    }

    public void setRepositoryCuttingItemId(Integer repositoryCuttingItemId) {
        this.repositoryCuttingItemId = repositoryCuttingItemId;
    }

    public Integer getRepositoryCuttingItemId() {
        return this.repositoryCuttingItemId;
    }

    public void setRepositoryId(Integer repositoryId) {
        this.repositoryId = repositoryId;
    }

    public Integer getRepositoryId() {
        return this.repositoryId;
    }

    public void setRepositoryProductId(Integer repositoryProductId) {
        this.repositoryProductId = repositoryProductId;
    }

    public Integer getRepositoryProductId() {
        return this.repositoryProductId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductSku() {
        return this.productSku;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setGramWeight(Double gramWeight) {
        this.gramWeight = gramWeight;
    }

    public Double getGramWeight() {
        return this.gramWeight;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpecification() {
        return this.specification;
    }

    public void setUseQuantityType(Integer useQuantityType) {
        this.useQuantityType = useQuantityType;
    }

    public Integer getUseQuantityType() {
        return this.useQuantityType;
    }

    public void setUseQuantity(Double useQuantity) {
        this.useQuantity = useQuantity;
    }

    public Double getUseQuantity() {
        return this.useQuantity;
    }

    public void setPlanUseTon(Double planUseTon) {
        this.planUseTon = planUseTon;
    }

    public Double getPlanUseTon() {
        return this.planUseTon;
    }

    public void setUseGramWeight(Double useGramWeight) {
        this.useGramWeight = useGramWeight;
    }

    public Double getUseGramWeight() {
        return this.useGramWeight;
    }

    public void setUseTon(Double useTon) {
        this.useTon = useTon;
    }

    public Double getUseTon() {
        return this.useTon;
    }

    public void setUseMemo(String useMemo) {
        this.useMemo = useMemo;
    }

    public String getUseMemo() {
        return this.useMemo;
    }

}
