/*
 * Holds one cutting bill, with its lines and its used barcodes, as a mutable Serializable bean,
 * plus a loose String-to-Object map for extra values; getters and setters pass every value and
 * reference through unchanged.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A cutting (加工/分切) bill as the server sends it. map holds extra display values such as
 * "auditDate". state 2 means audited.
 */
public class SimpleRepositoryCutting implements Serializable {
    private Integer repositoryCuttingId;
    private String repositoryCuttingNo;
    private Integer state;
    /**
     * A Long number rather than the Date the bill header uses; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long createDate;
    private String relativeCompanyName;
    private String productInfo;
    /**
     * groupId2Name and groupId4Name are names only; this class holds no matching id field.
     */
    private String groupId2Name;//机台
    private String groupId4Name;//操作员
    /**
     * Values are untyped Objects, so reading one needs a cast that throws ClassCastException if
     * the type differs, and Map.get returns null for a missing key. For Java serialization to
     * succeed, every value in the map must be serializable too.
     */
    private Map<String, Object> map;
    /**
     * Lines and used barcodes are separate lists; a detail points to its line only through its own
     * repositoryCuttingItemId.
     */
    private List<SimpleRepositoryCuttingItem> repositoryCuttingItemList;
    private List<SimpleRepositoryCuttingDetail> repositoryCuttingDetailList;

    public Integer getRepositoryCuttingId() {
        return repositoryCuttingId;
    }

    public void setRepositoryCuttingId(Integer repositoryCuttingId) {
        this.repositoryCuttingId = repositoryCuttingId;
    }

    public String getRepositoryCuttingNo() {
        return repositoryCuttingNo;
    }

    public void setRepositoryCuttingNo(String repositoryCuttingNo) {
        this.repositoryCuttingNo = repositoryCuttingNo;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getGroupId2Name() {
        return groupId2Name;
    }

    public void setGroupId2Name(String groupId2Name) {
        this.groupId2Name = groupId2Name;
    }

    public String getGroupId4Name() {
        return groupId4Name;
    }

    public void setGroupId4Name(String groupId4Name) {
        this.groupId4Name = groupId4Name;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public List<SimpleRepositoryCuttingItem> getRepositoryCuttingItemList() {
        return repositoryCuttingItemList;
    }

    public void setRepositoryCuttingItemList(List<SimpleRepositoryCuttingItem> repositoryCuttingItemList) {
        this.repositoryCuttingItemList = repositoryCuttingItemList;
    }

    public List<SimpleRepositoryCuttingDetail> getRepositoryCuttingDetailList() {
        return repositoryCuttingDetailList;
    }

    public void setRepositoryCuttingDetailList(List<SimpleRepositoryCuttingDetail> repositoryCuttingDetailList) {
        this.repositoryCuttingDetailList = repositoryCuttingDetailList;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getRelativeCompanyName() {
        return relativeCompanyName;
    }

    public void setRelativeCompanyName(String relativeCompanyName) {
        this.relativeCompanyName = relativeCompanyName;
    }
}
