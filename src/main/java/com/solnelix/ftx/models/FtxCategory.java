/*
 * Holds one node of the goods category tree through plain getters and setters, with no logic of
 * its own. Children are held as a list of the same type, so a whole tree is one object graph that
 * can be passed as a single Serializable value.
 */
package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：商品分类。child_category is null for a category without children.
 */
public class FtxCategory implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String img;
    /**
     * The list is recursive: each child may hold its own child_category, so code that walks the
     * tree must test for null at every level, not only at the root.
     */
    private ArrayList<FtxCategory> child_category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ArrayList<FtxCategory> getChild_category() {
        return child_category;
    }

    public void setChild_category(ArrayList<FtxCategory> child_category) {
        this.child_category = child_category;
    }
}
