/*
 * Shows saved devices in a RecyclerView and lets the user delete or re-insert one, or open it. The
 * view model is injected before onCreate, where its LiveData is observed with the fragment as
 * owner. The adapter is built in onViewCreated, and LiveData delivers only once the owner is
 * started, which comes after that. Each delivered list replaces the adapter's rows, and the
 * adapter calls back here to show or hide the empty-list texts. A row tap swaps in a
 * LocationFragment on the back stack, and ButterKnife binds the views in onCreateView and clears
 * them in onDestroyView.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseFragment2;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.location.LocationFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class SavedDevicesFragment extends BaseFragment2<SavedDevicesViewModel> {
    @BindView(R.id.textview_paired_list_empty_title)
    TextView textviewPairedListEmptyTitle;
    
    @BindView(R.id.textview_paired_list_empty_text)
    TextView textviewPairedListEmptyText;
    
    @BindView(R.id.recycler_view_paired)
    RecyclerView recyclerViewPaired;
    
    /**
     * Set by the members injector before onCreate runs. It is package-private so that injector can
     * write it directly.
     */
    @Inject
    SavedDevicesViewModel savedDevicesViewModel;
    
    private boolean isFirstTouched = false;
    public Unbinder unbinder;
    private final String TAG = this.getClass().getSimpleName();
    private SavedDevicesRecyclerViewAdapter savedDevicesRecyclerViewAdapter;
    
    public static SavedDevicesFragment newInstance() {
        return new SavedDevicesFragment();
    }
    
    @Override
    public SavedDevicesViewModel getViewModel() {
        return savedDevicesViewModel;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the LiveData to deliver an ArrayList; any other List type throws
        // ClassCastException here.
        savedDevicesViewModel.getLiveData().observe(this, (List<SavedDevice> savedDeviceList) -> {
            savedDevicesRecyclerViewAdapter.addNewData((ArrayList<SavedDevice>) savedDeviceList);
        });
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_devices, container, false);
        // Kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    public void showScreenShowcase() {
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(null)
                .disableFocusAnimation()
                .title("Scann button")
                .build();
        // Returning false leaves the touch unconsumed, so the showcase view still handles it
        // itself.
        fancyShowCaseView.setOnTouchListener((view, motionEvent) -> {
            if (!isFirstTouched) {
                isFirstTouched = true;
            }
            return false;
        });
        fancyShowCaseView.show();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecyclerViewAdapter();
        
    }
    
    /**
     * Runs on every onViewCreated. Each call gives the new RecyclerView its own layout manager and
     * one divider, while the adapter object and its rows outlive the view.
     */
    public void setUpRecyclerViewAdapter() {
        
        // Built once per fragment, so a recreated view gets the rows already delivered.
        if (savedDevicesRecyclerViewAdapter == null) savedDevicesRecyclerViewAdapter = new SavedDevicesRecyclerViewAdapter(new SavedDevicesRecyclerViewAdapter.MenuClickListener() {
            @Override
            public void onDeleteClicked(SavedDevice savedDevice) {
                savedDevicesViewModel.delete(savedDevice);
            }
    
            @Override
            public void onSimulateClicked(SavedDevice savedDevice) {
                savedDevicesViewModel.insert(savedDevice);
            }
    
            @Override
            public void onInfoClicked(SavedDevice savedDevice) {
        
            }
            
            @Override
            public void onAllItemsDeleted() {
                // addNewData calls this for an empty list, for example after the last device is
                // deleted, so the empty-state texts come back.
                textviewPairedListEmptyText.setVisibility(TextView.VISIBLE);
                textviewPairedListEmptyTitle.setVisibility(TextView.VISIBLE);
            }
    
            @Override
            public void onItemAdded() {
                textviewPairedListEmptyText.setVisibility(TextView.INVISIBLE);
                textviewPairedListEmptyTitle.setVisibility(TextView.INVISIBLE);
            }
            
            @Override
            public void onItemClicked(String adress) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Adding to the back stack lets Back return to this list. The new fragment gets
                // the tapped address under the key "adress" and isTransaction set to true.
                transaction.addToBackStack("name");
                Bundle bundle = new Bundle();
                bundle.putString("adress",adress);
                bundle.putBoolean("isTransaction", true);
                LocationFragment locationFragment = LocationFragment.newInstance();
                locationFragment.setArguments(bundle);
                // Replaces whatever fragment currently sits in R.id.frameLayout.
                transaction.replace(R.id.frameLayout, locationFragment);
                transaction.commit();
            }
        });
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        
        
        recyclerViewPaired.setAdapter(savedDevicesRecyclerViewAdapter);
        recyclerViewPaired.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPaired.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewPaired.getContext(), layoutManager.getOrientation());
        recyclerViewPaired.addItemDecoration(dividerItemDecoration);
        
        // Only an adapter kept from an earlier view holds items; a new one leaves the texts
        // visible until the observer delivers data.
        if (savedDevicesRecyclerViewAdapter.getItemCount() > 0) {
            textviewPairedListEmptyText.setVisibility(TextView.INVISIBLE);
            textviewPairedListEmptyTitle.setVisibility(TextView.INVISIBLE);
        }
        
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound TextView and RecyclerView fields stay null until onCreateView binds
        // them again.
        unbinder.unbind();
    }
    
    @Override
    public int getLayoutId() {
        // The same layout that onCreateView inflates.
        return R.layout.fragment_saved_devices;
        
    }
    
}
