/*
 * Holds one cutting-schedule record as a plain mutable bean. Most fields are private with a
 * get/set pair; the two list fields are package-private and also have a pair. No method checks,
 * copies or derives anything, so every wrapper field starts as null and keeps whatever the last
 * setter passed, null included. The lists, the map, the nested RepositoryCuttingGroup and the Date
 * fields are stored and returned by reference, so a caller that mutates a returned object changes
 * this bean too. Because it implements Serializable, Java serialization walks every non-transient
 * field, including nested objects.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RepositoryCuttingSchedule implements Serializable {

    /**
     * Fixed at 1L, so a stream written before a field was added still deserializes into this
     * class, with the added field coming back null; changing the value makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setRepositoryCuttingScheduleId is called, and unboxing it to int before
     * then throws NullPointerException.
     */
    private Integer repositoryCuttingScheduleId;

    private Integer scmId;

    private Date createDate;

    private Date updateDate;

    private Integer createBy;

    private Integer updateBy;

    private String createName;

    private String memo;

    private String repositoryCuttingScheduleNo;

    private Integer oldProductId;

    private String oldProductInfo;

    private Double oldTon;

    /**
     * All numeric fields are wrappers, so arithmetic on an unset one throws NullPointerException;
     * for example, getTon() - getTonDone() fails while tonDone is still null.
     */
    private Double ton;

    private Integer cuttingCount;

    private Double zhang;

    private Double tonDone;

    private Double oldGramWeight;

    private String oldSpecification;

    private String oldProductName;

    private String oldFactoryName;

    private String oldBrandName;

    /**
     * JavaBeans introspection accepts the is-prefix only for primitive boolean, so for this
     * Boolean the property is found through getIsTop and is named isTop; null is distinct from
     * false, and using an unset value in an if throws NullPointerException.
     */
    private Boolean isTop;

    /**
     * Compare with equals, not ==, because Integer identity is reliable only for cached values
     * from -128 to 127; two Integer objects holding 200 can differ under ==.
     */
    private Integer state;

    private Integer sameCuttingCount;

    /**
     * groupId through groupId5 and groupId7 are independent fields, and no method here keeps them
     * consistent with each other or with cuttingGroup.
     */
    private Integer groupId;

    private Integer groupId2;

    private Integer groupId3;
    private Integer groupId4;
    private Integer groupId5;

    private Double oldTonDone;

    private Date auditDate;

    private Integer printCount;

    private String printMergeNo;

    private Integer oldRepositoryId;

    private String receiveName;

    private Integer receiveState;
    private Double receiveTon;
    private Date receiveDate;

    private Double oldPwidth;

    private String cuttingMoveBillNo;

    private Boolean isStockUp;
    /**
     * A non-null value is written during serialization as well, so its runtime class must
     * implement Serializable or writeObject throws NotSerializableException.
     */
    private RepositoryCuttingGroup cuttingGroup;

    private Integer rewinderGroupId;
    private Integer groupId7;

    private Integer rewinderState;

    private Integer scheduleState;

    /**
     * Returns the stored list itself, or null if it was never set, so adding to the result changes
     * this bean.
     */
    public List<RepositoryCuttingScheduleMaterialReceive> getRepositoryCuttingScheduleMaterialReceiveList() {
        return repositoryCuttingScheduleMaterialReceiveList;
    }

    public void setRepositoryCuttingScheduleMaterialReceiveList(List<RepositoryCuttingScheduleMaterialReceive> repositoryCuttingScheduleMaterialReceiveList) {
        this.repositoryCuttingScheduleMaterialReceiveList = repositoryCuttingScheduleMaterialReceiveList;
    }

    /**
     * Package-private, so any class in this package can read or replace it directly without going
     * through the setter.
     */
    List<RepositoryCuttingScheduleMaterialReceive> repositoryCuttingScheduleMaterialReceiveList;
    
    
    /**
     * Package-private like the list above, with the same direct access from classes in this
     * package.
     */
    List<SimpleRepositoryCutting> repositoryCuttingList;

    public List<SimpleRepositoryCutting> getRepositoryCuttingList() {
        return repositoryCuttingList;
    }
    public void setRepositoryCuttingList(List<SimpleRepositoryCutting> repositoryCuttingList) {
        this.repositoryCuttingList = repositoryCuttingList;
    }
    
    /**
     * Free-form key/value holder that is null until setMap is called; every value put into it must
     * be serializable for this bean to serialize.
     */
    private Map<String, Object> map;
    
    public Map<String, Object> getMap() {
		return map;
	}
	public void setMap(Map<String, Object> map) {
		this.map = map;
	}

	public void setRepositoryCuttingScheduleId(Integer repositoryCuttingScheduleId){
        this.repositoryCuttingScheduleId = repositoryCuttingScheduleId;
    }

    public Integer getRepositoryCuttingScheduleId(){
        return this.repositoryCuttingScheduleId;
    }

    public void setScmId(Integer scmId){
        this.scmId = scmId;
    }

    public Integer getScmId(){
        return this.scmId;
    }

    /**
     * Keeps the caller's Date instance, so a later setTime on that instance also changes this
     * bean's createDate; the other Date fields behave the same way.
     */
    public void setCreateDate(Date createDate){
        this.createDate = createDate;
    }

    public Date getCreateDate(){
        return this.createDate;
    }

    public void setUpdateDate(Date updateDate){
        this.updateDate = updateDate;
    }

    public Date getUpdateDate(){
        return this.updateDate;
    }
    public void setCreateBy(Integer createBy){
        this.createBy = createBy;
    }

    public Integer getCreateBy(){
        return this.createBy;
    }
    public void setUpdateBy(Integer updateBy){
        this.updateBy = updateBy;
    }

    public Integer getUpdateBy(){
        return this.updateBy;
    }
    public void setCreateName(String createName){
        this.createName = createName;
    }

    public String getCreateName(){
        return this.createName;
    }
    public void setMemo(String memo){
        this.memo = memo;
    }

    public String getMemo(){
        return this.memo;
    }
    public void setRepositoryCuttingScheduleNo(String repositoryCuttingScheduleNo){
        this.repositoryCuttingScheduleNo = repositoryCuttingScheduleNo;
    }

    public String getRepositoryCuttingScheduleNo(){
        return this.repositoryCuttingScheduleNo;
    }
    public void setOldProductId(Integer oldProductId){
        this.oldProductId = oldProductId;
    }

    public Integer getOldProductId(){
        return this.oldProductId;
    }
    public void setOldProductInfo(String oldProductInfo){
        this.oldProductInfo = oldProductInfo;
    }

    public String getOldProductInfo(){
        return this.oldProductInfo;
    }
    public void setOldTon(Double oldTon){
        this.oldTon = oldTon;
    }

    public Double getOldTon(){
        return this.oldTon;
    }
    public void setTon(Double ton){
        this.ton = ton;
    }

    public Double getTon(){
        return this.ton;
    }
    public void setTonDone(Double tonDone){
        this.tonDone = tonDone;
    }

    public Double getTonDone(){
        return this.tonDone;
    }
    public void setZhang(Double zhang){
        this.zhang = zhang;
    }

    public Double getZhang(){
        return this.zhang;
    }
    public void setCuttingCount(Integer cuttingCount){
        this.cuttingCount = cuttingCount;
    }

    public Integer getCuttingCount(){
        return this.cuttingCount;
    }
    public void setOldGramWeight(Double oldGramWeight){
        this.oldGramWeight = oldGramWeight;
    }

    public Double getOldGramWeight(){
        return this.oldGramWeight;
    }
    public void setOldSpecification(String oldSpecification){
        this.oldSpecification = oldSpecification;
    }

    public String getOldSpecification(){
        return this.oldSpecification;
    }
    public void setOldProductName(String oldProductName){
        this.oldProductName = oldProductName;
    }

    public String getOldProductName(){
        return this.oldProductName;
    }
    public void setOldFactoryName(String oldFactoryName){
        this.oldFactoryName = oldFactoryName;
    }

    public String getOldFactoryName(){
        return this.oldFactoryName;
    }
    public void setOldBrandName(String oldBrandName){
        this.oldBrandName = oldBrandName;
    }

    public String getOldBrandName(){
        return this.oldBrandName;
    }
    public void setIsTop(Boolean isTop){
        this.isTop = isTop;
    }

    public Boolean getIsTop(){
        return this.isTop;
    }
    public void setState(Integer state){
        this.state = state;
    }

    public Integer getState(){
        return this.state;
    }
    public void setSameCuttingCount(Integer sameCuttingCount){
        this.sameCuttingCount = sameCuttingCount;
    }

    public Integer getSameCuttingCount(){
        return this.sameCuttingCount;
    }
    public void setGroupId(Integer groupId){
        this.groupId = groupId;
    }

    public Integer getGroupId(){
        return this.groupId;
    }
    public void setGroupId2(Integer groupId2){
        this.groupId2 = groupId2;
    }

    public Integer getGroupId2(){
        return this.groupId2;
    }
    public void setGroupId3(Integer groupId3){
        this.groupId3 = groupId3;
    }

    public Integer getGroupId3(){
        return this.groupId3;
    }
    public void setGroupId4(Integer groupId4){
        this.groupId4 = groupId4;
    }

    public Integer getGroupId4(){
        return this.groupId4;
    }
    public void setGroupId5(Integer groupId5){
        this.groupId5 = groupId5;
    }

    public Integer getGroupId5(){
        return this.groupId5;
    }
    public void setOldTonDone(Double oldTonDone){
        this.oldTonDone = oldTonDone;
    }

    public Double getOldTonDone(){
        return this.oldTonDone;
    }
    public void setAuditDate(Date auditDate){
        this.auditDate = auditDate;
    }

    public Date getAuditDate(){
        return this.auditDate;
    }
    public void setPrintCount(Integer printCount){
        this.printCount = printCount;
    }

    public Integer getPrintCount(){
        return this.printCount;
    }
    public void setPrintMergeNo(String printMergeNo){
        this.printMergeNo = printMergeNo;
    }

    public String getPrintMergeNo(){
        return this.printMergeNo;
    }
    public void setOldRepositoryId(Integer oldRepositoryId){
        this.oldRepositoryId = oldRepositoryId;
    }

    public Integer getOldRepositoryId(){
        return this.oldRepositoryId;
    }
    public void setReceiveName(String receiveName){
        this.receiveName = receiveName;
    }

    public String getReceiveName(){
        return this.receiveName;
    }
    public void setReceiveState(Integer receiveState){
        this.receiveState = receiveState;
    }

    public Integer getReceiveState(){
        return this.receiveState;
    }
    public void setReceiveTon(Double receiveTon){
        this.receiveTon = receiveTon;
    }

    public Double getReceiveTon(){
        return this.receiveTon;
    }
    public void setReceiveDate(Date receiveDate){
        this.receiveDate = receiveDate;
    }

    public Date getReceiveDate(){
        return this.receiveDate;
    }
    public void setOldPwidth(Double oldPwidth){
        this.oldPwidth = oldPwidth;
    }

    public Double getOldPwidth(){
        return this.oldPwidth;
    }
    public void setCuttingMoveBillNo(String cuttingMoveBillNo){
        this.cuttingMoveBillNo = cuttingMoveBillNo;
    }

    public String getCuttingMoveBillNo(){
        return this.cuttingMoveBillNo;
    }
    public void setIsStockUp(Boolean isStockUp){
        this.isStockUp = isStockUp;
    }

    public Boolean getIsStockUp(){
        return this.isStockUp;
    }

    /**
     * Returns whatever setCuttingGroup stored; setting it never updates groupId, and setting
     * groupId never updates it.
     */
    public RepositoryCuttingGroup getCuttingGroup() {
        return cuttingGroup;
    }

    public void setCuttingGroup(RepositoryCuttingGroup cuttingGroup) {
        this.cuttingGroup = cuttingGroup;
    }

    public Integer getRewinderGroupId() {
        return rewinderGroupId;
    }

    public void setRewinderGroupId(Integer rewinderGroupId) {
        this.rewinderGroupId = rewinderGroupId;
    }

    public Integer getGroupId7() {
        return groupId7;
    }

    public void setGroupId7(Integer groupId7) {
        this.groupId7 = groupId7;
    }

    public Integer getRewinderState() {
        return rewinderState;
    }

    public void setRewinderState(Integer rewinderState) {
        this.rewinderState = rewinderState;
    }

    /**
     * scheduleState, rewinderState, receiveState and state are separate fields; nothing here
     * derives one from another.
     */
    public Integer getScheduleState() {
        return scheduleState;
    }

    public void setScheduleState(Integer scheduleState) {
        this.scheduleState = scheduleState;
    }
}
