/*
 * Carries one raw-material line for a cutting-compound record, linked to it only through
 * repositoryCuttingCompoundId, with its weights, product reference, schedule details and a map of
 * extra values. Getters return the stored reference and setters store their argument as given,
 * except setMemo, which trims. Every field starts null, and no method checks that ton, tonDone and
 * planAmount agree.
 */
package com.jalvito.qzlscan.models.domain;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Declares no equals or hashCode, so two lines with the same ids are still different objects to
 * collections.
 */
public class RepositoryCuttingCompoundRawMaterial {
    private Integer repositoryCuttingCompoundRawMaterialId;

    /**
     * Only an Integer; nothing here checks that a record with this id exists or that this line is
     * in that record's raw-material list.
     */
    private Integer repositoryCuttingCompoundId;

    private Integer repositoryProductId;

    private Integer addp;

    /**
     * Not limited by ton or planAmount: a value above either, or negative, is stored unchanged.
     */
    private Double tonDone;

    private Double ton;

    private Double meterLength;

    private Date createDate;

    private Date updateDate;

    private Integer scmId;

    private Integer repositoryId;

    /**
     * Set separately from repositoryProductId; changing one leaves the other as it was.
     */
    private Integer oldProductId;

    private String memo;

    private Double planAmount;  // 计划领料重量

    private List<RepositoryCompoundScheduleDetail> repositoryCompoundScheduleDetailList;//排产相关

    private ProductScm productScm; //其实就是产品属性

    /**
     * Values are typed Object, so each read needs a cast, and a wrong cast fails with
     * ClassCastException only at the reader. The map is null until set and is shared with the
     * caller by reference.
     */
    private Map<String,Object> map;//有的表格有额外的信息，需要动态设置

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public List<RepositoryCompoundScheduleDetail> getRepositoryCompoundScheduleDetailList() {
        return repositoryCompoundScheduleDetailList;
    }

    public void setRepositoryCompoundScheduleDetailList(List<RepositoryCompoundScheduleDetail> repositoryCompoundScheduleDetailList) {
        this.repositoryCompoundScheduleDetailList = repositoryCompoundScheduleDetailList;
    }

    public ProductScm getProductScm() {
        return productScm;
    }

    public void setProductScm(ProductScm productScm) {
        this.productScm = productScm;
    }

    public Integer getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(Integer repositoryId) {
        this.repositoryId = repositoryId;
    }

    public Integer getRepositoryProductId() {
        return repositoryProductId;
    }

    public void setRepositoryProductId(Integer repositoryProductId) {
        this.repositoryProductId = repositoryProductId;
    }

    public Integer getAddp() {
        return addp;
    }

    public void setAddp(Integer addp) {
        this.addp = addp;
    }

    public Double getTonDone() {
        return tonDone;
    }

    public void setTonDone(Double tonDone) {
        this.tonDone = tonDone;
    }

    public Double getTon() {
        return ton;
    }

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Double getMeterLength() {
        return meterLength;
    }

    public void setMeterLength(Double meterLength) {
        this.meterLength = meterLength;
    }

    public Integer getRepositoryCuttingCompoundId() {
        return repositoryCuttingCompoundId;
    }

    public void setRepositoryCuttingCompoundId(Integer repositoryCuttingCompoundId) {
        this.repositoryCuttingCompoundId = repositoryCuttingCompoundId;
    }

    public Integer getRepositoryCuttingCompoundRawMaterialId() {
        return repositoryCuttingCompoundRawMaterialId;
    }

    public void setRepositoryCuttingCompoundRawMaterialId(Integer repositoryCuttingCompoundRawMaterialId) {
        this.repositoryCuttingCompoundRawMaterialId = repositoryCuttingCompoundRawMaterialId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Integer getScmId() {
        return scmId;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getOldProductId() {
        return oldProductId;
    }

    public void setOldProductId(Integer oldProductId) {
        this.oldProductId = oldProductId;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Trims leading and trailing whitespace and passes null through. So "  roll A " is stored as
     * "roll A", and a string of only spaces becomes a zero-length string, not null.
     */
    public void setMemo(String memo) {
        this.memo = memo == null ? null : memo.trim();
    }

    public Double getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(Double planAmount) {
        this.planAmount = planAmount;
    }


}
