/*
 * Binds JigsawMoreThemeTemplateListAdapter.MyViewHolder's theme name TextView and its nested
 * NoScrollRecyclerView by id under a source view. It fails at construction if either view is
 * absent or of another class. unbind() nulls both fields and can run only once; a second call
 * throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;

public class JigsawMoreThemeTemplateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JigsawMoreThemeTemplateListAdapter.MyViewHolder target;

  @UiThread
  public JigsawMoreThemeTemplateListAdapter$MyViewHolder_ViewBinding(JigsawMoreThemeTemplateListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'", TextView.class);
    // Only the view reference is set here; the adapter's onBindViewHolder gives this nested list
    // its grid layout manager and child adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawMoreThemeTemplateListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThemeName = null;
    target.recyclerView = null;
  }
}
