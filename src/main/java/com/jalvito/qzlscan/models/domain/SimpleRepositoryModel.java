/*
 * Holds one repository with its list of storage positions as a mutable Serializable bean; the
 * position list is stored and returned by reference and starts null.
 */
package com.jalvito.qzlscan.models.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One repository (warehouse) of the company, as the server lists it and the local database keeps it.
 */
public class SimpleRepositoryModel implements Serializable {
    private Integer repositoryId;
    private Integer scmId;
    private String repositoryName;
    /**
     * Each position carries only its own id, code and name and no repository id, so this list is
     * the only link from a repository to its positions.
     */
    private List<SimpleRepositoryPositionModel> repositoryPositionList;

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

    public List<SimpleRepositoryPositionModel> getRepositoryPositionList() {
        return repositoryPositionList;
    }

    public void setRepositoryPositionList(List<SimpleRepositoryPositionModel> repositoryPositionList) {
        this.repositoryPositionList = repositoryPositionList;
    }

    public Integer getScmId() {
        return scmId;
    }

    public void setScmId(Integer scmId) {
        this.scmId = scmId;
    }
}
