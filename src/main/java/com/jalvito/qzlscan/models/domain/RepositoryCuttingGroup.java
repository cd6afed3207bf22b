/*
 * Holds one cutting group record as a mutable bean. Each field is a nullable wrapper or object
 * reference with a plain getter and setter. Nothing is computed, validated or cross-checked, so
 * callers may fill and read fields in any order. Amounts come in two numeric kinds: the expected
 * tonnage is a binary Double, while yield and the two cutting counts are BigDecimal, so arithmetic
 * that mixes them has to convert explicitly.
 */
package com.jalvito.qzlscan.models.domain;

import java.math.BigDecimal;
import java.util.Date;

public class RepositoryCuttingGroup {
    private Integer repositoryCuttingGroupId;
    private String code;
    private String name;
    /**
     * isAvailable and isDelete are Boolean wrappers, so each can be true, false or null. Unboxing
     * a null one in an if condition throws NullPointerException.
     */
    private Boolean isAvailable;
    private Boolean isDelete;
    private Integer scmId;
    private Integer sort;
    private String memo;
    /**
     * state and stateName are stored independently. setState never updates stateName, so whoever
     * changes one must keep the other in step.
     */
    private Integer state;
    private String stateName;
    private Integer type;
    private Date createDate;
    private Integer createBy;
    private Double expectTon;//预计量
    private BigDecimal yield;//产量
    /**
     * isShowReport is an Integer flag, unlike the Boolean flags above, so it may hold values other
     * than two states as well as null.
     */
    private Integer isShowReport;
    private String field1;
    private String field2;
    /**
     * The two cutting counts are BigDecimal, so equals compares scale too: 1.0 and 1.00 are not
     * equal, while compareTo treats them as equal.
     */
    private BigDecimal cuttingDayCount;//一天之内切分数
    private BigDecimal cuttingWaitCount;//待切
    private String minType;
    //是否是证书模版类型
    private Integer certificateTemplateType;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public BigDecimal getCuttingWaitCount() {
        return cuttingWaitCount;
    }

    public void setCuttingWaitCount(BigDecimal cuttingWaitCount) {
        this.cuttingWaitCount = cuttingWaitCount;
    }

    public BigDecimal getCuttingDayCount() {
        return cuttingDayCount;
    }

    public void setCuttingDayCount(BigDecimal cuttingDayCount) {
        this.cuttingDayCount = cuttingDayCount;
    }

    public Integer getCertificateTemplateType() {
        return certificateTemplateType;
    }

    public void setCertificateTemplateType(Integer certificateTemplateType) {
        this.certificateTemplateType = certificateTemplateType;
    }

    public String getMinType() {
        return minType;
    }

    public void setMinType(String minType) {
        this.minType = minType;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public Integer getIsShowReport() {
        return isShowReport;
    }

    public void setIsShowReport(Integer isShowReport) {
        this.isShowReport = isShowReport;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public BigDecimal getYield() {
        return yield;
    }

    public void setYield(BigDecimal yield) {
        this.yield = yield;
    }

    /**
     * The identifier is stored as given with no check; it stays null until set, which callers
     * should expect for an unsaved group.
     */
    public void setRepositoryCuttingGroupId(Integer repositoryCuttingGroupId){
      this.repositoryCuttingGroupId=repositoryCuttingGroupId;
    }
    public Integer getRepositoryCuttingGroupId() {
      return repositoryCuttingGroupId;
    }

    public void setScmId(Integer scmId){
      this.scmId=scmId;
    }
    public Integer getScmId() {
      return scmId;
    }

    public void setSort(Integer sort){
      this.sort=sort;
    }
    public Integer getSort() {
      return sort;
    }

    public void setIsAvailable(Boolean isAvailable){
      this.isAvailable=isAvailable;
    }
    public Boolean getIsAvailable() {
      return isAvailable;
    }

    public void setIsDelete(Boolean isDelete){
      this.isDelete=isDelete;
    }
    public Boolean getIsDelete() {
      return isDelete;
    }

    public void setName(String name){
      this.name=name;
    }
    public String getName() {
      return name;
    }

    public void setCode(String code){
      this.code=code;
    }
    public String getCode() {
      return code;
    }

    public void setCreateBy(Integer createBy){
      this.createBy=createBy;
    }
    public Integer getCreateBy() {
      return createBy;
    }

    public void setCreateDate(Date createDate){
      this.createDate=createDate;
    }
    public Date getCreateDate() {
      return createDate;
    }

    public void setMemo(String memo){
      this.memo=memo;
    }
    public String getMemo() {
      return memo;
    }

    public void setType(Integer type){
      this.type=type;
    }
    public Integer getType() {
      return type;
    }

    /**
     * expectTon is a Double, so sums carry binary rounding; adding 0.1 and 0.2 gives
     * 0.30000000000000004.
     */
    public void setExpectTon(Double expectTon){
      this.expectTon=expectTon;
    }
    public Double getExpectTon() {
      return expectTon;
    }

}
