/*
 * Holds one catalogue theme: its key, value, display name, image name, price, rating and purchase
 * flag, all fixed after construction. The three theme getters map onto two fields: the background
 * and font themes both return value, and the colour theme returns key. ThemeStorage saves lists of
 * Theme through Gson, which uses the field names, so renaming a field drops that value from saved
 * lists.
 */
package com.garvora.phonex.os12musics.model;

/**
 * A theme of the catalogue in ThemeLibrary.
 */
public class Theme {
    private String key;
    private String value;
    private String name;
    private String imageName;
    private String price;
    private float rating;
    private String rateCount;
    private String productId;
    private boolean purchased;

    /**
     * The many string arguments must be passed in this order, because the compiler cannot tell
     * them apart.
     */
    public Theme(String key, String value, String name, String imageName, String price, float rating,
                 String rateCount, String productId, boolean purchased) {
        this.key = key;
        this.value = value;
        this.name = name;
        this.imageName = imageName;
        this.price = price;
        this.rating = rating;
        this.rateCount = rateCount;
        this.productId = productId;
        this.purchased = purchased;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    public String getPrice() {
        return price;
    }

    public float getRating() {
        return rating;
    }

    public String getRateCount() {
        return rateCount;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Saved as the background theme: empty, or the theme's background image, matched by value.
     */
    public String getBackgroundTheme() {
        return value;
    }

    /**
     * Empty for the themes without a background image, which are then matched by key.
     */
    public String getFontTheme() {
        return value;
    }

    /**
     * Saved as the colour theme, which the theme list reads back as the key of the applied theme;
     * the preview shows the drawable of that name.
     */
    public String getColorTheme() {
        return key;
    }
}
