/*
 * Shows one menu item and turns the shopper's choices into a cart entry. onCreateView first draws
 * the partial item passed in the arguments, then fetches the full item, and OnSuccess replaces
 * menu and redraws it. bind rebuilds the price buttons from selectedIndex, and bindOptions
 * rebuilds the checkboxes for that price. The options' checked state lives on the option models,
 * so cartEntry reads choices from the models, not the views. Before adding, the cart's location is
 * compared: a cart from another location is emptied, once the shopper agrees, before the entry
 * goes in.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.AlertForgotPassBinding;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.activity.LoginActivity;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.AddFavoriteModel;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.DeleteFavouriteModel;
import com.obvanor.quikchik.fragments.models.FacebookModel;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.models.MenuOptionListModel;
import com.obvanor.quikchik.fragments.models.MenuPriceListModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One menu item: its prices (one chosen), the options of the chosen price and the quantity; Add to
 * order puts it in the cart. Favourite on/off and share.
 */
public class MenuDetailFragment extends BaseFragment implements DataObserver {
    /** The request code of the share sheet; its answer comes back through HomeActivity. */
    public static final int SHARE_REQUEST = 64;

    private View rootView;
    private HeaderHomeBinding header;
    private MenuModel menu;
    /**
     * Index into menu's price list, kept across quantity redraws and reset to 0 when the full item
     * arrives.
     */
    private int selectedIndex = 0;
    /**
     * Never below 1, because minus stops there.
     */
    private int quantity = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_menu_detail, container, false);
        header = new HeaderHomeBinding(rootView.findViewById(R.id.header));
        // A MenuModel under menuDetails is required, while categoryname may be absent and then the
        // title is empty.
        menu = (MenuModel) getArguments().getSerializable("menuDetails");
        showTitle(rootView, getArguments().getString("categoryname", ""));
        updateCartBadge(header);
        rootView.findViewById(R.id.btnAddToOrder).setVisibility(orderingDisabled() ? View.GONE : View.VISIBLE);
        new MenuModel().callMenuDetailAPI(getActivity(), this, menu.getMenuitemId());
        bind();
        return rootView;
    }

    /**
     * With no location list, or no match for the saved id, ordering counts as allowed.
     */
    private static boolean orderingDisabled() {
        ArrayList<LocationModel> locations = LocationModel.getLocationModel();
        if (locations != null) {
            for (LocationModel location : locations) {
                if (location.getLocationId() == PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)) {
                    return location.isOrderingDisable();
                }
            }
        }
        return false;
    }

    private void bind() {
        ((TextView) rootView.findViewById(R.id.txtItemName)).setText(menu.getMenuItemName());
        ((TextView) rootView.findViewById(R.id.txtDescription)).setText(menu.getDescription());
        ((TextView) rootView.findViewById(R.id.txtQty)).setText(String.valueOf(quantity));
        ((TextView) rootView.findViewById(R.id.btnFavourite)).setText(Utils.getAppKeyValue(getActivity(),
                menu.isFavoriteMenu() ? R.string.remove_favourite : R.string.add_favourite));
        ImageView image = rootView.findViewById(R.id.imgItem);
        if (menu.getImgurl() != null && !menu.getImgurl().isEmpty()) {
            Picasso.get().load(menu.getImgurl()).into(image);
        }
        RadioGroup prices = rootView.findViewById(R.id.layPrices);
        prices.removeAllViews();
        // The listener is removed while rebuilding, so removing and checking buttons neither
        // rewrites selectedIndex nor redraws options midway.
        prices.setOnCheckedChangeListener(null);
        ArrayList<MenuPriceListModel> priceList = menu.getPriceList() == null ? new ArrayList<>() : menu.getPriceList();
        for (int i = 0; i < priceList.size(); i++) {
            RadioButton button = new RadioButton(getActivity());
            button.setId(View.generateViewId());
            button.setText(priceList.get(i).getType() + " " + Utils.getPrice(priceList.get(i).getPrice()));
            prices.addView(button);
            // Checked after addView, because RadioGroup only keeps one checked among the buttons
            // it holds. An index past the end leaves none checked.
            button.setChecked(i == selectedIndex);
        }
        prices.setOnCheckedChangeListener((group, checkedId) -> {
            // Child index equals price index because buttons were added in list order.
            selectedIndex = group.indexOfChild(group.findViewById(checkedId));
            bindOptions();
        });
        bindOptions();
    }

    private void bindOptions() {
        LinearLayout options = rootView.findViewById(R.id.layOptions);
        options.removeAllViews();
        // An item without prices shows no options.
        if (menu.getPriceList() == null || menu.getPriceList().isEmpty()) {
            return;
        }
        // Options of the chosen price only. Their flags stay on the models across redraws, so a
        // box checked earlier returns checked.
        for (final MenuOptionListModel option : menu.getPriceList().get(selectedIndex).getOptionList()) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(option.getType() + " +" + Utils.getPrice(option.getPrice()));
            box.setChecked(option.isSelected());
            box.setOnCheckedChangeListener((v, checked) -> option.setSelected(checked));
            options.addView(box);
        }
    }

    /** The cart entry, built as ReOrderFragment builds one, keyed by item, price and chosen options. */
    private CartModel cartEntry() {
        MenuPriceListModel price = menu.getPriceList().get(selectedIndex);
        // Only the chosen price is marked selected on the shared menu, which the entry stores.
        for (int i = 0; i < menu.getPriceList().size(); i++) {
            menu.getPriceList().get(i).setIsselected(i == selectedIndex);
        }
        // The key ids are the item id, the price type id, then for each checked option its type
        // id, parameter id and the price type id again. Example: item 12, price 3 and one option
        // (5, 7) give [12, 3, 5, 7, 3].
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(menu.getMenuitemId());
        ids.add(price.getTypeid());
        for (MenuOptionListModel option : price.getOptionList()) {
            if (option.isSelected()) {
                ids.add(option.getTypeid());
                ids.add(option.getParameterId());
                ids.add(price.getTypeid());
            }
        }
        CartModel entry = new CartModel();
        CustomerDetails customer = CustomerDetails.getCurrentLoginUser();
        // A guest's entry gets customer id 0.
        entry.setCustomerId(customer != null ? customer.getCustomerId() : 0);
        entry.setLocationId(PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
        entry.setMenuitemId(menu.getMenuitemId());
        entry.setMenuItemName(menu.getMenuItemName());
        entry.setQuantity(quantity);
        entry.setDate(Utils.getCurrentDate());
        entry.setMenuModel(menu);
        entry.setBroughtIDs(ids.toArray(new Integer[0]));
        entry.setSelectedIndex(selectedIndex);
        entry.setSelectedPriceListTypeId(price.getTypeid());
        entry.setParentCatName(getArguments().getString("categoryname", ""));
        return entry;
    }

    private void addToOrder() {
        final CartModel entry = cartEntry();
        ArrayList<CartModel> cart = CartHelper.load();
        // Comparing the first entry works as long as every add passes this check, keeping the cart
        // to one location.
        if (!cart.isEmpty() && cart.get(0).getLocationId() != entry.getLocationId()) {
            final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The forgot-password layout with its mobile field hidden serves as a yes/no prompt.
            AlertForgotPassBinding alert = DataBindingUtil.inflate(getLayoutInflater(), R.layout.alert_forgot_pass, null, false);
            alert.layMobile.setVisibility(View.GONE);
            alert.txtForgotPass.setText(Utils.getAppKeyValue(getActivity(), R.string.cart_from_different_location));
            alert.btnCancel.setText(Utils.getAppKeyValue(getActivity(), R.string.no));
            alert.btnSubmit.setText(Utils.getAppKeyValue(getActivity(), R.string.yes));
            alert.btnCancel.setOnClickListener(v -> dialog.dismiss());
            alert.btnSubmit.setOnClickListener(v -> {
                dialog.dismiss();
                // Yes empties the cart and then adds the entry, while No leaves the cart as it was
                // and adds nothing.
                CartHelper.save(new ArrayList<>());
                added(entry);
            });
            dialog.setContentView(alert.getRoot());
            dialog.show();
        } else {
            added(entry);
        }
    }

    private void added(CartModel entry) {
        CartHelper.add(entry);
        // The badge is redrawn after the cart write, so it counts the new entry.
        updateCartBadge(header);
        CustomDialog.getInstance().showAlert(getActivity(), Utils.getAppKeyValue(getActivity(), R.string.items_added_to_cart),
                true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    private void toggleFavourite() {
        if (!CustomerDetails.isLoggedIn()) {
            // Favourites need a logged-in customer, so a guest is sent to the login screen
            // instead.
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("FromHome", true));
        } else if (menu.isFavoriteMenu()) {
            new DeleteFavouriteModel().callDeleteFavAPI(getActivity(), this, menu.getMenuitemId());
        } else {
            new AddFavoriteModel().callAddFavoriteApi(getActivity(), this, menu.getMenuitemId());
        }
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, menu.getMenuItemName() + " - " + menu.getDescription());
        // Started on the activity, so the result reaches the activity's onActivityResult rather
        // than this fragment's.
        getActivity().startActivityForResult(Intent.createChooser(send, menu.getMenuItemName()), SHARE_REQUEST);
    }

    /** The share sheet's answer: a share is recorded with the service. */
    public void setcallbackOnActivityresult(int requestCode, int resultCode, Intent data) {
        // Any result for this request is recorded, whatever resultCode holds; guests record
        // nothing.
        if (requestCode == SHARE_REQUEST && CustomerDetails.isLoggedIn()) {
            new FacebookModel().callFacebookApi(getActivity(), this, menu.getMenuitemId());
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnMinus:
                // Each quantity tap redraws the whole screen with selectedIndex unchanged.
                quantity = Math.max(1, quantity - 1);
                bind();
                break;
            case R.id.btnPlus:
                quantity++;
                bind();
                break;
            case R.id.btnAddToOrder:
                addToOrder();
                break;
            case R.id.btnFavourite:
                toggleFavourite();
                break;
            case R.id.btnShare:
                share();
                break;
            default:
                onHeaderClick(view);
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        switch (requestCode) {
            case GETMENUDETAIL:
                // The full item replaces the passed one, and selectedIndex goes back to 0 so it
                // points into the new price list.
                menu = MenuModel.getMenuModel();
                selectedIndex = 0;
                bind();
                break;
            case ADD_FAVOURITE:
            case DELETE_FAVOURITE:
                // The flag is set from which request succeeded, without refetching the item.
                menu.setFavoriteMenu(requestCode == RequestCode.ADD_FAVOURITE);
                bind();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        // Any failed request, including the detail fetch, only shows the service's message, and
        // the screen keeps what it already drew.
        CustomDialog.getInstance().showAlert(getActivity(), errorMessage, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }
}
