/*
 * Holds one cutting line as a mutable bean. It pairs the current product description and amounts
 * with old-prefixed copies of the same attributes, plus done amounts, bonus, loss and added-weight
 * figures. It also carries related objects: a ProductScm for each side, a SimpleRepositoryCutting,
 * lists of detail, detail-in and add records, and two JSON strings. Every accessor only reads or
 * writes its own field. Nothing is derived, validated or synchronised, so keeping the current/old
 * pairs, the id/object pairs and the list/JSON pairs consistent is up to the caller.
 */
package com.jalvito.qzlscan.models.domain;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class RepositoryCuttingItem {
    /**
     * number is a String kept apart from the Integer repositoryCuttingItemId; no accessor ties one
     * to the other.
     */
    private String number;
    private Integer repositoryCuttingItemId;
    private Integer repositoryCuttingId;
    private Integer scmId;
    private Integer orderId;
    private Integer productId;
    private String productName;
    private String productSku;
    private String brandName;
    /**
     * Weights, quantities and tons are Double, while fees, bonus, loss rate and oldPriceAdd are
     * BigDecimal. Mixing them needs explicit conversion, and Double totals can drift, for example
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double gramWeight;
    private String specification;
    private String grade;
    private String factoryName;
    private String paperKindName;
    /**
     * quantity only has meaning together with quantityUnit. The old pair has its own unit, so
     * comparing current and old quantities needs both unit codes.
     */
    private Double quantity;
    private Integer quantityUnit;
    private Double ton;
    /**
     * The old-prefixed fields mirror the current product fields one for one. Setting a current
     * field never touches its old counterpart, and the reverse holds too.
     */
    private Integer oldProductId;
    private String oldProductName;
    private String oldProductSku;
    private String oldBrandName;
    private Double oldGramWeight;
    private String oldSpecification;
    private String oldGrade;
    private String oldFactoryName;
    private String oldPaperKindName;
    private Double oldQuantity;//原来行的数量
    private Integer oldQuantityUnit;//原来行的数量单位
    private Double oldTon;//原来行的吨数
    private Double oldAssistQuantity;//原来行的副数量
    private String oldAssistUnit;//原来行的副数量单位
    private BigDecimal otherFee;
    /**
     * No bound is enforced between the done amounts and ton or quantity. A done value larger than
     * the total is stored as given.
     */
    private Double tonDone;//完成切分的吨数
    private Double quantityDone;//完成切分的数量
    private Integer oldRepositoryProductId;
    private Double assistQuantity;//副数量
    private String assistUnit;//副数量单位
    private String itemMemo;
    private Integer repositoryPositionId;
    private Integer orderItemId;
    private String expendSpecification;
    private Double zhang;
    private Double meterLength;
    private Double oldMeterLength;//原来行的米长
    private Double planQuantity;//预计量

    /**
     * bonus, bonusType, bonusValue and isReceiveBonus are four independent fields. No accessor
     * computes bonus from type and value, so callers must set each one.
     */
    private BigDecimal bonus;
    private Integer bonusType;
    private BigDecimal bonusValue;
    /**
     * isReceiveBonus is an Integer, not a Boolean, so it can hold null or any integer, not just
     * two states.
     */
    private Integer isReceiveBonus;

    private BigDecimal lossRate;

    /**
     * productScm is not linked to productId, and oldProductScm is not linked to oldProductId.
     * Setting the object leaves the id unchanged.
     */
    private ProductScm productScm;

    private ProductScm oldProductScm;

    /**
     * map is a raw Map, so values read from it come back as Object and must be cast. Puts through
     * the raw type compile with unchecked warnings.
     */
    private Map map;

    /**
     * The list setters keep the reference passed in. The getters return that same list, so changes
     * made through either side show up in both.
     */
    private List<RepositoryCuttingAdd> repositoryCuttingAddList;
    private Double detailCheckGapTon;//验货时差距吨

    /**
     * repositoryCutting and repositoryCuttingId are held separately. Assigning the object does not
     * fill in the id.
     */
    private SimpleRepositoryCutting repositoryCutting;

    private List<SimpleRepositoryCuttingDetail> repositoryCuttingDetailList;

    private List<SimpleRepositoryCuttingDetailIn> repositoryCuttingDetailInList;
    /**
     * Each JSON string sits beside its matching list. Setting one neither parses nor updates the
     * other, so they can disagree.
     */
    private String repositoryCuttingDetailInJSON;
    private String repositoryCuttingDetailJSON;

    /**
     * The added-weight fields (extraTon, oldTonAdd, oldPriceAdd, addProductName) are stored as
     * given. ton and oldTon are not adjusted by them.
     */
    private Double extraTon;//加丝重量
    private Double oldTonAdd;//原始行加丝吨数
    private BigDecimal oldPriceAdd;//原始行加丝金额
    private String addProductName;//加丝关联产品

    /**
     * Returns null until planQuantity is set, as with every wrapper field here; unboxing that null
     * into a double throws NullPointerException.
     */
    public Double getPlanQuantity() {
        return planQuantity;
    }

    public void setPlanQuantity(Double planQuantity) {
        this.planQuantity = planQuantity;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public List<RepositoryCuttingAdd> getRepositoryCuttingAddList() {
        return repositoryCuttingAddList;
    }

    public void setRepositoryCuttingAddList(List<RepositoryCuttingAdd> repositoryCuttingAddList) {
        this.repositoryCuttingAddList = repositoryCuttingAddList;
    }

    public ProductScm getProductScm() {
        return productScm;
    }

    public void setProductScm(ProductScm productScm) {
        this.productScm = productScm;
    }

    public String getRepositoryCuttingDetailInJSON() {
        return repositoryCuttingDetailInJSON;
    }

    public void setRepositoryCuttingDetailInJSON(String repositoryCuttingDetailInJSON) {
        this.repositoryCuttingDetailInJSON = repositoryCuttingDetailInJSON;
    }

    public String getRepositoryCuttingDetailJSON() {
        return repositoryCuttingDetailJSON;
    }

    public void setRepositoryCuttingDetailJSON(String repositoryCuttingDetailJSON) {
        this.repositoryCuttingDetailJSON = repositoryCuttingDetailJSON;
    }

    public List<SimpleRepositoryCuttingDetailIn> getRepositoryCuttingDetailInList() {
        return repositoryCuttingDetailInList;
    }

    public void setRepositoryCuttingDetailInList(List<SimpleRepositoryCuttingDetailIn> repositoryCuttingDetailInList) {
        this.repositoryCuttingDetailInList = repositoryCuttingDetailInList;
    }

    public ProductScm getOldProductScm() {
        return oldProductScm;
    }

    public void setOldProductScm(ProductScm oldProductScm) {
        this.oldProductScm = oldProductScm;
    }

    public List<SimpleRepositoryCuttingDetail> getRepositoryCuttingDetailList() {
        return repositoryCuttingDetailList;
    }

    public void setRepositoryCuttingDetailList(List<SimpleRepositoryCuttingDetail> repositoryCuttingDetailList) {
        this.repositoryCuttingDetailList = repositoryCuttingDetailList;
    }

    public SimpleRepositoryCutting getRepositoryCutting() {
        return repositoryCutting;
    }

    public void setRepositoryCutting(SimpleRepositoryCutting repositoryCutting) {
        this.repositoryCutting = repositoryCutting;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRepositoryCuttingItemId(Integer repositoryCuttingItemId) {
        this.repositoryCuttingItemId = repositoryCuttingItemId;
    }

    public Integer getRepositoryCuttingItemId() {
        return repositoryCuttingItemId;
    }

    public void setRepositoryCuttingId(Integer repositoryCuttingId) {
        this.repositoryCuttingId = repositoryCuttingId;
    }

    public Integer getRepositoryCuttingId() {
        return repositoryCuttingId;
    }

    public void setScmId(Integer scmId){
      this.scmId=scmId;
    }
    public Integer getScmId() {
      return scmId;
    }

    public void setOrderId(Integer orderId){
      this.orderId=orderId;
    }
    public Integer getOrderId() {
      return orderId;
    }

    public void setProductId(Integer productId){
      this.productId=productId;
    }
    public Integer getProductId() {
      return productId;
    }

    /**
     * quantity is stored without regard to quantityUnit; changing one leaves the other as it was.
     */
    public void setQuantity(Double quantity){
      this.quantity=quantity;
    }
    public Double getQuantity() {
      return quantity;
    }

    public void setQuantityUnit(Integer quantityUnit){
      this.quantityUnit=quantityUnit;
    }
    public Integer getQuantityUnit() {
      return quantityUnit;
    }

    /**
     * ton is independent of quantity and gramWeight. Nothing recomputes it when they change.
     */
    public void setTon(Double ton){
      this.ton=ton;
    }
    public Double getTon() {
      return ton;
    }

    public void setOldProductId(Integer oldProductId){
      this.oldProductId=oldProductId;
    }
    public Integer getOldProductId() {
      return oldProductId;
    }

    public void setOldTon(Double oldTon){
      this.oldTon=oldTon;
    }
    public Double getOldTon() {
      return oldTon;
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

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setGramWeight(Double gramWeight) {
        this.gramWeight = gramWeight;
    }

    public Double getGramWeight() {
        return gramWeight;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpecification() {
        return specification;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setOldProductName(String oldProductName) {
        this.oldProductName = oldProductName;
    }

    public String getOldProductName() {
        return oldProductName;
    }

    public void setOldProductSku(String oldProductSku) {
        this.oldProductSku = oldProductSku;
    }

    public String getOldProductSku() {
        return oldProductSku;
    }

    public void setOldBrandName(String oldBrandName) {
        this.oldBrandName = oldBrandName;
    }

    public String getOldBrandName() {
        return oldBrandName;
    }

    public void setOldGramWeight(Double oldGramWeight) {
        this.oldGramWeight = oldGramWeight;
    }

    public Double getOldGramWeight() {
        return oldGramWeight;
    }

    public void setOldSpecification(String oldSpecification) {
        this.oldSpecification = oldSpecification;
    }

    public String getOldSpecification() {
        return oldSpecification;
    }

    public void setOldGrade(String oldGrade) {
        this.oldGrade = oldGrade;
    }

    public String getOldGrade() {
        return oldGrade;
    }

    public void setOldQuantity(Double oldQuantity) {
        this.oldQuantity = oldQuantity;
    }

    public Double getOldQuantity() {
        return oldQuantity;
    }

    public void setOldQuantityUnit(Integer oldQuantityUnit) {
        this.oldQuantityUnit = oldQuantityUnit;
    }

    public Integer getOldQuantityUnit() {
        return oldQuantityUnit;
    }

    public void setOtherFee(BigDecimal otherFee) {
        this.otherFee = otherFee;
    }

    public BigDecimal getOtherFee() {
        return otherFee;
    }

    /**
     * tonDone is not added to or checked against ton; each call replaces the previous value.
     */
    public void setTonDone(Double tonDone) {
        this.tonDone = tonDone;
    }

    public Double getTonDone() {
        return tonDone;
    }

    public void setQuantityDone(Double quantityDone) {
        this.quantityDone = quantityDone;
    }

    public Double getQuantityDone() {
        return quantityDone;
    }

    public void setOldRepositoryProductId(Integer oldRepositoryProductId) {
        this.oldRepositoryProductId = oldRepositoryProductId;
    }

    public Integer getOldRepositoryProductId() {
        return oldRepositoryProductId;
    }

    public void setItemMemo(String itemMemo) {
        this.itemMemo = itemMemo;
    }

    public String getItemMemo() {
        return itemMemo;
    }

    public void setRepositoryPositionId(Integer repositoryPositionId) {
        this.repositoryPositionId = repositoryPositionId;
    }

    public Integer getRepositoryPositionId() {
        return repositoryPositionId;
    }

    public void setAssistQuantity(Double assistQuantity) {
        this.assistQuantity = assistQuantity;
    }

    public Double getAssistQuantity() {
        return assistQuantity;
    }

    public void setAssistUnit(String assistUnit) {
        this.assistUnit = assistUnit;
    }

    public String getAssistUnit() {
        return assistUnit;
    }

    public void setOldAssistQuantity(Double oldAssistQuantity) {
        this.oldAssistQuantity = oldAssistQuantity;
    }

    public Double getOldAssistQuantity() {
        return oldAssistQuantity;
    }

    public void setOldAssistUnit(String oldAssistUnit) {
        this.oldAssistUnit = oldAssistUnit;
    }

    public String getOldAssistUnit() {
        return oldAssistUnit;
    }

    public void setOrderItemId(Integer orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Integer getOrderItemId() {
        return orderItemId;
    }

    public void setExpendSpecification(String expendSpecification) {
        this.expendSpecification = expendSpecification;
    }

    public String getExpendSpecification() {
        return expendSpecification;
    }

    public void setZhang(Double zhang) {
        this.zhang = zhang;
    }

    public Double getZhang() {
        return zhang;
    }

    public void setOldFactoryName(String oldFactoryName) {
        this.oldFactoryName = oldFactoryName;
    }

    public String getOldFactoryName() {
        return oldFactoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setOldPaperKindName(String oldPaperKindName) {
        this.oldPaperKindName = oldPaperKindName;
    }

    public String getOldPaperKindName() {
        return oldPaperKindName;
    }

    public void setPaperKindName(String paperKindName) {
        this.paperKindName = paperKindName;
    }

    public String getPaperKindName() {
        return paperKindName;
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

    public void setIsReceiveBonus(Integer isReceiveBonus) {
        this.isReceiveBonus = isReceiveBonus;
    }

    public Integer getIsReceiveBonus() {
        return isReceiveBonus;
    }

    /**
     * No range check is applied, so a negative, zero or null loss rate is stored as is.
     */
    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public BigDecimal getLossRate() {
        return lossRate;
    }

    public void setOldMeterLength(Double oldMeterLength) {
        this.oldMeterLength = oldMeterLength;
    }

    public Double getOldMeterLength() {
        return oldMeterLength;
    }

    /**
     * meterLength and oldMeterLength are kept separately, like the other current/old pairs.
     */
    public void setMeterLength(Double meterLength) {
        this.meterLength = meterLength;
    }

    public Double getMeterLength() {
        return meterLength;
    }

    /**
     * The gap is stored as given. No accessor derives it from ton, tonDone or the detail lists.
     */
    public void setDetailCheckGapTon(Double detailCheckGapTon) {
        this.detailCheckGapTon = detailCheckGapTon;
    }

    public Double getDetailCheckGapTon() {
        return detailCheckGapTon;
    }

    /**
     * Setting extraTon does not change ton or tonDone. Totals that include the extra weight must
     * add it themselves.
     */
    public void setExtraTon(Double extraTon) {
        this.extraTon = extraTon;
    }

    public Double getExtraTon() {
        return extraTon;
    }

    public void setOldTonAdd(Double oldTonAdd) {
        this.oldTonAdd = oldTonAdd;
    }

    public Double getOldTonAdd() {
        return oldTonAdd;
    }

    /**
     * oldPriceAdd is BigDecimal while oldTonAdd is Double. Pricing that combines them has to
     * convert one side first.
     */
    public void setOldPriceAdd(BigDecimal oldPriceAdd) {
        this.oldPriceAdd = oldPriceAdd;
    }

    public BigDecimal getOldPriceAdd() {
        return oldPriceAdd;
    }

    public void setAddProductName(String addProductName) {
        this.addProductName = addProductName;
    }

    public String getAddProductName() {
        return addProductName;
    }
}
