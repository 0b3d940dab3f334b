/*
 * Serializable reply record holding only a content string and a long timestamp. Both are plain
 * properties with no checks, and time reads 0 until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：店铺对商品评论的回复。time is in seconds.
 */
public class FtxGoodsCommentReply implements Serializable {
    private String content;
    private long time;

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
}
