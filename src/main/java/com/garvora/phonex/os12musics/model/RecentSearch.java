/*
 * Gson stores this class by the query field's name, so renaming that field leaves restored queries
 * null.
 */
package com.garvora.phonex.os12musics.model;

/**
 * A recent search.
 */
public class RecentSearch {
    private String query;

    public RecentSearch(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
