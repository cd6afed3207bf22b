/*
 * Plain mutable record of a merged outbound bill with twelve public fields. Every field is a
 * String or boxed type, so each may be null. Callers either set fields one by one after the empty
 * constructor or pass all of them at once to the full constructor.
 */
package com.jalvito.qzlscan.models.sqlmodel;

/**
 * 合并出库单
 */
public class MergeOutBillModel {
    //集团编号
    public String scmId;
    //合并出库单ID
    public Integer mergeBillId;
    //合并出库单编号
    public String mergeBillNo;
    //合并出库单状态
    public String status;
    //合计细单数(表格)
    public Integer tableCount;
    //合计总细单数(条目)
    public Integer itemCount;
    //合计总条码数
    public Integer totalCount;
    //创建人ID
    public Integer createBy;
    //创建日期
    public Long createDate;
    //更新日期
    public Long updateDate;
    //备注
    public String memo;
    //合并出库单类型（0其它，1机构间，2权限转移）
    public Integer type;

    /**
     * Leaves every field null, so code that fills fields afterwards must expect null in any it
     * skips.
     */
    public MergeOutBillModel(){}

    /**
     * Copies each argument into the same-named field as given, nulls included, with no checks on
     * the ids, counts or type.
     */
    public MergeOutBillModel(String scmId, Integer mergeBillId, String mergeBillNo, String status, Integer tableCount, Integer itemCount, Integer totalCount, Integer createBy, Long createDate, Long updateDate, String memo, Integer type) {
        this.scmId = scmId;
        this.mergeBillId = mergeBillId;
        this.mergeBillNo = mergeBillNo;
        this.status = status;
        this.tableCount = tableCount;
        this.itemCount = itemCount;
        this.totalCount = totalCount;
        this.createBy = createBy;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.memo = memo;
        this.type = type;
    }
}
