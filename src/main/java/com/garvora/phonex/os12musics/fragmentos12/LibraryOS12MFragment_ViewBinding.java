/*
 * Connects the library fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each of the eight IDs in source and assigns each view to the matching field
 * on the target, casting it where a type is given. unbind sets the same eight fields back to null
 * and can run only once.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;

public class LibraryOS12MFragment_ViewBinding implements Unbinder {
    private LibraryOS12MFragment target;

    public LibraryOS12MFragment_ViewBinding(LibraryOS12MFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the ID is
        // absent from source or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewLibraryOS12M, "field 'recyclerView'", RecyclerView.class);
        target.recyclerRecently = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentlyOS12M, "field 'recyclerRecently'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.relativeBackgroundLibrary = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundLibraryOS12M, "field 'relativeBackgroundLibrary'", RelativeLayout.class);
        target.relativeTitleOS12M = Utils.findRequiredViewAsType(source, R.id.relativeTitleOS12M, "field 'relativeTitleOS12M'", RelativeLayout.class);
        target.txtTitleLibrary = Utils.findRequiredViewAsType(source, R.id.txtTitleLibraryOS12M, "field 'txtTitleLibrary'", BoldOS12MTextView.class);
        target.txtTitleRecent = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtTitleRecent'", BoldOS12MTextView.class);
        // lineView is declared as a plain View, so no cast is needed and only the lookup can fail.
        target.lineView = Utils.findRequiredView(source, R.id.view_1, "field 'lineView'");
    }

    @Override
    public void unbind() {
        LibraryOS12MFragment target = this.target;
        // target is cleared before the fields are, so a second unbind call finds it null and
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recyclerRecently = null;
        target.scrollView = null;
        target.relativeBackgroundLibrary = null;
        target.relativeTitleOS12M = null;
        target.txtTitleLibrary = null;
        target.txtTitleRecent = null;
        target.lineView = null;
    }
}
