/*
 * Base activity holding shared header behaviour: showTitle swaps the restaurant logo for a text
 * title, onHeaderClick turns the header back button into onBackPressed and closes the alert on OK,
 * and updateCartBadge shows how many cart entries are stored as JSON under KEY_CART in
 * preferences.
 */
package com.obvanor.quikchik.fragments.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GlobalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showTitle(String title) {
        // The current layout must contain txtTitle and imgRestLogo, since both views are used
        // without a null check.
        TextView tvTitle = findViewById(R.id.txtTitle);
        ImageView imgRestLogo = findViewById(R.id.imgRestLogo);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        imgRestLogo.setVisibility(View.GONE);


    }

    /** The header's back and the alert's OK, as the screens handle them. */
    protected void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.layBack:
                onBackPressed();
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
        }
    }

    public void updateCartBadge(HeaderHomeBinding headerHomeBinding) {
        // The outer badge layout is always shown; only the inner count view toggles.
        headerHomeBinding.layBadge.setVisibility(View.VISIBLE);
        // An empty stored cart skips JSON parsing and hides the count.
        if (!PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "").isEmpty()) {
            Gson gson = new Gson();

            ArrayList<CartModel> cartArray = gson.fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""), new TypeToken<ArrayList<CartModel>>() {
            }.getType());

            if (cartArray != null && !cartArray.isEmpty()) {
                headerHomeBinding.layAutoBadge.setVisibility(View.VISIBLE);
                // Counts list entries, not quantities: a stored array of two CartModel items shows
                // "2".
                headerHomeBinding.txtBadge.setText(String.valueOf(cartArray.size()));
            } else {
                // INVISIBLE rather than GONE keeps the count's space in the header.
                headerHomeBinding.layAutoBadge.setVisibility(View.INVISIBLE);
            }
        } else {
            headerHomeBinding.layAutoBadge.setVisibility(View.INVISIBLE);
        }
    }
}
