/*
 * Fills a folder row from a Folder model. The constructor finds and tints the views once, and bind
 * derives the badge letter, name, path and song count. Any exception in bind is caught and
 * printed, so a bad folder leaves the row partly filled instead of crashing the list.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

/**
 * Folder row with a first-letter badge, the name, the path and a song count.
 */
public class FolderHolder extends RecyclerView.ViewHolder {

    private TextView firstLetterText;
    private TextView nameText;
    private TextView pathText;
    private TextView songCountText;
    private View divider;

    public FolderHolder(View view) {
        super(view);

        firstLetterText = view.findViewById(R.id.txtFirstFolderOS12M);
        nameText = view.findViewById(R.id.txtNameOS12M);
        pathText = view.findViewById(R.id.txtArtistOS12M);
        songCountText = view.findViewById(R.id.txtNumberSongOS12M);
        divider = view.findViewById(R.id.view);

        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        // pathText and songCountText use the theme's line color, not a text color.
        pathText.setTextColor(ThemeManager.getInstance().getLineColor());
        songCountText.setTextColor(ThemeManager.getInstance().getLineColor());
        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());

    }

    public void bind(Folder folder){

        try {
            String folderName = folder.getName();

            // Takes the first character and upper-cases it, so "music" gives "M". An empty or null
            // name throws here, and the catch then skips name, path and count, which keep whatever
            // they showed before.
            firstLetterText.setText(folderName.substring(0, 1).toUpperCase());

            nameText.setText(folderName);
            pathText.setText(folder.getPath());
            // The text is the size of the folder's song list followed by " songs", so a list of 12
            // shows "12 songs".
            songCountText.setText(folder.getSongs().size() + " songs");
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
