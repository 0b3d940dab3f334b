/*
 * Plain holder for one favorite_id string, the same single field as FavoriteId, and likewise not
 * Serializable.
 */
package com.solnelix.ftx.models;

public class FtxFavoriteResultBean {
    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
