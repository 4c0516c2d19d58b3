/*
 * Base for Dagger-injected activities that carry a view model type. onCreate runs member injection
 * before the superclass setup. The class adds helpers to check and request runtime permissions,
 * hide the soft keyboard and cancel a progress dialog. It implements the fragment Callback with
 * empty hooks, so hosted fragments such as BaseDialogFragment can report attach and detach even
 * when a subclass overrides neither. Subclasses supply the layout id, the view model and the
 * binding variable id.
 */
package com.dranoro.bluetoothletool.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.android.AndroidInjection;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * This activity takes part in all activities creations.
 */
public abstract class BaseActivity2<V extends BaseViewModel> extends DaggerAppCompatActivity implements BaseFragment2.Callback {

	private V mViewModel;
	private ProgressDialog mProgressDialog;

	public BaseActivity2() {
	}

	@Override public void onFragmentAttached() {
	}

	@Override public void onFragmentDetached(String tag) {
	}

	/**
	 * Injection must run before super's onCreate()!
	 */
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		performDependencyInjection();
		super.onCreate(savedInstanceState);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public boolean hasPermission(String permission) {
		// Below API 23 permissions are granted at install, so the check short-circuits to true and
		// checkSelfPermission, which exists only from M, is never called there.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission)
				== PackageManager.PERMISSION_GRANTED;
	}

	public void hideKeyboard() {
		// With no focused view there is no window token to hide the keyboard from, so the call
		// does nothing.
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	public void hideLoading() {
		// A null or already hidden dialog is left alone, so repeated calls do nothing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
		}
	}

	@LayoutRes abstract public int getLayoutId();

	abstract public V getViewModel();

	abstract public int getBindingVariable();

	public void performDependencyInjection() {
		AndroidInjection.inject(this);
	}

	/*<BR><b>Requires</b> Marshmallow or higher devices.<BR>*/
	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermissionsSafely(String[] permissions, int requestCode) {
		// On older devices the request is skipped, which matches hasPermission reporting true
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(permissions, requestCode);
		}
	}
}
