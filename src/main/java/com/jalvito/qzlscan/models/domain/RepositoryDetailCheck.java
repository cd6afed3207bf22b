/*
 * Holds one check record as a plain serializable bean with a list of RepositoryDetailCheckItem
 * children. Setters store values as given without checks, so each field is null until set. The
 * item list and Date fields are shared by reference with whoever set them. No method computes the
 * count fields from the list or from each other.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RepositoryDetailCheck implements Serializable {

    /**
     * Fixed at 1L, so streams stay readable after fields are added; the added fields deserialize
     * as null.
     */
    private static final long serialVersionUID = 1L;

    private Integer repositoryDetailCheckId;
    private String content;
    private String repositoryDetailCheckNo;
    private Integer state;
    private Date createDate;
    private Date updateDate;
    private Date auditDate;
    private String remark;
    /**
     * countOld, countNew, checkAddCount and checkReduceCount are set independently, so callers
     * must keep them consistent.
     */
    private Integer countOld;
    private Integer countNew;
    private Integer checkAddCount;
    private Integer checkReduceCount;
    private Integer scmId;
    private String checkPersons;

    /**
     * Returns the stored list itself, or null if it was never set; adding to it changes this
     * record's items.
     */
    public List<RepositoryDetailCheckItem> getRepositoryDetailCheckItemList() {
        return repositoryDetailCheckItemList;
    }

    public void setRepositoryDetailCheckItemList(List<RepositoryDetailCheckItem> repositoryDetailCheckItemList) {
        this.repositoryDetailCheckItemList = repositoryDetailCheckItemList;
    }

    /**
     * Declared after its accessors, which Java allows; each item placed here must be serializable
     * for this record to serialize.
     */
    private List<RepositoryDetailCheckItem> repositoryDetailCheckItemList;

    public void setRepositoryDetailCheckId(Integer repositoryDetailCheckId){
        this.repositoryDetailCheckId = repositoryDetailCheckId;
    }

    public Integer getRepositoryDetailCheckId(){
        return this.repositoryDetailCheckId;
    }
    public void setContent(String content){
        this.content = content;
    }

    public String getContent(){
        return this.content;
    }
    public void setRepositoryDetailCheckNo(String repositoryDetailCheckNo){
        this.repositoryDetailCheckNo = repositoryDetailCheckNo;
    }

    public String getRepositoryDetailCheckNo(){
        return this.repositoryDetailCheckNo;
    }
    /**
     * Compare with equals rather than ==, since Integer identity holds only for cached values from
     * -128 to 127.
     */
    public void setState(Integer state){
        this.state = state;
    }

    public Integer getState(){
        return this.state;
    }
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
    public void setAuditDate(Date auditDate){
        this.auditDate = auditDate;
    }

    public Date getAuditDate(){
        return this.auditDate;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return this.remark;
    }
    public void setCountOld(Integer countOld){
        this.countOld = countOld;
    }

    public Integer getCountOld(){
        return this.countOld;
    }
    public void setCountNew(Integer countNew){
        this.countNew = countNew;
    }

    public Integer getCountNew(){
        return this.countNew;
    }
    public void setCheckAddCount(Integer checkAddCount){
        this.checkAddCount = checkAddCount;
    }

    public Integer getCheckAddCount(){
        return this.checkAddCount;
    }
    public void setCheckReduceCount(Integer checkReduceCount){
        this.checkReduceCount = checkReduceCount;
    }

    public Integer getCheckReduceCount(){
        return this.checkReduceCount;
    }
    public void setScmId(Integer scmId){
        this.scmId = scmId;
    }

    public Integer getScmId(){
        return this.scmId;
    }

    public void setCheckPersons(String checkPersons){
        this.checkPersons = checkPersons;
    }

    public String getCheckPersons(){
        return this.checkPersons;
    }
}
