/*
 * Model for the manufacturer card; it only reports view type 400 to the adapter.
 */
package com.dranoro.bluetoothletool.screens.found.info.Model;

import com.dranoro.bluetoothletool.base.BaseModel;

public class ManufacturerInfoModel implements BaseModel {

  @Override
  public int getViewType() {
    return Constants.ViewType.VIEW_TYPE_MANUFACTURER_INFO;
  }
}
