/*
 * Switches one list between the cart and the order history, with showingHistory telling which is
 * shown. showCart reloads the cart from CartHelper and rebuilds its adapter, sub-total, summary
 * bar and badge. showHistory hides the summary and requests the history, which OnSuccess shows
 * only while showingHistory is still set. AdpCart quantity changes come back through
 * onQuantityChange, which saves and redraws the cart. A history row opens ReOrderFragment;
 * checkout goes to ConfirmOrderFragment, or to LoginActivity without a login.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.activity.LoginActivity;
import com.obvanor.quikchik.fragments.adapters.AdpCart;
import com.obvanor.quikchik.fragments.adapters.AdpOrderHistory;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.OrderHistoryModel;
import com.obvanor.quikchik.fragments.utils.RecylerViewItemClickListener;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

/**
 * The cart (quantities, sub-total, checkout) and, for a logged-in customer, the order history whose
 * orders open their details.
 */
public class OrderFragment extends BaseFragment implements DataObserver, AdpCart.CartListener {
    private View rootView;
    private HeaderHomeBinding header;
    /**
     * The cart as last loaded by showCart; positions reported by AdpCart index into this list.
     */
    private ArrayList<CartModel> cart;
    /**
     * Gates the row-click handler and OnSuccess, so cart rows never open an order and a history
     * response arriving after a switch back does not replace the cart.
     */
    private boolean showingHistory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_order, container, false);
        header = new HeaderHomeBinding(rootView.findViewById(R.id.header));
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.orders));
        RecyclerView list = rootView.findViewById(R.id.listItems);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addOnItemTouchListener(new RecylerViewItemClickListener(getActivity(), list, new RecylerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are matched to orders by their position in the loaded history list.
                if (showingHistory) {
                    openOrder(OrderHistoryModel.getArrayOrders().get(position).getOrderId());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        // The history button is shown only to a logged-in customer.
        rootView.findViewById(R.id.btnOrderHistory).setVisibility(CustomerDetails.isLoggedIn() ? View.VISIBLE : View.GONE);
        // The history opens first only when coming to reorder, not asked for the current order,
        // and logged in. Otherwise showCurrentOrder is reset to false and the cart is shown.
        if (BaseConstants.FROM_REORDER && !BaseConstants.showCurrentOrder && CustomerDetails.isLoggedIn()) {
            showHistory();
        } else {
            BaseConstants.showCurrentOrder = false;
            showCart();
        }
        return rootView;
    }

    private void openOrder(int orderId) {
        ReOrderFragment details = new ReOrderFragment();
        Bundle bundle = new Bundle();
        // The order id travels to the details screen in its arguments under "orderId".
        bundle.putInt("orderId", orderId);
        details.setArguments(bundle);
        myHomeActivity.loadFragment(details, true, true);
    }

    private void showCart() {
        showingHistory = false;
        // Reloaded on every call, so the list matches what CartHelper last saved.
        cart = CartHelper.load();
        FavouritesFragment.showList(rootView, new AdpCart(getActivity(), cart, this), Utils.getAppKeyValue(getActivity(), R.string.cart_empty));
        ((TextView) rootView.findViewById(R.id.txtSubTotal)).setText(Utils.getAppKeyValue(getActivity(), R.string.sub_total)
                + BaseConstants.SPACE + Utils.getPrice(CartHelper.subTotal(cart)));
        // The summary bar is hidden for an empty cart.
        rootView.findViewById(R.id.laySummary).setVisibility(cart.isEmpty() ? View.GONE : View.VISIBLE);
        updateCartBadge(header);
    }

    private void showHistory() {
        showingHistory = true;
        rootView.findViewById(R.id.laySummary).setVisibility(View.GONE);
        new OrderHistoryModel().callOrderHistoryApi(getActivity(), this);
    }

    @Override
    public void onQuantityChange(int position, int delta) {
        CartModel entry = cart.get(position);
        // delta is added as given; quantity 1 with delta -1 becomes 0, so the entry is removed
        // before the cart is saved and redrawn.
        entry.setQuantity(entry.getQuantity() + delta);
        if (entry.getQuantity() <= 0) {
            cart.remove(position);
        }
        CartHelper.save(cart);
        showCart();
    }

    /** Back from the history shows the cart; otherwise the previous screen. */
    public void backEvent() {
        if (showingHistory) {
            showCart();
        } else {
            // Outside the history, back pops the fragment back stack.
            myHomeActivity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnCurrentOrder:
                showCart();
                break;
            case R.id.btnOrderHistory:
                showHistory();
                break;
            case R.id.btnCheckout:
                if (CustomerDetails.isLoggedIn()) {
                    myHomeActivity.loadFragment(new ConfirmOrderFragment(), true, true);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("FromHome", true));
                }
                break;
            default:
                onHeaderClick(view);
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        // Ignores the response if the cart was shown again in the meantime.
        if (showingHistory) {
            FavouritesFragment.showList(rootView, new AdpOrderHistory(getActivity(), OrderHistoryModel.getArrayOrders()),
                    Utils.getAppKeyValue(getActivity(), R.string.no_orders));
        }
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        CustomDialog.getInstance().showAlert(getActivity(), errorMessage, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }
}
