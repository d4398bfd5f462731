/*
 * Assigns each bound view field of SearchOS12MFragment from the inflated root and clears them
 * again. The constructor resolves every id with Utils.findRequiredViewAsType, which fails with an
 * error naming the quoted field when a view is missing or has another type. unbind nulls the same
 * fields and can succeed only once, because it clears target and a second call throws.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class SearchOS12MFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private SearchOS12MFragment target;

    public SearchOS12MFragment_ViewBinding(SearchOS12MFragment target, View source) {
        this.target = target;

        // The lookups do not depend on each other, so their order does not matter. Each one needs
        // its id to be present in the layout passed as source.
        target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentOS12M, "field 'recyclerViewRecent'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearchOS12M, "field 'edtSearch'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgCloseOS12M, "field 'imgClose'", ImageView.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancelOS12M, "field 'txtCancel'", MediumOS12MTextView.class);
        target.txtTitleNotResult = Utils.findRequiredViewAsType(source, R.id.txtTitleNotResultOS12M, "field 'txtTitleNotResult'", LightOS12MTextView.class);
        target.txtMessageNotResult = Utils.findRequiredViewAsType(source, R.id.txtMessageNotResultOS12M, "field 'txtMessageNotResult'", LightOS12MTextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearchOS12M, "field 'imgSearch'", ImageView.class);
        target.relativeTitleSearch = Utils.findRequiredViewAsType(source, R.id.relativeTitleSearchOS12M, "field 'relativeTitleSearch'", RelativeLayout.class);
        target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relativeSearchOS12M, "field 'relativeSearch'", RelativeLayout.class);
        target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.relativeContainerOS12M, "field 'relativeContainer'", RelativeLayout.class);
        target.relativeVisible = Utils.findRequiredViewAsType(source, R.id.relativeVisibleOS12M, "field 'relativeVisible'", RelativeLayout.class);
        target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClearOS12M, "field 'txtClear'", MediumOS12MTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.txtTitleSearch = Utils.findRequiredViewAsType(source, R.id.txtTitleSearchOS12M, "field 'txtTitleSearch'", BoldOS12MTextView.class);
        target.txtTitleRecent = Utils.findRequiredViewAsType(source, R.id.txtTitleRecentOS12M, "field 'txtTitleRecent'", BoldOS12MTextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.relative_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchOS12MFragment target = this.target;
        // Guards against a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its views. Fragment code that
        // reads them after this gets null.
        target.recyclerViewRecent = null;
        target.edtSearch = null;
        target.imgClose = null;
        target.txtCancel = null;
        target.txtTitleNotResult = null;
        target.txtMessageNotResult = null;
        target.imgSearch = null;
        target.relativeTitleSearch = null;
        target.relativeSearch = null;
        target.relativeContainer = null;
        target.relativeVisible = null;
        target.txtClear = null;
        target.scrollView = null;
        target.relativeBackground = null;
        target.txtTitleSearch = null;
        target.txtTitleRecent = null;
        target.search = null;
        target.recyclerView = null;
    }
}
