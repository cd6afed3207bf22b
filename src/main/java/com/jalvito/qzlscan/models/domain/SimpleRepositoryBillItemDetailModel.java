/*
 * Holds the values of one bill barcode as a mutable Serializable bean: every field is a reference
 * type that stays null until its setter runs, and each getter hands back exactly what the setter
 * stored, with no checks, defaults or conversion.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * One barcode (detail) of a bill item as the server sends it or as a scan creates it. isFull marks a
 * whole piece; state 0 is unscanned and 1 scanned.
 */
public class SimpleRepositoryBillItemDetailModel implements Serializable {
    /**
     * The ids here are boxed Integers, so compare two of them with equals; == on Integer objects
     * outside the small cached range compares identity, not value.
     */
    private Integer repositoryBillItemDetailId;
    private Integer repositoryBillItemId;
    private Integer repositoryBillId;
    private Integer scmId;
    private Integer productId;
    private Integer repositoryProductId;
    private String barCode;
    /**
     * Counted in tons, the unit EnumQuantityUnit keys as 1; being a Double it may be null, and
     * unboxing a null into a double throws NullPointerException.
     */
    private Double amountWeight;//吨
    /**
     * Counted in reams, EnumQuantityUnit.LING with key 3; amountWeight and amountLing are set
     * independently, so nothing here keeps the two consistent with each other.
     */
    private Double amountLing;//令
    /**
     * Nothing restricts the value to 0 or 1; any Integer, including null, is stored as given.
     */
    private Integer state;
    /**
     * A Boolean has three states: true, false and null. A test written as if (getIsFull()) throws
     * NullPointerException when it is null.
     */
    private Boolean isFull;
    /**
     * repositoryPositionId, repositoryPosition and repositoryPositionName are three separate
     * fields, and setting one does not update the others, so a caller changing the position must
     * set each one it relies on.
     */
    private Integer repositoryPositionId;
    /**
     * Java serialization of this detail also serializes the nested position object, which is
     * itself Serializable.
     */
    private SimpleRepositoryPositionModel repositoryPosition;
    private String repositoryPositionName;
    /**
     * Kept as a plain String, so no date format is checked or parsed here.
     */
    private String manufactureDate;
    private String remark;

    public Integer getRepositoryBillItemDetailId() {
        return repositoryBillItemDetailId;
    }

    public void setRepositoryBillItemDetailId(Integer repositoryBillItemDetailId) {
        this.repositoryBillItemDetailId = repositoryBillItemDetailId;
    }

    public Integer getRepositoryBillItemId() {
        return repositoryBillItemId;
    }

    public void setRepositoryBillItemId(Integer repositoryBillItemId) {
        this.repositoryBillItemId = repositoryBillItemId;
    }

    public Integer getRepositoryBillId() {
        return repositoryBillId;
    }

    public void setRepositoryBillId(Integer repositoryBillId) {
        this.repositoryBillId = repositoryBillId;
    }

    public Integer getScmId() {
        return scmId;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getRepositoryProductId() {
        return repositoryProductId;
    }

    public void setRepositoryProductId(Integer repositoryProductId) {
        this.repositoryProductId = repositoryProductId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Double getAmountWeight() {
        return amountWeight;
    }

    public void setAmountWeight(Double amountWeight) {
        this.amountWeight = amountWeight;
    }

    public Double getAmountLing() {
        return amountLing;
    }

    public void setAmountLing(Double amountLing) {
        this.amountLing = amountLing;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Named getIsFull rather than isFull, so JavaBeans introspection reports the property under
     * the name isFull.
     */
    public Boolean getIsFull() {
        return isFull;
    }

    public void setIsFull(Boolean isFull) {
        this.isFull = isFull;
    }

    public Integer getRepositoryPositionId() {
        return repositoryPositionId;
    }

    public void setRepositoryPositionId(Integer repositoryPositionId) {
        this.repositoryPositionId = repositoryPositionId;
    }

    public SimpleRepositoryPositionModel getRepositoryPosition() {
        return repositoryPosition;
    }

    public void setRepositoryPosition(SimpleRepositoryPositionModel repositoryPosition) {
        this.repositoryPosition = repositoryPosition;
    }

    public String getRepositoryPositionName() {
        return repositoryPositionName;
    }

    public void setRepositoryPositionName(String repositoryPositionName) {
        this.repositoryPositionName = repositoryPositionName;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
