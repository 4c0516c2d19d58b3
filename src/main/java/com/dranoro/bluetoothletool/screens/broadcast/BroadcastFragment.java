/*
 * Shows the stored BLE broadcasts in a list, starts or stops advertising for each one from its row
 * switch, and measures how many advertisers the device can run at once. Rows come from the view
 * model's LiveData into an adapter that lives as long as the fragment. A static list of
 * advertisers outlives the fragment, so switching a row off can still stop what an earlier
 * instance started. The adapter's callbacks save the on state through the view model and start or
 * stop the advertiser matched by primary key. An options-menu entry opens a dialog whose check
 * button starts throwaway advertisers one by one until one is refused, and a one-time showcase on
 * resume points at the add button.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseFragment2;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

public class BroadcastFragment extends BaseFragment2<BroadcastViewModel> {

    /**
     * Log tag taken from the runtime class name, set per instance.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Filled by BroadcastFragment_MembersInjector. getViewModel returns this same instance, and
     * every persisted change and analysis result goes through it.
     */
    @Inject
    BroadcastViewModel broadcastViewModel;

    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * four view fields below back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.textview_broadcast_list_empty_title)
    TextView textviewBroadcastListEmptyTitle;
    @BindView(R.id.textview_broadcast_list_empty_text)
    TextView textviewBroadcastListEmptyText;
    @BindView(R.id.recycler_view_broadcast)
    RecyclerView recyclerViewBroadcast;
    @BindView(R.id.fab_broadcast)
    FloatingActionButton fabBroadcast;

    /**
     * Created on the first setUpRecyclerViewAdapter call and kept when the view is recreated; the
     * LiveData observer in onCreate writes into it.
     */
    private BroadcastRecyclerViewAdapter broadcastRecyclerViewAdapter;

    /**
     * Holds one advertiser per running broadcast, matched by primary key. It never holds null,
     * because only newly built advertisers are added. Static, so a recreated fragment can still
     * stop the advertisers started by an earlier one.
     */
    private static ArrayList<BluetoothAdvertiser> advertisers;

    /**
     * Holds only the advertisers started by the capacity check, kept apart from the static list so
     * stopping them leaves user broadcasts running. Each accepted check tap replaces it with a new
     * empty list.
     */
    ArrayList<BluetoothAdvertiser> advertisersLocalList;

    /**
     * Kept in a field rather than a local so the success callback built inside it can run it
     * again; an anonymous class can't name a local variable that is still being initialized.
     */
    private Runnable runnableAdvertisersDiagnostic;

    public static BroadcastFragment newInstance() {
        return new BroadcastFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer is tied to the fragment's lifecycle, and LiveData only delivers to a
        // started owner, which comes after onViewCreated has built the adapter. The cast requires
        // the view model to publish an ArrayList.
        broadcastViewModel.getLiveData().observe(this, new Observer<List<Broadcast>>() {
            @Override
            public void onChanged(@Nullable List<Broadcast> broadcastList) {
                broadcastRecyclerViewAdapter
                        .addNewData((ArrayList<Broadcast>) broadcastList);
            }
        });

        // Created here rather than with the view, and only once, so running advertisers stay
        // tracked when the view or the fragment is destroyed and recreated. A new process runs no
        // advertiser, so the stored on states are cleared then.
        if (advertisers == null) {
            advertisers = new ArrayList<>();
            broadcastViewModel.updateAllTurnOff();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_broadcast, container, false);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are never called.
        setHasOptionsMenu(true);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Starts AddSimulateActivity with no "broadcast" extra, unlike showEditSimulate, which passes
     * the row's broadcast.
     */
    private void showAddSimulate() {
        startActivity(new Intent(getContext(), AddSimulateActivity.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");
        // The adapter must exist before the count check. The empty-list texts are hidden here only
        // when a kept adapter already holds rows; otherwise the layout's own visibility stays
        // until onItemAdded fires.
        setUpRecyclerViewAdapter();
        setFab();
        if (broadcastRecyclerViewAdapter.getItemCount() > 0) {
            setBackgroundViewsVisibility(View.INVISIBLE);
        }
    }

    private void setFab() {
        fabBroadcast.setEnabled(true);
        fabBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddSimulate();
            }
        });
    }

    /**
     * Toggles both empty-list texts together; called from onViewCreated and from the adapter's add
     * and all-deleted callbacks.
     */
    private void setBackgroundViewsVisibility(int visibility) {
        textviewBroadcastListEmptyText.setVisibility(visibility);
        textviewBroadcastListEmptyTitle.setVisibility(visibility);
    }

    /**
     * Each call attaches the adapter and a new divider to the current RecyclerView, so it must run
     * once per created view; the adapter itself is reused.
     */
    public void setUpRecyclerViewAdapter() {
        // Built once per fragment, so a recreated view gets the rows already delivered.
        if (broadcastRecyclerViewAdapter == null) broadcastRecyclerViewAdapter = new BroadcastRecyclerViewAdapter(new BroadcastRecyclerViewAdapter.MenuClickListener() {
            @Override
            public void onSwitchOff(Broadcast broadcast) {
                // Saves the off state first, then stops this key's advertiser and forgets it. If
                // none is found, remove(null) leaves the list unchanged.
                broadcast.setTurnedOn(false);
                broadcastViewModel.update(broadcast);

                BluetoothAdvertiser bluetoothAdvertiser = findBluetoothAdvertiserInList(broadcast);
                if (bluetoothAdvertiser != null) {
                    bluetoothAdvertiser.stopAdvertising();
                }
                advertisers.remove(bluetoothAdvertiser);
            }

            @Override
            public void onSwitchOn(Broadcast broadcast, final View itemView) {
                // Saves the on state first. The advertiser is then built from the activity's LE
                // advertiser, but it is stored and started only when no advertiser for this key is
                // tracked yet, so a repeated switch-on leaves the new one unused.
                broadcast.setTurnedOn(true);
                broadcastViewModel.update(broadcast);

                BluetoothAdvertiser advertiser =
                        new BluetoothAdvertiser(activity.getBluetoothLeAdvertiser(),
                                broadcast, new BluetoothAdvertiser.AdvertisingActionListener() {
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "onSuccess: ");
                            }

                            @Override
                            public void onFailure(String message) {
                                // The failure may arrive after the fragment has left its activity,
                                // so the toast is shown only while an activity exists.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                                // Unchecks the switch of the row view passed in at switch-on, so
                                // the row no longer shows the broadcast as on.
                                Switch broadcastItemSwitch = itemView.findViewById(R.id.simulateItemSwitch);
                                broadcastItemSwitch.setChecked(false);
                            }
                        });
                if (findBluetoothAdvertiserInList(broadcast) == null) {
                    advertisers.add(advertiser);
                    advertiser.startAdvertising();
                }
            }

            @Override
            public void onDeleteClicked(Broadcast broadcast) {
                broadcastViewModel.delete(broadcast);
            }

            @Override
            public void onSimulateClicked(Broadcast broadcast) {
                showEditSimulate(broadcast);
            }

            @Override
            public void onAllItemsDeleted() {
                setBackgroundViewsVisibility(View.VISIBLE);
            }

            @Override
            public void onItemAdded() {
                setBackgroundViewsVisibility(View.INVISIBLE);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        recyclerViewBroadcast.setAdapter(broadcastRecyclerViewAdapter);
        recyclerViewBroadcast.setItemAnimator(new DefaultItemAnimator());
        recyclerViewBroadcast.setLayoutManager(linearLayoutManager);
        // Keeps up to 50 off-screen rows as built views instead of binding them again.
        recyclerViewBroadcast.setItemViewCacheSize(50);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerViewBroadcast.getContext(),
                        linearLayoutManager.getOrientation());
        recyclerViewBroadcast.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Scans the whole static list and returns the last entry whose broadcast has the same primary
     * key, or null when nothing matches or the list is empty. onSwitchOn keeps at most one entry
     * per key.
     */
    private BluetoothAdvertiser findBluetoothAdvertiserInList(Broadcast broadcast) {
        BluetoothAdvertiser bluetoothAdvertiser = null;
        for (int i = 0; i < advertisers.size(); i++) {
            if (advertisers.get(i).getBroadcast().getPrimaryKey() == broadcast.getPrimaryKey()) {
                bluetoothAdvertiser = advertisers.get(i);
            }
        }
        return bluetoothAdvertiser;
    }

    public void showEditSimulate(Broadcast broadcast) {
        Intent intent = new Intent(activity, AddSimulateActivity.class);
        // Passes the row's broadcast under the "broadcast" key, so Broadcast must be a type
        // Intent.putExtra accepts.
        intent.putExtra("broadcast", broadcast);
        this.startActivity(intent);

    }

    @Override
    public BroadcastViewModel getViewModel() {
        return broadcastViewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity comes from the base class; when it is null there is no showcase to hide.
        if (activity == null) {
            return;
        }
        hideShowcase(activity.fancyShowCaseView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_broadcast, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Opens the dialog 200 ms later through a Handler on the thread running this callback.
            // The item still falls through to the super call, whose result is returned.
            case R.id.menu_broadcast_check_possible_advertisers: {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMaximumAdvertisersAnalysisDialog();
                    }
                }, 200L);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by every analysis dialog of this fragment. It turns false for 7 seconds after an
     * accepted check tap, and taps in that window are ignored.
     */
    private boolean analyzingEnabled = true;

    public void showMaximumAdvertisersAnalysisDialog() {
        if (activity == null) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_how_many_possible_advertisers, null);
        final TextView textView = view.findViewById(R.id.textview_number_of_possible_advertisers);
        // The positive button gets a null listener here and its real one in onShow, because a
        // listener set through the builder dismisses the dialog after the click, and the count
        // must stay visible.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(BLETApplication.getMyResources().getString(R.string.broadcast_fragment_analysis_dialog_title))
                .setMessage(BLETApplication.getMyResources().getString(R.string.broadcast_fragment_analysis_dialog_message))
                .setView(view)
                .setPositiveButton(BLETApplication.getMyResources().getString(R.string.broadcast_fragment_analysis_dialog_check), null)
                .setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only while the fragment is still added to its activity.
                        if (BroadcastFragment.this.isAdded()) {
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelable(true)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // AlertDialog creates its buttons only when shown, so the button is looked up here
                // and not after create().
                Button checkButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (analyzingEnabled) {
                            // A fresh empty list is needed because setNumberOfAdvertisingItems
                            // reads the newest entry at index[0] - 1, which only lines up when the
                            // list starts empty.
                            advertisersLocalList = new ArrayList<>();
                            setNumberOfAdvertisingItems(textView);
                            analyzingEnabled = false;
                            new Handler().postDelayed(() -> analyzingEnabled = true, 7000L);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public void setNumberOfAdvertisingItems(final TextView textView) {
        // Uses the system BluetoothManager's adapter directly, not
        // activity.getBluetoothLeAdvertiser().
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothLeAdvertiser bluetoothLeAdvertiser = manager.getAdapter().getBluetoothLeAdvertiser();

        // Without multiple-advertisement support, the count is shown as 0 and no advertiser is
        // started.
        if (!manager.getAdapter().isMultipleAdvertisementSupported()) {
            textView.setText("0");
            Toast.makeText(activity, R.string.your_phone_doesnt_support_multiple_broadcast, Toast.LENGTH_SHORT).show();
            return;
        }

        // One-element arrays let the anonymous callbacks below change these values, because
        // captured locals must be effectively final. canRun turns false on the first failure, and
        // index counts attempts, the failing one included.
        final boolean[] canRun = {true};
        final int[] index = {0};

        // Starts advertisers one after another until one fails; the count of successful ones is the maximum
        runnableAdvertisersDiagnostic = new Runnable() {
            @Override
            public void run() {
                if (canRun[0]) {
                    try {
                        // Counts this attempt before adding, so the new advertiser sits at
                        // index[0] - 1.
                        index[0] += 1;
                        advertisersLocalList.add(new BluetoothAdvertiser(bluetoothLeAdvertiser,
                                new Broadcast(0L, UUID.randomUUID().toString(), "", 1, true, 1, 0, false, false, 0, "0", "0", "0", false),
                                new BluetoothAdvertiser.AdvertisingActionListener() {
                                    @Override
                                    public void onSuccess() {
                                        // Each success runs the next attempt straight from this
                                        // callback, so attempts run one at a time and each waits
                                        // for the previous result.
                                        runnableAdvertisersDiagnostic.run();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        canRun[0] = false;
                                        // The failed attempt is not counted. Example: three starts
                                        // succeed and the fourth fails, so index is 4 and 3 are
                                        // usable; with two user broadcasts in the static list the
                                        // dialog shows 5, while the view model stores 3.
                                        textView.setText(index[0] - 1 + advertisers.size() + "");
                                        broadcastViewModel.setMaxNumberOfAdvertisers(index[0] - 1);

                                        // Runs at once on the current thread and stops every
                                        // advertiser from this check, the failed one included.
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 0; i < advertisersLocalList.size(); i++) {
                                                    advertisersLocalList.get(i).stopAdvertising();
                                                }
                                                Log.d(TAG, "run: " + advertisersLocalList.size());
                                            }
                                        }.run();
                                    }
                                }));
                        // Started only after it is added, so the callbacks it fires find it in the
                        // list.
                        advertisersLocalList.get(index[0] - 1).startAdvertising();
                    } catch (Exception e) {
                        // An exception is only logged; no count is shown then, and canRun stays
                        // true.
                        Crashlytics.log(e.getMessage());
                    }
                }
            }
        };


        runnableAdvertisersDiagnostic.run();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the view references; the adapter, the static advertisers and the observer
        // survive for the next view.
        unbinder.unbind();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showFabShowcase() {
        if (activity == null) {
            return;
        }
        // Stored on the activity so onPause can hide it.
        activity.fancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(fabBroadcast)
                .customView(R.layout.showcase_layout_fab_focused, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NonNull View view) {
                        TextView mainTextView = view.findViewById(R.id.tvMain);
                        TextView subTextView = view.findViewById(R.id.tvSub);

                        mainTextView.setText(getString(R.string.activity_name_add_simulate));
                        subTextView.setText(getString(R.string.showcase_sub_broadcast));
                    }
                })
                .build();
        activity.fancyShowCaseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the showcase on the first touch only; returning false leaves the touch
                // unconsumed.
                if (!isFirstTouched) {
                    isFirstTouched = true;
                    activity.fancyShowCaseView.hide();
                }
                return false;
            }
        });
        activity.fancyShowCaseView.show();
    }

    private boolean isFirstTouched = false;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared through the view model right after showing, so the tutorial appears
        // once.
        if (broadcastViewModel.isBroadcastTutEnabled()) {
            showFabShowcase();
            broadcastViewModel.setBroadcastTutEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        // The same layout that onCreateView inflates.
        return R.layout.fragment_broadcast;
    }
}
