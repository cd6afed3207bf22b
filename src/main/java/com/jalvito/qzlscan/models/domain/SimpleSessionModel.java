package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * Session handed out by the server at login or on a member switch. The fields other than
 * sessionId are filled only by the login answer.
 */
public class SimpleSessionModel implements Serializable {
    private String sessionId;
    private String scmId;//公司id
    private String operator;//操作员
    private String companyName;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getScmId() {
        return scmId;
    }

    public void setScmId(String scmId) {
        this.scmId = scmId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
