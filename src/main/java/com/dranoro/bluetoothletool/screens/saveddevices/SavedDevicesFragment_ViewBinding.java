/*
 * Binds the fragment's three view fields: the constructor looks up each id in the inflated view
 * and assigns it, and unbind sets them back to null. One instance serves a single binding, and
 * after unbind it rejects a second call.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoro.bluetoothletool.R;

public class SavedDevicesFragment_ViewBinding implements Unbinder {
  private SavedDevicesFragment target;

  @UiThread
  public SavedDevicesFragment_ViewBinding(SavedDevicesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted string names the field in that error message.
    target.textviewPairedListEmptyTitle = Utils.findRequiredViewAsType(source, R.id.textview_paired_list_empty_title, "field 'textviewPairedListEmptyTitle'", TextView.class);
    target.textviewPairedListEmptyText = Utils.findRequiredViewAsType(source, R.id.textview_paired_list_empty_text, "field 'textviewPairedListEmptyText'", TextView.class);
    target.recyclerViewPaired = Utils.findRequiredViewAsType(source, R.id.recycler_view_paired, "field 'recyclerViewPaired'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedDevicesFragment target = this.target;
    // Guards against a double unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewPairedListEmptyTitle = null;
    target.textviewPairedListEmptyText = null;
    target.recyclerViewPaired = null;
  }
}
