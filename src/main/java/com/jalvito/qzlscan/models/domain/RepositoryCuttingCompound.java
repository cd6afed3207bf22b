/*
 * Carries one cutting-compound record as plain mutable fields, each with a getter and setter,
 * along with its schedule details, its schedule object and its raw-material lines. Each setter
 * stores its argument as given and each getter returns that same reference, so fields can be
 * filled and read in any order. Every field is an object type and starts null, because the class
 * declares no constructor and no initial values. Paired fields are not kept in step here, such as
 * an id and its name, a current and an old value, or the raw-material list and its JSON string.
 */
package com.jalvito.qzlscan.models.domain;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Declares no equals or hashCode, so comparison falls back to object identity. Two instances with
 * identical field values are different keys in a HashMap or HashSet, and a list's contains or
 * remove finds only the same instance.
 */
public class RepositoryCuttingCompound {
    /**
     * Null until a caller sets it; nothing in the class generates an id, so a freshly built
     * instance has none.
     */
    private Integer repositoryCuttingCompoundId;

    /**
     * java.util.Date is mutable and is stored and returned by reference, so changing the Date
     * passed to the setter, or the one a getter returned, changes this record too.
     */
    private Date createDate;

    /**
     * Independent of createDate: no setter checks that the update time is not earlier than the
     * creation time.
     */
    private Date updateDate;

    private Integer scmId;

    private String createName;

    private String repositoryCuttingCompoundNo;

    private String compoundMachiningNo;

    /**
     * This machine name and compoundMachineId below are set separately. Setting the id does not
     * refresh the name, or the reverse, so a caller that switches machines sets both.
     */
    private String compoundMachine;

    private Integer compoundMachineId;

    private Integer relativeId;

    private String relativeCompanyName;

    private String myCompanyName;

    private String terminalCustomer;

    /**
     * repositoryId and repositoryName are written by separate setters with no lookup between them,
     * so a caller that moves the record to another repository updates both.
     */
    private Integer repositoryId;

    private String repositoryName;

    /**
     * The old repository pair is never filled from the current one: setRepositoryId overwrites its
     * field without saving the previous value here. A caller that wants to keep it copies it into
     * oldRepositoryId and oldRepositoryName before calling that setter.
     */
    private Integer oldRepositoryId;

    private String oldRepositoryName;

    private String address;

    private String packMemo;

    private String machiningMemo;

    private String customerMemo;

    /**
     * state and the other status codes below are bare Integers with no constants or range check in
     * this class. Any value, null or negative included, is stored as given, and the meaning of
     * each number is not defined here.
     */
    private Integer state;

    private Integer printState;

    private Integer cuttingFlowType;

    private Integer productionState;

    private Integer schedulingState;

    /**
     * Not tied to schedulingState: setting the state does not stamp this date, and clearing the
     * date does not reset the state.
     */
    private Date schedulingDate;

    private Integer departmentId;

    private String departmentName;

    private Integer salesmanId;

    private String salesman;

    private String board;

    /**
     * productId and the descriptive product strings that follow are separate fields; changing the
     * id leaves productName, productInfo, productSku and the rest as they were.
     */
    private Integer productId;

    /**
     * Kept apart from productInfo; setProductInfo does not move the earlier text here.
     */
    private String oldProductInfo;

    private String productSku;

    private String productInfo;

    private String productName;

    private String factoryName;

    private String brandName;

    private String paperKindName;

    private String specification;

    /**
     * The measurements below are boxed Doubles, so unboxing an unset one, as in double g =
     * getGramWeight(), throws NullPointerException. Being binary floating point they also carry
     * rounding: summing 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private Double gramWeight;

    private Double realityGramWeight;

    private Double thickness;

    /**
     * Stored as given with no conversion; the code in quantityUnit is kept beside it but is not
     * applied to it by this class.
     */
    private Double quantity;

    private Integer quantityUnit;

    /**
     * ton and meterLength are independent. Neither setter derives one from the other, so a caller
     * that changes one recomputes the other itself if they must agree.
     */
    private Double ton;

    private Double meterLength;

    private Date deliveryDate;

    /**
     * Five fixed slots instead of a collection. Each is set on its own, gaps are allowed, and
     * nothing shifts later slots up when an earlier one is null.
     */
    private String batching1;

    private String batching2;

    private String batching3;

    private String batching4;

    private String batching5;

    /**
     * This id and the repositoryCompoundSchedule object further down are independent; setting the
     * object does not copy its id here.
     */
    private Integer repositoryCompoundScheduleId;

    private Integer orderId;

