/*
 * Describes one cutting line as a mutable Serializable bean: product text, tons, a quantity with a
 * unit key and a list of RepositoryCuttingAdd entries. Accessors pass values through unchanged.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One line of a cutting bill. repositoryCutting is held apart from repositoryCuttingId and is filled
 * only when the server nests it.
 */
public class SimpleRepositoryCuttingItem implements Serializable {
    private Integer repositoryCuttingItemId;
    private Integer repositoryCuttingId;
    /**
     * With the parent nested here and the parent holding a list of lines, a cycle is possible.
     * Java serialization handles such back-references, but code that walks both directions by hand
     * must stop at one of them.
     */
    private SimpleRepositoryCutting repositoryCutting;
    private Integer productId;
    private String productSku;
    private String productInfo;
    private String specification;
    private Double ton;
    private Double quantity;
    /**
     * Uses the same keys as EnumQuantityUnit: 1 maps to TON, 6 to METER and any other value to
     * null.
     */
    private Integer quantityUnit;
    /**
     * RepositoryCuttingAdd is used without an import, so it lives in this package; the list starts
     * null and is kept by reference.
     */
    private List<RepositoryCuttingAdd> repositoryCuttingAddList;

    public Integer getRepositoryCuttingItemId() {
        return repositoryCuttingItemId;
    }

    public void setRepositoryCuttingItemId(Integer repositoryCuttingItemId) {
        this.repositoryCuttingItemId = repositoryCuttingItemId;
    }

    public Integer getRepositoryCuttingId() {
        return repositoryCuttingId;
    }

    public void setRepositoryCuttingId(Integer repositoryCuttingId) {
        this.repositoryCuttingId = repositoryCuttingId;
    }

    public SimpleRepositoryCutting getRepositoryCutting() {
        return repositoryCutting;
    }

    public void setRepositoryCutting(SimpleRepositoryCutting repositoryCutting) {
        this.repositoryCutting = repositoryCutting;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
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

    public List<RepositoryCuttingAdd> getRepositoryCuttingAddList() {
        return repositoryCuttingAddList;
    }

    public void setRepositoryCuttingAddList(List<RepositoryCuttingAdd> repositoryCuttingAddList) {
        this.repositoryCuttingAddList = repositoryCuttingAddList;
    }
}
