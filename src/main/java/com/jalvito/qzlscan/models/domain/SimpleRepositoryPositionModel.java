package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;

/**
 * One storage position (库位) of a repository. code is what is printed on the position label and
 * scanned.
 */
public class SimpleRepositoryPositionModel implements Serializable {
    private Integer repositoryPositionId;
    private String code;
    private String name;

    public Integer getRepositoryPositionId() {
        return repositoryPositionId;
    }

    public void setRepositoryPositionId(Integer repositoryPositionId) {
        this.repositoryPositionId = repositoryPositionId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
