/*
 * Inflates the devices layout, gives its ViewPager a two-page FragmentPagerAdapter, and links the
 * TabLayout to it so tab titles and swipe position follow each other. Pages use the child fragment
 * manager, so they live and are restored inside this fragment rather than in the activity.
 */
package com.dranoro.bluetoothletool.screens.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.location.LocationFragment;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesFragment;

/**
 * Devices tab: two tabs over child fragments, the saved devices list and the map of all of them.
 * A saved device's own map is put over them into frameLayout by SavedDevicesFragment.
 */
public class BluetoothDevicesFragment extends Fragment {

    public static BluetoothDevicesFragment newInstance() {
        return new BluetoothDevicesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_devices, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager_devices);
        // FragmentPagerAdapter calls getItem only when the page's fragment is not already in the
        // child manager. A restored page therefore keeps its existing instance instead of getting
        // a new one from newInstance.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the saved list and every other position is the map. getCount keeps
                // positions to 0 and 1.
                return position == 0 ? SavedDevicesFragment.newInstance() : LocationFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_saved_devices : R.string.tab_map);
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tab_layout_devices);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
