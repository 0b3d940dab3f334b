/*
 * Holds one logistics trace entry, a time and a content text, through plain getters and setters.
 * time is kept as text and never parsed here.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：物流信息的一条记录。
 */
public class FtxLogistics implements Serializable {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
