/*
 * Holds one line of a check as a plain serializable bean. The line carries ids linking it to a
 * parent check, a repository product and a product, along with a bar code, weights, product
 * attribute strings, and the checker's id, name and check date. Setters store values without
 * checks, so each field is null until set. Fields are declared in three places in the class; this
 * makes no difference to Java or to the default serialized form, which orders fields by type and
 * name.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.Date;

public class RepositoryDetailCheckItem implements Serializable {

    /**
     * Fixed at 1L so streams stay readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private Integer repositoryDetailCheckItemId;
    /**
     * Nothing ties this id to the RepositoryDetailCheck whose item list holds this object, so code
     * that builds that list must set both.
     */
    private Integer repositoryDetailCheckId;
    private Integer repositoryProductId;
    private Integer productId;
    private Integer scmId;
    private String barCode;
    /**
     * ton and tonNew are separate wrappers and no method relates them; subtracting one from the
     * other throws NullPointerException while either is null.
     */
    private Double ton;
    private String productSku;
    private String productSimpleCode;
    private Date createDate;
    private Date checkDate;
    private Integer checkBy;
    /**
     * Set independently of checkBy; nothing here looks up the name from the id.
     */
    private String checkPerson;//盘点人

    public void setRepositoryDetailCheckItemId(Integer repositoryDetailCheckItemId){
        this.repositoryDetailCheckItemId = repositoryDetailCheckItemId;
    }

    public Integer getRepositoryDetailCheckItemId(){
        return this.repositoryDetailCheckItemId;
    }
    public void setRepositoryDetailCheckId(Integer repositoryDetailCheckId){
        this.repositoryDetailCheckId = repositoryDetailCheckId;
    }

    public Integer getRepositoryDetailCheckId(){
        return this.repositoryDetailCheckId;
    }
    public void setRepositoryProductId(Integer repositoryProductId){
        this.repositoryProductId = repositoryProductId;
    }

    public Integer getRepositoryProductId(){
        return this.repositoryProductId;
    }
    public void setProductId(Integer productId){
        this.productId = productId;
    }

    public Integer getProductId(){
        return this.productId;
    }
    public void setScmId(Integer scmId){
        this.scmId = scmId;
    }

    public Integer getScmId(){
        return this.scmId;
    }
    public void setBarCode(String barCode){
        this.barCode = barCode;
    }

    public String getBarCode(){
        return this.barCode;
    }
    public void setTon(Double ton){
        this.ton = ton;
    }

    public Double getTon(){
        return this.ton;
    }

    /**
     * Declared between accessors; like the other wrappers, it stays null until setAmount is
     * called.
     */
    private Double amount;

    public void setAmount(Double amount){
        this.amount = amount;
    }

    public Double getAmount(){
        return this.amount;
    }
    public void setProductSku(String productSku){
        this.productSku = productSku;
    }

    public String getProductSku(){
        return this.productSku;
    }

    public void setProductName(String productName){
        this.productName = productName;
    }

    public String getProductName(){
        return this.productName;
    }

    public void setPaperKindName(String paperKindName){
        this.paperKindName = paperKindName;
    }

    public String getPaperKindName(){
        return this.paperKindName;
    }

    public void setProductSimpleCode(String productSimpleCode){
        this.productSimpleCode = productSimpleCode;
    }

    public String getProductSimpleCode(){
        return this.productSimpleCode;
    }

    public void setFactoryName(String factoryName){
        this.factoryName = factoryName;
    }

    public String getFactoryName(){
        return this.factoryName;
    }

    public void setBrandName(String brandName){
        this.brandName = brandName;
    }

    public String getBrandName(){
        return this.brandName;
    }

    public void setGramWeight(Double gramWeight){
        this.gramWeight = gramWeight;
    }

    public Double getGramWeight(){
        return this.gramWeight;
    }

    public void setSpecification(String specification){
        this.specification = specification;
    }

    public String getSpecification(){
        return this.specification;
    }

    public void setGrade(String grade){
        this.grade = grade;
    }

    public String getGrade(){
        return this.grade;
    }

    public void setNote(String note){
        this.note = note;
    }

    public String getNote(){
        return this.note;
    }

    public void setTonNew(Double tonNew){
        this.tonNew = tonNew;
    }

    public Double getTonNew(){
        return this.tonNew;
    }

    public void setCreateDate(Date createDate){
        this.createDate = createDate;
    }

    public Date getCreateDate(){
        return this.createDate;
    }

    /**
     * Stores the caller's Date instance, so a later change to that instance also changes this
     * item's checkDate.
     */
    public void setCheckDate(Date checkDate){
        this.checkDate = checkDate;
    }

    public Date getCheckDate(){
        return this.checkDate;
    }

    public void setCheckBy(Integer checkBy){
        this.checkBy = checkBy;
    }

    public Integer getCheckBy(){
        return this.checkBy;
    }

    public void setCheckPerson(String checkPerson){
        this.checkPerson = checkPerson;
    }

    public String getCheckPerson(){
        return this.checkPerson;
    }

    /**
     * The remaining fields come after the accessors that use them, which Java permits because a
     * field reference inside a method does not depend on declaration order.
     */
    private String productName;

    private String paperKindName;

    private String factoryName;

    private String brandName;

    private Double gramWeight;

    private String specification;

    private String grade;

    private String note;

    private Double tonNew;
}
