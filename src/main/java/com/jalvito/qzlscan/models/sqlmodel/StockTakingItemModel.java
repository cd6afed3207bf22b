/*
 * Serializable record of one stock-taking line with no declared constructor. It holds product
 * details, a barcode, checker data, and a position id and name next to a New pair. It carries
 * repositoryDetailCheckId, which StockTakingBillModel also holds.
 */
package com.jalvito.qzlscan.models.sqlmodel;

import java.io.Serializable;

/**
 * 描述:盘库单明细
 */
public class StockTakingItemModel implements Serializable {
    public Integer repositoryDetailCheckItemId;
    public String scmId;
    public Integer repositoryDetailCheckId;
    public Integer repositoryPositionIdNew;
    public Integer repositoryPositionId;
    public String repositoryPositionName;
    public String repositoryPositionNameNew;
    public Integer productId;
    public String productName;
    public String brandName;
    public String grade;
    /**
     * ton and gramWeight are primitive doubles, so unset values read 0.0 rather than null.
     */
    public double ton;
    public double gramWeight;
    public String productSku;
    public String specification;
    public String factoryName;
    public String paperKindName;
    public Integer repositoryProductId;
    public String barCode;
    public String checkBy;
    public Long checkDate;
    /**
     * 状态0：未创建，1已创建,2?审核通过, 3? 审核未通过
     */
    public Integer state;


}
