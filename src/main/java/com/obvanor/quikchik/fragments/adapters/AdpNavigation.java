/*
 * Backs the home grid with one item_navigation cell per NavigationModel, reusing convertView when
 * the grid passes one. The cart count is read from the saved cart JSON in PrefHelper. This happens
 * once in the constructor and again in refreshBadge; getView only shows the stored count on the
 * orders entry. Because getView never rereads the cart, the caller must call refreshBadge after
 * the cart changes.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.NavigationModel;

import java.util.ArrayList;

/**
 * The home menu grid. Each cell (layNavItem) carries its entry's tag and calls the activity's
 * onClickEvent; the orders entry shows the cart's count.
 */
public class AdpNavigation extends BaseAdapter {
    /**
     * Tag of the one entry that carries the cart badge.
     */
    private static final int TAG_ORDERS = 4;

    private final Context context;
    private final ArrayList<NavigationModel> items;
    /**
     * Snapshot of the cart size; only countCart sets it.
     */
    private int cartCount;

    public AdpNavigation(Context context, ArrayList<NavigationModel> items) {
        this.context = context;
        this.items = items;
        cartCount = countCart();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigationModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The entry's tag doubles as its item id.
        return items.get(position).getTag();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_navigation, parent, false);
        NavigationModel model = items.get(position);
        View layNavItem = view.findViewById(R.id.layNavItem);
        layNavItem.setTag(String.valueOf(model.getTag()));
        ((TextView) view.findViewById(R.id.txtNavTitle)).setText(model.getTitle());
        TextView badge = view.findViewById(R.id.txtNavBadge);
        // Visibility is set on every call because a reused convertView may still show another
        // entry's badge; a count of 0 hides it on the orders entry too.
        boolean showBadge = model.getTag() == TAG_ORDERS && cartCount > 0;
        badge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(cartCount));
        return view;
    }

    /** Recounts the cart for the orders entry. */
    public void refreshBadge() {
        cartCount = countCart();
        notifyDataSetChanged();
    }

    private int countCart() {
        // The cart is saved as a JSON array of CartModel; with nothing saved, the default empty
        // string makes Gson return null, which is counted as 0.
        ArrayList<CartModel> cart = new Gson().fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""),
                new TypeToken<ArrayList<CartModel>>() {
                }.getType());
        return cart == null ? 0 : cart.size();
    }
}
