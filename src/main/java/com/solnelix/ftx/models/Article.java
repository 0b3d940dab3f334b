/*
 * Plain serializable data for one article: title, intro, cover, link, source and time, with
 * getters and setters only.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：文章（article/list 的一条）。time is in seconds.
 */
public class Article implements Serializable {
    private String title;
    private String intro;
    private String cover;
    private String url;
    private String from;
    /**
     * Seconds in an int. Before passing it to millisecond APIs, widen it first (time * 1000L),
     * since an int product of seconds times 1000 overflows.
     */
    private int time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
