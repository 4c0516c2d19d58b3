/*
 * Binds the fragment's four view fields to the views with the matching ids in the given root, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, so the layout must contain all four ids.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoro.bluetoothletool.R;

public class BroadcastFragment_ViewBinding implements Unbinder {
  private BroadcastFragment target;

  @UiThread
  public BroadcastFragment_ViewBinding(BroadcastFragment target, View source) {
    this.target = target;

    target.textviewBroadcastListEmptyTitle = Utils.findRequiredViewAsType(source, R.id.textview_broadcast_list_empty_title, "field 'textviewBroadcastListEmptyTitle'", TextView.class);
    target.textviewBroadcastListEmptyText = Utils.findRequiredViewAsType(source, R.id.textview_broadcast_list_empty_text, "field 'textviewBroadcastListEmptyText'", TextView.class);
    target.recyclerViewBroadcast = Utils.findRequiredViewAsType(source, R.id.recycler_view_broadcast, "field 'recyclerViewBroadcast'", RecyclerView.class);
    target.fabBroadcast = Utils.findRequiredViewAsType(source, R.id.fab_broadcast, "field 'fabBroadcast'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastFragment target = this.target;
    // Binding only once is allowed. After the first unbind the target is null, so a second call
    // fails instead of touching a stale fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails.
    this.target = null;

    target.textviewBroadcastListEmptyTitle = null;
    target.textviewBroadcastListEmptyText = null;
    target.recyclerViewBroadcast = null;
    target.fabBroadcast = null;
  }
}
