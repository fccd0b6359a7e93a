/*
 * Robolectric tests of menu browsing, adding items to the cart and favourites, all run through
 * HomeActivity. setUp resets the server, the image loader and the shared BaseConstants.arrayCat
 * list, then loads the restaurant and stores. openItem walks from the category list into a
 * subcategory and the item list, and then opens a detail screen. Along the way it asserts the back
 * stack depth, the arrayCat contents and the row counts. open and top are shared with other test
 * classes: open starts HomeActivity at a menu position, and top waits for a fragment that is
 * tagged with its class name and has a view.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.activity.LoginActivity;
import com.obvanor.quikchik.fragments.fragments.FavouritesFragment;
import com.obvanor.quikchik.fragments.fragments.MenuDetailFragment;
import com.obvanor.quikchik.fragments.fragments.MenuFragment;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private RestaurantServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.freshPicasso();
        // arrayCat is static and openItem asserts its exact contents, so values left by an earlier
        // test would fail it.
        BaseConstants.arrayCat = new ArrayList<>();
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * The extra key "MenuPos " includes its trailing space. Position 0 opens the menu, 2 the
     * favourites, 4 the orders, 6 the locations and 14 the cart.
     */
    static HomeActivity open(int menuPos) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class).putExtra("MenuPos ", menuPos);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Expects fragments to be added with their class name as the tag. The method returns only once
     * that fragment has the right type and its view exists.
     */
    static <T extends Fragment> T top(HomeActivity home, Class<T> type) {
        TestSupport.await(() -> type.isInstance(home.getSupportFragmentManager().findFragmentByTag(type.getName()))
                && home.getSupportFragmentManager().findFragmentByTag(type.getName()).getView() != null);
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Browses Chicken → Grilled and opens the item at position. */
    private MenuDetailFragment openItem(HomeActivity home, int position) {
        RecyclerView categories = home.findViewById(R.id.listCategory);
        TestSupport.await(() -> categories.getAdapter() != null);
        TestSupport.tapRow(categories, 0);
        // Tapping a top category pushes a second back stack entry that holds the subcategory list.
        TestSupport.await(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 2);
        RecyclerView sub = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listCategory);
        assertEquals(2, sub.getAdapter().getItemCount());
        TestSupport.tapRow(sub, 0);
        MenuFragment menu = top(home, MenuFragment.class);
        RecyclerView items = menu.getView().findViewById(R.id.listMenu);
        TestSupport.await(() -> items.getAdapter() != null);
        // Choosing the first subcategory leaves exactly [10, 11] in arrayCat.
        assertEquals(Arrays.asList(10, 11), BaseConstants.arrayCat);
        assertEquals(2, items.getAdapter().getItemCount());
        TestSupport.tapRow(items, position);
        MenuDetailFragment detail = top(home, MenuDetailFragment.class);
        // Only item 0 has options, so the wait for option checkboxes applies only when position is
        // 0.
        TestSupport.await(() -> ((LinearLayout) detail.getView().findViewById(R.id.layOptions)).getChildCount() > 0 || position != 0);
        return detail;
    }

    @Test
    public void browseChooseAndAddMergesTheSameChoice() {
        HomeActivity home = open(0);
        MenuDetailFragment detail = openItem(home, 0);
        assertEquals("Grilled Half Chicken", ((TextView) detail.getView().findViewById(R.id.txtItemName)).getText().toString());
        ((CheckBox) ((LinearLayout) detail.getView().findViewById(R.id.layOptions)).getChildAt(0)).setChecked(true);
        TestSupport.tap(detail.getView().findViewById(R.id.btnAddToOrder));
        TestSupport.tap(detail.getView().findViewById(R.id.btnAddToOrder));
        ArrayList<CartModel> cart = CartHelper.load();
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getQuantity());
        assertEquals(16.0f, CartHelper.linePrice(cart.get(0)), 0.001f);

        home.onBackPressed();
        // Going back returns to the item list at back stack depth 3.
        TestSupport.await(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 3);
        RecyclerView items = top(home, MenuFragment.class).getView().findViewById(R.id.listMenu);
        TestSupport.tapRow(items, 1);
        MenuDetailFragment wings = top(home, MenuDetailFragment.class);
        TestSupport.await(() -> "Grilled Wings".equals(((TextView) wings.getView().findViewById(R.id.txtItemName)).getText().toString()));
        TestSupport.tap(wings.getView().findViewById(R.id.btnAddToOrder));
        // A different item adds a second line, and the badge shows the line count, "2".
        assertEquals(2, CartHelper.load().size());
        assertEquals("2", ((TextView) wings.getView().findViewById(R.id.txtBadge)).getText().toString());
    }

    @Test
    public void favouriteIsListedThenRemovedAndAGuestIsSentToLogin() {
        HomeActivity guest = open(0);
        MenuDetailFragment detail = openItem(guest, 0);
        TestSupport.tap(detail.getView().findViewById(R.id.btnFavourite));
        // A guest who taps favourite is sent to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = AccountTest.logInToAccount();
        // Cleared again because openItem checks the exact contents of arrayCat.
        BaseConstants.arrayCat.clear();
        MenuDetailFragment mine = openItem(open(0), 1);
        TestSupport.tap(mine.getView().findViewById(R.id.btnFavourite));
        // The server records favourites per key; after the tap, key 1 holds item 102.
        TestSupport.await(() -> server.favourites.getOrDefault(1, Collections.emptyList()).contains(102));

        HomeActivity favourites = open(2);
        RecyclerView list = top(favourites, FavouritesFragment.class).getView().findViewById(R.id.listItems);
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(list, 0);
        MenuDetailFragment opened = top(favourites, MenuDetailFragment.class);
        TestSupport.await(() -> "Grilled Wings".equals(((TextView) opened.getView().findViewById(R.id.txtItemName)).getText().toString()));
        // Returning from the detail screen rebuilds the favourites list, so the list is looked up
        // again.
        favourites.onBackPressed();
        FavouritesFragment back = top(favourites, FavouritesFragment.class);
        RecyclerView again = back.getView().findViewById(R.id.listItems);
        TestSupport.await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        // The list has to be laid out before findViewByPosition returns a row.
        again.measure(0, 0);
        again.layout(0, 0, 480, 1600);
        again.getLayoutManager().findViewByPosition(0).findViewById(R.id.txtRowExtra).performClick();
        // Tapping the row's extra action removes the favourite on the server and empties the list,
        // which shows the empty label.
        TestSupport.await(() -> again.getAdapter().getItemCount() == 0);
        assertTrue(server.favourites.get(1).isEmpty());
        assertEquals(android.view.View.VISIBLE, back.getView().findViewById(R.id.txtNoRecord).getVisibility());
        assertTrue(home != null);
    }
}
