/*
 * Model for the physical-info card; it only reports view type 300 to the adapter.
 */
package com.dranoro.bluetoothletool.screens.found.info.Model;

import com.dranoro.bluetoothletool.base.BaseModel;

public class PhysicalInfoModel implements BaseModel {

  @Override
  public int getViewType() {
    return Constants.ViewType.VIEW_TYPE_PHYSICAL_INFO;
  }
}
