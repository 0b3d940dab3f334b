package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：消息。time is in seconds. A POINT message asks the user to pay point (福元) at shop_name
 * for order_id; is_done tells whether that has been done.
 */
public class Message implements Serializable {
    private String id;
    private int type;
    private String title;
    private String summary;
    private int time;
    private int is_done;
    private String order_id;
    private String shop_name;
    private float point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    /**
     * Message types; type holds the ordinal. SYSTEM, WEALTH and ORDER match the type numbers of
     * message/list (1, 2, 3).
     */
    public enum TYPE {
        UNKNOWN, SYSTEM, WEALTH, ORDER, POINT
    }

    /**
     * is_done holds the ordinal: 0 not yet done, 1 done.
     */
    public enum IS_DONE {
        NONE, DONE
    }
}
