/*
 * Shows the details of one past order, named by the "orderId" argument, and lets the user put its
 * items back into the cart saved as JSON under PrefHelper.KEY_CART. Creating the view starts the
 * order-details request, and the DataObserver callback OnSuccess then fills the item list and the
 * price breakdown. Pressing re-order sends the reorder request. Its items are merged into the
 * saved cart: a matching entry gets more quantity, any other item becomes a new CartModel. Before
 * merging, the user may be asked to replace a cart that belongs to a different location. The track
 * button fetches the last tracking data and opens TrackOrderActivity.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.AlertForgotPassBinding;
import com.obvanor.quikchik.databinding.FragReorderBinding;
import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.activity.TrackOrderActivity;
import com.obvanor.quikchik.fragments.adapters.AdpReOrder;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.models.MenuOptionListModel;
import com.obvanor.quikchik.fragments.models.MenuPriceListModel;
import com.obvanor.quikchik.fragments.models.OrderHistoryDetailsModel;
import com.obvanor.quikchik.fragments.models.OrderStatusHistory;
import com.obvanor.quikchik.fragments.models.OrderedItem;
import com.obvanor.quikchik.fragments.models.OrderedOffer;
import com.obvanor.quikchik.fragments.models.ReOrderModel;
import com.obvanor.quikchik.fragments.models.ReOrderedItem;
import com.obvanor.quikchik.fragments.models.RouteTrackOrderModel;
import com.obvanor.quikchik.fragments.models.TrackOrderModel;
import com.obvanor.quikchik.fragments.utils.SpaceItemDecoration;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Implements DataObserver so the model classes can report the three requests (order details,
 * reorder, last track order) back through OnSuccess and OnFailure.
 */
