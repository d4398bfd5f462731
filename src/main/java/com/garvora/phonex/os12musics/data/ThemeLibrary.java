/*
 * Supplies two fixed catalogues built in code: the list of selectable themes and the entries shown
 * on the library screen. Neither reads stored data. Each call builds new lists, so a caller can
 * change what it gets without affecting later calls.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.LibraryItem;
import com.garvora.phonex.os12musics.model.Theme;

import java.util.ArrayList;

public class ThemeLibrary {
    /**
     * Public and static, so it can be reassigned at run time. getThemes reads it on each call as
     * the first argument of the first entry, the position where the other entries pass "theme_2"
     * to "theme_6".
     */
    public static String defaultTheme = "theme_default_black";

    public static ArrayList<Theme> getThemes() {
        // Builds six themes in a fixed order, and the list index of each theme depends on this
        // order.
        ArrayList<Theme> themes = new ArrayList<>();

        // The first three entries pass an empty second argument, where the later three pass a .png
        // file name.
        themes.add(new Theme(
                defaultTheme,
                "",
                "Default",
                "theme_default",
                "Free",
                4.3f,
                "7532",
                "com.garvora.phonex.os12music.default"
                ,false));

        themes.add(new Theme(
                "theme_2",
                "",
                "Gradiant",
                "theme_2",
                "Free",
                4.3f,
                "6421",
                "com.garvora.phonex.os12music.gradiant"
                ,false));

        themes.add(new Theme(
                "theme_3",
                "",
                "White",
                "theme_3",
                "Free",
                4.4f,
                "5520",
                "com.garvora.phonex.os12music.white"
                ,false));

        themes.add(new Theme(
                "theme_4",
                "theme_4.png",
                "Red Fern",
                "theme_charged_4",
                "Free",
                4.7f,
                "3650",
                "com.garvora.phonex.os12music.redfern"
                ,false));

        themes.add(new Theme(
                "theme_5",
                "theme_5.png",
                "Mystery Flower",
                "theme_charged_5",
                "Free",
                4.8f,
                "6215",
                "com.garvora.phonex.os12music.mysteryflower"
                ,false));

        // Same argument order as the entries above, only laid out with leading commas.
        themes.add(new Theme(
                "theme_6",
                "theme_6.png"
                , "Wave Pink"
                , "theme_charged_6"
                , "Free", 4.5f
                , "4321" ,
                "com.garvora.phonex.os12music.wavepink",
                false));
        return themes;
    }

    /**
     * Returns five entries in a fixed order: playlists, artists, albums, songs, folders. Labels
     * come from string resources, so they follow the context's locale.
     */
    public static ArrayList<LibraryItem> getLibraryItems(Context context) {
        ArrayList<LibraryItem> items = new ArrayList<>();
        // Each entry pairs a label with a drawable resource id. Adding or reordering an entry
        // means keeping the string and the drawable in step.
        items.add(new LibraryItem(
                context.getString(R.string.item_library_play_lists),
                R.drawable.ic_library_playlist_os12));
        items.add(new LibraryItem(
                context.getString(R.string.item_library_artists),
                R.drawable.ic_library_arrtist_os12));
        items.add(new LibraryItem(
                context.getString(R.string.item_library_albums),
                R.drawable.ic_library_albums_os12));
        items.add(new LibraryItem(
                context.getString(R.string.item_library_song),
                R.drawable.ic_library_songs_os12));
        items.add(new LibraryItem(
                context.getString(R.string.folders),
                R.drawable.ic_library_folders_os12));
        return items;
    }
}
