/*
 * Hosts screens as fragments in R.id.container, choosing the first one from a menu position in the
 * intent. Each loaded fragment is also the click target: onClickEvent forwards views to onClick,
 * which loadFragment sets and onBackPressed moves to the fragment below the top. Back handling
 * pops the stack, finishes at the root, blocks leaving a payment screen until
 * BaseConstants.enableback is set, and trims the category path in BaseConstants.arrayCat as levels
 * close. While resumed, a local broadcast receiver forwards order cancellations to a shown
 * ConfirmOrderFragment and shows message alerts.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.fragments.AboutUsFragment;
import com.obvanor.quikchik.fragments.fragments.CategoryFragment;
import com.obvanor.quikchik.fragments.fragments.ConfirmOrderFragment;
import com.obvanor.quikchik.fragments.fragments.FavouritesFragment;
import com.obvanor.quikchik.fragments.fragments.LocationFragment;
import com.obvanor.quikchik.fragments.fragments.MenuDetailFragment;
import com.obvanor.quikchik.fragments.fragments.MenuFragment;
import com.obvanor.quikchik.fragments.fragments.MyAccountFragment;
import com.obvanor.quikchik.fragments.fragments.NotificationFragment;
import com.obvanor.quikchik.fragments.fragments.OfferFragment;
import com.obvanor.quikchik.fragments.fragments.OrderFragment;
import com.obvanor.quikchik.fragments.fragments.PaymentFragment;
import com.obvanor.quikchik.fragments.fragments.ReOrderFragment;
import com.obvanor.quikchik.fragments.fragments.ReserveTableFragment;
import com.obvanor.quikchik.fragments.fragments.TestimonialFragment;
import com.obvanor.quikchik.fragments.listener.ClickEvent;
import com.obvanor.quikchik.fragments.models.CategoryModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends FragmentActivity implements ClickEvent {

    /**
     * Every fragment passed to loadFragment or left under the top of the back stack is cast to
     * ClickEvent, so each must implement it.
     */
    private ClickEvent onClick;
    /**
     * Registered with LocalBroadcastManager only between onResume and onPause, so broadcasts sent
     * while paused are missed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A cancellation reaches only a ConfirmOrderFragment at the top of the back stack;
            // otherwise it is dropped.
            if (action.equals("ACTION_CANCELLED")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey("orderId")) {
                    String orderId = bundle.getString("orderId");
                    if (getCurrentFragment() instanceof ConfirmOrderFragment) {
                        ((ConfirmOrderFragment) getCurrentFragment()).callPaymentStatusUpdateAPI(orderId);
                    }
                }
            }
            if (action.equals("com.sronline.DISPLAY_MESSAGE")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey("message")) {
                    String message = bundle.getString("message");
                    CustomDialog.getInstance().showAlert(HomeActivity.this, message, false, Utils.getAppKeyValue(HomeActivity.this, R.string.ok));
                }
            }
        }
    };

    /**
     * This method use to set default fragment as per menu
     **/
    private void checkMenuAndNavigate() {
        // Set on every visit to this screen, before any fragment loads.
        BaseConstants.Authorization = true;
        if (getIntent().getExtras() != null) {
            Fragment fragment = null;
            // The key includes a trailing space, so senders must use "MenuPos " exactly; a missing
            // key gives 0 and CategoryFragment, while unlisted values such as 10 or 11 leave
            // fragment null and load nothing.
            switch (getIntent().getIntExtra("MenuPos ", 0)) {
                case 0:
                    fragment = new CategoryFragment();
                    break;

                case 1:
                    fragment = new OfferFragment();
                    break;

                case 2:
                    fragment = new FavouritesFragment();
                    break;

                case 3:
                    // Cases 3, 5 and 9 need a logged-in customer; otherwise LoginActivity opens
                    // with "FromHome" and no fragment loads.
                    if (CustomerDetails.isLoggedIn())
                        fragment = new MyAccountFragment();
                    else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("FromHome", true);
                        startActivity(intent);
                        return;
                    }

                    break;

                case 4:
                    // Case 4 clears FROM_REORDER before showing orders; case 14 shows orders
                    // without touching it.
                    BaseConstants.FROM_REORDER = false;
                    fragment = new OrderFragment();
                    break;

                case 5:
                    if (CustomerDetails.isLoggedIn())
                        fragment = new MyAccountFragment();
                    else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("FromHome", true);
                        startActivity(intent);
                        return;
                    }

                    break;

                case 6:
                    fragment = new LocationFragment();
                    break;

                case 7:
                    fragment = new AboutUsFragment();
                    break;

                case 8:
                    fragment = new TestimonialFragment();
                    break;

                case 9:
                    if (CustomerDetails.isLoggedIn())
                        fragment = new ReserveTableFragment();
                    else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("FromHome", true);
                        startActivity(intent);
                        return;
                    }
                    break;
                case 12:
                    BaseConstants.toConfirmOrders = true;
                    fragment = new ConfirmOrderFragment();
                    break;

                case 13:
                    fragment = new NotificationFragment();
                    break;

                case 14:
                    fragment = new OrderFragment();
                    break;
            }

            if (fragment != null) {
                // The first fragment goes on the back stack, so the stack holds one entry and a
                // back press from it finishes the activity.
                loadFragment(fragment, false, true);
            }
        }
    }

    /**
     * Entry names and fragment tags are both the class name set in loadFragment, so the top
     * entry's name finds its fragment by tag.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // no fragment on the back stack yet
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return null;
        }
        Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
        return currentFragment;
    }

    private void removeAllCategoryId() {
        if (BaseConstants.arrayCat != null && !BaseConstants.arrayCat.isEmpty()) {
            BaseConstants.arrayCat.clear();
        }

    }

    /**
     * Drops the deepest category id, moving the recorded path up one level.
     */
    private void removeLastCatId() {
        if (BaseConstants.arrayCat != null && !BaseConstants.arrayCat.isEmpty()) {
            BaseConstants.arrayCat.remove(BaseConstants.arrayCat.size() - 1);
        }

    }

    /**
     * Returns the first visible fragment in the manager's list order, which need not be the back
     * stack top.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    public void loadCategoryFragment() {
        // popBackStack only queues the pop, so the check below still sees the fragment shown
        // before clearing.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (getVisibleFragment() instanceof MenuDetailFragment) {
            removeAllCategoryId();
        }
        loadFragment(new CategoryFragment(), true, true);
    }

    public void loadFragment(Fragment fragment, boolean isAnimated, boolean addToBackStack) {
        // The new fragment becomes the click target at once, before the transaction commits.
        onClick = (ClickEvent) fragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Enter and exit slide left; the pop animations slide right when this entry is later
        // popped.
        if (isAnimated) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }

        transaction.replace(R.id.container, fragment, fragment.getClass().getName()).commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MenuDetailFragment gets results through its own callback; any other visible fragment
        // gets onActivityResult directly.
        if (getVisibleFragment() != null) {
            if (getVisibleFragment() instanceof MenuDetailFragment) {
                ((MenuDetailFragment) getVisibleFragment()).setcallbackOnActivityresult(requestCode, resultCode, data);
            } else {
                getVisibleFragment().onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A payment screen blocks back until enableback is true, and one allowed back press resets
        // it to false.
        if (getCurrentFragment() instanceof PaymentFragment) {
            if (!BaseConstants.enableback)
                return;
            else
                BaseConstants.enableback = false;
        }
        if (getCurrentFragment() instanceof ReOrderFragment) {
            // A reorder opened from order confirmation resets the category path and closes this
            // activity instead of popping.
            if (((ReOrderFragment) getCurrentFragment()).fromConfirmOrder) {
                BaseConstants.arrayCat = new ArrayList<>();
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                return;
            }
        }
        int count = getSupportFragmentManager().getBackStackEntryCount();

        // Example: with 3 entries the top one pops; with 1 entry, the initial fragment, the
        // activity finishes.
        if (count > 1) {

            // OrderFragment handles its own back and nothing is popped here.
            if (getVisibleFragment() instanceof OrderFragment) {
                ((OrderFragment) getVisibleFragment()).backEvent();
                return;
            } else if (getVisibleFragment() instanceof ReOrderFragment) {
                BaseConstants.FROM_REORDER = true;
            } else {
                BaseConstants.FROM_REORDER = false;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Index count - 2 is the entry under the top, so with 3 entries entry 1 becomes the
            // click target before it reappears.
            onClick = (ClickEvent) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName());
            // The pop is queued, so the checks below see the fragment being left: leaving a
            // MenuFragment drops one category level and leaving a CategoryFragment clears the
            // path.
            getSupportFragmentManager().popBackStack();

            //for category levels
            if (getVisibleFragment() instanceof MenuFragment) {
                removeLastCatId();
            }

            if (getVisibleFragment() instanceof CategoryFragment) {
                removeAllCategoryId();
            }

        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }

    }

    @Override
    public void onClickEvent(View view) {
        //safe click
        if (!SClick.check("sclick:button-click"))
            return;
        // Forwards the click to the fragment most recently set by loadFragment or onBackPressed.
        onClick.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_home);
        // Picks the first fragment before the category request is sent.
        checkMenuAndNavigate();

        CategoryModel categoryModel = new CategoryModel();
        categoryModel.callCategoryAPI(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Undoes the registration made in onResume.
            if (broadcastReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both actions are registered anew on each resume.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CANCELLED");
        filter.addAction("com.sronline.DISPLAY_MESSAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    public void removeAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Because popBackStack only queues, the entry count stays fixed during the loop, so one
        // pop is queued per entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            getSupportFragmentManager().popBackStack();
        }

    }

    public void removeSpecificFragment(Fragment fragment) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(fragment);
            trans.commit();
            // Pops every entry down to and including the last one named after the fragment's
            // class; any exception is printed and ignored.
            manager.popBackStack(fragment.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
