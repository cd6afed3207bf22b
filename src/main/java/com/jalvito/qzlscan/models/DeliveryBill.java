/*
 * Holds one delivery bill as mutable state: header values, all kept as strings, and a list of line
 * items, read and written through getters and setters that store values as given with no parsing
 * or checks.
 */
package com.jalvito.qzlscan.models;

import java.util.List;

public class DeliveryBill {
    private String billNo;
    private String customName;
    private String totalCount;
    private String itemCount;
    private String materialDun;
    private String mergeBillNo;
    /**
     * Not filled by either constructor, so it is null until setScanCount runs; being a String, any
     * counting on it needs parsing first.
     */
    private String scanCount;//已扫描了多少个

    public DeliveryBill() {}

    /**
     * Takes itemCount before totalCount, the reverse of the field order, so swapping those two
     * arguments silently exchanges the counts; scanCount is left null and the items list is kept
     * by reference, not copied.
     */
    public DeliveryBill(String billNo, String customName, String itemCount, String totalCount, String materialDun, String mergeBillNo, List<DeliveryBillItem> items) {
        this.billNo = billNo;
        this.customName = customName;
        this.totalCount = totalCount;
        this.itemCount = itemCount;
        this.materialDun = materialDun;
        this.mergeBillNo = mergeBillNo;
        this.items = items;
    }

    private List<DeliveryBillItem> items;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getMaterialDun() {
        return materialDun;
    }

    public void setMaterialDun(String materialDun) {
        this.materialDun = materialDun;
    }

    public String getMergeBillNo() {
        return mergeBillNo;
    }

    public void setMergeBillNo(String mergeBillNo) {
        this.mergeBillNo = mergeBillNo;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bill; it is null if
     * never set.
     */
    public List<DeliveryBillItem> getItems() {
        return items;
    }

    public void setItems(List<DeliveryBillItem> items) {
        this.items = items;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }
}
