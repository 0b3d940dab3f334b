/*
 * Serializable record of a file's hash string and float size.
 */
package com.solnelix.ftx.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class File implements Serializable {
    /**
     * The explicit name equals the field name, so the JSON key stays "hash" even if the field is
     * renamed.
     */
    @SerializedName(value = "hash")
    private String hash;
    private float size;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
