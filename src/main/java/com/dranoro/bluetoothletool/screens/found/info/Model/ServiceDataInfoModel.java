/*
 * Model for the service-data card; it only reports view type 600 to the adapter.
 */
package com.dranoro.bluetoothletool.screens.found.info.Model;

import com.dranoro.bluetoothletool.base.BaseModel;

public class ServiceDataInfoModel implements BaseModel {

  @Override
  public int getViewType() {
    return Constants.ViewType.VIEW_TYPE_SERVICEDATA_INFO;
  }
}
