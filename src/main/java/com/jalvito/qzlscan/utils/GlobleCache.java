package com.jalvito.qzlscan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvito.qzlscan.application.CustomerApplication;
import com.jalvito.qzlscan.models.domain.SimpleSessionModel;
import com.jalvito.qzlscan.result.ResultCodeConstant;

/**
 * The logged-in session (session id, company scmId, operator, company name) and the chosen
 * repository, kept in SharedPreferences so that they survive a restart.
 */
public class GlobleCache {

    private static final String PREFS_NAME = "globle_cache";
    private static final String KEY_SCM_ID = "scmId";
    private static final String KEY_OPERATOR = "operator";
    private static final String KEY_COMPANY_NAME = "companyName";
    private static final String KEY_REPOSITORY_ID = "repositoryId";
    private static final String KEY_REPOSITORY_NAME = "repositoryName";

    private static GlobleCache inst;

    public static synchronized GlobleCache getInst() {
        if (inst == null) inst = new GlobleCache();
        return inst;
    }

    private SharedPreferences sp() {
        return CustomerApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp().getString(key, null);
    }

    public String getCacheSessionId() {
        return get(ResultCodeConstant.SessionKeyName);
    }

    public String getScmId() {
        return get(KEY_SCM_ID);
    }

    public String getCacheOperator() {
        return get(KEY_OPERATOR);
    }

    public String getCacheCompanyName() {
        return get(KEY_COMPANY_NAME);
    }

    public String getCacheRepositoryId() {
        return get(KEY_REPOSITORY_ID);
    }

    public String getCacheRepositoryName() {
        return get(KEY_REPOSITORY_NAME);
    }

    /**
     * Stores the session id, and scmId, operator and company name where the model has them. msg is
     * the company name the server sends with a member switch; empty keeps the stored one.
     */
    public void storeSession(SimpleSessionModel model, String msg) {
        SharedPreferences.Editor editor = sp().edit();
        editor.putString(ResultCodeConstant.SessionKeyName, model.getSessionId());
        if (model.getScmId() != null) editor.putString(KEY_SCM_ID, model.getScmId());
        if (model.getOperator() != null) editor.putString(KEY_OPERATOR, model.getOperator());
        if (model.getCompanyName() != null) editor.putString(KEY_COMPANY_NAME, model.getCompanyName());
        else if (!StringUtils.isEmpty(msg)) editor.putString(KEY_COMPANY_NAME, msg);
        editor.commit();
    }

    public void sessionIdDestroy() {
        sp().edit().remove(ResultCodeConstant.SessionKeyName).commit();
    }

    /**
     * Forgets the logged-in company and operator; the chosen repository is dropped by repositoryDestroy.
     */
    public void sessionDestroy() {
        sp().edit().remove(KEY_SCM_ID).remove(KEY_OPERATOR).remove(KEY_COMPANY_NAME).commit();
    }

    /** The company of a switched account, as its repositories name it. */
    public void saveScmId(String scmId) {
        sp().edit().putString(KEY_SCM_ID, scmId).commit();
    }

    public void saveRepository(String repositoryId, String repositoryName) {
        sp().edit().putString(KEY_REPOSITORY_ID, repositoryId).putString(KEY_REPOSITORY_NAME, repositoryName).commit();
    }

    public void repositoryDestroy() {
        sp().edit().remove(KEY_REPOSITORY_ID).remove(KEY_REPOSITORY_NAME).commit();
    }
}
