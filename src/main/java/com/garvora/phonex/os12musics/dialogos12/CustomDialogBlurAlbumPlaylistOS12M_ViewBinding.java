/*
 * Finds the album and playlist action sheet's nine views by id in the inflated layout and assigns
 * them to its fields. This gives the sheet its image, its three text lines and its five action
 * rows before readArguments or bindClickListeners runs. unbind sets each of those fields back to
 * null and stops the binding from being used again.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogBlurAlbumPlaylistOS12M_ViewBinding implements Unbinder {
    private CustomDialogBlurAlbumPlaylistOS12M target;

    public CustomDialogBlurAlbumPlaylistOS12M_ViewBinding(CustomDialogBlurAlbumPlaylistOS12M target, View source) {
        this.target = target;
        // Each lookup requires the id to exist in the layout with a view of the given class. The
        // quoted string is the field name reported when a lookup fails.
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", MediumOS12MTextView.class);
        target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistPlay'", LightOS12MTextView.class);
        target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txtAlbumPlayOS12M, "field 'txtAlbumPlay'", LightOS12MTextView.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
        target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relativeAddShareSongOS12M, "field 'relativeShareSong'", RelativeLayout.class);
        target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relativeRemoveOS12M, "field 'relativeRemove'", RelativeLayout.class);
        target.relativePlayNext = Utils.findRequiredViewAsType(source, R.id.relativePlayNextOS12M, "field 'relativePlayNext'", RelativeLayout.class);
        target.relativePlayLater = Utils.findRequiredViewAsType(source, R.id.relativePlayLaterOS12M, "field 'relativePlayLater'", RelativeLayout.class);
        target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relativeAddPlaylistOS12M, "field 'relativeAddPlaylist'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CustomDialogBlurAlbumPlaylistOS12M target = this.target;
        // Calling unbind a second time reaches this throw, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the binding cannot be used again even while the
        // fields are being cleared.
        this.target = null;
        target.txtNameSong = null;
        target.txtArtistPlay = null;
        target.txtAlbumPlay = null;
        target.imgSong = null;
        target.relativeShareSong = null;
        target.relativeRemove = null;
        target.relativePlayNext = null;
        target.relativePlayLater = null;
        target.relativeAddPlaylist = null;
    }
}
