/*
 * Fills the queue dialog's bound view fields by looking up each id in a view, and clears them
 * again on unbind.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.joooonho.SelectableRoundedImageView;

public class CustomDialogQueueOS12M_ViewBinding implements Unbinder {
    private CustomDialogQueueOS12M target;

    public CustomDialogQueueOS12M_ViewBinding(CustomDialogQueueOS12M target) {
        // Without an explicit view, the lookup searches the dialog window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogQueueOS12M_ViewBinding(CustomDialogQueueOS12M target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view is of another type.
        target.recyclerPlaying = Utils.findRequiredViewAsType(source, R.id.recyclerPlayingOS12M, "field 'recyclerPlaying'", RecyclerView.class);
        target.txtUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtUpNext'", BoldOS12MTextView.class);
        target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.imgTouchDropOS12M, "field 'imgTouchDrop'", ImageView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", SelectableRoundedImageView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundOS12M, "field 'relativeBackground'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CustomDialogQueueOS12M target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views; any later use of them
        // meets null.
        target.recyclerPlaying = null;
        target.txtUpNext = null;
        target.imgTouchDrop = null;
        target.imgBackground = null;
        target.relativeBackground = null;
    }
}
