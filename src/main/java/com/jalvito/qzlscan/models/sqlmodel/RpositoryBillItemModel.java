/*
 * Holds one bill line and its barcode rows in public fields, with no accessors; the nested detail
 * list and the map start null and are shared by reference.
 */
package com.jalvito.qzlscan.models.sqlmodel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 描述:本地单据明细
 */
public class RpositoryBillItemModel implements Serializable {
    public Integer repositoryBillItemId;
    public Integer repositoryBillId;
    public Integer productId;
    public String productInfo;
    public String productSku;
    public String productName;
    public String factoryName;
    public String brandName;
    public String grade;
    public Double gramWeight;
    public String specification;
    /**
     * ton is a primitive double that defaults to 0.0, while quantity beside it is a Double that
     * may be null.
     */
    public double ton;
    public Double quantity;
    public Integer quantityUnit;
    //计划件数
    public Double planAmount;
    //已扫件数
    public Double scanQuantity;
    public Integer stockType;
    public String oldProductInfo;
    //关联的实发加工单
    public Integer relationRepositoryBillId;
    public String relationRepositoryBillNo;
    //1：本地添加的明细
    public Integer itemSource;
    /**
     * An Integer here, not the Boolean that SimpleRepositoryBillItemModel uses, so any value
     * copied between them needs a conversion.
     */
    public Integer hasDetail;
    public Map<String, Object> map;
    /**
     * Assigning a list here keeps the caller's object, so later edits to it show up in this line.
     */
    public List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList;
}
