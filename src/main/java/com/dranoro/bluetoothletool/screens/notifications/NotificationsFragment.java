/*
 * Shows the saved notification list and lets the user add, edit or delete entries. The view
 * model's LiveData pushes each new list into the adapter, and the adapter's callbacks switch the
 * empty-state texts, send deletes back to the view model and open the edit dialog for a tapped
 * row. The floating button opens the same dialog to add an entry. Butter Knife binds the views in
 * onCreateView and clears them in onDestroyView, so list and button setup must run between those
 * two points. On resume, a one-time showcase points at the button while the view model's tutorial
 * flag is set.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseFragment2;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

public class NotificationsFragment extends BaseFragment2<NotificationViewModel> {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Set from outside by NotificationsFragment_MembersInjector, which is why it is
     * package-visible; getViewModel hands this same instance to the base class.
     */
    @Inject NotificationViewModel notificationViewModel;
    /**
     * Kept across view recreation: setUpRecyclerViewAdapter builds it only while null, so rows
     * already delivered survive a new view.
     */
    private NotificationsRecyclerViewAdapter notificationsRecyclerViewAdapter;
    private NotificationsHelper notificationsHelper;
    @BindView(R.id.textview_notifications_list_empty_title) TextView textviewNotificationsListEmptyTitle;
    @BindView(R.id.textview_notifications_list_empty_text) TextView textviewNotificationsListEmptyText;
    @BindView(R.id.recycler_view_notifications) RecyclerView recyclerViewNotifications;
    @BindView(R.id.fab_notification) FloatingActionButton fabNotification;
    /**
     * Holds the binding returned in onCreateView; onDestroyView calls unbind on it, which nulls
     * the four bound view fields.
     */
    Unbinder unbinder;
    private boolean isFirstTouched;

    public static NotificationsFragment newInstance(){
        return new NotificationsFragment();
    }

    @Override
    public NotificationViewModel getViewModel() {
        return notificationViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observing with the fragment as lifecycle owner means LiveData delivers only while the
        // fragment is started, after onViewCreated has built the adapter, and stops at destroy.
        // The cast requires the view model to emit an ArrayList, otherwise a ClassCastException is
        // thrown.
        notificationViewModel.getLiveData().observe(this, new Observer<List<NotificationModel>>() {
            @Override
            public void onChanged(@Nullable List<NotificationModel> modelList) {
                notificationsRecyclerViewAdapter.addNewData((ArrayList<NotificationModel>) modelList);
            }
        });

        // Uses the hosting activity as context and hands over its system notification manager.
        notificationsHelper = new NotificationsHelper(getActivity(), (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE));

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutId reports.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Binding must come before onViewCreated, because setFabClickListener and
        // setUpRecyclerViewAdapter read the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFabClickListener();
        setUpRecyclerViewAdapter();

        // The adapter's callbacks fire only when new data arrives, so a recreated view must check
        // the retained rows itself: with 3 rows already held, getItemCount returns 3 and the empty
        // texts are hidden at once.
        if (notificationsRecyclerViewAdapter.getItemCount() > 0){
            setBackgroundViewsVisibility(View.INVISIBLE);
        }
    }

    private void setFabClickListener(){
        fabNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a notification needs at least one paired device; without one a long toast
                // explains why the dialog is not shown.
                if (!notificationViewModel.isPairedListEmpty()){
                    AddNotificationDialogFragment.newInstance().show(getFragmentManager(), "AddNotification");
                }else {
                    Toast.makeText(getContext(), getString(R.string.notificatios_fragment_error_no_saved_devices), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Called with VISIBLE for an empty list and INVISIBLE otherwise; INVISIBLE keeps the texts'
     * layout space.
     */
    private void setBackgroundViewsVisibility(int visibility){
        textviewNotificationsListEmptyText.setVisibility(visibility);
        textviewNotificationsListEmptyTitle.setVisibility(visibility);
    }

    /**
     * Opens the same dialog as the add button, but passes the tapped model as a parcelable under
     * the key "notification"; the add path passes no arguments.
     */
    public void showEditNotification(NotificationModel notificationModel){
        Bundle bundle = new Bundle();
        bundle.putParcelable("notification", notificationModel);
        AddNotificationDialogFragment notificationDialogFragment = AddNotificationDialogFragment.newInstance();
        notificationDialogFragment.setArguments(bundle);
        notificationDialogFragment.show(getFragmentManager(), "addNotification");
    }

    /**
     * Builds the adapter once per fragment, so a recreated view gets the rows already delivered. Its
     * callbacks route delete to the view model, a row tap to the edit dialog, and list emptiness to
     * the empty-state texts.
     */
    public void setUpRecyclerViewAdapter(){
        if (notificationsRecyclerViewAdapter == null) notificationsRecyclerViewAdapter = new NotificationsRecyclerViewAdapter(new NotificationsRecyclerViewAdapter.MenuClickListener() {
            @Override
            public void onDeleteClicked(NotificationModel notificationModel) {
                notificationViewModel.delete(notificationModel);
            }

            @Override
            public void onItemClicked(NotificationModel notificationModel) {
                showEditNotification(notificationModel);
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // The adapter is attached before the layout manager is set, and both are in place before
        // the view is laid out, so the order of these calls does not matter.
        recyclerViewNotifications.setAdapter(notificationsRecyclerViewAdapter);
        recyclerViewNotifications.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNotifications.setLayoutManager(linearLayoutManager);

        // The divider follows the layout manager's orientation, which is vertical for this default
        // LinearLayoutManager.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(recyclerViewNotifications.getContext(), linearLayoutManager.getOrientation());
        recyclerViewNotifications.addItemDecoration(itemDecoration);

    }

    @Override
    public void onPause() {
        if (activity == null) return;
        // Hides any showcase still on screen so it does not stay over another screen after the
        // fragment pauses.
        hideShowcase(activity.fancyShowCaseView);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the dead view hierarchy is not held. The adapter and its data
        // are kept for the next view.
        unbinder.unbind();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showFabShowcase(){
        // Stored on the activity, not on the fragment, so that onPause can reach and hide it.
        activity.fancyShowCaseView = new FancyShowCaseView.Builder(getActivity())
                .focusOn(fabNotification)
                .customView(R.layout.showcase_layout_fab_focused, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NonNull View view) {
                        TextView tvMain = view.findViewById(R.id.tvMain);
                        TextView tvSub = view.findViewById(R.id.tvSub);

                        tvMain.setText(getString(R.string.notifications_fragment_add_notification));
                        tvSub.setText(getString(R.string.notifications_fragment_fab_showcase_sub_text));
                    }
                })
                .build();

        activity.fancyShowCaseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!isFirstTouched){
                    isFirstTouched = true;
                }
                // Returning false leaves the touch unconsumed, so the showcase's own touch
                // handling still runs.
                return false;
            }
        });
        activity.fancyShowCaseView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the showcase is shown, so it appears only once until
        // something turns the flag on again.
        if (notificationViewModel.isNotificationsTutEnabled()){
            showFabShowcase();
            notificationViewModel.setNotificationsTutEnabled(false);
        }
    }
}