public class ReOrderFragment extends BaseFragment implements DataObserver {
    /**
     * Filled from LocationModel.getLocationModel() and used only to check whether ordering is
     * disabled for the saved app location.
     */
    ArrayList<LocationModel> locationModels = new ArrayList<>();
    /**
     * Read from the arguments; in the items-added dialog it decides whether View order restarts
     * HomeActivity or just goes back.
     */
    public boolean fromConfirmOrder;
    private View rootView;
    /**
     * Taxes value from the details response; it only feeds a debug log, while the shown tax comes
     * from getAdditionalTax.
     */
    private float additionalTaxes = 0;
    private FragReorderBinding binding;
    private OrderHistoryDetailsModel orderHistoryDetailsModel;
    /**
     * Stays 0 when the "orderId" argument is absent; sent to the details, reorder and track
     * requests.
     */
    private int orderId;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<OrderedItem> orderedItemsArrayList;
    private ArrayList<OrderedOffer> orderedOfferArrayList;
    /**
     * Items from the reorder response; kept in a field so the Yes button of the location dialog
     * can call addTocart later without a new request.
     */
    private ArrayList<ReOrderedItem> reOrderedItemsArrayList;
    /**
     * In-memory copy of the saved cart; addTocart reloads it from preferences, and addItemToCart
     * appends to this same list.
     */
    private ArrayList<CartModel> arrayCart;
    /**
     * Location of the first reordered item; compared with the first cart entry's location and
     * saved as the app location when the user agrees to switch.
     */
    private int currentItemLocationId = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding must exist before showTitle and init, since both reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_reorder, container, false);
        rootView = binding.getRoot();
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.str_title_reorder));

        // Arguments are optional; a missing key keeps the defaults of 0 and false.
        if (getArguments() != null) {
            if (getArguments().containsKey("orderId")) {
                orderId = getArguments().getInt("orderId");
            }
            if (getArguments().containsKey("fromConfirmOrder")) {
                fromConfirmOrder = getArguments().getBoolean("fromConfirmOrder");
            }
        }
        // init only starts the details request; the list and totals are filled later in OnSuccess.
        init();
        return rootView;
    }

    private void init() {
        // Shows the current cart count before any reorder changes it.
        updateCartBadge(binding.headerId);
        orderHistoryDetailsModel = new OrderHistoryDetailsModel();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.RecyclerViewOrderHistoryDetails.setLayoutManager(linearLayoutManager);
        binding.RecyclerViewOrderHistoryDetails.addItemDecoration(new SpaceItemDecoration(getActivity(),
                getResources().getDimensionPixelOffset(R.dimen.activity_margin_1), R.drawable.divider_color));
        // The result comes back to this fragment as OnSuccess(ORDERHISTORYDETAILS) or OnFailure.
        orderHistoryDetailsModel.callOrderHistoryDetailsApi(getActivity(), this, orderId);
        setDyanamicMessage();
        bindLocationFuncationlity();
    }

    /**
     * Labels come from Utils.getAppKeyValue; setOrderDetails later overwrites txtTaxes with a
     * percent when a tax is present.
     */
    private void setDyanamicMessage() {
        binding.txttotal.setText(Utils.getAppKeyValue(getActivity(), R.string.sub_total));
        binding.txtdelivery.setText(Utils.getAppKeyValue(getActivity(), R.string.delivery_charges));
        binding.txtTaxes.setText(Utils.getAppKeyValue(getActivity(), R.string.additional_taxes));
        binding.txtcard.setText(Utils.getAppKeyValue(getActivity(), R.string.transaction_fee));
        binding.txtTip.setText(Utils.getAppKeyValue(getActivity(), R.string.tip));
        binding.txtSystemAccessFee.setText(Utils.getAppKeyValue(getActivity(), R.string.system_access_fee));
        binding.btnReOrder.setText(Utils.getAppKeyValue(getActivity(), R.string.re_order));
        binding.txtTotal.setText(Utils.getAppKeyValue(getActivity(), R.string.total));
    }

    /**
     * Hides the bottom layout when the saved location id (default 0) matches a location whose
     * ordering is disabled. The loop does not stop at the first match, so further matches only
     * hide the layout again.
     */
    private void bindLocationFuncationlity() {
        locationModels.addAll(LocationModel.getLocationModel());
        if (locationModels != null && locationModels.size() > 0) {
            for (int i = 0; i < locationModels.size(); i++) {
                LocationModel loctionModel = locationModels.get(i);
                if (PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0) == loctionModel.getLocationId()) {
                    if (loctionModel.isOrderingDisable()) {
                        binding.layBottom.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A null or empty list hides the main layout and the re-order button and shows the
     * items-not-found text. Otherwise a new AdpReOrder is set on each call.
     */
    private void bindOrderInfo(ArrayList<OrderedItem> orderedItemsArrayList) {
        if (orderedItemsArrayList != null && orderedItemsArrayList.size() > 0) {
            binding.layMain.setVisibility(View.VISIBLE);
            AdpReOrder adpReOrder = new AdpReOrder(getActivity(), orderedItemsArrayList);
            binding.RecyclerViewOrderHistoryDetails.setAdapter(adpReOrder);
            binding.RecyclerViewOrderHistoryDetails.setVisibility(View.VISIBLE);
            binding.txtNoRecord.setVisibility(View.GONE);
            binding.layMain.setVisibility(View.VISIBLE);
            binding.btnReOrder.setVisibility(View.VISIBLE);
        } else {
            binding.layMain.setVisibility(View.GONE);
            binding.btnReOrder.setVisibility(View.GONE);
            binding.layMain.setVisibility(View.GONE);
            binding.RecyclerViewOrderHistoryDetails.setVisibility(View.GONE);
            binding.txtNoRecord.setVisibility(View.VISIBLE);
            binding.txtNoRecord.setText(Utils.getAppKeyValue(getActivity(), R.string.items_not_found));
        }
    }


    /**
     * Leaves the screen through the host activity's back handling.
     */
    public void backEvent() {
        myHomeActivity.onBackPressed();
    }


    /**
     * The flag is passed through to TrackOrderModel; the result arrives as LASTTRACKORDER.
     */
    private void callLastTrackOrderApi(int  orderId, boolean fromReOrder) {
        TrackOrderModel trackOrderModel = new TrackOrderModel();
        trackOrderModel.callLastTrackOrderApi(getActivity(), this, orderId, fromReOrder);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.layBack:
                backEvent();
                break;
            case R.id.btnReOrder:
                // The reorder result arrives in OnSuccess as REORDER, where the cart merge starts.
                ReOrderModel.callReOrderAPi(getActivity(), this, orderId);
                break;

            case R.id.imgCart:
                // Sets the same two BaseConstants flags as the View order button of the
                // items-added dialog, then goes back.
                BaseConstants.showCurrentOrder = true;
                BaseConstants.FROM_REORDER = false;
                myHomeActivity.onBackPressed();
                break;

            case R.id.btnTrackOrder:
                callLastTrackOrderApi(orderId, true);
                break;

            case R.id.btnOk:
                // Dismisses the shared CustomDialog alert.
                CustomDialog.getInstance().hide();
                break;
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        switch (requestCode) {
            case ORDERHISTORYDETAILS:
                // Any exception while reading or binding the details is printed and swallowed,
                // leaving the screen as it was before.
                try {
                    orderedItemsArrayList = new ArrayList<>();
                    // The model's static GetOrderHistoryDetails holds the last response; the fresh
                    // list made just above is replaced at once.
                    OrderHistoryDetailsModel objModel = OrderHistoryDetailsModel.GetOrderHistoryDetails();
                    orderedItemsArrayList = objModel.getOrderedItems();
                    orderedOfferArrayList = objModel.getOrderedOffers();
                    additionalTaxes = objModel.getTaxes();
                    bindOrderInfo(orderedItemsArrayList);
                    setOrderDetails(objModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REORDER:
                reOrderedItemsArrayList = new ArrayList<>();
                ReOrderModel objModel = ReOrderModel.getReOrderModel();
                reOrderedItemsArrayList = objModel.getOrderedItems();
                if (reOrderedItemsArrayList != null && !reOrderedItemsArrayList.isEmpty()) {
                    // The first item's location stands for the whole reorder; with an empty list
                    // the previous value is kept.
                    currentItemLocationId = reOrderedItemsArrayList.get(0).getLocationId();
                }
                // Chooses the merge path. If the saved cart's first entry has location 3 and the
                // reordered items have 5, the location dialog is shown. With equal locations, an
                // empty string or an empty array, the items are merged directly.
                String json = PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "");
                if (!json.isEmpty()) {
                    arrayCart = new Gson().fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""),
                            new TypeToken<ArrayList<CartModel>>() {
                            }.getType());
                    if (arrayCart != null && !arrayCart.isEmpty()) {
                        int mLocationId = arrayCart.get(0).getLocationId();
                        if (mLocationId != currentItemLocationId) {
                            showAlertForLocation();
                        } else {
                            addTocart();
                        }
                    } else {
                        addTocart();
                    }
                } else {
                    addTocart();
                }

                break;

            case LASTTRACKORDER:
                // Both the track details and the route are passed to TrackOrderActivity as intent
                // extras.
                TrackOrderModel trackOrderModel = TrackOrderModel.getLastTrackOrderDetails();
                RouteTrackOrderModel routeTrackOrderModel = trackOrderModel.getLastTrack();
                Intent intent = new Intent(getActivity(), TrackOrderActivity.class);
                intent.putExtra(BaseConstants.TRACK_ORDER, trackOrderModel);
                intent.putExtra(BaseConstants.ROUTE_ORDER, routeTrackOrderModel);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void OnFailure(String errorMeassage, RequestCode requestCode) {
        switch (requestCode) {
            case ORDERHISTORYDETAILS:
            case REORDER:
            case LASTTRACKORDER:
                CustomDialog.getInstance().showAlert(getActivity(), errorMeassage, true,
                        Utils.getAppKeyValue(getActivity(), R.string.ok));
                break;
        }
    }

    /**
     * Merges every reordered item into the cart, saving the cart and refreshing the badge after
     * each item. The items-added dialog appears once, and only when there was at least one item.
     */
    private void addTocart() {
        // Reloads from preferences so a cart cleared by the location dialog, or changed elsewhere,
        // is seen.
        arrayCart = getCartArray();

        if (reOrderedItemsArrayList != null && !reOrderedItemsArrayList.isEmpty()) {
            for (int j = 0, reOrdersize = reOrderedItemsArrayList.size(); j < reOrdersize; j++) {
                boolean isFoundIndex = false;
                int mFoundIndex = -1;
                ReOrderedItem reOrderItem = reOrderedItemsArrayList.get(j);
                // The item's id signature, built the same way as the bought IDs stored on cart
                // entries.
                Integer array1[] = getIds(reOrderItem);
                if (arrayCart != null && !arrayCart.isEmpty()) {
                    for (int i = 0, count = arrayCart.size(); i < count; i++) {

                        // Both signatures are sorted before comparing, so order does not matter:
                        // [5,2,9] matches [9,5,2], but [5,2] does not match [5,2,2].
                        Integer[] broughtIDs = arrayCart.get(i).getBroughtIDs();//Bought IDs
                        array1 = sortIntArray(array1);
                        Integer[] array2 = sortIntArray(broughtIDs);
                        if (Arrays.equals(array1, array2)) {
                            isFoundIndex = true;
                            mFoundIndex = i;
                            break;
                        }
                    }
                }

                // When a match is found, the reordered quantity is added to the existing one: cart
                // quantity 1 plus reordered quantity 2 gives 3.
                if(isFoundIndex)
                {
                    CartModel objModel = arrayCart.get(mFoundIndex);
                    objModel.setQuantity(reOrderItem.getQty() + objModel.getQuantity());
                    arrayCart.set(mFoundIndex, objModel);
                    // Both the static cart model and the saved JSON are updated, so readers of
                    // either see the same list.
                    CartModel.setCartmodel(arrayCart);
                    String json = new Gson().toJson(arrayCart);
                    PrefHelper.getInstance().setString(PrefHelper.KEY_CART, json);
                    updateCartBadge(binding.headerId);
                }else
                {
                    // No entry has the same signature, so the item becomes a new cart line.
                    addItemToCart(reOrderItem);
                }
            }
            showAlertForCart();
        }
    }

    /**
     * Turns one reordered item into a MenuModel and wraps it in a CartModel marked as a reorder.
     * Only price entry 0 is used, with every option of that entry marked selected.
     */
    private void addItemToCart(ReOrderedItem objreOrderedItem) {
        MenuModel objMenuModel = new MenuModel();
        objMenuModel.setCatId(objreOrderedItem.getCatId());
        objMenuModel.setMenuitemId(objreOrderedItem.getOrderitemId());
        objMenuModel.setMenuItemName(objreOrderedItem.getItemname());
        objMenuModel.setDescription(objreOrderedItem.getDescription());
        objMenuModel.setThumbimgurl(objreOrderedItem.getThumbimgurl());
        objMenuModel.setImgurl(objreOrderedItem.getImageurl());
        // Only the first price entry is taken; selected index 0 and the price type id below refer
        // to it.
        MenuPriceListModel price = objreOrderedItem.getPriceList().get(0);
        price.setIsselected(true);
        if (price.getOptionList() != null && !price.getOptionList().isEmpty()) {
            for (int i = 0, count = price.getOptionList().size(); i < count; i++) {
                MenuOptionListModel objMenuOptionListModel = price.getOptionList().get(i);
                objMenuOptionListModel.setSelected(true);
                price.getOptionList().set(i, objMenuOptionListModel);
            }
        }
        // Puts the modified entry back at index 0 of the item's own price list before it is handed
        // to the MenuModel.
        objreOrderedItem.getPriceList().set(0, price);
        objMenuModel.setPriceList(objreOrderedItem.getPriceList());
        objMenuModel.setTotallikes(String.valueOf(objreOrderedItem.getTotallikes()));
        objMenuModel.setRewardpoints(objreOrderedItem.getRewardpoints());
        objMenuModel.setInstock(objreOrderedItem.isavailable());

        final CartModel cartModel = new CartModel();
        cartModel.setReOrder(true);
        cartModel.setRedeemOffer(false);
        // Without a logged-in user the customer id is 0.
        CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
        if (customerDetails != null) {
            cartModel.setCustomerId(customerDetails.getCustomerId());
        } else {
            cartModel.setCustomerId(0);
        }

        // After Yes in showAlertForLocation this preference holds the reordered items' location.
        cartModel.setLocationId(PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
        // The reordered quantity becomes the new line's quantity.
        cartModel.setQuantity(objreOrderedItem.getQty());
        cartModel.setMenuitemId(objreOrderedItem.getOrderitemId());
        cartModel.setDate(Utils.getCurrentDate());
        cartModel.setMenuModel(objMenuModel);
        // Stores the same signature getIds gives, so a later reorder of this exact item merges
        // into this line.
        cartModel.setBroughtIDs(getIds(objreOrderedItem));
        cartModel.setSelectedIndex(0);
        cartModel.setSelectedPriceListTypeId(price.getTypeid());

        // Appends to the field list, creating it when null, so later items in the same addTocart
        // loop see this entry when searching for a match.
        final ArrayList<CartModel> mArraycart;
        if (this.arrayCart == null) {
            mArraycart = new ArrayList<>();
            this.arrayCart = mArraycart;
        } else {
            mArraycart = this.arrayCart;
        }

        mArraycart.add(cartModel);
        CartModel.setCartmodel(mArraycart);

        final String json = new Gson().toJson(mArraycart);
        PrefHelper.getInstance().setString(PrefHelper.KEY_CART, json);
        updateCartBadge(binding.headerId);
    }

    /**
     * Sorts in place in ascending order and returns the same array; [9,2,5] becomes [2,5,9].
     */
    private Integer[] sortIntArray(Integer[] array1) {
        Arrays.sort(array1, new Comparator<Integer>() {
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        return array1;
    }

    /**
     * Parses the saved cart JSON and stores the result in the field as well as returning it; Gson
     * yields null for the empty string left after the cart is cleared.
     */
    private ArrayList<CartModel> getCartArray() {
        String json = PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "");
        final ArrayList<CartModel> tempCart = new Gson().fromJson(json,
                new TypeToken<ArrayList<CartModel>>() {
                }.getType());
        this.arrayCart = tempCart;
        return tempCart;
    }

    /**
     * Builds the signature: the order item id and the first price type id, then for each option of
     * that price its type id, its parameter id and the price type id again. For item 40, price
     * type 3 and options (7,11) and (8,12) the result is [40,3,7,11,3,8,12,3].
     */
    private Integer[] getIds(ReOrderedItem objOrderedItem) {
        ArrayList<Integer> mArray = new ArrayList<>();
        mArray.add(objOrderedItem.getOrderitemId());
        MenuPriceListModel mPriceListModel = objOrderedItem.getPriceList().get(0);
        mArray.add(mPriceListModel.getTypeid());
        if (mPriceListModel.getOptionList() != null &&
                !mPriceListModel.getOptionList().isEmpty()) {

            for (MenuOptionListModel objOptionListModel : mPriceListModel.getOptionList()) {
                mArray.add(objOptionListModel.getTypeid());
                mArray.add(objOptionListModel.getParameterId());
                mArray.add(mPriceListModel.getTypeid());
            }
        }

        if (!mArray.isEmpty()) {
            Integer[] array = new Integer[mArray.size()];
            for (int i = 0; i < mArray.size(); i++) {
                array[i] = mArray.get(i);
            }
            return array;
        } else {
            return null;
        }
    }


    /**
     * Fills the order header and price breakdown. Subtotal after discount = item totals + delivery
     * − discount amount − redeem discount. Final total = that + card charge + additional tax + tip
     * + system access fee. Example: 20 + 5 − 2 − 1 = 22, then 22 + 1 + 1.5 + 2 + 0.5 = 27.
     */
    private void setOrderDetails(OrderHistoryDetailsModel objOrderDetailsModel) {
        OrderStatusHistory objStatusHistory = objOrderDetailsModel.getOrderStatusHistory();
        // Order number shown with the BaseConstants.HASH prefix.
        binding.txtOrderId.setText(BaseConstants.HASH + objStatusHistory.getOrderNo());

        if (objStatusHistory.getYoyoContactDate() != null && objStatusHistory.getYoyoContactDate().length() > 0) {
            binding.txtDate.setText(objStatusHistory.getYoyoContactDate());
            binding.txtDate.setVisibility(View.VISIBLE);
        } else {
            binding.txtDate.setVisibility(View.GONE);
        }

        if (objStatusHistory.getContacttime() != null && objStatusHistory.getContacttime().length() > 0) {
            binding.txtOrderTime.setText(objStatusHistory.getContacttime());
            binding.txtOrderTime.setVisibility(View.VISIBLE);
        } else {
            binding.txtOrderTime.setVisibility(View.GONE);
        }
        // Sums the line totals of all ordered items.
        float totalprice = 0;
        if (orderedItemsArrayList != null && !orderedItemsArrayList.isEmpty()) {
            for (OrderedItem item : orderedItemsArrayList) {
                totalprice = totalprice + item.getTotalprice();
            }
        }

        // Delivery charge, card charge and redeem discount are read from the first ordered item.
        // The discount is a string, so a non-numeric value throws, and the try in OnSuccess
        // catches it.
        float deliverycharge = orderedItemsArrayList.get(0).getDeliveryCharges();
        float cardcharge = orderedItemsArrayList.get(0).getCardCharge();
        float redeemDiscount = Float.parseFloat(orderedItemsArrayList.get(0).getDiscount());
        //Taxes..
        additionalTaxes = objOrderDetailsModel.getTaxes();
        float additionalTaxPer =objOrderDetailsModel.getAdditionalTaxPer();
        float additionalTax = objOrderDetailsModel.getAdditionalTax();
        // Logs a percent-based tax for debugging only; the shown tax is getAdditionalTax.
        Log.d("Taxes", String.valueOf((float) (additionalTaxes * totalprice / 100.0)));

        // Calculate discount..
        objOrderDetailsModel.getDiscount();
        float discountPer = objOrderDetailsModel.getDiscountPer();
        float discountAmount = objOrderDetailsModel.getDiscountAmt();
        float driverTip = objOrderDetailsModel.getDriverTip();
        float systemAccessFees = objOrderDetailsModel.getSystemAccessFee();

        float subTotaldiscount = totalprice + deliverycharge - discountAmount - redeemDiscount;
        Log.d("discountAmount", String.valueOf(discountAmount));
        // The discounted subtotal row is hidden when it equals the item total, for example with no
        // delivery charge and no discounts.
        if (totalprice == subTotaldiscount) {
            binding.laySubTotalDiscount.setVisibility(View.GONE);
        } else {
            binding.laySubTotalDiscount.setVisibility(View.VISIBLE);
            binding.txtSubTotalDiscount.setText(Utils.getAppKeyValue(getActivity(), R.string.sub_total));
            binding.txtSubTotalDiscountAmount.setText(Utils.getPrice(subTotaldiscount));

        }
        //SubTotal
        binding.txtTotalPrice.setVisibility(totalprice > 0 ? View.VISIBLE : View.GONE);
        if (totalprice > 0) {
            binding.txtTotalPrice.setText(Utils.getPrice(totalprice));
        }
        //DeliveryCharge
        if (deliverycharge > 0) {
            binding.txtDeliveryCharges.setText(Utils.getPrice(deliverycharge));
            binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
            binding.linDelivery.setVisibility(View.VISIBLE);
        } else {
            binding.linDelivery.setVisibility(View.GONE);
        }
        //Additinal Taxes..
        if (additionalTax > 0) {

            // The label gets additionalTaxPer inside the bracket and percent constants; a float
            // such as 8 prints as 8.0.
            String strAdditinalTaxes = Utils.getAppKeyValue(getActivity(), R.string.additional_taxes) + BaseConstants.START_BRACKET + additionalTaxPer + BaseConstants.PERCENT + BaseConstants.END_BRACKET;
            binding.txtTaxes.setText(strAdditinalTaxes);
            binding.txtAdditionalTaxes.setText(Utils.getPrice(additionalTax));
            binding.txtAdditionalTaxes.setVisibility(View.VISIBLE);
            binding.layAdditionlTaxes.setVisibility(View.VISIBLE);
        } else {
            binding.layAdditionlTaxes.setVisibility(View.GONE);
        }
        //Driver Tip..
        if (driverTip > 0) {
            binding.txtTipAmount.setText(Utils.getPrice(driverTip));
            binding.txtTipAmount.setVisibility(View.VISIBLE);
            binding.layDriverTip.setVisibility(View.VISIBLE);
        } else {
            binding.layDriverTip.setVisibility(View.GONE);
        }
        // System Access Fees
        if (systemAccessFees > 0) {
            binding.txtSystemAccessFeeAmount.setText(Utils.getPrice(systemAccessFees));
            binding.txtSystemAccessFeeAmount.setVisibility(View.VISIBLE);
            binding.laySystemAccessFee.setVisibility(View.VISIBLE);
        } else {
            binding.laySystemAccessFee.setVisibility(View.GONE);
        }

        if (discountAmount > 0) {
            binding.txtDiscountAmount.setVisibility(View.VISIBLE);
            // Same bracket format as the tax label, with discountPer, so 10 prints as 10.0.
            String strDiscount = Utils.getAppKeyValue(getActivity(), R.string.minusdiscount) + BaseConstants.START_BRACKET + discountPer + BaseConstants.PERCENT + BaseConstants.END_BRACKET;
            binding.txtDiscount.setText(strDiscount);
            binding.layDiscount.setVisibility(View.VISIBLE);
            binding.txtDiscountAmount.setText(Utils.getPrice(discountAmount));
        } else {
            binding.layDiscount.setVisibility(View.GONE);
        }

        // Offer rows are rebuilt from orderedOfferArrayList, which was set in OnSuccess before
        // this method ran.
        bindRedeemOffers();

        // The redeemed points come from the first ordered item and are added to the label only
        // when positive.
        if (orderedItemsArrayList.get(0).getRedeempoints() > 0) {
            binding.txtRedeemDiscount.setText(Utils.getAppKeyValue(getActivity(), R.string.redeemPointdiscount) + BaseConstants.START_BRACKET + orderedItemsArrayList.get(0).getRedeempoints() + BaseConstants.END_BRACKET);
        } else {
            binding.txtRedeemDiscount.setText(Utils.getAppKeyValue(getActivity(), R.string.redeemPointdiscount));
        }
        if (redeemDiscount > 0) {
            binding.txtRedeemDiscountAmount.setText(Utils.getPrice(redeemDiscount));
            binding.txtRedeemDiscountAmount.setVisibility(View.VISIBLE);
            binding.layRedeemDiscount.setVisibility(View.VISIBLE);
        } else {
            binding.layRedeemDiscount.setVisibility(View.GONE);
        }

        //Card Charge
        if (cardcharge > 0) {
            // When the charge is positive only the amount view is made visible; layCard keeps the
            // visibility it already has.
            binding.txtCartCharges.setText(Utils.getPrice(cardcharge));
            binding.txtCartCharges.setVisibility(View.VISIBLE);
        } else {
            binding.layCard.setVisibility(View.GONE);
        }
        if (deliverycharge == 0 && cardcharge == 0) {
            binding.linDelivery.setVisibility(View.GONE);
            binding.layCard.setVisibility(View.GONE);
        }
        //SubTotal
        binding.txtSubTotal.setText(Utils.getPrice(totalprice));
        // Same formula as the worked example at the top of this method: discounted subtotal plus
        // card charge, tax, tip and system access fee.
        binding.txtFinalTotal.setText(Utils.getPrice(subTotaldiscount + cardcharge + additionalTax + driverTip + systemAccessFees)); // Final Total


    }

    /**
     * bind all selected redeem offer..with Title amount..
     */
    private void bindRedeemOffers() {
        // removeAllViews comes first so a repeated call does not stack duplicate rows; each offer
        // adds one inflated row with its title and redeemed points.
        if (orderedOfferArrayList != null && !orderedOfferArrayList.isEmpty()) {
            binding.layOffers.setVisibility(View.VISIBLE);
            binding.layRedeemOffersReorder.removeAllViews();
            for (OrderedOffer offerModel : orderedOfferArrayList) {
                LayoutInflater inflaterLocation = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewLocation = inflaterLocation.inflate(R.layout.lay_redeem_offers_reorder, null);
                TextView txtOfferTitle = viewLocation.findViewById(R.id.txtOfferTitle);
                TextView txtOfferDesc = viewLocation.findViewById(R.id.txtOfferDesc);
                txtOfferTitle.setText(offerModel.getOffertitle());
                // Description is the offer's redeem points, a space, then the reward label.
                txtOfferDesc.setText(offerModel.getRedeempoint() + BaseConstants.SPACE + Utils.getAppKeyValue(getActivity(), R.string.str_reward_reorder));
                binding.layRedeemOffersReorder.addView(viewLocation);
            }
        } else {
            binding.layOffers.setVisibility(View.GONE);
        }
    }

    /**
     * Confirms that the items were added. The dialog cannot be dismissed by touching outside or by
     * back, so the user must choose OK or View order.
     */
    private void showAlertForCart() {

        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AlertForgotPassBinding alertForgotPassBinding =
                DataBindingUtil.inflate((LayoutInflater) (getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)), R.layout.alert_forgot_pass, null, false);
        alertForgotPassBinding.layMobile.setVisibility(View.GONE);
        alertForgotPassBinding.btnCancel.setText(Utils.getAppKeyValue(getActivity(), R.string.ok));
        alertForgotPassBinding.btnSubmit.setText(Utils.getAppKeyValue(getActivity(), R.string.view_order));
        alertForgotPassBinding.txtForgotPass.setText(Utils.getAppKeyValue(getActivity(), R.string.items_added_to_cart));

        alertForgotPassBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        alertForgotPassBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When opened from order confirmation, the host activity is finished and
                // HomeActivity is started fresh with a menu position extra. Otherwise the flags
                // are set and the screen goes back.
                if (fromConfirmOrder) {
                    myHomeActivity.finish();
                    Intent intent = new Intent(myHomeActivity, HomeActivity.class);
                    // The value 4 is sent under this key exactly as written, trailing space
                    // included, so the reader must use the identical string.
                    intent.putExtra("MenuPos ", 4);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                } else {
                    BaseConstants.showCurrentOrder = true;
                    BaseConstants.FROM_REORDER = false;
                    myHomeActivity.onBackPressed();
                }

            }
        });
        dialog.setContentView(alertForgotPassBinding.getRoot());
        // Stretches the dialog window to the full screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            // A failure to show the dialog is printed and ignored; the cart has already been
            // saved.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks whether to replace a cart from another location. No dismisses and adds nothing. Yes
     * clears the saved cart, stores the reordered location as the app location and runs addTocart
     * again.
     */
    private void showAlertForLocation() {
        // The app location switches to the reordered items' location only if the user picks Yes.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AlertForgotPassBinding alertForgotPassBinding =
                DataBindingUtil.inflate((LayoutInflater) (getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)), R.layout.alert_forgot_pass, null, false);
        alertForgotPassBinding.layMobile.setVisibility(View.GONE);
        alertForgotPassBinding.btnCancel.setText(Utils.getAppKeyValue(getActivity(), R.string.no));
        alertForgotPassBinding.btnSubmit.setText(Utils.getAppKeyValue(getActivity(), R.string.yes));
        alertForgotPassBinding.txtForgotPass.setText(Utils.getAppKeyValue(getActivity(), R.string.cart_from_different_location));

        alertForgotPassBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        alertForgotPassBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing comes before addTocart, so getCartArray finds no cart and every
                // reordered item is added as a new line without the old-location entries.
                PrefHelper.getInstance().setString(PrefHelper.KEY_CART, "");
                // addItemToCart reads this preference for each new line's location, so it must be
                // written before addTocart runs.
                PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, currentItemLocationId);
                addTocart();
            }
        });
        dialog.setContentView(alertForgotPassBinding.getRoot());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
