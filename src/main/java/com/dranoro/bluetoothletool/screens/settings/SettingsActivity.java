/*
 * Shows the settings screen. onCreate turns on the action bar's up arrow and puts a new
 * SettingsFragment in place of the window content. A tap on that arrow goes through onBackPressed,
 * so it acts like the Back key.
 */
package com.dranoro.bluetoothletool.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.dranoro.bluetoothletool.base.BaseActivity;

/**
 * Hosts SettingsFragment, with the up arrow in the action bar.
 */
public class SettingsActivity extends BaseActivity<AppSettingsContract.Presenter> implements AppSettingsContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the arrow is set
        // only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, SettingsFragment.newInstance())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
