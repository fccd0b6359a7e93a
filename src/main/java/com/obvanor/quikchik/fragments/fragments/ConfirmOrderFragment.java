/*
 * Builds and submits an order from the saved cart for the location saved in preferences.
 * onCreateView checks defaults allowed by the location, then fires requests for the current time,
 * special offers and the customer's addresses. The model classes answer through OnSuccess or
 * OnFailure with a RequestCode, and the results are read from each model's static holder into the
 * money fields that bindTotals turns into text. A delivery order can only be placed once the
 * service has answered a charge request for the checked address, and every recalculation resets
 * that. After the order is accepted, a payment URL sends the flow to PaymentFragment; otherwise
 * showCompleteOrder empties the cart and opens ReOrderFragment.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.api.ApiList;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.AddAddressModel;
import com.obvanor.quikchik.fragments.models.AddOrderModel;
import com.obvanor.quikchik.fragments.models.AddressListModel;
import com.obvanor.quikchik.fragments.models.CalculateDeliveryChargeModel;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.DeleteDeliveryAddressModel;
import com.obvanor.quikchik.fragments.models.GetCurrentTimeModel;
import com.obvanor.quikchik.fragments.models.GetDeliveryAddressModel;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.LocationTimeModel;
import com.obvanor.quikchik.fragments.models.MenuOptionListModel;
import com.obvanor.quikchik.fragments.models.MenuPriceListModel;
import com.obvanor.quikchik.fragments.models.RewardPointModel;
import com.obvanor.quikchik.fragments.models.SpecialOfferModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The checkout: delivery (with the customer's addresses and the charge the service computes) or
 * takeaway, the order time, reward points and special offers, cash or card, the totals, and the
 * order itself. A card order goes on to the payment page.
 */
