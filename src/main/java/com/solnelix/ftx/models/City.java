package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：城市。sortLetters is not sent by the API; the city picker fills it from the pinyin of name.
 */
public class City implements Serializable {
    private int id;
    private String name;
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
