/*
 * Serializable stock-taking bill header whose public fields are set directly.
 */
package com.jalvito.qzlscan.models.sqlmodel;

import java.io.Serializable;

/**
 * 描述:盘库单
 */
public class StockTakingBillModel implements Serializable {
    public String content;
    public String scmId;
    public String remark;
    public String billNo;
    /**
     * As a primitive int, state reads 0 when unset, never null.
     */
    public int state;
    public Integer repositoryDetailCheckId;
    public String repositoryName;
    public Integer repositoryId;
    public Long createDate;
}
