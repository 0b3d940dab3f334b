package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：用户信息。type lists the roles the user holds (userRole ordinals, 99 for 联盟商家);
 * login_type is the role signed in with ("0" member). set_password 1 means no pay password is set yet.
 */
public class UserInfo implements Serializable {
    private String token;
    private String uid;
    private String mobile;
    private String name;
    private String avatar;
    private String login_type;
    private int set_password;
    private ArrayList<Integer> type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public int getSet_password() {
        return set_password;
    }

    public void setSet_password(int set_password) {
        this.set_password = set_password;
    }

    public ArrayList<Integer> getType() {
        return type;
    }

    public void setType(ArrayList<Integer> type) {
        this.type = type;
    }

    /**
     * Roles in type. MEMBER holds ordinal 0, so RESELLER (品牌商家) is 1, the same number as the
     * vendor login type.
     */
    public enum userRole {
        MEMBER, RESELLER
    }
}
