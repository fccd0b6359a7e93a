/*
 * Binds each CartModel to an item_cart row: the title, the chosen price type followed by its
 * selected options, the quantity and the line price from CartHelper. The three buttons do not
 * change the cart themselves. They report a position and a quantity change to the CartListener,
 * which owns the list and must update it and notify this adapter.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.MenuOptionListModel;
import com.obvanor.quikchik.fragments.models.MenuPriceListModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.R;

import java.util.List;

/** The cart's entries: name, chosen price and options, quantity (raise, lower, remove) and line price. */
public class AdpCart extends RecyclerView.Adapter<AdpCart.CartHolder> {

    /**
     * delta is +1 or -1 from the stepper buttons, or minus the whole quantity for Remove, so
     * quantity plus delta is 0 for a removal.
     */
    public interface CartListener {
        void onQuantityChange(int position, int delta);
    }

    static class CartHolder extends RecyclerView.ViewHolder {
        final TextView txtRowTitle, txtRowDetail, txtRowExtra, txtQty;

        CartHolder(View view) {
            super(view);
            txtRowTitle = view.findViewById(R.id.txtRowTitle);
            txtRowDetail = view.findViewById(R.id.txtRowDetail);
            txtRowExtra = view.findViewById(R.id.txtRowExtra);
            txtQty = view.findViewById(R.id.txtQty);
        }
    }

    private final Context context;
    /**
     * Held by reference; changes made by the listener appear only after it notifies this adapter.
     */
    private final List<CartModel> cart;
    private final CartListener listener;

    public AdpCart(Context context, List<CartModel> cart, CartListener listener) {
        this.context = context;
        this.cart = cart;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartHolder(LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        CartModel entry = cart.get(position);
        MenuPriceListModel price = CartHelper.selectedPrice(entry);
        // Starts with the price type, then adds COMMA and SPACE before each selected option; price
        // type Large with Cheese and Bacon selected reads Large, Cheese, Bacon.
        StringBuilder detail = new StringBuilder(price.getType());
        for (MenuOptionListModel option : price.getOptionList()) {
            if (option.isSelected()) {
                detail.append(BaseConstants.COMMA).append(BaseConstants.SPACE).append(option.getType());
            }
        }
        holder.txtRowTitle.setText(entry.getMenuModel().getMenuItemName());
        holder.txtRowDetail.setText(detail);
        holder.txtQty.setText(String.valueOf(entry.getQuantity()));
        holder.txtRowExtra.setText(Utils.getPrice(CartHelper.linePrice(entry)));
        // getAdapterPosition is read at click time, so the reported position stays right after
        // rows above it were removed.
        holder.itemView.findViewById(R.id.btnMinus).setOnClickListener(v -> listener.onQuantityChange(holder.getAdapterPosition(), -1));
        holder.itemView.findViewById(R.id.btnPlus).setOnClickListener(v -> listener.onQuantityChange(holder.getAdapterPosition(), 1));
        // The quantity is read when clicked, so Remove on an entry of 3 reports -3.
        holder.itemView.findViewById(R.id.btnRemove).setOnClickListener(v -> listener.onQuantityChange(holder.getAdapterPosition(), -entry.getQuantity()));
    }

    @Override
    public int getItemCount() {
        return cart.size();
    }
}
