/*
 * Base for Dagger-injected dialog fragments that work with a BaseActivity2 host. onAttach stores
 * the host only when it is a BaseActivity2 and notifies it, onDetach clears it, and the keyboard
 * and loading helpers forward to the host only while it is stored. show swaps out any fragment
 * already registered under the same tag and puts the dialog on the back stack. dismissDialog
 * closes the dialog and reports the tag back to the host. The window helpers strip the title and
 * background and size the dialog as fractions of the display, so they need the dialog to exist.
 */
package com.dranoro.bluetoothletool.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import dagger.android.support.DaggerAppCompatDialogFragment;

public abstract class BaseDialogFragment<ViewModel extends BaseViewModel> extends DaggerAppCompatDialogFragment {

    /**
     * Null before attach, after detach, or when the host is not a BaseActivity2; the forwarding
     * helpers check it before use.
     */
    private BaseActivity2 mActivity;
    private ViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity2) {
            mActivity = (BaseActivity2) context;
            mActivity.onFragmentAttached();
        }
    }

    public void setDialogWindow() {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            // Drops the title bar and makes the window background transparent, so only the
            // dialog's own layout is drawn.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Removing an earlier fragment with the same tag in the same transaction keeps at most one
        // dialog per tag.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // The entry has no name; popping it with back removes the dialog.
        ft.addToBackStack(null);
        // show(FragmentTransaction, String) commits this transaction, so the removal and the add
        // happen together.
        show(ft, tag);
    }

    /**
     * Closes the dialog, then passes the tag to the host's onFragmentDetached so the host knows
     * which dialog went away.
     */
    public void dismissDialog(String tag) {
        dismiss();
        BaseActivity2 parent = getBaseActivity();
        parent.onFragmentDetached(tag);
    }

    public BaseActivity2 getBaseActivity() {
        return mActivity;
    }

    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    public void setDialogSize(double heightPercent, double widthPercent) {
        Window window = this.getDialog().getWindow();
        Point size = new Point();

        // Size the dialog as fractions of the screen; a zero fraction wraps the content
        if (window != null) {
            // getSize fills the display's pixel size, which the fractions below scale.
            window.getWindowManager().getDefaultDisplay().getSize(size);
            int width = size.x;
            int height = size.y;

            if(heightPercent == 0 && widthPercent == 0) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            else {
                if(heightPercent != 0 && widthPercent != 0) {
                    // Example: on a 1080x1920 display, widthPercent 0.9 and heightPercent 0.5 give
                    // 972x960; the int cast truncates any fraction of a pixel.
                    window.setLayout((int) (width * widthPercent), (int) (height * heightPercent));
                } else {
                    if(widthPercent != 0) {
                        // Only the width is given, so the height wraps content; e.g. 0.8 on a
                        // 1080-wide display sets a width of 864.
                        window.setLayout((int) (width * widthPercent), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    else if(widthPercent == 0 && heightPercent != 0) {
                        // Reached only when the width is zero and the height is not; the width
                        // wraps content.
                        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (height * heightPercent));
                    }
                }
            }
            // Centred in every sized case, including full wrap-content.
            window.setGravity(Gravity.CENTER);
        }
    }
}
