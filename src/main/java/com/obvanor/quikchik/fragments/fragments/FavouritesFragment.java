/*
 * Lists the customer's favourite items as the service returns them. The fetch on create and each
 * refetch answer in OnSuccess, which builds a new adapter from FavouriteModel's static list and
 * shows it or the empty text. Removing an item deletes it on the service and then refetches rather
 * than editing the rows in place. Opening an item hands a partly filled MenuModel to
 * MenuDetailFragment, which fetches the rest by id.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.adapters.AdpFavourite;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.DeleteFavouriteModel;
import com.obvanor.quikchik.fragments.models.FavouriteModel;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

/** The customer's favourite items; each opens its detail or can be removed. */
public class FavouritesFragment extends BaseFragment implements DataObserver, AdpFavourite.FavouriteListener {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_list, container, false);
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.favourites));
        updateCartBadge(new HeaderHomeBinding(rootView.findViewById(R.id.header)));
        ((RecyclerView) rootView.findViewById(R.id.listItems)).setLayoutManager(new LinearLayoutManager(getActivity()));
        new FavouriteModel().callGetFavouritesAPI(getActivity(), this);
        return rootView;
    }

    /** Shows the rows, or the empty text (noRecord) when there are none. */
    static void showList(View root, RecyclerView.Adapter<?> adapter, String noRecord) {
        RecyclerView list = root.findViewById(R.id.listItems);
        TextView empty = root.findViewById(R.id.txtNoRecord);
        list.setAdapter(adapter);
        // The count is read once, when the adapter is set; rows added to it later do not switch
        // the two views back.
        boolean none = adapter.getItemCount() == 0;
        list.setVisibility(none ? View.GONE : View.VISIBLE);
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        empty.setText(noRecord);
    }

    @Override
    public void onFavouriteOpen(FavouriteModel favourite) {
        // Only id, name and description are copied, and the detail screen fetches the full item
        // with its prices by id.
        MenuModel item = new MenuModel();
        item.setMenuitemId(favourite.getMenuitemid());
        item.setMenuItemName(favourite.getMenuItemName());
        item.setDescription(favourite.getDescription());
        MenuDetailFragment detail = new MenuDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuDetails", item);
        // The detail screen uses this as its title.
        bundle.putString("categoryname", Utils.getAppKeyValue(getActivity(), R.string.favourites));
        detail.setArguments(bundle);
        myHomeActivity.loadFragment(detail, true, true);
    }

    @Override
    public void onFavouriteRemove(FavouriteModel favourite) {
        new DeleteFavouriteModel().callDeleteFavAPI(getActivity(), this, favourite.getMenuitemid());
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        // After a delete, the list is refetched, and every other success is taken as the list's
        // answer.
        if (requestCode == RequestCode.DELETE_FAVOURITE) {
            new FavouriteModel().callGetFavouritesAPI(getActivity(), this);
            return;
        }
        ArrayList<FavouriteModel> favourites = FavouriteModel.getArrayFavourite();
        // A null list becomes an empty one, so the no-favourites text shows instead of failing.
        showList(rootView, new AdpFavourite(getActivity(), favourites == null ? new ArrayList<>() : favourites, this),
                Utils.getAppKeyValue(getActivity(), R.string.no_favourites));
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        // The service's message is shown in the shared one-button alert.
        CustomDialog.getInstance().showAlert(getActivity(), errorMessage, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void onClickEvent(View view) {
        onHeaderClick(view);
    }
}
