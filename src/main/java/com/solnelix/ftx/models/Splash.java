/*
 * Holds the image of a splash or ad page in img, which is null until set.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：广告/欢迎页图片。
 */
public class Splash implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
