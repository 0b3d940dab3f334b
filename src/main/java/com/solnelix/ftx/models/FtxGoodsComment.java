/*
 * Serializable record of one comment: the commenter's name and avatar, the text and a timestamp,
 * plus nested lists of FtxGoodsCommentReply and FtxCartGoodsAttr. The strings and both lists stay
 * null until set, so code that renders replies or attributes has to handle null.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：商品评论。time is in seconds; attr is the bought goods' attributes and reply the shop's
 * replies.
 */
public class FtxGoodsComment implements Serializable {
    private ArrayList<FtxGoodsCommentReply> reply;
    private String user_name;
    private String user_avatar;
    private String content;
    private long time;
    private ArrayList<FtxCartGoodsAttr> attr;

    /**
     * Returns the stored list itself, so adding to it changes this comment.
     */
    public ArrayList<FtxGoodsCommentReply> getReply() {
        return reply;
    }

    public void setReply(ArrayList<FtxGoodsCommentReply> reply) {
        this.reply = reply;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<FtxCartGoodsAttr> getAttr() {
        return attr;
    }

    public void setAttr(ArrayList<FtxCartGoodsAttr> attr) {
        this.attr = attr;
    }

}
