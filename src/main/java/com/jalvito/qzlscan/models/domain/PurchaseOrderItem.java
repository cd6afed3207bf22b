/*
 * Holds one line of a purchase order as mutable wrapper-typed fields, each with a getter and
 * setter that only store or return the value, so null means not set and nothing is computed,
 * converted or checked. Quantities and tonnages are Double while prices and totals are BigDecimal,
 * and each figure is set on its own, so related values such as price, quantity and totalPrice
 * agree only if callers keep them so. The item points to its order twice, by purchaseOrderId and
 * by a PurchaseOrder object, and isChecked is a separate working flag.
 */
package com.jalvito.qzlscan.models.domain;

import java.math.BigDecimal;
import java.util.Date;

public class PurchaseOrderItem {

	private Integer orderItemId;

	/**
	 * Kept separately from the purchaseOrder reference below; setting one never updates the other,
	 * so both must be set when the link changes.
	 */
	private Integer purchaseOrderId;
	private PurchaseOrder purchaseOrder;
	
	private Date createDate;

	private Date updateDate;

	/**
	 * Identifies the product by id, alongside name, code and SKU strings that are set separately
	 * and never checked against it.
	 */
	private Integer productId;

	private String productSimpleCode;

    private String productMemo;

	private String factoryName;

	private String paperKindName;

	private String brandName;

	private String specification;

	private Double gramWeight;

	private String grade;

	/**
	 * Read together with quantityUnit, an Integer code stored without any range check.
	 */
	private Double quantity;

	private Integer quantityUnit;

	/**
	 * Set independently of totalPrice; no setter here multiplies price by quantity, so changing
	 * either leaves totalPrice as it was.
	 */
	private BigDecimal price;

    /**
     * trueTon and truePrice sit beside ton and price as separate values; neither pair is derived
     * from the other in this class.
     */
    private Double trueTon;

    private BigDecimal truePrice;

	private BigDecimal totalPrice;

    private Double ton;

    private Double ling;

    private Double amount;

    private Double lingAmount;

    private Integer juanPing;

    private String productName;

    private String productSku;

    /**
     * The price unit is stored apart from quantityUnit, so price and quantity can be in different
     * units; anything combining them must account for both.
     */
    private Integer priceUnit;

    /**
     * The total inbound tonnage is a Double while the ids, dates and per-entry tonnages below are
     * single strings; nothing here splits those strings or checks that their entries match this
     * total.
     */
    private Double repositoryInTonAll;

    private String repositoryInIds;

    private String repositoryInDates;

    private String repositoryInTonItem;

    private Integer scmId;

    private String note;

    /**
     * Boolean wrapper, so it can be null; unboxing the getter's result in a condition then throws
     * NullPointerException.
     */
    private Boolean isCountInvoice;

    /**
     * A second name field with no link in code to productName.
     */
    private String productName2;

    private Integer mainMinType;

    // 工具字段，判断是否扫描
    private Boolean  isChecked;

	/**
	 * Returns the stored order object, which may be null even when purchaseOrderId is set.
	 */
	public PurchaseOrder getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(PurchaseOrder purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}


    public void setOrderItemId(Integer orderItemId) {
		this.orderItemId = orderItemId;
	}

	public Integer getOrderItemId() {
		return orderItemId;
	}


    public void setPurchaseOrderId(Integer purchaseOrderId) {
		this.purchaseOrderId = purchaseOrderId;
	}

	public Integer getPurchaseOrderId() {
		return purchaseOrderId;
	}


    public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return createDate;
	}


    public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}


    public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getProductId() {
		return productId;
	}


    public void setProductSimpleCode(String productSimpleCode) {
		this.productSimpleCode = productSimpleCode;
	}

	public String getProductSimpleCode() {
		return productSimpleCode;
	}


    public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getFactoryName() {
		return factoryName;
	}


    public void setPaperKindName(String paperKindName) {
		this.paperKindName = paperKindName;
	}

	public String getPaperKindName() {
		return paperKindName;
	}


    public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandName() {
		return brandName;
	}


    public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getSpecification() {
		return specification;
	}


    public void setGramWeight(Double gramWeight) {
		this.gramWeight = gramWeight;
	}

	public Double getGramWeight() {
		return gramWeight;
	}


    public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getGrade() {
		return grade;
	}


    public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getQuantity() {
		return quantity;
	}


    public void setQuantityUnit(Integer quantityUnit) {
		this.quantityUnit = quantityUnit;
	}

	public Integer getQuantityUnit() {
		return quantityUnit;
	}


    public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getPrice() {
		return price;
	}


    public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}


    public void setProductMemo(String productMemo) {
		this.productMemo = productMemo;
	}

	public String getProductMemo() {
		return productMemo;
	}

    public void setTrueTon(Double trueTon) {
        this.trueTon = trueTon;
    }

    public Double getTrueTon() {
        return trueTon;
    }

    public void setTruePrice(BigDecimal truePrice) {
        this.truePrice = truePrice;
    }

    public BigDecimal getTruePrice() {
        return truePrice;
    }

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Double getTon() {
        return ton;
    }

    public void setLing(Double ling) {
        this.ling = ling;
    }

    public Double getLing() {
        return ling;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setLingAmount(Double lingAmount) {
        this.lingAmount = lingAmount;
    }

    public Double getLingAmount() {
        return lingAmount;
    }

    public void setJuanPing(Integer juanPing) {
        this.juanPing = juanPing;
    }

    public Integer getJuanPing() {
        return juanPing;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setPriceUnit(Integer priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Integer getPriceUnit() {
        return priceUnit;
    }

    public void setRepositoryInTonAll(Double repositoryInTonAll) {
        this.repositoryInTonAll = repositoryInTonAll;
    }

    public Double getRepositoryInTonAll() {
        return repositoryInTonAll;
    }

    public void setRepositoryInIds(String repositoryInIds) {
        this.repositoryInIds = repositoryInIds;
    }

    public String getRepositoryInIds() {
        return repositoryInIds;
    }

    public void setRepositoryInDates(String repositoryInDates) {
        this.repositoryInDates = repositoryInDates;
    }

    public String getRepositoryInDates() {
        return repositoryInDates;
    }

    public void setRepositoryInTonItem(String repositoryInTonItem) {
        this.repositoryInTonItem = repositoryInTonItem;
    }

    public String getRepositoryInTonItem() {
        return repositoryInTonItem;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getScmId() {
        return scmId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setIsCountInvoice(Boolean isCountInvoice) {
        this.isCountInvoice = isCountInvoice;
    }

    public Boolean getIsCountInvoice() {
        return isCountInvoice;
    }

    public void setProductName2(String productName2) {
        this.productName2 = productName2;
    }

    public String getProductName2() {
        return productName2;
    }

    public void setMainMinType(Integer mainMinType) {
        this.mainMinType = mainMinType;
    }

    public Integer getMainMinType() {
        return mainMinType;
    }

    /**
     * Returns null until setIsChecked has run, so a newly built item reads as neither scanned nor
     * unscanned; unboxing that null throws NullPointerException.
     */
    public Boolean getIsChecked() {
        return isChecked;
    }

    /**
     * The parameter name differs from the field, so the plain assignment writes the field without
     * needing this.
     */
    public void setIsChecked(Boolean checked) {
        isChecked = checked;
    }
}