    /**
     * The Boolean flags are three-valued: null, TRUE or FALSE. Writing if (getIsTop()) unboxes and
     * throws NullPointerException when unset, while Boolean.TRUE.equals(getIsTop()) treats null as
     * false.
     */
    private Boolean isTop;

    private Boolean isLockRepos;

    private Boolean isAvailable;

    private String customerPo;

    private String customerPoItem;

    /**
     * createNameOld and createNameNew sit beside createName; none is derived from another, and
     * setCreateName does not fill either of them.
     */
    private String createNameOld;

    private String createNameNew;

    private Integer groupId;

    private Boolean isUrgent;

    private String contact;

    private String phone;

    private Date auditDate;

    /**
     * auditBy holds an Integer id and auditName a separate string; setting one does not fill the
     * other.
     */
    private Integer auditBy;

    private String auditName;

    /**
     * Not checked against quantity: a value above quantity, or below zero, is stored as given.
     */
    private Double quantityDone;

    /**
     * Unlike the Boolean flags, this one is an Integer, so it is tested by value rather than as
     * true or false, and the codes it takes are not defined in this class.
     */
    private Integer isReceiveBonus; //是否领取绩效

    /**
     * BigDecimal.equals compares scale as well as value, so 10.0 and 10.00 are unequal under
     * equals; compareTo returns 0 for them.
     */
    private BigDecimal bonus;//绩效金额

    private Integer bonusType;//绩效类型
    private BigDecimal bonusValue;//绩效值

    /**
     * Neither setMeterLength nor setTon writes into oldMeterLength or oldTon, so these keep
     * whatever was last set on them directly.
     */
    private Double oldMeterLength;

    private Double oldTon;

    /**
     * The rate and fee fields below have no scale, sign or range rule in this class; a negative
     * rate or a value above one is stored unchanged.
     */
    private BigDecimal lossRate;

    private BigDecimal otherFee;

    private BigDecimal cuttingLossRate;

    private BigDecimal extraFeePerTon; //金属吨价

    /**
     * Stored by reference and null until set, so readers can tell null (never set) from an empty
     * list. Editing the caller's list after the setter also changes what the getter returns.
     */
    private List<RepositoryCompoundScheduleDetail> repositoryCompoundScheduleDetailList;

    private RepositoryCompoundSchedule repositoryCompoundSchedule;
    /**
     * 仓库复合分条原材料
     */
    private List<RepositoryCuttingCompoundRawMaterial> repositoryCuttingCompoundRawMaterialList;

    /**
     * A string form kept beside the raw-material list above. Setting either one does not parse or
     * serialise into the other, so they can disagree unless the caller rebuilds one from the
     * other.
     */
    private String repositoryCuttingCompoundRawMaterialJson;
    /**
     * Set independently of orderId; nothing checks that the item belongs to that order.
     */
    private Integer orderItemId;

    private Integer receiveState;

    /**
     * Sorting records with Comparator.comparing(RepositoryCuttingCompound::getSort) throws
     * NullPointerException once an unset sort is compared. Wrapping Integer's natural order in
     * Comparator.nullsFirst or nullsLast handles the null.
     */
    private Integer sort;

    private String flowName;

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * record's details.
     */
    public List<RepositoryCompoundScheduleDetail> getRepositoryCompoundScheduleDetailList() {
        return repositoryCompoundScheduleDetailList;
    }

    /**
     * Keeps the caller's list itself. Passing null clears the details, and later edits to the
     * passed list show through the getter.
     */
    public void setRepositoryCompoundScheduleDetailList(List<RepositoryCompoundScheduleDetail> repositoryCompoundScheduleDetailList) {
        this.repositoryCompoundScheduleDetailList = repositoryCompoundScheduleDetailList;
    }

    public RepositoryCompoundSchedule getRepositoryCompoundSchedule() {
        return repositoryCompoundSchedule;
    }

    public void setRepositoryCompoundSchedule(RepositoryCompoundSchedule repositoryCompoundSchedule) {
        this.repositoryCompoundSchedule = repositoryCompoundSchedule;
    }

    public String getRepositoryCuttingCompoundRawMaterialJson() {
        return repositoryCuttingCompoundRawMaterialJson;
    }

    public void setRepositoryCuttingCompoundRawMaterialJson(String repositoryCuttingCompoundRawMaterialJson) {
        this.repositoryCuttingCompoundRawMaterialJson = repositoryCuttingCompoundRawMaterialJson;
    }

    public List<RepositoryCuttingCompoundRawMaterial> getRepositoryCuttingCompoundRawMaterialList() {
        return repositoryCuttingCompoundRawMaterialList;
    }

    public void setRepositoryCuttingCompoundRawMaterialList(List<RepositoryCuttingCompoundRawMaterial> repositoryCuttingCompoundRawMaterialList) {
        this.repositoryCuttingCompoundRawMaterialList = repositoryCuttingCompoundRawMaterialList;
    }


