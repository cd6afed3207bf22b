/*
 * Plain Serializable holder of a purchase order's id, order number and seller company name, with
 * no logic.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * Header of a purchase order, as far as the device shows it.
 */
public class PurchaseOrder implements Serializable {
    /**
     * Boxed, so an order without an id reads null; unboxing it to an int would throw a
     * NullPointerException.
     */
    private Integer purchaseOrderId;
    private String orderNo;
    private String sellerCompanyName;

    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }
}
