/*
 * Plain mutable record linking one outbound bill, by id and number, to a main bill named by number
 * and a numeric mainBillType. All eight public fields are String or boxed, so each may be null.
 */
package com.jalvito.qzlscan.models.sqlmodel;

/**
 * 描述:若干个出库单与主订单的关系表
 */

public class OutBillRelationModel {
    //集团ID
    public String scmId;
    //合并出库单-出库单关联表ID
    public Integer relationId;
    //主单据单号（出库通知单，拣货单，出库单）
    public String mainBillNo;
    //主单据类型（0出库通知单，1拣货单，2出库单，3合并出库单）
    public Integer mainBillType;
    //子单据(出库单)号
    public Integer outBillId;
    //子单据(出库单)编号
    public String outBillNo;
    //创建人ID
    public  Integer createBy;
    //创建日期
    public Long createDate;

    /**
     * Every field starts null.
     */
    public OutBillRelationModel(){}

    /**
     * Assigns each argument to its field unchanged, with no validation.
     */
    public OutBillRelationModel(String scmId, Integer relationId, String mainBillNo, Integer mainBillType, Integer outBillId, String outBillNo, Integer createBy, Long createDate) {
        this.scmId = scmId;
        this.relationId = relationId;
        this.mainBillNo = mainBillNo;
        this.mainBillType = mainBillType;
        this.outBillId = outBillId;
        this.outBillNo = outBillNo;
        this.createBy = createBy;
        this.createDate = createDate;
    }
}
