/*
 * One after-sale case as a shop sees it: the asking user's name, the goods name, cover and price,
 * and the creation time. It also holds the request type and status, the service note, the image
 * list and the replies so far. Every field is plain data behind a getter and setter, and the class
 * is Serializable so it can be put in extras.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：店铺售后处理对象。ctime is in seconds; album holds image urls and service_replay the remarks added so far.
 */
public class FtxAfterSaleBean implements Serializable {
    private String id;
    private String user_name;
    private String name;
    private String cover;
    /**
     * A string, so any display or arithmetic uses the text the server sent, not a parsed number.
     */
    private String price;
    /**
     * Creation time in seconds. Widen it with 1000L before using millisecond time APIs to avoid
     * int overflow.
     */
    private int ctime;
    private String type_text;
    /**
     * Numeric status code for logic; status_text holds the label to display for the same state.
     */
    private int status;
    private String status_text;
    private String service_note;
    /**
     * Image addresses for the case. These lists may be null when not filled in, so check before
     * iterating.
     */
    private ArrayList<String> album;
    private ArrayList<String> service_replay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getService_note() {
        return service_note;
    }

    public void setService_note(String service_note) {
        this.service_note = service_note;
    }

    public ArrayList<String> getAlbum() {
        return album;
    }

    public void setAlbum(ArrayList<String> album) {
        this.album = album;
    }

    public ArrayList<String> getService_replay() {
        return service_replay;
    }

    public void setService_replay(ArrayList<String> service_replay) {
        this.service_replay = service_replay;
    }
}
