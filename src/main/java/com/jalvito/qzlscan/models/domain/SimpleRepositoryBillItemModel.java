/*
 * Carries one bill line as a mutable Serializable bean whose getters and setters pass values
 * through unchanged; all fields are reference types that start as null, and the numeric ones mix
 * Integer, Double and BigDecimal, so each needs its own null check before arithmetic.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of a repository bill as the server sends it. amount is the number of pieces ordered,
 * planAmount the number planned for this bill (null when not planned). hasDetail, itemSource and
 * originItemId are set only for lines picked by hand on the device.
 */
public class SimpleRepositoryBillItemModel implements Serializable {
    private Integer repositoryBillItemId;
    private Integer repositoryBillId;
    private Integer scmId;
    private Integer productId;
    /**
     * ProductScm is used without an import, so it lives in this package; Java serialization of a
     * line reaches it too, so it must be serializable whenever productScm is non-null, or
     * NotSerializableException is thrown.
     */
    private ProductScm productScm;
    private String productInfo;
    /**
     * ton and quantity are independent Doubles; nothing here derives one from the other.
     */
    private Double ton;
    private Double quantity;
    /**
     * The unit key of quantity, which EnumQuantityUnit.getValueById maps: 1 gives TON and 4 gives
     * ZHANG, while null or an unlisted key such as 2 gives null.
     */
    private Integer quantityUnit;
    private Double amount;
    /**
     * amount is a Double while planAmount is an Integer, so comparing them needs a conversion. For
     * example, planAmount 5 against amount 5.0 matches through planAmount.doubleValue() == amount,
     * once both are checked for null.
     */
    private Integer planAmount;
    private Double scanQuantity;
    /**
     * A BigDecimal, unlike the Double quantities, so mixing them needs BigDecimal.valueOf on the
     * Double side. BigDecimal.equals treats 1.0 and 1.00 as different, so compareTo is the test
     * for equal value.
     */
    private BigDecimal price;
    private Integer priceUnit;
    /**
     * Any Integer is accepted; only 1 carries a note, and no other value is checked or rejected.
     */
    private Integer stockType;//1 实发
    private String oldProductInfo;
    /**
     * A Boolean here, while RpositoryBillItemModel keeps hasDetail as an Integer, so moving a
     * value between the two needs a conversion chosen by the caller.
     */
    private Boolean hasDetail;
    private Integer itemSource;//1 手工添加
    /**
     * Stores only an id; the line it names is not resolved or checked here.
     */
    private Integer originItemId;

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

    public ProductScm getProductScm() {
        return productScm;
    }

    public void setProductScm(ProductScm productScm) {
        this.productScm = productScm;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public Double getTon() {
        return ton;
    }

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Integer getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(Integer quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(Integer planAmount) {
        this.planAmount = planAmount;
    }

    public Double getScanQuantity() {
        return scanQuantity;
    }

    public void setScanQuantity(Double scanQuantity) {
        this.scanQuantity = scanQuantity;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(Integer priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Integer getStockType() {
        return stockType;
    }

    public void setStockType(Integer stockType) {
        this.stockType = stockType;
    }

    public String getOldProductInfo() {
        return oldProductInfo;
    }

    public void setOldProductInfo(String oldProductInfo) {
        this.oldProductInfo = oldProductInfo;
    }

    public Boolean getHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(Boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public Integer getItemSource() {
        return itemSource;
    }

    public void setItemSource(Integer itemSource) {
        this.itemSource = itemSource;
    }

    public Integer getOriginItemId() {
        return originItemId;
    }

    public void setOriginItemId(Integer originItemId) {
        this.originItemId = originItemId;
    }
}
