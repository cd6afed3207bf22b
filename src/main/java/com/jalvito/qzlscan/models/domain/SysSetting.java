package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * One server setting row: a code and its value, both plain strings.
 */
public class SysSetting implements Serializable {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
