/*
 * Looks up the fragment's four views by id in the inflated layout and assigns them to its fields,
 * then nulls those fields again on unbind. findRequiredViewAsType throws an exception naming the
 * field when an id is missing or its view has the wrong type. Each instance serves one binding: a
 * second unbind throws IllegalStateException, because target is already null.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoro.bluetoothletool.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.textviewNotificationsListEmptyTitle = Utils.findRequiredViewAsType(source, R.id.textview_notifications_list_empty_title, "field 'textviewNotificationsListEmptyTitle'", TextView.class);
    target.textviewNotificationsListEmptyText = Utils.findRequiredViewAsType(source, R.id.textview_notifications_list_empty_text, "field 'textviewNotificationsListEmptyText'", TextView.class);
    target.recyclerViewNotifications = Utils.findRequiredViewAsType(source, R.id.recycler_view_notifications, "field 'recyclerViewNotifications'", RecyclerView.class);
    target.fabNotification = Utils.findRequiredViewAsType(source, R.id.fab_notification, "field 'fabNotification'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used up, which is what the check
    // above relies on.
    this.target = null;

    target.textviewNotificationsListEmptyTitle = null;
    target.textviewNotificationsListEmptyText = null;
    target.recyclerViewNotifications = null;
    target.fabNotification = null;
  }
}
