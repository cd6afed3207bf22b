/*
 * Holds one barcode row in public fields that are read and written directly, with no accessors;
 * primitive fields read 0 until assigned, while boxed ones start null.
 */
package com.jalvito.qzlscan.models.sqlmodel;

import java.io.Serializable;

/**
 * 描述:本地单据条码明细
 */
public class RpositoryBillItemDetailModel implements Serializable {
    //本地行号
    public Integer _id;
    public Integer repositoryBillItemDetailId;
    public Integer repositoryBillItemId;
    public Integer repositoryBillId;
    public Integer repositoryProductId;
    public Integer productId;
    public String barCode;
    public String barCodeFactory;
    /**
     * Primitive here, so copying in a null from
     * SimpleRepositoryBillItemDetailModel.getAmountWeight() throws NullPointerException.
     */
    public double amountWeight;
    public Double amountLing;
    //0未扫，1已扫
    public Integer state;
    public Integer repositoryPositionId;
    public String repositoryPositionName;
    public String manufactureDate;
    public String remark;
    //1整件出，0拆零出
    public int isFull;
    /**
     * quantity and quantityUnit are primitives, so an unset unit reads 0, which
     * EnumQuantityUnit.getValueById maps to null.
     */
    public double quantity;
    public int quantityUnit;
    public Double zhang;
    //单据类型
    public int type;
}
