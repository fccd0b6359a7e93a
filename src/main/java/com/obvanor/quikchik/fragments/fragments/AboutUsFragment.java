/*
 * Shows the restaurant's about-us text and logo, both taken from the shared RestaurantModel, and
 * shows a no-record placeholder when neither is available. onCreateView inflates the binding, sets
 * the header title and then runs init. init picks visibilities in two passes: first for the text,
 * then for the logo, and the logo pass can override what the text pass decided about the
 * placeholder. Header clicks are handled in onClickEvent.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.FragAboutUsBinding;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.models.RestaurantModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.squareup.picasso.Picasso;

public class AboutUsFragment extends BaseFragment {
    private FragAboutUsBinding binding;

    private void init() {
        updateCartBadge(binding.header);
        RestaurantModel model = RestaurantModel.getRestaurantModel();
        // Whitespace-only text counts as empty. For example, "   " trims to length 0, so the text
        // and scroll view are hidden and the placeholder is shown.
        if(model.getAboutUs().trim().length() > 0){
            binding.txtAboutUs.setText(model.getAboutUs());
            binding.layAboutUS.setVisibility(View.VISIBLE);
            binding.scrollbar.setVisibility(View.VISIBLE);
            binding.layNoRecord.setVisibility(View.GONE);
        }else{
            binding.layAboutUS.setVisibility(View.GONE);
            binding.scrollbar.setVisibility(View.GONE);
            binding.layNoRecord.setVisibility(View.VISIBLE);
            binding.txtNoAboutUs.setText(Utils.getAppKeyValue(getActivity(),R.string.no_about_us));
        }
        // A logo hides layNoRecord even when the text is empty. Without a logo, layNoRecord shows
        // only when the text block hid the text.
        if(model.getLogoURL() != null && model.getLogoURL().trim().length()>0) {
            binding.imgRestLogo.setVisibility(View.VISIBLE);
            binding.layNoRecord.setVisibility(View.GONE);
            Picasso.get().load(model.getLogoURL()).into(binding.imgRestLogo);
        }else{
            binding.layNoRecord.setVisibility(binding.layAboutUS.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            binding.imgRestLogo.setVisibility(View.GONE);
        }

    }
    /**
     * Back, cart and OK are handled the same way as in BaseFragment.onHeaderClick. Other ids are
     * ignored.
     */
    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layBack:
                myHomeActivity.onBackPressed();
                break;
            case R.id.imgCart:
                OrderFragment orderFragment = new OrderFragment();
                myHomeActivity.loadFragment(orderFragment, true, true);
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be assigned before init runs, because init reads every view through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_about_us, container, false);
        showTitle(binding.getRoot(), Utils.getAppKeyValue(getActivity(), R.string.AboutUsTitle));
        init();
        return binding.getRoot();
    }
}
