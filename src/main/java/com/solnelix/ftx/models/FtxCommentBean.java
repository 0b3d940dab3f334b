/*
 * Carries one shop goods comment together with the goods attributes it was left on and the replies
 * under it. Values only go in through setters and come out through getters. No method derives or
 * checks anything. The outer bean and ReplyBean implement Serializable, and the attribute elements
 * inherit it from FtxGoodsAttr, so the whole graph can be serialized as one value.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：店铺商品评论（评价管理）。time is in seconds, sent as text.
 */
public class FtxCommentBean implements Serializable {
    private String comment_id;
    private String user_name;
    private String user_avatar;
    private String content;
    private String time;
    /**
     * These are the key/value pairs of the goods the comment refers to. Nothing here initializes
     * the list, so it stays null when the source omits it.
     */
    private ArrayList<FtxGoodsAttrBean> attr;
    /**
     * Replies are kept in the order they were given. Like attr, this list can be null and must be
     * checked before it is iterated.
     */
    private ArrayList<ReplyBean> reply;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<FtxGoodsAttrBean> getAttr() {
        return attr;
    }

    public void setAttr(ArrayList<FtxGoodsAttrBean> attr) {
        this.attr = attr;
    }

    public ArrayList<ReplyBean> getReply() {
        return reply;
    }

    public void setReply(ArrayList<ReplyBean> reply) {
        this.reply = reply;
    }

    /**
     * A reply to the comment. time is in seconds, sent as text.
     */
    public static class ReplyBean implements Serializable {
        /**
         * A reply has an avatar, content and time but no user name and no replies of its own, so
         * replies are only one level deep.
         */
        private String user_avatar;
        private String content;
        private String time;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
