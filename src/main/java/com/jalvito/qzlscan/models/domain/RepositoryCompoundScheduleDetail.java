/*
 * Holds one detail row of a compound schedule as a Serializable set of mutable fields with plain
 * getters and setters. It links to its parent both by repositoryCompoundScheduleId and by a
 * RepositoryCompoundSchedule object, and to its product through scmId, productId,
 * repositoryProductId and a ProductScm object; the setters never keep these in step. Serializing a
 * detail whose parent is set also writes that parent and its lists, and Java serialization
 * resolves the resulting back-references through shared handles.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;

public class RepositoryCompoundScheduleDetail implements Serializable {
	/**
	 * Same fixed id convention as the parent class; changing it breaks reading previously
	 * serialized details.
	 */
	private static final long serialVersionUID = 1L;

	private Integer repositoryCompoundScheduleDetailId;

	private Date createDate;

	private Integer createBy;

	private String createName;

	private Integer repositoryCompoundScheduleId;

	/**
	 * Object link to the parent, set separately from repositoryCompoundScheduleId; when set,
	 * serialization writes the whole parent graph with this row.
	 */
	private RepositoryCompoundSchedule repositoryCompoundSchedule;

	/**
	 * When set, ProductScm must be serializable, or serializing this detail throws
	 * NotSerializableException.
	 */
	private ProductScm productScm;

	/**
	 * The row can also point to a cutting form by id only, with no object reference.
	 */
	private Integer repositoryCuttingCompoundId;

	private Integer scmId;

	/**
	 * Bar code kept as a plain String with no format or uniqueness check.
	 */
	private String barCode;

	private Integer detailType;

	private Integer detailPrintCount;

	/**
	 * detailQuantity, its unit code and detailTon are stored separately; detailTon is not computed
	 * from the quantity.
	 */
	private Double detailQuantity;

	private Integer detailQuantityUnit;

	private Double detailTon;

	private String detailNote;

	/**
	 * originTon sits beside detailTon as an independent value; nothing here derives one from the
	 * other.
	 */
	private Double originTon;

	private Integer repositoryProductId;

	private Integer productId;

	public RepositoryCompoundSchedule getRepositoryCompoundSchedule() {
		return repositoryCompoundSchedule;
	}

	public void setRepositoryCompoundSchedule(RepositoryCompoundSchedule repositoryCompoundSchedule) {
		this.repositoryCompoundSchedule = repositoryCompoundSchedule;
	}

	public ProductScm getProductScm() {
		return productScm;
	}

	public void setProductScm(ProductScm productScm) {
		this.productScm = productScm;
	}

	public void setRepositoryCompoundScheduleDetailId(Integer repositoryCompoundScheduleDetailId) {
		this.repositoryCompoundScheduleDetailId = repositoryCompoundScheduleDetailId;
	}

	public Integer getRepositoryCompoundScheduleDetailId() {
		return repositoryCompoundScheduleDetailId;
	}


    public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return createDate;
	}


    public void setCreateBy(Integer createBy) {
		this.createBy = createBy;
	}

	public Integer getCreateBy() {
		return createBy;
	}


    public void setCreateName(String createName) {
		this.createName = createName;
	}

	public String getCreateName() {
		return createName;
	}


    public void setRepositoryCompoundScheduleId(Integer repositoryCompoundScheduleId) {
		this.repositoryCompoundScheduleId = repositoryCompoundScheduleId;
	}

	public Integer getRepositoryCompoundScheduleId() {
		return repositoryCompoundScheduleId;
	}


    public void setRepositoryCuttingCompoundId(Integer repositoryCuttingCompoundId) {
		this.repositoryCuttingCompoundId = repositoryCuttingCompoundId;
	}

	public Integer getRepositoryCuttingCompoundId() {
		return repositoryCuttingCompoundId;
	}


    public void setScmId(Integer scmId) {
		this.scmId = scmId;
	}

	public Integer getScmId() {
		return scmId;
	}


    public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getBarCode() {
		return barCode;
	}


    public void setDetailType(Integer detailType) {
		this.detailType = detailType;
	}

	public Integer getDetailType() {
		return detailType;
	}


    public void setDetailPrintCount(Integer detailPrintCount) {
		this.detailPrintCount = detailPrintCount;
	}

	public Integer getDetailPrintCount() {
		return detailPrintCount;
	}


    public void setDetailQuantity(Double detailQuantity) {
		this.detailQuantity = detailQuantity;
	}

	public Double getDetailQuantity() {
		return detailQuantity;
	}


    public void setDetailQuantityUnit(Integer detailQuantityUnit) {
		this.detailQuantityUnit = detailQuantityUnit;
	}

	public Integer getDetailQuantityUnit() {
		return detailQuantityUnit;
	}


    public void setDetailTon(Double detailTon) {
		this.detailTon = detailTon;
	}

	public Double getDetailTon() {
		return detailTon;
	}


    public void setDetailNote(String detailNote) {
		this.detailNote = detailNote;
	}

	public String getDetailNote() {
		return detailNote;
	}


    public void setRepositoryProductId(Integer repositoryProductId) {
		this.repositoryProductId = repositoryProductId;
	}

	public Integer getRepositoryProductId() {
		return repositoryProductId;
	}


    public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setOriginTon(Double originTon) {
		this.originTon = originTon;
	}

	public Double getOriginTon() {
		return originTon;
	}
}
