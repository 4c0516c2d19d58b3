/*
 * Base for Dagger-injected fragments built around a presenter. The presenter and the preferences
 * helper arrive by field injection. The fragment binds itself to the presenter on resume and
 * unbinds on pause, so the presenter holds this view only while the fragment is resumed. It also
 * builds showcase overlays that highlight a view with a title and description, and offers a click
 * listener that hides the stored showcase and turns tutorials off.
 */
package com.dranoro.bluetoothletool.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

/**
 * Abstract base fragment: contains basic/common code for all the fragments of this application.
 * <p>
 */

public abstract class BaseFragment<Presenter extends BaseContract.Presenter> extends DaggerFragment implements BaseContract.View<Presenter> {

    /**
     * Set by subclasses; the dismiss listener hides whatever showcase is stored here.
     */
    public FancyShowCaseView fancyShowCaseView;

    @Inject
    protected Presenter presenter;

    @Inject
    public SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Dismissing also calls setTutorials(false) on the preferences helper, so tutorials are turned
     * off, not just this overlay hidden.
     */
    public View.OnClickListener onShowcaseDismissButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fancyShowCaseView.hide();
            sharedPreferencesHelper.setTutorials(false);
        }
    };

    /**
     * Bind this view to the presenter
     */
    @Override
    public void onResume() {
        super.onResume();
        // DaggerFragment injects in onAttach, which runs before onResume, so the presenter is set
        // by this point.
        presenter.bindView(this);
    }

    /**
     * Unbind this view from the presenter
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.unbindView();
    }

    public void hideShowcase(FancyShowCaseView showcaseView) {
        // Null or already hidden views are ignored.
        if (showcaseView != null && showcaseView.isShown()) {
            showcaseView.hide();
        }
    }

    /**
     * The built showcase is shown but not stored in fancyShowCaseView, so the dismiss listener
     * only reaches it if a subclass assigns it there.
     */
    public void showFancyShowcaseView(View focusedView, Activity activity, String title, String description) {
        FancyShowCaseView showcase = new FancyShowCaseView.Builder(activity)
                .focusOn(focusedView)
                .customView(R.layout.showcase_layout_fab_focused, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NonNull View view) {
                        // The custom layout must contain tvMain and tvSub; they receive the title
                        // and description passed to the enclosing call.
                        TextView mainTV = view.findViewById(R.id.tvMain);
                        TextView subTV = view.findViewById(R.id.tvSub);
                        mainTV.setText(title);
                        subTV.setText(description);
                    }
                })
                .build();
        showcase.show();
    }
}
