/*
 * Base for Dagger-injected fragments that use a view model and are hosted by MainActivity.
 * onAttach casts the context to MainActivity and onDetach clears it. onCreate takes the view model
 * from the subclass, and onCreateView inflates the subclass's layout. It also declares the
 * Callback interface a host implements to hear about fragments attaching and detaching. A click
 * listener hides the host's showcase and disables tutorials through the view model.
 */
package com.dranoro.bluetoothletool.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoro.bluetoothletool.screens.MainActivity;

import dagger.android.support.DaggerFragment;

import me.toptas.fancyshowcase.FancyShowCaseView;

/**
 * Abstract base fragment: contains basic/common code for all the fragments of this application.
 * <p>
 */

public abstract class BaseFragment2<ViewModel extends BaseViewModel> extends DaggerFragment {

    /**
     * Non-null only between onAttach and onDetach.
     */
    protected MainActivity activity;
    private ViewModel viewModel;
    private View rootView;

    public BaseFragment2() {
    }

    /**
     * BaseActivity2 implements this; BaseDialogFragment calls it on attach and with its tag on
     * dismissal.
     */
    public interface Callback {
        public void onFragmentAttached();

        public void onFragmentDetached(String tag);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than MainActivity throws ClassCastException here.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once per creation, after DaggerFragment's injection in onAttach, so getViewModel
        // can use injected fields.
        this.viewModel = getViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public MainActivity getBaseActivity() {
        return activity;
    }

    public void hideShowcase(FancyShowCaseView showcaseView) {
        if (showcaseView != null && showcaseView.isShown()) {
            showcaseView.hide();
        }
    }

    abstract public ViewModel getViewModel();

    public View.OnClickListener onShowcaseDismissButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener can fire after detach; with no host there is no showcase to hide, so it
            // returns early.
            if (activity == null) {
                return;
            }
            activity.fancyShowCaseView.hide();
            viewModel.enableTutorials(false);
        }
    };

}
