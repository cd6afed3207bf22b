/*
 * Plain mutable record of a transfer bill in seventeen public fields. They hold carrier, driver,
 * pickup date, status, timestamps, weight and related bill numbers. Only ton is primitive; the
 * rest may be null.
 */
package com.jalvito.qzlscan.models.sqlmodel;

/**
 * 描述:转仓单
 */

public class TransportBillModel {
    //企业ID
    public String scmId;
    //转仓单ID
    public Integer transportBillId;
    //转仓单号
    public String transportNo;
    //物流公司
    public String logisticsCompany;
    //司机
    public String driverName;
    //电话
    public String driverPhone;
    //提货日期
    public Long driveDate;
    //提货单号
    public String carNo;
    //转仓单状态
    public String status;
    //创建人ID
    public Integer createBy;
    //创建日期
    public Long createDate;
    //最近更新时间
    public Long updateDate;
    //备注
    public String memo;
    //重量(吨)
    public double ton;
    //出库通知单号
    public String repositoryTransportBillNo;
    //提货单ID
    public Integer pickupNumber;
    //站点数
    public Integer siteNumber;


    /**
     * All fields start null except ton, which starts at 0.0.
     */
    public TransportBillModel(){}

    /**
     * Takes fifteen arguments; pickupNumber and siteNumber are not among them, so both stay null
     * until set directly.
     */
    public TransportBillModel(String scmId, Integer transportBillId, String transportNo, String logisticsCompany, String driverName, String driverPhone, Long driveDate, String carNo, String status, Integer createBy, Long createDate, Long updateDate, String memo, double ton, String repositoryTransportBillNo) {
        this.scmId = scmId;
        this.transportBillId = transportBillId;
        this.transportNo = transportNo;
        this.logisticsCompany = logisticsCompany;
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.driveDate = driveDate;
        this.carNo = carNo;
        this.status = status;
        this.createBy = createBy;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.memo = memo;
        // The ton parameter is a primitive double, so passing a null Double throws on unboxing.
        this.ton = ton;
        this.repositoryTransportBillNo = repositoryTransportBillNo;
    }
}
