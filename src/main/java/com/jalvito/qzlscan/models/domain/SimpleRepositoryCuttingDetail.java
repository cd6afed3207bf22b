/*
 * Carries one barcode taken by a cutting line, with its quantities and position, plus the list of
 * barcodes it yields, as a mutable Serializable bean whose accessors store and return values as
 * given.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One barcode used (out) by a cutting line. detailQuantity is counted in detailQuantityUnit;
 * leftTon is what stays of the roll after the cut.
 */
public class SimpleRepositoryCuttingDetail implements Serializable {
    /**
     * Three ids link this row: the detail's own id, its cutting and its line. None is checked
     * against the others here.
     */
    private Integer repositoryCuttingDetailId;
    private Integer repositoryCuttingId;
    private Integer repositoryCuttingItemId;
    private Integer scmId;
    private Integer productId;
    private Integer repositoryProductId;
    private String barCode;
    private Double detailQuantity;
    /**
     * A key that EnumQuantityUnit.getValueById can map, for example 3 to LING and 6 to METER;
     * detailQuantity is not converted when the unit changes.
     */
    private Integer detailQuantityUnit;
    /**
     * availableTon and leftTon are stored side by side, not computed. Nothing here makes leftTon
     * equal availableTon minus the cut, so the code that sets them decides how they relate.
     */
    private Double availableTon;
    private Double leftTon;
    private Double zhang;
    /**
     * Position id and name are separate values; changing one leaves the other as it was.
     */
    private Integer repositoryPositionId;
    private String repositoryPositionName;
    /**
     * The nested output barcodes travel with the detail under Java serialization; the list starts
     * null until set and is kept by reference.
     */
    private List<SimpleRepositoryCuttingDetailIn> repositoryCuttingDetailInList;

    public Integer getRepositoryCuttingDetailId() {
        return repositoryCuttingDetailId;
    }

    public void setRepositoryCuttingDetailId(Integer repositoryCuttingDetailId) {
        this.repositoryCuttingDetailId = repositoryCuttingDetailId;
    }

    public Integer getRepositoryCuttingId() {
        return repositoryCuttingId;
    }

    public void setRepositoryCuttingId(Integer repositoryCuttingId) {
        this.repositoryCuttingId = repositoryCuttingId;
    }

    public Integer getRepositoryCuttingItemId() {
        return repositoryCuttingItemId;
    }

    public void setRepositoryCuttingItemId(Integer repositoryCuttingItemId) {
        this.repositoryCuttingItemId = repositoryCuttingItemId;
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

    public Double getDetailQuantity() {
        return detailQuantity;
    }

    public void setDetailQuantity(Double detailQuantity) {
        this.detailQuantity = detailQuantity;
    }

    public Integer getDetailQuantityUnit() {
        return detailQuantityUnit;
    }

    public void setDetailQuantityUnit(Integer detailQuantityUnit) {
        this.detailQuantityUnit = detailQuantityUnit;
    }

    public Double getAvailableTon() {
        return availableTon;
    }

    public void setAvailableTon(Double availableTon) {
        this.availableTon = availableTon;
    }

    public Double getLeftTon() {
        return leftTon;
    }

    public void setLeftTon(Double leftTon) {
        this.leftTon = leftTon;
    }

    public Double getZhang() {
        return zhang;
    }

    public void setZhang(Double zhang) {
        this.zhang = zhang;
    }

    public Integer getRepositoryPositionId() {
        return repositoryPositionId;
    }

    public void setRepositoryPositionId(Integer repositoryPositionId) {
        this.repositoryPositionId = repositoryPositionId;
    }

    public String getRepositoryPositionName() {
        return repositoryPositionName;
    }

    public void setRepositoryPositionName(String repositoryPositionName) {
        this.repositoryPositionName = repositoryPositionName;
    }

    public List<SimpleRepositoryCuttingDetailIn> getRepositoryCuttingDetailInList() {
        return repositoryCuttingDetailInList;
    }

    public void setRepositoryCuttingDetailInList(List<SimpleRepositoryCuttingDetailIn> repositoryCuttingDetailInList) {
        this.repositoryCuttingDetailInList = repositoryCuttingDetailInList;
    }
}
