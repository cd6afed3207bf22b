/*
 * Plain holder for a merge bill, its child delivery bills and its counts, filled through the full
 * constructor or the setters with no checks between fields.
 */
package com.jalvito.qzlscan.models;

import java.util.List;

/**
 * A merge bill: its child delivery bills and their counts.
 */
public class MergeDeliveryBill {
    private String billNo;
    private String status;
    /**
     * Boxed, unlike the other counts, so it reads null when unset while itemCount, totalCount and
     * scanCount read 0.
     */
    private Integer tableCount;
    private int itemCount;
    private int totalCount;
    private int scanCount;
    /**
     * Null until set; nothing here ties its size to itemCount or totalCount.
     */
    private List<DeliveryBill> items;

    public MergeDeliveryBill() {
    }

    /**
     * Sets every field except scanCount, which stays 0 until setScanCount is called.
     */
    public MergeDeliveryBill(String billNo, String status, Integer tableCount, int itemCount, int totalCount, List<DeliveryBill> items) {
        this.billNo = billNo;
        this.status = status;
        this.tableCount = tableCount;
        this.itemCount = itemCount;
        this.totalCount = totalCount;
        // Keeps the caller's list object itself, so later changes to that list show through
        // getItems.
        this.items = items;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getTableCount() {
        return tableCount;
    }

    public void setTableCount(Integer tableCount) {
        this.tableCount = tableCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public List<DeliveryBill> getItems() {
        return items;
    }

    public void setItems(List<DeliveryBill> items) {
        this.items = items;
    }
}
