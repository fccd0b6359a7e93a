/*
 * Shows the menu items of one category as a vertical list and opens a detail screen for the item
 * the user taps. onCreateView inflates the layout and runs init. init reads the category argument
 * for the title and for catName, then sets up the list. If arrayMenu is already held it binds it
 * at once; otherwise it asks MenuModel for the menu with this fragment as observer. OnSuccess for
 * GETALLMENU then reads the loaded list and binds it, and OnFailure shows the no-record text
 * instead. onClickEvent handles the back, dialog OK and cart views.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.FragMenuBinding;
import com.obvanor.quikchik.fragments.adapters.AdpMenu;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.autofittexthelper.AutofitHelper;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CategoryModel;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.utils.RecylerViewItemClickListener;
import com.obvanor.quikchik.fragments.utils.SpaceItemDecoration;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

public class MenuFragment extends BaseFragment implements DataObserver {

    private FragMenuBinding binding;
    private View mainView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays null until a GETALLMENU success fills it, and init uses that null to decide whether a
     * request is needed. Because it lives on the fragment and not on the view, a later
     * onCreateView on the same instance rebinds without a new request.
     */
    private ArrayList<MenuModel> arrayMenu;

    /**
     * Starts empty so the detail bundle still gets a non-null category name when no category
     * argument was passed.
     */
    private String catName = "";

    private void init() {
        AutofitHelper.create(binding.header.txtTitle);
        updateCartBadge(binding.header);
        Bundle b = getArguments();
        // Both the key check and the null check must pass; otherwise the title stays as the layout
        // set it and catName stays empty.
        if (b != null && b.containsKey("category")) {
            CategoryModel categoryModel = (CategoryModel) b.getSerializable("category");
            if (categoryModel != null) {
                catName = categoryModel.getCatName();
                showTitle(mainView, categoryModel.getCatName());
            }
        }
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.listMenu.setLayoutManager(linearLayoutManager);
        binding.listMenu.addItemDecoration(new SpaceItemDecoration(getActivity(), getResources().getDimensionPixelOffset(R.dimen.activity_margin_0), R.drawable.divider_color));
        // Choosing between binding and fetching here means the list either appears at once or
        // waits for OnSuccess to call bindMenu.
        if (arrayMenu != null) {
            /* bind adapter */
            bindMenu();
        } else {
            MenuModel menuModel = new MenuModel();
            // The response does not come back from this call; it arrives later through OnSuccess
            // or OnFailure on this fragment.
            menuModel.callMenuAPI(getActivity(), this);
        }
        // The touch listener is added whatever the list state, so taps resolve positions against
        // arrayMenu as it is when the tap happens.
        itemClickEvent();
    }

    private void bindMenu() {
        // A null or empty list both lead to the no-record branch, so a successful fetch with zero
        // items looks the same as a failure.
        if (arrayMenu != null && arrayMenu.size() > 0) {
            AdpMenu adpMenu = (AdpMenu) binding.listMenu.getAdapter();
            // An existing adapter with items is reused and refreshed; a missing or empty one is
            // replaced. On the first bind the adapter is null, so a new AdpMenu is created and
            // attached.
            if (adpMenu != null && adpMenu.getItemCount() > 0)
                adpMenu.setRefreshList(arrayMenu);
            else {
                adpMenu = new AdpMenu(arrayMenu, getActivity());
                binding.listMenu.setAdapter(adpMenu);
            }
            binding.listMenu.setVisibility(View.VISIBLE);
            binding.txtNoRecord.setVisibility(View.GONE);

        } else {
            binding.listMenu.setVisibility(View.GONE);
            binding.txtNoRecord.setVisibility(View.VISIBLE);
            binding.txtNoRecord.setText(Utils.getAppKeyValue(getActivity(), R.string.no_menu_items_avaliable));
        }
    }

    private void itemClickEvent() {
        binding.listMenu.addOnItemTouchListener(new RecylerViewItemClickListener(getActivity(), binding.listMenu, new RecylerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap position indexes arrayMenu directly, which relies on the adapter showing
                // that list in the same order.
                final MenuModel menuModel = arrayMenu.get(position);
                // The item is marked before navigating, so the highlight is already in place when
                // the user returns to this list.
                setItemSelected(arrayMenu, position);
                MenuDetailFragment menuDetailFragment = new MenuDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuDetails", menuModel);
                bundle.putString("categoryname", catName);
                menuDetailFragment.setArguments(bundle);
                myHomeActivity.loadFragment(menuDetailFragment, true, true);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    // Method to update any one item from the list
    private void setItemSelected(ArrayList<MenuModel> arrayList, int position) {
        MenuModel menuModel = arrayList.get(position);
        menuModel.setSelected(true);
        arrayList.set(position, menuModel);
        for (int i = 0; i < arrayList.size(); i++) {
            MenuModel model = arrayList.get(i);
            if (i != position) {
                model.setSelected(false);
                arrayList.set(i, model);
            }
        }
        AdpMenu adpMenu = (AdpMenu) binding.listMenu.getAdapter();
        if (adpMenu != null)
            adpMenu.setRefreshList(arrayList);
    }

    @Override
    public void OnFailure(String strErrorMsg, RequestCode tag) {
        // The message and tag are ignored; any failure shows the same empty-state text that
        // bindMenu uses for an empty list.
        binding.listMenu.setVisibility(View.GONE);
        binding.txtNoRecord.setVisibility(View.VISIBLE);
        binding.txtNoRecord.setText(Utils.getAppKeyValue(getActivity(), R.string.no_menu_items_avaliable));
    }

    @Override
    public void OnSuccess(RequestCode tag) {
        // Only GETALLMENU is handled; any other tag is ignored.
        switch (tag) {
            case GETALLMENU: {
                arrayMenu = MenuModel.getArrayMenu();
                bindMenu();
                break;
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layBack: {
                myHomeActivity.onBackPressed();
                break;
            }
            case R.id.btnOk: {
                CustomDialog.getInstance().hide();
                break;
            }

            case R.id.imgCart: {
                OrderFragment orderFragment = new OrderFragment();
                myHomeActivity.loadFragment(orderFragment, true, true);
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding and mainView must be assigned before init, because init reads both, including
        // the title set through mainView.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_menu, container, false);
        mainView = binding.getRoot();
        init();
        return mainView;
    }

}
