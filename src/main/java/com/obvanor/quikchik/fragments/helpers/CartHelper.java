package com.obvanor.quikchik.fragments.helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.MenuOptionListModel;
import com.obvanor.quikchik.fragments.models.MenuPriceListModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stored cart (KEY_CART): its entries, their chosen price and options, line prices, and the
 * merge of an entry whose key (broughtIDs, in any order) is already there.
 */
public class CartHelper {

    public static ArrayList<CartModel> load() {
        ArrayList<CartModel> cart = new Gson().fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""),
                new TypeToken<ArrayList<CartModel>>() {
                }.getType());
        return cart == null ? new ArrayList<>() : cart;
    }

    public static void save(ArrayList<CartModel> cart) {
        CartModel.setCartmodel(cart);
        PrefHelper.getInstance().setString(PrefHelper.KEY_CART, cart.isEmpty() ? "" : new Gson().toJson(cart));
    }

    /** Adds the entry, or raises the quantity of the entry with the same key. */
    public static void add(CartModel entry) {
        ArrayList<CartModel> cart = load();
        Integer[] key = sorted(entry.getBroughtIDs());
        for (CartModel existing : cart) {
            if (Arrays.equals(key, sorted(existing.getBroughtIDs()))) {
                existing.setQuantity(existing.getQuantity() + entry.getQuantity());
                save(cart);
                return;
            }
        }
        cart.add(entry);
        save(cart);
    }

    private static Integer[] sorted(Integer[] ids) {
        Integer[] copy = ids == null ? new Integer[0] : ids.clone();
        Arrays.sort(copy);
        return copy;
    }

    public static MenuPriceListModel selectedPrice(CartModel entry) {
        return entry.getMenuModel().getPriceList().get(entry.getSelectedIndex());
    }

    /** The chosen price plus the chosen options, times the quantity; a redeemed offer costs nothing. */
    public static float linePrice(CartModel entry) {
        if (entry.isRedeemOffer()) {
            return 0;
        }
        MenuPriceListModel price = selectedPrice(entry);
        float unit = price.getPrice();
        for (MenuOptionListModel option : price.getOptionList()) {
            if (option.isSelected()) {
                unit += option.getPrice();
            }
        }
        return unit * entry.getQuantity();
    }

    public static float subTotal(ArrayList<CartModel> cart) {
        float total = 0;
        for (CartModel entry : cart) {
            total += linePrice(entry);
        }
        return total;
    }
}
