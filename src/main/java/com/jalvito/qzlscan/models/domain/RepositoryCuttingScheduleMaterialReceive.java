/*
 * Plain Serializable holder for one received roll, linking a receive record id to a stock row id,
 * its barcode and its weight.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * One roll received as material for a cutting schedule.
 */
public class RepositoryCuttingScheduleMaterialReceive implements Serializable {
    private Integer repositoryCuttingScheduleMaterialReceiveId;
    /**
     * Holds the link to the stock row by id only; the stock row itself is not kept here.
     */
    private Integer repositoryProductId;
    private String barCode;
    /**
     * Boxed, so a missing weight is null and unboxing it throws a NullPointerException.
     */
    private Double amountWeight;

    public Integer getRepositoryCuttingScheduleMaterialReceiveId() {
        return repositoryCuttingScheduleMaterialReceiveId;
    }

    public void setRepositoryCuttingScheduleMaterialReceiveId(Integer repositoryCuttingScheduleMaterialReceiveId) {
        this.repositoryCuttingScheduleMaterialReceiveId = repositoryCuttingScheduleMaterialReceiveId;
    }

    public Integer getRepositoryProductId() {
        return repositoryProductId;
    }

    public void setRepositoryProductId(Integer repositoryProductId) {
        this.repositoryProductId = repositoryProductId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Double getAmountWeight() {
        return amountWeight;
    }

    public void setAmountWeight(Double amountWeight) {
        this.amountWeight = amountWeight;
    }
}
