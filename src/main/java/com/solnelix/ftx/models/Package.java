/*
 * Describes an available new app version: its version text, change log, download URL and whether
 * the update is required.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：新版本安装包信息。is_must true means the update cannot be skipped.
 */
public class Package implements Serializable {
    private String version;
    private String changelog;
    private String package_url;
    private boolean is_must;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getPackage_url() {
        return package_url;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }

    /**
     * The getter is named is_must() after the field rather than isIs_must(), so callers must use
     * that name.
     */
    public boolean is_must() {
        return is_must;
    }

    public void setIs_must(boolean is_must) {
        this.is_must = is_must;
    }
}
