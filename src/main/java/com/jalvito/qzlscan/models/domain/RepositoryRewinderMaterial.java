/*
 * Holds one record's data as a mutable bean: a flat set of nullable fields (ids, names, dates,
 * weights, state codes, fees, a JSON text pair, an item list and a free-form map), each with a
 * plain getter and setter. No method reads another field, validates, converts or computes
 * anything, so every value is exactly what a caller last set, or null. Getters return the stored
 * object itself and setters keep the reference they receive, so Dates, the list and the map are
 * shared with callers. The class is Serializable with a fixed version id.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 复卷材料-RepositoryRewinderMaterial Model
 */
public class RepositoryRewinderMaterial implements Serializable
{
    /**
     * The explicit id fixes the serialized form's version, and Java serialization rejects a stream
     * whose id differs. Changing this value makes earlier serialized instances unreadable.
     * Removing it lets the JVM derive an id from the class shape, so adding a field would then
     * change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Free-form bag of extra values kept next to the typed fields; nothing in this class reads or
     * fills it, and it starts null. Serializing an instance succeeds only if the map and every
     * value in it are serializable; otherwise writeObject throws NotSerializableException.
     */
    private Map<String, Object> map;

    /**
     * Returns the live map, not a copy, so a caller that puts entries into it changes this object;
     * returns null until setMap is called.
     */
    public Map<String, Object> getMap()
    {
        return this.map;
    }
    /**
     * Keeps the caller's map reference as given, so later changes made through that reference show
     * up here; null is accepted.
     */
    public void setMap(Map<String, Object> map)
    {
        this.map = map;
    }

    /**
     * Every field uses a wrapper or object type, so an unset value is null rather than 0 or false.
     * Unboxing one into a primitive, for example int n = getNum(), throws NullPointerException
     * while the field is unset.
     */
    private Integer repositoryRewinderMaterialId;   //主键
    private Integer repositoryCuttingId;   //分条管理表id
    private String repositoryCuttingNo;   //分条编号
    private Integer scmId;   //SCM退货id
    private Integer num;   //打印数量
    private Date createDate;   //建单时间
    private Date updateDate;   //修改时间
    private Integer createBy;   //操作人id
    private Integer updateBy;   //修改人id
    private String createName;   //操作人名称
    private String memo;   //memo
    private String orderNo;   //orderNo
    private String customerName;   //customerName
    private Integer orderId;   //orderId
    private Integer rewinderGroupId;   //复卷机器组合id
    private String rewinderGroupName;   //复卷机器组合名称
    private Integer cuttingGroupId;   //分条机器组合id
    private String cuttingGroupName;   //分条机器组合名称
    private Integer mainState;   //状态
    private Integer cuttingState;   //分条状态
    private Integer rewinderState;   //复卷状态
    private Date operateDate;   //复卷日期
    /**
     * This JSON text and cuttingItemList describe related data in two forms, but no code here
     * parses or rebuilds either from the other. A caller that sets one must set the other itself
     * if both are read later; the same holds for oldDetailListJson.
     */
    private String cuttingItemListJson;   //复卷json
    private String oldDetailListJson;   //复卷json
    private String oldProductName;   //复卷-原产品名称
    private Double oldGramWeight;   //复卷-原产品克重
    private String oldSpecification;   //复卷-原产品规格
    /**
     * Weights and quantities here are binary Double values, so arithmetic on them can drift, for
     * example 0.1 + 0.2 gives 0.30000000000000004. Compare with a tolerance, or go through
     * BigDecimal.valueOf, when exact results matter.
     */
    private Double ton;   //复卷-很复卷数量
    private Double oldTon;   //复卷-很复卷重量
    private Double oldQuantity;   //复卷-原产品数量
    private Double planOldTon;   //复卷-待复卷很复卷数量
    private Double planOldAmount;   //卷-待复卷原产品数量
    /**
     * Boolean rather than boolean gives three states: true, false, and null when never set. A test
     * like if (getIsTop()) throws NullPointerException on null.
     */
    private Boolean isTop;   //是否置顶
    private Integer salesmanId;   //业务员id
    private String salesman;   //业务员
    private Integer oldRepositoryId;   //复卷仓库id
    private String oldRepositoryName;   //复卷仓库名称
    private Integer printCount;   //打印次数
    private Date receiveDate;   //开始复卷时间
    private Integer receiveMemberId;   //操作人id
    private String receiveName;   //操作人名称。
    private Integer receiveState;   //签收状态
    private Double receiveTon;   //领取吨数。
    private String oldProductSku;   //复卷-原产品sku
    private String oldProductInfo;   //复卷-原产品信息
    /**
     * BigDecimal equals also compares scale, so 0.05 and 0.050 are unequal; use compareTo for a
     * purely numeric comparison. The same applies to otherFee, bonus and bonusValue.
     */
    private BigDecimal lossRate;   //a级复卷损耗率
    /**
     * Object form of cuttingItemListJson. Serializing this record also writes the list, which
     * succeeds only if the list and each RepositoryCuttingItem in it are serializable.
     */
    private List<RepositoryCuttingItem> cuttingItemList;   //复卷明细列表
    private String myCompanyName;   //myCompanyName
    private Integer oldProductId;   //复卷-原产品id
    private String rewinderInfo;   //复卷-备注信息
    private Integer departmentId;   //部门id
    private String departmentName;   //部门名称
    private BigDecimal otherFee;   //其它费用
    private Date auditDate;   //审核时间
    private Integer auditBy;   //auditBy
    private String auditName;   //auditName
    private BigDecimal bonus;   //供应商奖金
    /**
     * bonusType and isReceiveBonus are plain Integer codes with no range check, so any integer,
     * including negatives, is stored as given. bonus is not derived from bonusType and bonusValue
     * here; each is set separately.
     */
    private Integer bonusType;   //奖励方式
    private BigDecimal bonusValue;   //奖励值
    private Integer isReceiveBonus;   //是否领取奖金
    private Double oldMeterLength;   //复卷-长度
    private Double tonDone;   //复卷-完成重量

