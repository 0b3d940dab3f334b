/*
 * Plain holder for a single favorite_id string, without Serializable.
 */
package com.solnelix.ftx.models;

public class FavoriteId {
    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
