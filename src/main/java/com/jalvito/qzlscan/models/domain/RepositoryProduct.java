/*
 * Plain Serializable holder of one stock row, keyed by repositoryProductId and tied to a company,
 * repository, position and product through id fields, with the position and product objects
 * optionally attached. Every number is boxed, so any field the server leaves out reads null, and
 * callers that unbox it must check first. Setters store values as given, with no range checks and
 * no link between the weight and count fields.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * One stock row (a barcoded roll or pack) in a repository. Weights are in tons; ling and zhang are
 * the counts in those units. repositoryPosition and productScm are filled only when the server or
 * the caller adds them; they are not kept in step with repositoryPositionId and productId.
 */
public class RepositoryProduct implements Serializable {
    /**
     * RepositoryCuttingScheduleMaterialReceive points at a stock row through a field of this same
     * name.
     */
    private Integer repositoryProductId;
    private Integer scmId;
    private Integer repositoryId;
    private Integer repositoryPositionId;
    /**
     * Serializing a RepositoryProduct also writes this object, so Java serialization needs
     * SimpleRepositoryPositionModel to be serializable too; the same holds for productScm.
     */
    private SimpleRepositoryPositionModel repositoryPosition;
    private Integer productId;
    private ProductScm productScm;
    private String barCode;
    private Double ton;//吨
    /**
     * Set independently of ton, ling, zhang and amount; nothing here derives one of these values
     * from another.
     */
    private Double oldAmountWeight;//原始件重
    private Double ling;//令
    private Double zhang;//张
    private Double amount;//件数
    private Double quantity;
    /**
     * Dates are mutable and the getters return the stored object, so changing a returned Date
     * changes this row as well; the same goes for the Date a setter receives.
     */
    private Date manufactureDate;
    private Date createDate;
    private String memo;

    public Integer getRepositoryProductId() {
        return repositoryProductId;
    }

    public void setRepositoryProductId(Integer repositoryProductId) {
        this.repositoryProductId = repositoryProductId;
    }

    public Integer getScmId() {
        return scmId;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(Integer repositoryId) {
        this.repositoryId = repositoryId;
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

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public ProductScm getProductScm() {
        return productScm;
    }

    public void setProductScm(ProductScm productScm) {
        this.productScm = productScm;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Returns null, not 0, when the tonnage was never set.
     */
    public Double getTon() {
        return ton;
    }

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Double getOldAmountWeight() {
        return oldAmountWeight;
    }

    public void setOldAmountWeight(Double oldAmountWeight) {
        this.oldAmountWeight = oldAmountWeight;
    }

    public Double getLing() {
        return ling;
    }

    public void setLing(Double ling) {
        this.ling = ling;
    }

    public Double getZhang() {
        return zhang;
    }

    public void setZhang(Double zhang) {
        this.zhang = zhang;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Date getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(Date manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
