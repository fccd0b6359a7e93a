/*
 * Shows the customer's notifications in pages of PAGE_SIZE. onCreateView requests the first page,
 * and every scroll event that finds the bottom of the list asks loadNextPage for more. Each
 * request sends the id of the last notification held, or 0 when none are held yet. OnSuccess
 * appends the page to the shared list, records the server's total and clears the loading flag;
 * OnFailure only clears the flag and shows the error.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.adapters.AdpNotification;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.NotificatioList;
import com.obvanor.quikchik.fragments.models.NotificationModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

/** The customer's notifications, a page at a time: the next page loads when the list reaches its end. */
public class NotificationFragment extends BaseFragment implements DataObserver {
    /**
     * Number of notifications asked for per request, sent together with the last id.
     */
    private static final int PAGE_SIZE = 5;

    private View rootView;
    /**
     * Every page received so far, in arrival order. The adapter is built over this same list, and
     * its last element supplies the id for the next request.
     */
    private final ArrayList<NotificatioList> notifications = new ArrayList<>();
    private AdpNotification adapter;
    /**
     * True while a request is outstanding. Both OnSuccess and OnFailure clear it, so after a
     * failed page, scrolling again retries it.
     */
    private boolean loading;
    /**
     * Starts at Integer.MAX_VALUE so the size check never blocks the first request. After each
     * success it holds the server's count.
     */
    private int totalCount = Integer.MAX_VALUE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_list, container, false);
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.notifications));
        updateCartBadge(new HeaderHomeBinding(rootView.findViewById(R.id.header)));
        RecyclerView list = rootView.findViewById(R.id.listItems);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdpNotification(getActivity(), notifications);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list can move no further down.
                // loadNextPage's guards absorb the repeated scroll events this produces.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
        return rootView;
    }

    private void loadNextPage() {
        // Example: with totalCount 12 and 12 held, nothing is requested; with 10 held, one more
        // page of up to 5 is asked for.
        if (loading || notifications.size() >= totalCount) {
            return;
        }
        loading = true;
        int lastId = notifications.isEmpty() ? 0 : notifications.get(notifications.size() - 1).getId();
        new NotificationModel().callNotificationAPI(getActivity(), this, lastId, PAGE_SIZE);
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        loading = false;
        NotificationModel page = NotificationModel.getNotificationModel();
        totalCount = page.getTotalCount();
        notifications.addAll(page.getNotificatioList());
        FavouritesFragment.showList(rootView, adapter, Utils.getAppKeyValue(getActivity(), R.string.no_notifications));
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        loading = false;
        CustomDialog.getInstance().showAlert(getActivity(), errorMessage, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void onClickEvent(View view) {
        onHeaderClick(view);
    }
}
