/*
 * Common parent for the app's screens. onCreate captures the hosting HomeActivity for navigation.
 * onCreateAnimation keeps a child fragment visible while its parent exits, using a do-nothing
 * animation timed to the parent's own. The header helpers derive cart state from the cart JSON
 * stored in preferences under KEY_CART: showTitle sets the title and the cart icon, and the two
 * badge methods set the item count. Subclasses call these helpers from onCreateView, which runs
 * after onCreate, so myHomeActivity is already set when clicks arrive.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.databinding.HeaderLocationScreenBinding;
import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.listener.ClickEvent;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.utils.Debug;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaseFragment extends Fragment implements ClickEvent {

    /**
     * Null until onCreate runs. The cast there throws ClassCastException if the fragment is hosted
     * by any activity other than HomeActivity.
     */
    public HomeActivity myHomeActivity;
    private static final int DEFAULT_CHILD_ANIMATION_DURATION = 250;

    /**
     * Reads the androidx Fragment's private mNextAnim field by reflection to find the animation
     * about to run on the fragment. If the field does not exist, or the resource id names no
     * animation so loadAnimation throws NotFoundException, defValue is returned instead.
     */
    private static long getNextAnimationDuration(Fragment fragment, long defValue) {
        try {
            // Attempt to get the resource ID of the next animation that
            // will be applied to the given fragment.
            Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            nextAnimField.setAccessible(true);
            int nextAnimResource = nextAnimField.getInt(fragment);
            Animation nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);

            // ...and if it can be loaded, return that animation's duration
            return (nextAnim == null) ? defValue : nextAnim.getDuration();
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
           Debug.trace("NoSuchFieldException|IllegalAccessException|Resources.NotFoundException throws");
           return defValue;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass's navigation goes through this reference, so subclasses that override
        // onCreate must call super first.
        myHomeActivity = (HomeActivity) getActivity();
    }

    /**
     * Empty by default; subclasses override it to react to their own views.
     */
    @Override
    public void onClickEvent(View view) {

    }

    /** The header's back and cart, and the alert's OK, as the sections handle them. */
    protected void onHeaderClick(View view) {
        // Ids other than these three fall through and are ignored.
        switch (view.getId()) {
            case R.id.layBack:
                myHomeActivity.onBackPressed();
                break;
            case R.id.imgCart:
                myHomeActivity.loadFragment(new OrderFragment(), true, true);
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When the child fragment is being removed together with its parent,
        // apply a "no-op" animation so it does not disappear instantly.
        Fragment parent = getParentFragment();
        if (!enter && parent != null && parent.isRemoving()) {
            // Alpha going from 1 to 1 keeps the child fully drawn. For example, if the parent
            // exits over 300 ms, the child stays visible for 300 ms and leaves together with it.
            Animation doNothing = new AlphaAnimation(1, 1);

            // Match the length of the parent fragment exit animation,
            // defaulting to 250ms if it can't be determined.
            long duration = BaseFragment.getNextAnimationDuration(parent, DEFAULT_CHILD_ANIMATION_DURATION);
            doNothing.setDuration(duration);
            return doNothing;
        }

        // Entering, having no parent, or having a parent that is not being removed all keep the
        // normal animation.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * v must contain txtTitle, imgRestLogo and imgCart, because each is used without a null check.
     * Selecting the title is what lets a TextView set to marquee scroll its text.
     */
    public void showTitle(View v, String title) {
        final TextView txtTitle = v.findViewById(R.id.txtTitle);
        ImageView imgRestro = v.findViewById(R.id.imgRestLogo);
        ImageView imgCart = v.findViewById(R.id.imgCart);
        txtTitle.setSelected(true);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        imgRestro.setVisibility(View.GONE);
        // The default here is a single space, so a missing cart key still reaches the parse
        // branch, where the second read uses a different default. A null or empty parsed list
        // falls back to the white icon.
        if (!PrefHelper.getInstance().getString(PrefHelper.KEY_CART, " ").isEmpty()) {
            ArrayList<CartModel> arrayCart;
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CartModel>>() {
            }.getType();
            arrayCart = gson.fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""), type);
            if (arrayCart!=null && !arrayCart.isEmpty()) {
                imgCart.setImageResource(R.mipmap.ic_notification);
            } else {
                imgCart.setImageResource(R.mipmap.ic_notification_white);
            }
        } else {
            imgCart.setImageResource(R.mipmap.ic_notification_white);
        }
    }


    /**
     * Finds the location whose id matches KEY_APP_LOCATION_ID (default 0). For that location it
     * hides the badge if ordering is disabled, and otherwise shows the number of cart entries. If
     * no location matches, the badge views keep whatever visibility they were inflated with.
     */
    public void updateCartBadge(HeaderHomeBinding header) {

        // show cart items count
        ArrayList<LocationModel> locationModelsList = LocationModel.getLocationModel();
        // The loop works on this copy, not on the shared list that getLocationModel returns.
        ArrayList<LocationModel> arrayList = new ArrayList<>();
        if (locationModelsList != null) {
            arrayList.addAll(locationModelsList);
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    LocationModel model = arrayList.get(i);
                    if (PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0) == model.getLocationId()) {
                        if (model.isOrderingDisable()) {
                            // INVISIBLE keeps the badge's space in the header layout, so the
                            // header does not shift.
                            header.layBadge.setVisibility(View.INVISIBLE);
                        } else {
                            header.layBadge.setVisibility(View.VISIBLE);
                            if (!PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "").isEmpty()) {
                                ArrayList<CartModel> arrayCart;
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<CartModel>>() {
                                }.getType();
                                arrayCart = gson.fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""), type);
                                if (arrayCart!=null && !arrayCart.isEmpty()) {
                                    if (arrayCart.size() > 0) {
                                        header.layAutoBadge.setVisibility(View.VISIBLE);
                                        // The count is the number of cart entries, not the sum of
                                        // quantities. For example, a stored list of 3 CartModel
                                        // entries shows "3".
                                        int orderCount = arrayCart.size();
                                        header.txtBadge.setText(String.valueOf(orderCount));
                                    } else {
                                        header.layAutoBadge.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    header.layAutoBadge.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                header.layAutoBadge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same count logic as updateCartBadge, but for the location-screen header. It does no location
     * check, so layBadge is always shown and only the count badge can be hidden.
     */
    public void updateCartBadges(HeaderLocationScreenBinding header) {

        // show cart items count
        header.layBadge.setVisibility(View.VISIBLE);
        if (!PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "").isEmpty()) {
            ArrayList<CartModel> arrayCart;
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CartModel>>() {
            }.getType();
            arrayCart = gson.fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""), type);
            if (arrayCart!=null && !arrayCart.isEmpty()) {
                if (arrayCart.size() > 0) {
                    header.layAutoBadge.setVisibility(View.VISIBLE);
                    int orderCount = arrayCart.size();
                    header.txtBadge.setText(String.valueOf(orderCount));
                } else {
                    header.layAutoBadge.setVisibility(View.INVISIBLE);
                }
            } else {
                header.layAutoBadge.setVisibility(View.INVISIBLE);
            }
        } else {
            header.layAutoBadge.setVisibility(View.INVISIBLE);
        }
    }

}
