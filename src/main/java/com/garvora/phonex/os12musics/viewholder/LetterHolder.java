/*
 * Shows the section header letter for a group of rows, with the text and background colors taken
 * from the theme.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

public class LetterHolder extends RecyclerView.ViewHolder {

    private MediumOS12MTextView letterText;

    public LetterHolder(View view) {
        super(view);

        letterText = view.findViewById(R.id.txtGroupOS12M);
        letterText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());

        int color = ThemeManager.getInstance().getHeaderColor();
        if (color == 0) color = Color.TRANSPARENT;
        view.setBackgroundColor(color);
    }

    public void setLetter(Character character) {

        // Letters are upper-cased, so 'b' shows "B". Character.isLetter also accepts letters
        // outside A–Z, so 'é' shows "É". Digits, symbols and every other non-letter share the "#"
        // header.
        if (Character.isLetter(character)) {
            letterText.setText(String.valueOf(character).toUpperCase());
        } else {
            letterText.setText("#");
        }
    }
}
