/*
 * Holds a bill header plus two lists, the bill's lines and its barcodes, as a mutable Serializable
 * bean. The list setters keep the caller's list object and the getters return that same object, so
 * adding to a returned list changes the bill itself.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A repository bill (入库/出库/生产出库…) as the server sends it: the header, and on the detail
 * answer also its items and their barcodes. state 2 means audited; scanState 2 means all scanned.
 */
public class SimpleRepositoryBillModel implements Serializable {
    private Integer repositoryBillId;
    private String repositoryBillNo;
    private Integer repositoryId;
    private String repositoryName;
    private String relativeCompanyName;
    /**
     * A java.util.Date is mutable, and the getter returns the stored instance, so calling setTime
     * on it alters this bill's date.
     */
    private Date createDate;
    /**
     * state and scanState are separate Integer codes; neither setter checks the other or restricts
     * the range.
     */
    private Integer state;
    private Integer scanState;
    private Integer source;
    private Integer sourceId;
    /**
     * Same Integer type as the line-level stockType, but nothing here copies one into the other.
     */
    private Integer stockType;
    private Integer lockBillState;
    /**
     * ton, planAmount and planTon are not summed from repositoryBillItemList, so they can differ
     * from the lines' totals if only one side is updated.
     */
    private Double ton;
    /**
     * A Double at header level, while each line's planAmount is an Integer; summing lines of 3 and
     * 4 gives 7, which is stored here as 7.0.
     */
    private Double planAmount;
    private Double planTon;
    private String itemInfo;
    private String transportNumber;
    /**
     * Starts null, not empty, so a bill whose lines were never set returns null from the getter,
     * and callers looping over it must check first.
     */
    private List<SimpleRepositoryBillItemModel> repositoryBillItemList;
    /**
     * Barcodes are held flat beside the lines rather than inside them. Each detail's own
     * repositoryBillItemId is the only thing pairing it with a line, and nothing here keeps the
     * two lists in step.
     */
    private List<SimpleRepositoryBillItemDetailModel> repositoryBillItemDetailList;

    public Integer getRepositoryBillId() {
        return repositoryBillId;
    }

    public void setRepositoryBillId(Integer repositoryBillId) {
        this.repositoryBillId = repositoryBillId;
    }

    public String getRepositoryBillNo() {
        return repositoryBillNo;
    }

    public void setRepositoryBillNo(String repositoryBillNo) {
        this.repositoryBillNo = repositoryBillNo;
    }

    public Integer getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(Integer repositoryId) {
        this.repositoryId = repositoryId;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getRelativeCompanyName() {
        return relativeCompanyName;
    }

    public void setRelativeCompanyName(String relativeCompanyName) {
        this.relativeCompanyName = relativeCompanyName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getScanState() {
        return scanState;
    }

    public void setScanState(Integer scanState) {
        this.scanState = scanState;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getStockType() {
        return stockType;
    }

    public void setStockType(Integer stockType) {
        this.stockType = stockType;
    }

    public Integer getLockBillState() {
        return lockBillState;
    }

    public void setLockBillState(Integer lockBillState) {
        this.lockBillState = lockBillState;
    }

    public Double getTon() {
        return ton;
    }

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Double getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(Double planAmount) {
        this.planAmount = planAmount;
    }

    public Double getPlanTon() {
        return planTon;
    }

    public void setPlanTon(Double planTon) {
        this.planTon = planTon;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getTransportNumber() {
        return transportNumber;
    }

    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    public List<SimpleRepositoryBillItemModel> getRepositoryBillItemList() {
        return repositoryBillItemList;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show up
     * in this bill.
     */
    public void setRepositoryBillItemList(List<SimpleRepositoryBillItemModel> repositoryBillItemList) {
        this.repositoryBillItemList = repositoryBillItemList;
    }

    public List<SimpleRepositoryBillItemDetailModel> getRepositoryBillItemDetailList() {
        return repositoryBillItemDetailList;
    }

    public void setRepositoryBillItemDetailList(List<SimpleRepositoryBillItemDetailModel> repositoryBillItemDetailList) {
        this.repositoryBillItemDetailList = repositoryBillItemDetailList;
    }
}
