/*
 * Shows the details of one scanned device as a list of cards, one per model in the card list, with
 * each model's view type choosing which card layout and view holder to build. A single ScanResult
 * is shared by every card, and addNewData swaps both the list and the result before asking for a
 * full redraw. Each holder fills its text views once, in its constructor, by asking the presenter
 * to format parts of the scan result; binding is empty. As a result, a card shows the scan result
 * that was current when its holder was created, and a reused holder keeps that text.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import android.bluetooth.le.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseModel;
import com.dranoro.bluetoothletool.base.BaseViewHolder;
import com.dranoro.bluetoothletool.screens.found.info.Model.Constants;
import com.dranoro.bluetoothletool.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

  /**
   * Handed to every holder, which calls it to turn the scan result into display strings.
   */
  private DeviceInfoContract.Presenter presenter;
  /**
   * Starts as an empty list, so getItemCount is 0 until addNewData runs. The wildcard type accepts
   * a list of any BaseModel subtype, and the list is kept by reference.
   */
  private List<? extends BaseModel> cardsList;
  /**
   * Null until addNewData is first called; holders created before then get a null result.
   */
  private ScanResult scanResult;

  public DeviceInfoRecyclerViewAdapter(DeviceInfoContract.Presenter presenter) {
    this.presenter = presenter;
    cardsList = new ArrayList<>();
  }

  @Override
  public int getItemViewType(int position) {
    // The model at each position decides its card. For example, a FlagsInfoModel at position 1
    // gives 200, which onCreateViewHolder maps to the flags card.
    return cardsList.get(position).getViewType();
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each case inflates its card with attachToRoot false, because RecyclerView attaches the view
    // itself. It passes the scan result held at this moment into the new holder.
    switch (viewType) {
      case Constants.ViewType.VIEW_TYPE_BASIC_INFO:
        return new BasicInfoViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_basic_info_card_view, parent, false),
            this.scanResult,
            presenter);
      case Constants.ViewType.VIEW_TYPE_FLAGS:
        return new FlagsInfoViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_flags_info_card_view, parent, false),
            this.scanResult,
            presenter);
      case Constants.ViewType.VIEW_TYPE_PHYSICAL_INFO:
        return new PhysicalInfoViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_physical_info_card_view, parent, false),
            this.scanResult,
            presenter);
      case Constants.ViewType.VIEW_TYPE_MANUFACTURER_INFO:
        return new ManufacturerInfoViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_manufacturer_info_card_view, parent, false),
            this.scanResult,
            presenter);
      case Constants.ViewType.VIEW_TYPE_UUIDS_INFO:
        return new UUIDInfoViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_uuids_info_card_view, parent, false),
            this.scanResult,
            presenter);
      case Constants.ViewType.VIEW_TYPE_SERVICEDATA_INFO:
        return new ServiceDataInfoViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_servicedata_info_card_view, parent, false),
            this.scanResult,
            presenter);
    }

    // Any view type other than the six codes above ends up here and yields null.
    return null;
  }

  /**
   * Replaces the list and the scan result together. The list is stored as given, not copied.
   * notifyDataSetChanged redraws every card, since no per-item changes are computed.
   */
  public void addNewData(ScanResult scanResult, List<? extends BaseModel> cardsList) {
    this.cardsList = cardsList;
    this.scanResult = scanResult;
    notifyDataSetChanged();
  }


  /**
   * Left empty because every holder fills its views in its constructor; nothing here changes when
   * a holder is reused for another position.
   */
  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return cardsList.size();
  }

  /**
   * Basic card with name, MAC, device type, connectability, category and data status, each taken
   * from the presenter for the given result.
   */
  public static class BasicInfoViewHolder extends BaseViewHolder {

    private TextView deviceInfoName;
    private TextView deviceInfoMAC;
    private TextView deviceInfoType;
    private TextView deviceInfoIsConnectable;
    private TextView deviceInfoCharacteristic;
    private TextView deviceInfoDataStatus;

    public BasicInfoViewHolder(View view, ScanResult result, DeviceInfoContract.Presenter presenter) {
      super(view);

      deviceInfoName = view.findViewById(R.id.deviceInfoName);
      deviceInfoName.setText(presenter.getName(result));

      deviceInfoMAC = view.findViewById(R.id.deviceInfoMAC);
      deviceInfoMAC.setText(presenter.getMacAdress(result));

      deviceInfoType = view.findViewById(R.id.deviceInfoType);
      deviceInfoType.setText(presenter.getDeviceType(result));

      deviceInfoIsConnectable = view.findViewById(R.id.deviceInfoIsConnectable);
      deviceInfoIsConnectable.setText(presenter.getIsConnectable(result));

      deviceInfoCharacteristic = view.findViewById(R.id.deviceInfoCharacteristic);
      deviceInfoCharacteristic.setText(presenter.getCategoryName(result));

      deviceInfoDataStatus = view.findViewById(R.id.deviceInfoDataStatus);
      deviceInfoDataStatus.setText(presenter.getDataStatus(result));
    }

    /**
     * Empty; the card content was already set in the constructor.
     */
    @Override
    public void bind(Object modelObj) {

    }
  }

  /**
   * Physical card showing transmit power, the raw data and the primary PHY, each as the presenter
   * formats them.
   */
  public static class PhysicalInfoViewHolder extends BaseViewHolder {

    private TextView deviceInfoTxPower;
    private TextView deviceInfoBytes;
    private TextView deviceInfoPhysicalLayer;

    public PhysicalInfoViewHolder(View view, ScanResult result, DeviceInfoContract.Presenter presenter) {
      super(view);

      deviceInfoTxPower = view.findViewById(R.id.deviceInfoTxPower);
      deviceInfoTxPower.setText(presenter.getTxPower(result));

      deviceInfoBytes = view.findViewById(R.id.deviceInfoBytes);
      deviceInfoBytes.setText(presenter.getDeviceAllData(result));

      deviceInfoPhysicalLayer = view.findViewById(R.id.deviceInfoPhysicalLayer);
      deviceInfoPhysicalLayer.setText(presenter.getPrimaryPhy(result));
    }

    @Override
    public void bind(Object modelObj) {

    }
  }

  /**
   * Flags card; each of its five text views shows one boolean from the presenter's flags object,
   * turned into text by TextUtils.booleanToString.
   */
  public static class FlagsInfoViewHolder extends BaseViewHolder {

    private TextView flagHostSimultaneity;
    private TextView flagLimitedDiscoverable;
    private TextView flagGeneralDiscoverable;
    private TextView flagLegacy;
    private TextView flagControllerSimultaneity;

    public FlagsInfoViewHolder(View view, ScanResult result, DeviceInfoContract.Presenter presenter) {
      super(view);

      flagHostSimultaneity = view.findViewById(R.id.flagHostSimultaneity);
      // getFlags is called again for each of the five fields on the same result, not cached.
      flagHostSimultaneity.setText(TextUtils.booleanToString(presenter.getFlags(result).isHostSimultaneitySupported()));

      flagLimitedDiscoverable = view.findViewById(R.id.flagLimitedDiscoverable);
      flagLimitedDiscoverable.setText(TextUtils.booleanToString(presenter.getFlags(result).isLimitedDiscoverable()));

      flagGeneralDiscoverable = view.findViewById(R.id.flagGeneralDiscoverable);
      flagGeneralDiscoverable.setText(TextUtils.booleanToString(presenter.getFlags(result).isGeneralDiscoverable()));

      flagLegacy = view.findViewById(R.id.flagLegacy);
      flagLegacy.setText(TextUtils.booleanToString(presenter.getFlags(result).isLegacySupported()));

      flagControllerSimultaneity = view.findViewById(R.id.flagControllerSimultaneity);
      flagControllerSimultaneity.setText(TextUtils.booleanToString(presenter.getFlags(result).isControllerSimultaneitySupported()));
    }

    @Override
    public void bind(Object modelObj) {

    }

  }

  /**
   * Manufacturer card; getManufacturerInfo is called three times on the same result, once per
   * field.
   */
  public static class ManufacturerInfoViewHolder extends BaseViewHolder {

    private TextView deviceInfoManufacturerId;
    private TextView deviceInfoManufacturerName;
    private TextView deviceInfoManufacturerData;

    public ManufacturerInfoViewHolder(View view, ScanResult result, DeviceInfoContract.Presenter presenter) {
      super(view);

      deviceInfoManufacturerId = view.findViewById(R.id.deviceInfoManufacturerId);
      // The company id is formatted by TextUtils.intToHexStringValue; the same id is used below to
      // look up the manufacturer name.
      deviceInfoManufacturerId.setText(TextUtils.intToHexStringValue(presenter.getManufacturerInfo(result).getCompanyId(),3));

      deviceInfoManufacturerName = view.findViewById(R.id.deviceInfoManufacturerName);
      deviceInfoManufacturerName.setText(presenter.getManufacturerName(presenter.getManufacturerInfo(result).getCompanyId()));

      deviceInfoManufacturerData = view.findViewById(R.id.deviceInfoManufacturerData);
      deviceInfoManufacturerData.setText(TextUtils.bytesToHexString(presenter.getManufacturerInfo(result).getData()));
    }

    @Override
    public void bind(Object modelObj) {

    }

  }

  /**
   * UUID card showing the UUID, its service class, service type and UUID type.
   */
  public static class UUIDInfoViewHolder extends BaseViewHolder {

    private TextView deviceInfoUUIDs;
    private TextView deviceInfoServiceClass;
    private TextView deviceInfoServiceType;
    private TextView deviceInfoUUIDType;


    public UUIDInfoViewHolder(View view, ScanResult result, DeviceInfoContract.Presenter presenter) {
      super(view);

      // Fetched once so that the same string is both displayed and passed to getUUIDType below.
      String uuid = presenter.getUUID(result);
      deviceInfoUUIDs = view.findViewById(R.id.deviceInfoUUID);
      deviceInfoUUIDs.setText(uuid);

      deviceInfoServiceClass = view.findViewById(R.id.deviceInfoServiceClass);
      // These two presenter calls take no scan result, so what they show does not come from the
      // result argument.
      deviceInfoServiceClass.setText(presenter.getUuidTypeId());

      deviceInfoServiceType = view.findViewById(R.id.deviceInfoServiceType);
      deviceInfoServiceType.setText(presenter.getServiceType());

      deviceInfoUUIDType = view.findViewById(R.id.deviceInfoUUIDType);
      deviceInfoUUIDType.setText(presenter.getUUIDType(uuid));

    }

    @Override
    public void bind(Object modelObj) {

    }

  }

  /**
   * Service data card: its type comes from the presenter alone and its UUID from the scan result.
   */
  public static class ServiceDataInfoViewHolder extends BaseViewHolder {

    private TextView deviceInfoServiceDataType;
    private TextView deviceInfoServiceDataUUID;

    public ServiceDataInfoViewHolder(View view, ScanResult result, DeviceInfoContract.Presenter presenter) {
      super(view);

      deviceInfoServiceDataType = view.findViewById(R.id.deviceInfoServiceDataType);
      deviceInfoServiceDataType.setText(presenter.getServiceDataType());

      deviceInfoServiceDataUUID = view.findViewById(R.id.deviceInfoServiceDataUUID);
      deviceInfoServiceDataUUID.setText(presenter.getServiceDataUUID(result));

    }

    @Override
    public void bind(Object modelObj) {

    }

  }

}
