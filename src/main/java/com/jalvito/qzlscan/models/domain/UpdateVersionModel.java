/*
 * Carries update details as public fields that are read and written directly, without accessors.
 */
package com.jalvito.qzlscan.models.domain;

public class UpdateVersionModel {
    public String android_download_url;
    public String android_version;
    public String android_upgrade_mode;
    public String title;
    public String content;
}
