/*
 * Holds one output barcode of a cutting detail as a mutable Serializable bean. It has no id of its
 * own and no link back to the detail, so it is tied to a detail only by sitting in that detail's
 * list.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * One barcode produced (in) by a cutting detail.
 */
public class SimpleRepositoryCuttingDetailIn implements Serializable {
    private Integer scmId;
    private Integer productId;
    private Integer repositoryProductId;
    private String barCode;
    /**
     * Weight and ream count are separate Doubles, and either may be null; neither is derived from
     * the other here.
     */
    private Double amountWeight;
    private Double amountLing;
    private Integer repositoryPositionId;

    public Integer getScmId() {
        return scmId;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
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

    public Double getAmountLing() {
        return amountLing;
    }

    public void setAmountLing(Double amountLing) {
        this.amountLing = amountLing;
    }

    public Integer getRepositoryPositionId() {
        return repositoryPositionId;
    }

    public void setRepositoryPositionId(Integer repositoryPositionId) {
        this.repositoryPositionId = repositoryPositionId;
    }
}
