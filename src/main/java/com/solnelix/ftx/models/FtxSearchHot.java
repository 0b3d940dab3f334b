/*
 * Holds one hot search term as its title text, which stays null until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：热门搜索词。
 */
public class FtxSearchHot implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
