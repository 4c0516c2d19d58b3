/*
 * Shows a dialog for creating a notification tied to a paired device. The view model supplies the
 * spinner's "name address" labels. The save button turns the selected position, the title and the
 * description into a NotificationModel, inserts it through the view model, then dismisses the
 * dialog. When the arguments carry a "notification" parcelable, its texts and its device are
 * filled into the fields. The view model is field-injected, the views are bound on creation and
 * unbound when the view is destroyed, and the list must be set up before prefilling because the
 * prefill looks up the device label in that list.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseDialogFragment;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class AddNotificationDialogFragment extends BaseDialogFragment<NotificationViewModel> {
    /**
     * Not private, so the injector in this package can assign it directly; it is null until
     * injection runs, and onCreateView reads it through setLists.
     */
    @Inject
    NotificationViewModel notificationViewModel;

    @BindView(R.id.text_input_title)
    TextInputEditText textInputTitle;

    @BindView(R.id.text_input_description)
    TextInputEditText textInputDescription;

    @BindView(R.id.spinner_device_list)
    Spinner spinnerDebiceList;

    @BindView(R.id.textview_save)
    Button buttonSave;

    @BindView(R.id.textview_dismiss)
    Button buttonDismiss;

    private Unbinder unbinder;

    /**
     * Labels shown by the spinner, index for index with the view model's paired list; kept so the
     * prefill can find a label's position.
     */
    private ArrayList<String> devicesList;

    @Inject
    public AddNotificationDialogFragment() {
    }

    public static AddNotificationDialogFragment newInstance() {
        return new AddNotificationDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setDialogWindow();
        View rootView = inflater.inflate(R.layout.dialog_fragment_add_notification, container, false);
        // Binding must come before setLists and the prefill, which both use bound views; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        // Fills devicesList first, because setFieldsWithExtras searches it for the stored device's
        // label.
        setLists();
        if (getArguments() != null) {
            NotificationModel notification = getArguments().getParcelable("notification");
            setFieldsWithExtras(notification);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonSaveClickListener();
        buttonDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    private void setButtonSaveClickListener() {
        buttonSave.setOnClickListener(v -> {
            // The spinner position doubles as the index into the paired list, since the adapter's
            // labels were built from that list in the same order.
            int deivcePosition = spinnerDebiceList.getSelectedItemPosition();
            notificationViewModel.getSelectedDeviceAdress(deivcePosition);
            notificationViewModel.insert(
                    new NotificationModel(
                            notificationViewModel.getSelectedDeviceAdress(deivcePosition),
                            notificationViewModel.getSelectedDeviceName(deivcePosition),
                            textInputTitle.getText().toString(),
                            textInputDescription.getText().toString(),
                            "type"));
            getDialog().dismiss();
        });
    }

    public void setFieldsWithExtras(NotificationModel notification) {
        textInputDescription.setText(notification.getNotificationDescription());
        textInputTitle.setText(notification.getNotificationName());
        // Rebuilds the label as name, a space, then address, matching getSpinnerList's format; for
        // example name "Tag" and address "AA:BB" gives "Tag AA:BB", whose index becomes the
        // spinner selection.
        spinnerDebiceList.setSelection(devicesList.indexOf(notification.getDeviceName() + " " + notification.getDeviceAdress()));
    }

    public void setLists() {
        devicesList = notificationViewModel.getSpinnerList();
        ArrayAdapter<String> monitoredDevicesAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, devicesList);
        monitoredDevicesAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerDebiceList.setAdapter(monitoredDevicesAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogSize(0, 0.85);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call would throw, because the binding drops its
        // target on the first call.
        unbinder.unbind();
    }
}
