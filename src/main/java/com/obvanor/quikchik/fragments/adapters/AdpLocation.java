/*
 * Feeds a ViewPager with one inflated item_location page per LocationModel. instantiateItem builds
 * the page, adds it itself and returns the view as the page key. isViewFromObject matches that key
 * by identity, and destroyItem removes it. refreshList swaps the list; because getItemPosition
 * answers POSITION_NONE, the pager then rebuilds each page from the new data.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.models.LocationModel;

import java.util.ArrayList;

/**
 * One page per store: name, address, phone, hours and the current-store mark. Its buttons call the
 * activity's onClickEvent: btnGetDirection carries the store, btnCurrentLocation the page index.
 */
public class AdpLocation extends PagerAdapter {
    private final Context context;
    /**
     * Not final, because refreshList replaces the whole list.
     */
    private ArrayList<LocationModel> locations;

    public AdpLocation(Context context, ArrayList<LocationModel> locations) {
        this.context = context;
        this.locations = locations;
    }

    public void refreshList(ArrayList<LocationModel> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_location, container, false);
        LocationModel model = locations.get(position);
        ((TextView) page.findViewById(R.id.txtLocationName)).setText(model.getLocationName());
        ((TextView) page.findViewById(R.id.txtAddress)).setText(model.getAddress1() + BaseConstants.NEXT_LINE + model.getCityName());
        ((TextView) page.findViewById(R.id.txtPhone)).setText(model.getPhone());
        ((TextView) page.findViewById(R.id.txtHours)).setText(model.getLocationTime());
        // The mark and btnCurrentLocation are always opposite: the current store shows the mark
        // and hides the button, every other store shows the reverse.
        page.findViewById(R.id.txtCurrentMark).setVisibility(model.isCurrentLocation() ? View.VISIBLE : View.GONE);
        page.findViewById(R.id.btnCurrentLocation).setVisibility(model.isCurrentLocation() ? View.GONE : View.VISIBLE);
        page.findViewById(R.id.btnGetDirection).setTag(model);
        // The index is stored as a String, so the click handler gets it back as text.
        page.findViewById(R.id.btnCurrentLocation).setTag(String.valueOf(position));
        // The pager does not add pages on its own; without this the page would never appear.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Redraws every page after a change of the current store. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
