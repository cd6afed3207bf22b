/*
 * Holds one repository transport record as a mutable bean: identifiers, a numeric state, a drive
 * date, the carrier's name, vehicle, driver and phone, a tonnage, two counts, a bill number and a
 * company name. Each field is read and written only through its paired getter and setter, which
 * copy the value with no checks, conversion or side effects. Implementing Serializable lets
 * instances be passed as serialized objects.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * Every field is a boxed or reference type, so a newly built instance returns null from each
 * getter until the matching setter runs.
 */
public class SimpleRepositoryTransportModel implements Serializable {
    private  Long repositoryTransportId;

    private String transportNumber;

    private Integer state;

    /**
     * Stored as a Long rather than a date type; the bean neither formats nor checks it.
     */
    private  Long driveDate;

    private String logisticsName;

    private String logisticsCarNo;

    private String logisticsDriver;

    private String logisticsCarPhone;

    /**
     * A boxed Double, so a missing weight stays null rather than 0.0; callers that unbox it must
     * check for null first.
     */
    private  Double ton;

    private  Integer siteNumber;

    private  Integer pickupNumber;

    private String repositoryTransportBillNo;

    private String myCompanyName;

    public Long getRepositoryTransportId() {
        return repositoryTransportId;
    }

    public void setRepositoryTransportId(Long repositoryTransportId) {
        this.repositoryTransportId = repositoryTransportId;
    }

    public String getTransportNumber() {
        return transportNumber;
    }

    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Accepts any Integer, including null; this class enforces no set of allowed states.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public Long getDriveDate() {
        return driveDate;
    }

    public void setDriveDate(Long driveDate) {
        this.driveDate = driveDate;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsCarNo() {
        return logisticsCarNo;
    }

    public void setLogisticsCarNo(String logisticsCarNo) {
        this.logisticsCarNo = logisticsCarNo;
    }

    public String getLogisticsDriver() {
        return logisticsDriver;
    }

    public void setLogisticsDriver(String logisticsDriver) {
        this.logisticsDriver = logisticsDriver;
    }

    public String getLogisticsCarPhone() {
        return logisticsCarPhone;
    }

    public void setLogisticsCarPhone(String logisticsCarPhone) {
        this.logisticsCarPhone = logisticsCarPhone;
    }

    public Double getTon() {
        return ton;
    }

    public void setTon(Double ton) {
        this.ton = ton;
    }

    public Integer getSiteNumber() {
        return siteNumber;
    }

    public void setSiteNumber(Integer siteNumber) {
        this.siteNumber = siteNumber;
    }

    public Integer getPickupNumber() {
        return pickupNumber;
    }

    public void setPickupNumber(Integer pickupNumber) {
        this.pickupNumber = pickupNumber;
    }

    public String getRepositoryTransportBillNo() {
        return repositoryTransportBillNo;
    }

    public void setRepositoryTransportBillNo(String repositoryTransportBillNo) {
        this.repositoryTransportBillNo = repositoryTransportBillNo;
    }

    public String getMyCompanyName() {
        return myCompanyName;
    }

    public void setMyCompanyName(String myCompanyName) {
        this.myCompanyName = myCompanyName;
    }
}
