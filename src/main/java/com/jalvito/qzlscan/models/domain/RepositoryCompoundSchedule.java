/*
 * Holds one compound schedule with its header values (number, state, print count, dates, creator),
 * a before and after pair for tonnage and repository, raw JSON strings, loss figures, and attached
 * lists of detail rows, cutting forms and raw material entries. Getters and setters only store and
 * return references, so nothing here computes losses, parses the JSON or keeps ids in step with
 * names. Because it is Serializable, Java serialization writes every field, including the lists
 * and the map, and fails with NotSerializableException if any element or map value it reaches is
 * not serializable.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RepositoryCompoundSchedule implements Serializable {
	/**
	 * Fixed at 1L; changing it makes streams written with the old value fail to deserialize with
	 * InvalidClassException, while adding fields under the same id lets old streams load with the
	 * new fields left null.
	 */
	private static final long serialVersionUID = 1L;

	private Integer repositoryCompoundScheduleId;
   
	private Date createDate;
    
	private Integer createBy;
    
	private String createName;
	
	/**
	 * groupId7 and groupId are two independent Integers; no code here relates one to the other.
	 */
	private Integer groupId7;
	
	private Integer groupId;

	private Integer scmId;

	private String repositoryCompoundScheduleNo;

	/**
	 * Nothing here increments the print count; it changes only through setPrintCount.
	 */
	private Integer printCount;

	/**
	 * The state code and finishDate are set separately, so changing the state does not fill
	 * finishDate by itself.
	 */
	private Integer scheduleState;
	
	private Date finishDate;

	/**
	 * oldTon and ton are a before and after pair stored as given; the class does not compare them
	 * or derive any loss from them.
	 */
	private Double oldTon;
	
	private Double ton;
	
	/**
	 * Each repository id has a matching name field further down; they are set independently and
	 * can disagree if only one is updated.
	 */
	private Integer oldRepositoryId;
	
	private Integer repositoryId;

    private String oldRepositoryName;

    private String repositoryName;

	private Boolean isTop;
	
	/**
	 * Item data held as an unparsed JSON string, independent of the typed lists below, so the two
	 * forms are not kept in sync by this class.
	 */
	private String itemListJson;
	
	private String extraJson;
	
	private String comment;
	
	private BigDecimal extraFeePerTon;

	// 工具字段，是否锁定复合表单或分切表单的状态
	private Integer temporaryState;

	// 工具字段，是否锁定的是复合表单ID
	private Integer lockRepositoryCuttingCompoundId;

	// 工具字段，复合表单明细列表
	private List<RepositoryCompoundScheduleDetail> repositoryCompoundScheduleDetailList;

	// 工具字段，分切表单列表
	private List<RepositoryCuttingCompound> repositoryCuttingCompoundList;

	// 工具字段，原纸入库列表
	private List<RepositoryCuttingCompoundRawMaterial> repositoryCuttingCompoundRawMaterialList;

	/**
	 * Free-form map, returned by reference from getMap; its values must be serializable for this
	 * object to serialize.
	 */
	private Map<String, Object> map;

	/**
	 * processDate is a third date besides createDate and finishDate, with no ordering between them
	 * enforced.
	 */
	private Date processDate;

    /**
     * The receiver id and receiveName are set separately and never checked against each other.
     */
    private Integer receiveMemberId;

    private String receiveName;

    private String receiveMemo;

    private String compoundMachine;

	// 胚布重量损耗吨数
	private BigDecimal gramWeightLossTon;
	// 分切损耗吨数
	private BigDecimal cuttingLossTon;
	// 总损耗吨数
	private BigDecimal allLossTon;
	// 分切损耗率
	private BigDecimal cuttingLossRate;
	// 总损耗率
	private BigDecimal allLossRate;

    // 旧系统创建人姓名
    private String createNameOld;
    // 新系统创建人姓名
    private String createNameNew;

    /**
     * An ordinary String field that plays no part in serialVersionUID or the serialization
     * compatibility check.
     */
    private String version;

    private String myCompanyName;

    public Integer getLockRepositoryCuttingCompoundId() {
		return lockRepositoryCuttingCompoundId;
	}

	public void setLockRepositoryCuttingCompoundId(Integer lockRepositoryCuttingCompoundId) {
		this.lockRepositoryCuttingCompoundId = lockRepositoryCuttingCompoundId;
	}

	/**
	 * Returns the stored list itself, which is null until set; adding to it changes this
	 * schedule's data.
	 */
	public List<RepositoryCuttingCompoundRawMaterial> getRepositoryCuttingCompoundRawMaterialList() {
		return repositoryCuttingCompoundRawMaterialList;
	}

	public void setRepositoryCuttingCompoundRawMaterialList(List<RepositoryCuttingCompoundRawMaterial> repositoryCuttingCompoundRawMaterialList) {
		this.repositoryCuttingCompoundRawMaterialList = repositoryCuttingCompoundRawMaterialList;
	}

	/**
	 * temporaryState and lockRepositoryCuttingCompoundId are plain values; setting them here locks
	 * nothing, so any locking depends on how callers read them.
	 */
	public Integer getTemporaryState() {
		return temporaryState;
	}

	public void setTemporaryState(Integer temporaryState) {
		this.temporaryState = temporaryState;
	}

	public List<RepositoryCompoundScheduleDetail> getRepositoryCompoundScheduleDetailList() {
		return repositoryCompoundScheduleDetailList;
	}

	public void setRepositoryCompoundScheduleDetailList(List<RepositoryCompoundScheduleDetail> repositoryCompoundScheduleDetailList) {
		this.repositoryCompoundScheduleDetailList = repositoryCompoundScheduleDetailList;
	}

	public List<RepositoryCuttingCompound> getRepositoryCuttingCompoundList() {
		return repositoryCuttingCompoundList;
	}

	public void setRepositoryCuttingCompoundList(List<RepositoryCuttingCompound> repositoryCuttingCompoundList) {
		this.repositoryCuttingCompoundList = repositoryCuttingCompoundList;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}

	public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getOldRepositoryName() {
        return oldRepositoryName;
    }

    public void setOldRepositoryName(String oldRepositoryName) {
        this.oldRepositoryName = oldRepositoryName;
    }

    public Date getProcessDate() {
        return processDate;
    }

    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    public Integer getReceiveMemberId() {
        return receiveMemberId;
    }

    public void setReceiveMemberId(Integer receiveMemberId) {
        this.receiveMemberId = receiveMemberId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMemo() {
        return receiveMemo;
    }

    public void setReceiveMemo(String receiveMemo) {
        this.receiveMemo = receiveMemo;
    }

    public String getCompoundMachine() {
        return compoundMachine;
    }

    public void setCompoundMachine(String compoundMachine) {
        this.compoundMachine = compoundMachine;
    }

	/**
	 * The loss tons and rates are stored values only; setting gramWeightLossTon or cuttingLossTon
	 * does not update allLossTon or either rate, so callers must set each one.
	 */
	public BigDecimal getGramWeightLossTon() {
		return gramWeightLossTon;
	}

	public void setGramWeightLossTon(BigDecimal gramWeightLossTon) {
		this.gramWeightLossTon = gramWeightLossTon;
	}

	public BigDecimal getCuttingLossTon() {
		return cuttingLossTon;
	}

	public void setCuttingLossTon(BigDecimal cuttingLossTon) {
		this.cuttingLossTon = cuttingLossTon;
	}

	public BigDecimal getAllLossTon() {
		return allLossTon;
	}

	public void setAllLossTon(BigDecimal allLossTon) {
		this.allLossTon = allLossTon;
	}

	public BigDecimal getCuttingLossRate() {
		return cuttingLossRate;
	}

	public void setCuttingLossRate(BigDecimal cuttingLossRate) {
		this.cuttingLossRate = cuttingLossRate;
	}

	public BigDecimal getAllLossRate() {
		return allLossRate;
	}

	public void setAllLossRate(BigDecimal allLossRate) {
		this.allLossRate = allLossRate;
	}

	/**
	 * createNameOld and createNameNew are kept apart from createName; none of the three is filled
	 * from another.
	 */
	public String getCreateNameOld() {
		return createNameOld;
	}

	public void setCreateNameOld(String createNameOld) {
		this.createNameOld = createNameOld;
	}

	public String getCreateNameNew() {
		return createNameNew;
	}

	public void setCreateNameNew(String createNameNew) {
		this.createNameNew = createNameNew;
	}

	public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

	public void setRepositoryCompoundScheduleId(Integer repositoryCompoundScheduleId) {
		this.repositoryCompoundScheduleId = repositoryCompoundScheduleId;
	}

	public Integer getRepositoryCompoundScheduleId() {
		return repositoryCompoundScheduleId;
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


    public void setGroupId7(Integer groupId7) {
		this.groupId7 = groupId7;
	}

	public Integer getGroupId7() {
		return groupId7;
	}


    public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getGroupId() {
		return groupId;
	}


    public void setScmId(Integer scmId) {
		this.scmId = scmId;
	}

	public Integer getScmId() {
		return scmId;
	}


    public void setRepositoryCompoundScheduleNo(String repositoryCompoundScheduleNo) {
		this.repositoryCompoundScheduleNo = repositoryCompoundScheduleNo;
	}

	public String getRepositoryCompoundScheduleNo() {
		return repositoryCompoundScheduleNo;
	}


    public void setPrintCount(Integer printCount) {
		this.printCount = printCount;
	}

	public Integer getPrintCount() {
		return printCount;
	}


    public void setScheduleState(Integer scheduleState) {
		this.scheduleState = scheduleState;
	}

	public Integer getScheduleState() {
		return scheduleState;
	}


    public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public Date getFinishDate() {
		return finishDate;
	}


    public void setOldTon(Double oldTon) {
		this.oldTon = oldTon;
	}

	public Double getOldTon() {
		return oldTon;
	}


    public void setTon(Double ton) {
		this.ton = ton;
	}

	public Double getTon() {
		return ton;
	}


    public void setOldRepositoryId(Integer oldRepositoryId) {
		this.oldRepositoryId = oldRepositoryId;
	}

	public Integer getOldRepositoryId() {
		return oldRepositoryId;
	}


    public void setRepositoryId(Integer repositoryId) {
		this.repositoryId = repositoryId;
	}

	public Integer getRepositoryId() {
		return repositoryId;
	}


    /**
     * isTop is a Boolean wrapper, so getIsTop can return null and unboxing it in a condition
     * throws NullPointerException.
     */
    public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}

	public Boolean getIsTop() {
		return isTop;
	}


    public void setItemListJson(String itemListJson) {
		this.itemListJson = itemListJson;
	}

	public String getItemListJson() {
		return itemListJson;
	}


    public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

	public String getExtraJson() {
		return extraJson;
	}


    public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Fee per ton as BigDecimal while ton is a Double; nothing here multiplies them into a total.
	 */
	public void setExtraFeePerTon(BigDecimal extraFeePerTon) {
		this.extraFeePerTon = extraFeePerTon;
	}

	public BigDecimal getExtraFeePerTon() {
		return extraFeePerTon;
	}

	public void setMyCompanyName(String myCompanyName) {
		this.myCompanyName = myCompanyName;
	}

	public String getMyCompanyName() {
		return myCompanyName;
	}
}
