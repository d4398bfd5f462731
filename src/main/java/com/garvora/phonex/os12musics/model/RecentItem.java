package com.garvora.phonex.os12musics.model;

/**
 * A recent search.
 */
public class RecentItem {
    private String query;

    public RecentItem(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
