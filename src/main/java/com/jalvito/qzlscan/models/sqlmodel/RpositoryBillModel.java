package com.jalvito.qzlscan.models.sqlmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:本地单据（按单据类型区分）
 */
public class RpositoryBillModel implements Serializable {
    //单据ID
    public Integer repositoryBillId;
    //单据编号
    public String repositoryBillNo;
    //往来单位
    public String relativeCompanyName;
    //仓库ID
    public Integer repositoryId;
    //仓库名称
    public String repositoryName;
    //创建日期
    public Long createDate;
    //状态 1未扫码，2扫码中，3已扫码
    public Integer state;
    //原始单据ID
    public Integer sourceId;
    //计划件数
    public Double planAmount;
    //计划吨数
    public Double planTon;
    //锁单状态
    public Integer lockBillState;
    //商品信息
    public String itemInfo;
    //运输单号
    public String transportNumber;
    //库存类型
    public Integer stockType;
    //单据明细
    public List<RpositoryBillItemModel> rpositoryBillItemModelList;
}