public class ConfirmOrderFragment extends BaseFragment implements DataObserver {
    private View rootView;
    private LocationModel location;
    private ArrayList<CartModel> cart;
    private ArrayList<AddressListModel> addresses = new ArrayList<>();
    /**
     * Money values that total() combines as subTotal + deliveryCharge - offerDiscount -
     * rewardDiscount. Example: 20 + 3 - 2 - 1 = 20.
     */
    private float subTotal, deliveryCharge, offerDiscount, rewardDiscount;
    /**
     * Points the service granted at the last redeem, sent with the order; 0 until a redeem
     * succeeds.
     */
    private int redeemPoints;
    /** False while a delivery has no charge the service accepted. */
    private boolean deliveryAccepted;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_confirm_order, container, false);
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.checkout));
        updateCartBadge(new HeaderHomeBinding(rootView.findViewById(R.id.header)));
        location = currentLocation();
        cart = CartHelper.load();
        subTotal = CartHelper.subTotal(cart);
        // Each order type and payment button shows only if the location allows it.
        rootView.findViewById(R.id.rbDelivery).setVisibility(location.isDelivery() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rbTakeaway).setVisibility(location.isTakeaway() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rbCash).setVisibility(location.getIsPayByCash() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rbCard).setVisibility(location.getIsPayByCard() ? View.VISIBLE : View.GONE);
        // Takeaway is checked when the location offers it, otherwise delivery; cash is likewise
        // preferred over card.
        check(location.isTakeaway() ? R.id.rbTakeaway : R.id.rbDelivery);
        check(location.getIsPayByCash() ? R.id.rbCash : R.id.rbCard);
        check(R.id.rbAsap);
        ((RadioGroup) rootView.findViewById(R.id.layOrderType)).setOnCheckedChangeListener((group, id) -> bindOrderType());
        ((RadioGroup) rootView.findViewById(R.id.layAddresses)).setOnCheckedChangeListener((group, id) -> calculateCharge());
        // The three requests run together, and their answers can arrive in any order; each
        // OnSuccess branch touches only its own fields.
        new GetCurrentTimeModel().callGetCurrentTime(getActivity(), this);
        new SpecialOfferModel().callSpecialOfferAPI(getActivity(), this, subTotal);
        new GetDeliveryAddressModel().callGetDeliveryAddressApi(getActivity(), this);
        // The address list is still empty here, so for delivery this only clears the charge and
        // draws the totals.
        bindOrderType();
        return rootView;
    }

    /**
     * Matches the saved location id, reading 0 when none is saved. With no match, the first
     * location in the list is used.
     */
    private static LocationModel currentLocation() {
        for (LocationModel model : LocationModel.getLocationModel()) {
            if (model.getLocationId() == PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)) {
                return model;
            }
        }
        return LocationModel.getLocationModel().get(0);
    }

    private void check(int id) {
        ((RadioButton) rootView.findViewById(id)).setChecked(true);
    }

    private boolean isChecked(int id) {
        return ((RadioButton) rootView.findViewById(id)).isChecked();
    }

    private void bindOrderType() {
        boolean delivery = isChecked(R.id.rbDelivery);
        rootView.findViewById(R.id.layDelivery).setVisibility(delivery ? View.VISIBLE : View.GONE);
        // Switching to takeaway drops the charge at once, while switching to delivery requests one
        // for the checked address.
        if (delivery) {
            calculateCharge();
        } else {
            deliveryCharge = 0;
            bindTotals();
        }
    }

    /**
     * Rebuilds one button per address in list order, so child i stands for addresses[i];
     * selectedAddress depends on that.
     */
    private void bindAddresses() {
        RadioGroup group = rootView.findViewById(R.id.layAddresses);
        group.removeAllViews();
        for (AddressListModel address : addresses) {
            RadioButton button = new RadioButton(getActivity());
            // Each button needs a distinct id for the group to track which one is checked.
            button.setId(View.generateViewId());
            button.setText(address.getAddress1() + BaseConstants.COMMA + BaseConstants.SPACE + address.getCity()
                    + BaseConstants.SPACE + address.getZipcode());
            group.addView(button);
        }
        // Checking the last entry fires the layAddresses listener, which requests a charge for it.
        if (!addresses.isEmpty()) {
            ((RadioButton) group.getChildAt(addresses.size() - 1)).setChecked(true);
        }
    }

    private AddressListModel selectedAddress() {
        RadioGroup group = rootView.findViewById(R.id.layAddresses);
        // Turns the checked id into a child index. With nothing checked, the id is -1,
        // findViewById returns null and indexOfChild returns -1, so null is returned.
        int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        return index < 0 ? null : addresses.get(index);
    }

    private void calculateCharge() {
        // Charge and acceptance are cleared before asking, so an old charge never stands for a new
        // address. Until the answer arrives, totals show no charge and placeOrder refuses
        // delivery.
        deliveryAccepted = false;
        deliveryCharge = 0;
        AddressListModel address = selectedAddress();
        // With no address, or with takeaway checked, nothing is requested and delivery stays
        // unaccepted.
        if (address != null && isChecked(R.id.rbDelivery)) {
            new CalculateDeliveryChargeModel().callCalculateDeliveryChargeAPI(getActivity(), this, address.getDeliveryaddressId(), subTotal);
        }
        bindTotals();
    }

    private float total() {
        return subTotal + deliveryCharge - offerDiscount - rewardDiscount;
    }

    private void bindTotals() {
        ((TextView) rootView.findViewById(R.id.txtDeliveryCharge)).setText(Utils.getAppKeyValue(getActivity(), R.string.delivery_charges)
                + BaseConstants.SPACE + Utils.getPrice(deliveryCharge));
        ((TextView) rootView.findViewById(R.id.txtSubTotal)).setText(Utils.getAppKeyValue(getActivity(), R.string.sub_total)
                + BaseConstants.SPACE + Utils.getPrice(subTotal));
        ((TextView) rootView.findViewById(R.id.txtDiscount)).setText(Utils.getAppKeyValue(getActivity(), R.string.minusdiscount)
                + BaseConstants.SPACE + Utils.getPrice(offerDiscount + rewardDiscount));
        ((TextView) rootView.findViewById(R.id.txtTotal)).setText(Utils.getAppKeyValue(getActivity(), R.string.total)
                + BaseConstants.SPACE + Utils.getPrice(total()));
    }

    private void showAddAddress() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View form = getLayoutInflater().inflate(R.layout.alert_add_address, null, false);
        form.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        // Each field is trimmed, and the form closes before the request goes out; success
        // refetches the whole address list in OnSuccess.
        form.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            AddressListModel address = new AddressListModel();
            address.setAddress1(((EditText) form.findViewById(R.id.edtAddress1)).getText().toString().trim());
            address.setAddress2(((EditText) form.findViewById(R.id.edtAddress2)).getText().toString().trim());
            address.setLandmark(((EditText) form.findViewById(R.id.edtLandmark)).getText().toString().trim());
            address.setCity(((EditText) form.findViewById(R.id.edtCity)).getText().toString().trim());
            address.setZipcode(((EditText) form.findViewById(R.id.edtZipcode)).getText().toString().trim());
            dialog.dismiss();
            // Inside the lambda, this is still the fragment, which receives the answer as the
            // DataObserver.
            new AddAddressModel().callAddAddressApi(getActivity(), this, address);
        });
        dialog.setContentView(form);
        dialog.show();
    }

    /** Later orders must fall within the store's hours (HH:mm). */
    private String orderTimeError() {
        // ASAP orders need no time check.
        if (isChecked(R.id.rbAsap)) {
            return null;
        }
        String time = ((EditText) rootView.findViewById(R.id.edtOrderTime)).getText().toString().trim();
        ArrayList<LocationTimeModel> hours = location.getLocationTimeList();
        // HH:mm strings compare correctly as text when zero-padded. With hours 09:00 to 22:00,
        // 09:30 passes, while 22:00 fails because closing is exclusive. 9:30 fails the pattern.
        // Only the first hours entry is used, and a null or empty list rejects every time.
        boolean open = time.matches("\\d\\d:\\d\\d") && hours != null && !hours.isEmpty()
                && time.compareTo(hours.get(0).getOpeningTime()) >= 0 && time.compareTo(hours.get(0).getClosingTime()) < 0;
        return open ? null : Utils.getAppKeyValue(getActivity(), R.string.order_time_outside_hours);
    }

    private void placeOrder() {
        String error = orderTimeError();
        // The delivery check only runs when the time passed, so at most one alert is shown.
        if (error == null && isChecked(R.id.rbDelivery) && !deliveryAccepted) {
            error = Utils.getAppKeyValue(getActivity(), R.string.choose_delivery_address);
        }
        if (error != null) {
            alert(error);
            return;
        }
        try {
            JSONArray items = new JSONArray();
            for (CartModel entry : cart) {
                // The price the entry was added with; only its checked options are sent.
                MenuPriceListModel price = CartHelper.selectedPrice(entry);
                JSONArray options = new JSONArray();
                for (MenuOptionListModel option : price.getOptionList()) {
                    if (option.isSelected()) {
                        options.put(new JSONObject().put(ApiList.API_KEY_TYPE_ID, option.getTypeid()).put(ApiList.API_KEY_PARAMETERID, option.getParameterId()));
                    }
                }
                items.put(new JSONObject().put(ApiList.API_KEY_MENUITEM_ID, entry.getMenuitemId()).put(ApiList.API_KEY_TYPE_ID, price.getTypeid())
                        .put(ApiList.API_KEY_QTY, entry.getQuantity()).put(ApiList.API_KEY_OPTIONLIST, options)
                        .put(ApiList.API_KEY_REDEEM_POINT, entry.isRedeemOffer() ? entry.getRedeemPoints() * entry.getQuantity() : 0));
            }
            AddressListModel address = selectedAddress();
            // The typed time is sent even for ASAP, and the ASAP flag tells the service which
            // applies. Address id is 0 for takeaway or when no address is checked.
            JSONObject order = new JSONObject()
                    .put(ApiList.API_KEY_RESTAURANTID, 27)
                    .put(ApiList.API_KEY_LOCATION_ID, location.getLocationId())
                    .put(ApiList.API_KEY_CUSTOMERID, CustomerDetails.getCurrentLoginUser().getCustomerId())
                    .put(ApiList.API_KEY_ORDER_TYPE, isChecked(R.id.rbDelivery) ? "delivery" : "takeaway")
                    .put(ApiList.API_KEY_PAYMENT_MODE, isChecked(R.id.rbCard) ? "card" : "cash")
                    .put(ApiList.API_KEY_ADDRESS_ID, isChecked(R.id.rbDelivery) && address != null ? address.getDeliveryaddressId() : 0)
                    .put(ApiList.API_KEY_ADD_ORDER_ASAP, isChecked(R.id.rbAsap) ? 1 : 0)
                    .put(ApiList.API_KEY_ORDERTIME, ((EditText) rootView.findViewById(R.id.edtOrderTime)).getText().toString().trim())
                    .put(ApiList.API_KEY_REDEEM_POINTS, redeemPoints)
                    .put(ApiList.API_KEY_TOTAL_AMOUNT, total())
                    .put(ApiList.API_KEY_ORDERED_ITEMS, items);
            // The answer returns to OnSuccess as ADD_ORDER.
            new AddOrderModel().callAddOrderAPI(getActivity(), this, order);
        } catch (JSONException e) {
            // JSONObject.put throws for a non-finite number such as a NaN total; the error is only
            // logged and no order is sent.
            e.printStackTrace();
        }
    }

    /** The payment page answered unpaid: the status is recorded with the service and the customer told. */
    public void callPaymentStatusUpdateAPI(String orderId) {
        // Records a cancelled payment for the order; the customer gets an alert either way, a
        // fixed message on success or the service's message on failure.
        try {
            JSONObject status = new JSONObject().put(ApiList.API_KEY_RESTAURANTID, 27)
                    .put(ApiList.API_KEY_ORDER_ID, orderId).put(ApiList.API_KEY_PAYMENT_STATUS, "cancelled");
            RestClient.getInstance().post(getActivity(), ApiList.API_ADD_PAYMENT_DETAIL, status, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object data) {
                    alert(Utils.getAppKeyValue(getActivity(), R.string.payment_not_taken));
                }

                @Override
                public void onRequestError(String message, int code, RequestCode requestCode) {
                    alert(message);
                }
            }, RequestCode.ADD_PAYMENT, true, RequestType.POST, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void alert(String message) {
        // Every error here uses the shared one-button alert, which replaces any alert already
        // showing.
        CustomDialog.getInstance().showAlert(getActivity(), message, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void onClickEvent(View view) {
        // Ids not handled here fall through to the header's click handling.
        switch (view.getId()) {
            case R.id.btnAddAddress:
                showAddAddress();
                break;
            case R.id.btnDeleteAddress:
                // Deletes the checked address; success refetches the list, whose rebuild checks
                // the last address again.
                if (selectedAddress() != null) {
                    new DeleteDeliveryAddressModel().callDeleteDeliveryAddressApi(getActivity(), this, selectedAddress().getDeliveryaddressId());
                }
                break;
            case R.id.btnRedeem:
                String points = ((EditText) rootView.findViewById(R.id.edtRedeemPoints)).getText().toString().trim();
                // An empty field is sent as "0". The answer sets rewardDiscount and redeemPoints
                // in OnSuccess.
                new RewardPointModel().callRewardPointAPI(getActivity(), this, subTotal, points.isEmpty() ? "0" : points);
                break;
            case R.id.btnPlaceOrder:
                placeOrder();
                break;
            default:
                onHeaderClick(view);
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        switch (requestCode) {
            case GET_CURRENT_TIME:
                ((TextView) rootView.findViewById(R.id.txtCurrentTime)).setText(GetCurrentTimeModel.getCurrentTimeModel().getDatetime());
                break;
            case SPECIAL_OFFERS:
                // Only the first-order offer is read, and its line shows only when the discount is
                // above zero.
                offerDiscount = SpecialOfferModel.getSpecialOfferModel().getFirstOrder().getDiscount();
                ((TextView) rootView.findViewById(R.id.txtSpecialOffer)).setText(offerDiscount > 0
                        ? Utils.getAppKeyValue(getActivity(), R.string.first_order_discount) + BaseConstants.SPACE + Utils.getPrice(offerDiscount) : "");
                bindTotals();
                break;
            case GET_DELIVERY_ADDRESS:
                // The list is replaced and redrawn; if it has entries, the last is checked and its
                // charge requested through the group listener.
                addresses = GetDeliveryAddressModel.getDeliveryAddressModel().getAddressLists();
                bindAddresses();
                break;
            case ADDADDRESS:
            case DELETEDELIVERYADDRESS:
                // Both add and delete refetch rather than edit the local list, so the buttons
                // match what the service holds.
                new GetDeliveryAddressModel().callGetDeliveryAddressApi(getActivity(), this);
                break;
            case CALCULATE_DELIVERY_CHARGE:
                // This is the only place a delivery becomes placeable.
                deliveryCharge = CalculateDeliveryChargeModel.getCalculateDeliveryChargeModel().getDeliveryCharges();
                deliveryAccepted = true;
                bindTotals();
                break;
            case REDEEM_POINTS:
                rewardDiscount = RewardPointModel.getRewardPointModel().getDiscount();
                redeemPoints = RewardPointModel.getRewardPointModel().getRedeemrewardpoints();
                bindTotals();
                break;
            case ADD_ORDER:
                orderPlaced(AddOrderModel.getAddOrderModel());
                break;
            default:
                break;
        }
    }

    /** A cash order is complete now; a card order keeps the cart until the payment page answers paid. */
    private void orderPlaced(AddOrderModel placed) {
        // A non-empty payment URL marks a card order, and the cart stays until payment answers.
        if (placed.getPaymenturl() != null && !placed.getPaymenturl().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", placed.getOrderId());
            bundle.putString("paymenturl", placed.getPaymenturl());
            PaymentFragment payment = new PaymentFragment();
            payment.setArguments(bundle);
            myHomeActivity.loadFragment(payment, true, true);
        } else {
            showCompleteOrder(myHomeActivity, placed.getOrderId());
        }
    }

    /** The order is complete: the cart is emptied and the order's details open. */
    static void showCompleteOrder(HomeActivity home, String orderId) {
        // The cart is emptied before navigation. orderId must be a decimal integer, or parseInt
        // throws NumberFormatException.
        CartHelper.save(new ArrayList<>());
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", Integer.parseInt(orderId));
        bundle.putBoolean("fromConfirmOrder", true);
        ReOrderFragment details = new ReOrderFragment();
        details.setArguments(bundle);
        home.loadFragment(details, true, true);
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        if (requestCode == RequestCode.CALCULATE_DELIVERY_CHARGE) {
            // Keeps delivery blocked after a failed charge, and the failure message is still shown
            // below.
            deliveryAccepted = false;
        }
        alert(errorMessage);
    }
}
