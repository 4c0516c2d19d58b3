/*
 * Connects the fragment's five view fields to views inside the inflated layout, and clears them
 * again later. The constructor runs when ButterKnife.bind is called in onCreateView; this object
 * is the Unbinder that the fragment keeps and calls in onDestroyView.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoro.bluetoothletool.R;

public class AddNotificationDialogFragment_ViewBinding implements Unbinder {
  private AddNotificationDialogFragment target;

  @UiThread
  public AddNotificationDialogFragment_ViewBinding(AddNotificationDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted text names the
    // field in the error raised if that fails.
    target.textInputTitle = Utils.findRequiredViewAsType(source, R.id.text_input_title, "field 'textInputTitle'", TextInputEditText.class);
    target.textInputDescription = Utils.findRequiredViewAsType(source, R.id.text_input_description, "field 'textInputDescription'", TextInputEditText.class);
    target.spinnerDebiceList = Utils.findRequiredViewAsType(source, R.id.spinner_device_list, "field 'spinnerDebiceList'", Spinner.class);
    target.buttonSave = Utils.findRequiredViewAsType(source, R.id.textview_save, "field 'buttonSave'", Button.class);
    target.buttonDismiss = Utils.findRequiredViewAsType(source, R.id.textview_dismiss, "field 'buttonDismiss'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNotificationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes a second unbind reach the exception
    // above.
    this.target = null;

    target.textInputTitle = null;
    target.textInputDescription = null;
    target.spinnerDebiceList = null;
    target.buttonSave = null;
    target.buttonDismiss = null;
  }
}
