/*
 * Holds one detail line of a RepositoryCuttingAdd as a mutable, serializable bean whose accessors
 * only store and return values. It carries the parent's id in repositoryCuttingAddId plus its own
 * copies of repositoryCuttingId, repositoryCuttingItemId and scmId, together with a barCode and
 * three Double amounts. Nothing here derives one amount from another or checks any of them against
 * the parent.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;

public class RepositoryCuttingAddDetail implements Serializable {

	/**
	 * Kept at 1 so detail records deserialize alongside the parent, whose list field serializes
	 * every element.
	 */
	private static final long serialVersionUID = 1L;
	private Integer repositoryCuttingAddDetailId;
	private Integer repositoryCuttingAddId;
	private Integer scmId;
	private Date createDate;
	private Integer repositoryCuttingId;
	private Integer repositoryCuttingItemId;
	/**
	 * Kept separate from the parent's repositoryProductId and never compared with it here.
	 */
	private Integer detailRepositoryProductId;
	private String barCode;
	/**
	 * Any of the three amounts may be null. leftTon is stored as given and never recomputed from
	 * detailTon or amountWeight, so callers must update it themselves.
	 */
	private Double amountWeight;
	private Double detailTon;
	private Double leftTon;

	public void setRepositoryCuttingAddDetailId(Integer repositoryCuttingAddDetailId) {
		this.repositoryCuttingAddDetailId = repositoryCuttingAddDetailId;
	}

	public Integer getRepositoryCuttingAddDetailId() {
		return this.repositoryCuttingAddDetailId;
	}

	public void setRepositoryCuttingAddId(Integer repositoryCuttingAddId) {
		this.repositoryCuttingAddId = repositoryCuttingAddId;
	}

	public Integer getRepositoryCuttingAddId() {
		return this.repositoryCuttingAddId;
	}

	public void setScmId(Integer scmId) {
		this.scmId = scmId;
	}

	public Integer getScmId() {
		return this.scmId;
	}

	/**
	 * Stores the Date reference, so later changes to that Date object also change this record.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setRepositoryCuttingId(Integer repositoryCuttingId) {
		this.repositoryCuttingId = repositoryCuttingId;
	}

	public Integer getRepositoryCuttingId() {
		return this.repositoryCuttingId;
	}

	public void setRepositoryCuttingItemId(Integer repositoryCuttingItemId) {
		this.repositoryCuttingItemId = repositoryCuttingItemId;
	}

	public Integer getRepositoryCuttingItemId() {
		return this.repositoryCuttingItemId;
	}

	public void setDetailRepositoryProductId(Integer detailRepositoryProductId) {
		this.detailRepositoryProductId = detailRepositoryProductId;
	}

	public Integer getDetailRepositoryProductId() {
		return this.detailRepositoryProductId;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getBarCode() {
		return this.barCode;
	}

	public void setAmountWeight(Double amountWeight) {
		this.amountWeight = amountWeight;
	}

	public Double getAmountWeight() {
		return this.amountWeight;
	}

	public void setDetailTon(Double detailTon) {
		this.detailTon = detailTon;
	}

	public Double getDetailTon() {
		return this.detailTon;
	}

	public void setLeftTon(Double leftTon) {
		this.leftTon = leftTon;
	}

	public Double getLeftTon() {
		return this.leftTon;
	}

}