    /**
     * The getIsX and setIsX pairs make JavaBeans introspection report properties named isUrgent,
     * isTop and so on, not urgent or top. This matters to anything that binds by property name.
     */
    public void setIsUrgent(Boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    public Boolean getIsUrgent() {
        return isUrgent;
    }


    public void setRepositoryCuttingCompoundId(Integer repositoryCuttingCompoundId) {
        this.repositoryCuttingCompoundId = repositoryCuttingCompoundId;
    }

    public Integer getRepositoryCuttingCompoundId() {
        return repositoryCuttingCompoundId;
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

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }

    public Integer getScmId() {
        return scmId;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setRepositoryCuttingCompoundNo(String repositoryCuttingCompoundNo) {
        this.repositoryCuttingCompoundNo = repositoryCuttingCompoundNo;
    }

    public String getRepositoryCuttingCompoundNo() {
        return repositoryCuttingCompoundNo;
    }

    public void setCompoundMachiningNo(String compoundMachiningNo) {
        this.compoundMachiningNo = compoundMachiningNo;
    }

    public String getCompoundMachiningNo() {
        return compoundMachiningNo;
    }

    public void setCompoundMachine(String compoundMachine) {
        this.compoundMachine = compoundMachine;
    }

    public String getCompoundMachine() {
        return compoundMachine;
    }

    public void setRelativeId(Integer relativeId) {
        this.relativeId = relativeId;
    }

    public Integer getRelativeId() {
        return relativeId;
    }

    public void setRelativeCompanyName(String relativeCompanyName) {
        this.relativeCompanyName = relativeCompanyName;
    }

    public String getRelativeCompanyName() {
        return relativeCompanyName;
    }

    public void setMyCompanyName(String myCompanyName) {
        this.myCompanyName = myCompanyName;
    }

    public String getMyCompanyName() {
        return myCompanyName;
    }

    public void setTerminalCustomer(String terminalCustomer) {
        this.terminalCustomer = terminalCustomer;
    }

    public String getTerminalCustomer() {
        return terminalCustomer;
    }

    public void setRepositoryId(Integer repositoryId) {
        this.repositoryId = repositoryId;
    }

    public Integer getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setOldRepositoryId(Integer oldRepositoryId) {
        this.oldRepositoryId = oldRepositoryId;
    }

    public Integer getOldRepositoryId() {
        return oldRepositoryId;
    }

    public void setOldRepositoryName(String oldRepositoryName) {
        this.oldRepositoryName = oldRepositoryName;
    }

    public String getOldRepositoryName() {
        return oldRepositoryName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPackMemo(String packMemo) {
        this.packMemo = packMemo;
    }

    public String getPackMemo() {
        return packMemo;
    }

    public void setMachiningMemo(String machiningMemo) {
        this.machiningMemo = machiningMemo;
    }

    public String getMachiningMemo() {
        return machiningMemo;
    }

    public void setCustomerMemo(String customerMemo) {
        this.customerMemo = customerMemo;
    }

    public String getCustomerMemo() {
        return customerMemo;
    }

    /**
     * Accepts any Integer, including null, with no transition check, so a status can be set back
     * to an earlier code.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    public void setPrintState(Integer printState) {
        this.printState = printState;
    }

    public Integer getPrintState() {
        return printState;
    }

    public void setProductionState(Integer productionState) {
        this.productionState = productionState;
    }

    public Integer getProductionState() {
        return productionState;
    }

    public void setSchedulingState(Integer schedulingState) {
        this.schedulingState = schedulingState;
    }

    public Integer getSchedulingState() {
        return schedulingState;
    }

    public void setSchedulingDate(Date schedulingDate) {
        this.schedulingDate = schedulingDate;
    }

    public Date getSchedulingDate() {
        return schedulingDate;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setSalesmanId(Integer salesmanId) {
        this.salesmanId = salesmanId;
    }

    public Integer getSalesmanId() {
        return salesmanId;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getBoard() {
        return board;
    }

    public void setOldProductInfo(String oldProductInfo) {
        this.oldProductInfo = oldProductInfo;
    }

    public String getOldProductInfo() {
        return oldProductInfo;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setPaperKindName(String paperKindName) {
        this.paperKindName = paperKindName;
    }

    public String getPaperKindName() {
        return paperKindName;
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

    public void setRealityGramWeight(Double realityGramWeight) {
        this.realityGramWeight = realityGramWeight;
    }

    public Double getRealityGramWeight() {
        return realityGramWeight;
    }

    public void setThickness(Double thickness) {
        this.thickness = thickness;
    }

    public Double getThickness() {
        return thickness;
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

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Double getTon() {
        return ton;
    }

    public void setMeterLength(Double meterLength) {
        this.meterLength = meterLength;
    }

    public Double getMeterLength() {
        return meterLength;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setBatching1(String batching1) {
        this.batching1 = batching1;
    }

    public String getBatching1() {
        return batching1;
    }

    public void setBatching2(String batching2) {
        this.batching2 = batching2;
    }

    public String getBatching2() {
        return batching2;
    }

    public void setBatching3(String batching3) {
        this.batching3 = batching3;
    }

    public String getBatching3() {
        return batching3;
    }

    public void setBatching4(String batching4) {
        this.batching4 = batching4;
    }

    public String getBatching4() {
        return batching4;
    }

    public void setBatching5(String batching5) {
        this.batching5 = batching5;
    }

    public String getBatching5() {
        return batching5;
    }

    public void setRepositoryCompoundScheduleId(Integer repositoryCompoundScheduleId) {
        this.repositoryCompoundScheduleId = repositoryCompoundScheduleId;
    }

    public Integer getRepositoryCompoundScheduleId() {
        return repositoryCompoundScheduleId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setIsLockRepos(Boolean isLockRepos) {
        this.isLockRepos = isLockRepos;
    }

    public Boolean getIsLockRepos() {
        return isLockRepos;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public void setCustomerPo(String customerPo) {
        this.customerPo = customerPo;
    }

    public String getCustomerPo() {
        return customerPo;
    }

    public void setCustomerPoItem(String customerPoItem) {
        this.customerPoItem = customerPoItem;
    }

    public String getCustomerPoItem() {
        return customerPoItem;
    }

    public void setCreateNameOld(String createNameOld) {
        this.createNameOld = createNameOld;
    }

    public String getCreateNameOld() {
        return createNameOld;
    }

    public void setCreateNameNew(String createNameNew) {
        this.createNameNew = createNameNew;
    }

    public String getCreateNameNew() {
        return createNameNew;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditBy(Integer auditBy) {
        this.auditBy = auditBy;
    }

    public Integer getAuditBy() {
        return auditBy;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setQuantityDone(Double quantityDone) {
        this.quantityDone = quantityDone;
    }

    public Double getQuantityDone() {
        return quantityDone;
    }

    public void setIsReceiveBonus(Integer isReceiveBonus) {
        this.isReceiveBonus = isReceiveBonus;
    }

    public Integer getIsReceiveBonus() {
        return isReceiveBonus;
    }

    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    public BigDecimal getBonus() {
        return bonus;
    }

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    public Integer getBonusType() {
        return bonusType;
    }

    public void setBonusValue(BigDecimal bonusValue) {
        this.bonusValue = bonusValue;
    }

    public BigDecimal getBonusValue() {
        return bonusValue;
    }

    public void setOldMeterLength(Double oldMeterLength) {
        this.oldMeterLength = oldMeterLength;
    }

    public Double getOldMeterLength() {
        return oldMeterLength;
    }

    public void setOldTon(Double oldTon) {
        this.oldTon = oldTon;
    }

    public Double getOldTon() {
        return oldTon;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public BigDecimal getLossRate() {
        return lossRate;
    }

    public void setOtherFee(BigDecimal otherFee) {
        this.otherFee = otherFee;
    }

    public BigDecimal getOtherFee() {
        return otherFee;
    }

    public void setCuttingLossRate(BigDecimal cuttingLossRate) {
        this.cuttingLossRate = cuttingLossRate;
    }

    public BigDecimal getCuttingLossRate() {
        return cuttingLossRate;
    }

    public void setExtraFeePerTon(BigDecimal extraFeePerTon) {
        this.extraFeePerTon = extraFeePerTon;
    }

    public BigDecimal getExtraFeePerTon() {
        return extraFeePerTon;
    }

    public void setCompoundMachineId(Integer compoundMachineId) {
        this.compoundMachineId = compoundMachineId;
    }

    public Integer getCompoundMachineId() {
        return compoundMachineId;
    }

    public void setReceiveState(Integer receiveState) {
        this.receiveState = receiveState;
    }

    public Integer getReceiveState() {
        return receiveState;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setOrderItemId(Integer orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Integer getOrderItemId() {
        return orderItemId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getSort() {
        return sort;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getFlowName() {
        return flowName;
    }

    /**
     * Accepts any Integer, with no link to flowName; the two are set separately.
     */
    public void setCuttingFlowType(Integer cuttingFlowType) {
        this.cuttingFlowType = cuttingFlowType;
    }

    public Integer getCuttingFlowType() {
        return cuttingFlowType;
    }
}
