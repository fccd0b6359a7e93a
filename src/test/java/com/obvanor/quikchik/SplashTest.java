/*
 * Checks that MainActivity, once set up by Robolectric, shows the label "Version 1.0" in its
 * `txtVersion` view.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obvanor.quikchik.fragments.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashShowsVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
    }
}
