/*
 * Looks up each @BindView field of AddSimulateActivity by id under a root view, assigns it, and
 * clears the fields again on unbind. The single-argument constructor uses the activity's window
 * decor view as the root, so the content view must already be set; onCreate calls setContentView
 * before ButterKnife.bind.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoro.bluetoothletool.R;

public class AddSimulateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  private AddSimulateActivity target;

  @UiThread
  public AddSimulateActivity_ViewBinding(AddSimulateActivity target) {
    // The decor view contains the content inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSimulateActivity_ViewBinding(AddSimulateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name goes into that error message.
    target.textInputSimulateName = Utils.findRequiredViewAsType(source, R.id.textInputSimulateName, "field 'textInputSimulateName'", TextInputEditText.class);
    target.buttonGenerateUUID = Utils.findRequiredViewAsType(source, R.id.buttonGenerateUUID, "field 'buttonGenerateUUID'", Button.class);
    target.textInputUUID = Utils.findRequiredViewAsType(source, R.id.textInputUUID, "field 'textInputUUID'", TextInputEditText.class);
    target.textInputLayoutUuid = Utils.findRequiredViewAsType(source, R.id.textInputLayoutUuid, "field 'textInputLayoutUuid'", TextInputLayout.class);
    target.spinnerUUIDType = Utils.findRequiredViewAsType(source, R.id.spinnerUUIDType, "field 'spinnerUUIDType'", Spinner.class);
    target.checkBoxIncludeName = Utils.findRequiredViewAsType(source, R.id.checkBoxIncludeName, "field 'checkBoxIncludeName'", CheckBox.class);
    target.checkBoxIsConnectable = Utils.findRequiredViewAsType(source, R.id.checkBoxIsConnectable, "field 'checkBoxIsConnectable'", CheckBox.class);
    target.textInputManufacturerID = Utils.findRequiredViewAsType(source, R.id.textInputManufacturerID, "field 'textInputManufacturerID'", TextInputEditText.class);
    target.textInputManufacturerData = Utils.findRequiredViewAsType(source, R.id.textInputManufacturerData, "field 'textInputManufacturerData'", TextInputEditText.class);
    target.textInputLayoutManufacturerData = Utils.findRequiredViewAsType(source, R.id.textInputLayoutManufacturerData, "field 'textInputLayoutManufacturerData'", TextInputLayout.class);
    // The layout id spinnerTramissionPower feeds the field spinnerTransmissionPower.
    target.spinnerTransmissionPower = Utils.findRequiredViewAsType(source, R.id.spinnerTramissionPower, "field 'spinnerTransmissionPower'", Spinner.class);
    target.spinnerAdvertisingMode = Utils.findRequiredViewAsType(source, R.id.spinnerAdvertisingMode, "field 'spinnerAdvertisingMode'", Spinner.class);
    target.checkBoxIncludeTxPower = Utils.findRequiredViewAsType(source, R.id.checkBoxIncludeTxPower, "field 'checkBoxIncludeTxPower'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSimulateActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds the views.
    target.textInputSimulateName = null;
    target.buttonGenerateUUID = null;
    target.textInputUUID = null;
    target.textInputLayoutUuid = null;
    target.spinnerUUIDType = null;
    target.checkBoxIncludeName = null;
    target.checkBoxIsConnectable = null;
    target.textInputManufacturerID = null;
    target.textInputManufacturerData = null;
    target.textInputLayoutManufacturerData = null;
    target.spinnerTransmissionPower = null;
    target.spinnerAdvertisingMode = null;
    target.checkBoxIncludeTxPower = null;
  }
}