    /**
     * The id and name fields are independent pairs. Setting groupId3, rewinderGroupId or any other
     * id never updates the matching name, and no group field is linked to another.
     */
    private String repositoryName;   //repositoryName
    private String address;   //address
    private Integer groupId;   //groupId
    private String groupName;   //groupName
    private Integer groupId4;   //组合4id
    private String groupName4;   //组合4名称
    private Integer groupId5;   //组合5id
    private String groupName5;   //组合5名称
    private Integer groupId3;   //复卷组合id
    private String groupName3;   //复卷组合名称
    private Integer repositoryId;   //仓库id
    private Integer repositoryProductId;   //复卷产品主键id

    /**
     * Stores the given list reference, so adding items through the caller's reference afterwards
     * changes what getCuttingItemList returns.
     */
    public void setCuttingItemList(List<RepositoryCuttingItem> cuttingItemList) {
        this.cuttingItemList = cuttingItemList;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Callers iterating it see
     * changes made by anyone else holding the same reference.
     */
    public List<RepositoryCuttingItem> getCuttingItemList() {
        return cuttingItemList;
    }

    /**
     * BigDecimal is immutable, so handing out the stored instance cannot alter this object's
     * state, unlike the Date getters.
     */
    public BigDecimal getLossRate() {
        return lossRate;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public String getMyCompanyName() {
        return myCompanyName;
    }

    public void setMyCompanyName(String myCompanyName) {
        this.myCompanyName = myCompanyName;
    }

    public String getOldProductSku() {
        return oldProductSku;
    }

    public void setOldProductSku(String oldProductSku) {
        this.oldProductSku = oldProductSku;
    }

    public String getOldProductInfo() {
        return oldProductInfo;
    }

    public void setOldProductInfo(String oldProductInfo) {
        this.oldProductInfo = oldProductInfo;
    }

    /**
     * repositoryId and oldRepositoryId are separate fields; neither is copied into the other, and
     * both stay null until set.
     */
    public Integer getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(Integer repositoryId) {
        this.repositoryId = repositoryId;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupId3() {
        return groupId3;
    }

    public void setGroupId3(Integer groupId3) {
        this.groupId3 = groupId3;
    }

    public String getGroupName3() {
        return groupName3;
    }

    public void setGroupName3(String groupName3) {
        this.groupName3 = groupName3;
    }

    public Integer getGroupId4() {
        return groupId4;
    }

    public void setGroupId4(Integer groupId4) {
        this.groupId4 = groupId4;
    }

    public String getGroupName4() {
        return groupName4;
    }

    public void setGroupName4(String groupName4) {
        this.groupName4 = groupName4;
    }

    public Integer getGroupId5() {
        return groupId5;
    }

    public void setGroupId5(Integer groupId5) {
        this.groupId5 = groupId5;
    }

    public String getGroupName5() {
        return groupName5;
    }

    public void setGroupName5(String groupName5) {
        this.groupName5 = groupName5;
    }

    public BigDecimal getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(BigDecimal otherFee) {
        this.otherFee = otherFee;
    }

    /**
     * Returns the same Date instance held in the field. Date is mutable, so calling setTime on the
     * result also changes auditDate inside this object.
     */
    public Date getAuditDate() {
        return auditDate;
    }

    /**
     * Stores the caller's Date without copying it, so a later setTime on that Date changes this
     * record.
     */
    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public Integer getAuditBy() {
        return auditBy;
    }

    public void setAuditBy(Integer auditBy) {
        this.auditBy = auditBy;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public BigDecimal getBonus() {
        return bonus;
    }

    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    public Integer getBonusType() {
        return bonusType;
    }

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    public BigDecimal getBonusValue() {
        return bonusValue;
    }

    public void setBonusValue(BigDecimal bonusValue) {
        this.bonusValue = bonusValue;
    }

    /**
     * Held as an Integer, not a Boolean, so any integer value is accepted and null means never
     * set.
     */
    public Integer getIsReceiveBonus() {
        return isReceiveBonus;
    }

    public void setIsReceiveBonus(Integer isReceiveBonus) {
        this.isReceiveBonus = isReceiveBonus;
    }

    /**
     * Stored independently; nothing here relates the length to the weight or gram-weight fields.
     */
    public Double getOldMeterLength() {
        return oldMeterLength;
    }

    public void setOldMeterLength(Double oldMeterLength) {
        this.oldMeterLength = oldMeterLength;
    }

    /**
     * Not computed from ton, oldTon or receiveTon; it holds whatever the caller last set.
     */
    public Double getTonDone() {
        return tonDone;
    }

    public void setTonDone(Double tonDone) {
        this.tonDone = tonDone;
    }

    /**
     * Nothing assigns an id automatically, so a new instance has a null id. The class overrides
     * neither equals nor hashCode, so two instances with the same id are still distinct in a
     * HashSet or as map keys.
     */
    public void setRepositoryRewinderMaterialId(Integer repositoryRewinderMaterialId){
        this.repositoryRewinderMaterialId=repositoryRewinderMaterialId;
    }
    public Integer getRepositoryRewinderMaterialId(){
        return this.repositoryRewinderMaterialId;
    }
    public void setRepositoryCuttingId(Integer repositoryCuttingId){
        this.repositoryCuttingId=repositoryCuttingId;
    }
    public Integer getRepositoryCuttingId(){
        return this.repositoryCuttingId;
    }
    public void setRepositoryCuttingNo(String repositoryCuttingNo){
        this.repositoryCuttingNo=repositoryCuttingNo;
    }
    public String getRepositoryCuttingNo(){
        return this.repositoryCuttingNo;
    }
    public void setScmId(Integer scmId){
        this.scmId=scmId;
    }
    public Integer getScmId(){
        return this.scmId;
    }
    /**
     * num and printCount are separate counters; setting one never changes the other, and neither
     * is incremented by this class.
     */
    public void setNum(Integer num){
        this.num=num;
    }
    public Integer getNum(){
        return this.num;
    }
    /**
     * Not filled with the current time here; createDate and updateDate stay null unless a caller
     * sets them.
     */
    public void setCreateDate(Date createDate){
        this.createDate=createDate;
    }
    public Date getCreateDate(){
        return this.createDate;
    }
    public void setUpdateDate(Date updateDate){
        this.updateDate=updateDate;
    }
    public Date getUpdateDate(){
        return this.updateDate;
    }
    public void setCreateBy(Integer createBy){
        this.createBy=createBy;
    }
    public Integer getCreateBy(){
        return this.createBy;
    }
    public void setUpdateBy(Integer updateBy){
        this.updateBy=updateBy;
    }
    public Integer getUpdateBy(){
        return this.updateBy;
    }
    public void setCreateName(String createName){
        this.createName=createName;
    }
    public String getCreateName(){
        return this.createName;
    }
    public void setMemo(String memo){
        this.memo=memo;
    }
    public String getMemo(){
        return this.memo;
    }
    public void setOrderNo(String orderNo){
        this.orderNo=orderNo;
    }
    public String getOrderNo(){
        return this.orderNo;
    }
    public void setCustomerName(String customerName){
        this.customerName=customerName;
    }
    public String getCustomerName(){
        return this.customerName;
    }
    public void setRewinderInfo(String rewinderInfo){
        this.rewinderInfo=rewinderInfo;
    }
    public String getRewinderInfo(){
        return this.rewinderInfo;
    }
    public void setOldProductId(Integer oldProductId){
        this.oldProductId=oldProductId;
    }
    public Integer getOldProductId(){
        return this.oldProductId;
    }
    public void setOrderId(Integer orderId){
        this.orderId=orderId;
    }
    public Integer getOrderId(){
        return this.orderId;
    }
    public void setRewinderGroupId(Integer rewinderGroupId){
        this.rewinderGroupId=rewinderGroupId;
    }
    public Integer getRewinderGroupId(){
        return this.rewinderGroupId;
    }
    public void setRewinderGroupName(String rewinderGroupName){
        this.rewinderGroupName=rewinderGroupName;
    }
    public String getRewinderGroupName(){
        return this.rewinderGroupName;
    }
    public void setCuttingGroupId(Integer cuttingGroupId){
        this.cuttingGroupId=cuttingGroupId;
    }
    public Integer getCuttingGroupId(){
        return this.cuttingGroupId;
    }
    public void setCuttingGroupName(String cuttingGroupName){
        this.cuttingGroupName=cuttingGroupName;
    }
    public String getCuttingGroupName(){
        return this.cuttingGroupName;
    }
    /**
     * mainState, cuttingState and rewinderState are independent codes. No transition order or
     * allowed value is enforced, so any Integer can be set at any time.
     */
    public void setMainState(Integer mainState){
        this.mainState=mainState;
    }
    public Integer getMainState(){
        return this.mainState;
    }
    public void setCuttingState(Integer cuttingState){
        this.cuttingState=cuttingState;
    }
    public Integer getCuttingState(){
        return this.cuttingState;
    }
    public void setRewinderState(Integer rewinderState){
        this.rewinderState=rewinderState;
    }
    public Integer getRewinderState(){
        return this.rewinderState;
    }
    public void setOperateDate(Date operateDate){
        this.operateDate=operateDate;
    }
    public Date getOperateDate(){
        return this.operateDate;
    }
    public void setRepositoryProductId(Integer repositoryProductId){
        this.repositoryProductId=repositoryProductId;
    }
    public Integer getRepositoryProductId(){
        return this.repositoryProductId;
    }
    /**
     * Stores the raw text without parsing, so malformed JSON is kept as is and only fails wherever
     * it is later parsed.
     */
    public void setCuttingItemListJson(String cuttingItemListJson){
        this.cuttingItemListJson=cuttingItemListJson;
    }
    public String getCuttingItemListJson(){
        return this.cuttingItemListJson;
    }
    public void setOldDetailListJson(String oldDetailListJson){
        this.oldDetailListJson=oldDetailListJson;
    }
    public String getOldDetailListJson(){
        return this.oldDetailListJson;
    }
    public void setOldProductName(String oldProductName){
        this.oldProductName=oldProductName;
    }
    public String getOldProductName(){
        return this.oldProductName;
    }
    public void setOldGramWeight(Double oldGramWeight){
        this.oldGramWeight=oldGramWeight;
    }
    public Double getOldGramWeight(){
        return this.oldGramWeight;
    }
    public void setOldSpecification(String oldSpecification){
        this.oldSpecification=oldSpecification;
    }
    public String getOldSpecification(){
        return this.oldSpecification;
    }
    public void setTon(Double ton){
        this.ton=ton;
    }
    public Double getTon(){
        return this.ton;
    }
    public void setOldTon(Double oldTon){
        this.oldTon=oldTon;
    }
    public Double getOldTon(){
        return this.oldTon;
    }
    public void setOldQuantity(Double oldQuantity){
        this.oldQuantity=oldQuantity;
    }
    public Double getOldQuantity(){
        return this.oldQuantity;
    }
    public void setPlanOldTon(Double planOldTon){
        this.planOldTon=planOldTon;
    }
    public Double getPlanOldTon(){
        return this.planOldTon;
    }
    public void setPlanOldAmount(Double planOldAmount){
        this.planOldAmount=planOldAmount;
    }
    public Double getPlanOldAmount(){
        return this.planOldAmount;
    }
    /**
     * Accepts null as well as true and false; getIsTop then returns exactly the stored value.
     */
    public void setIsTop(Boolean isTop){
        this.isTop=isTop;
    }
    public Boolean getIsTop(){
        return this.isTop;
    }
    public void setDepartmentId(Integer departmentId){
        this.departmentId=departmentId;
    }
    public Integer getDepartmentId(){
        return this.departmentId;
    }
    public void setDepartmentName(String departmentName){
        this.departmentName=departmentName;
    }
    public String getDepartmentName(){
        return this.departmentName;
    }
    public void setSalesmanId(Integer salesmanId){
        this.salesmanId=salesmanId;
    }
    public Integer getSalesmanId(){
        return this.salesmanId;
    }
    public void setSalesman(String salesman){
        this.salesman=salesman;
    }
    public String getSalesman(){
        return this.salesman;
    }
    public void setOldRepositoryId(Integer oldRepositoryId){
        this.oldRepositoryId=oldRepositoryId;
    }
    public Integer getOldRepositoryId(){
        return this.oldRepositoryId;
    }
    public void setOldRepositoryName(String oldRepositoryName){
        this.oldRepositoryName=oldRepositoryName;
    }
    public String getOldRepositoryName(){
        return this.oldRepositoryName;
    }
    public void setPrintCount(Integer printCount){
        this.printCount=printCount;
    }
    public Integer getPrintCount(){
        return this.printCount;
    }
    public void setReceiveMemberId(Integer receiveMemberId){
        this.receiveMemberId=receiveMemberId;
    }
    public Integer getReceiveMemberId(){
        return this.receiveMemberId;
    }
    public void setReceiveName(String receiveName){
        this.receiveName=receiveName;
    }
    public String getReceiveName(){
        return this.receiveName;
    }
    public void setReceiveState(Integer receiveState){
        this.receiveState=receiveState;
    }
    public Integer getReceiveState(){
        return this.receiveState;
    }
    /**
     * Not checked against ton or oldTon, so a value larger than either is stored unchanged.
     */
    public void setReceiveTon(Double receiveTon){
        this.receiveTon=receiveTon;
    }
    public Double getReceiveTon(){
        return this.receiveTon;
    }
    /**
     * Shares the caller's Date instance, as the other date setters do.
     */
    public void setReceiveDate(Date receiveDate){
        this.receiveDate=receiveDate;
    }
    /**
     * Returns the stored Date itself, so changing it through the result changes this record.
     */
    public Date getReceiveDate(){
        return this.receiveDate;
    }



}
