/*
 * Plain holder with getter and setter pairs and no checks; any field may be null until it is set.
 */
package com.jalvito.qzlscan.models;


/**
 * One scanned part of a delivery bill. scanStatus "1" means scanned.
 */
public class DeliveryBillItem {
    private String productName;
    private String barcode;
    /**
     * Boxed, so a missing quantity is null and unboxing it into a double throws a
     * NullPointerException.
     */
    private Double quantity;
    /**
     * Kept as a string, so checks compare text such as "1" rather than numbers.
     */
    private String scanStatus;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(String scanStatus) {
        this.scanStatus = scanStatus;
    }
}
