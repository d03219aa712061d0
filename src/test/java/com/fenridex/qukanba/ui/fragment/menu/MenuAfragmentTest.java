/*
 * Checks the city page of the home menu. One test fakes a location fix and a geocoder answer. The
 * city then titles the menu, and tapping that title moves the pager to page 1. Another test plays
 * the city feed and swipes to the second video. A third picks a city from the city screen and
 * checks that the menu shows it after main resumes.
 */
package com.fenridex.qukanba.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.MyApplication;
import com.fenridex.qukanba.ui.activity.home.LocationSelectActivity;
import com.fenridex.qukanba.ui.fragment.home.LocationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MenuAfragmentTest extends AppTest {

    /** Android's geocoder, answering with the address that the test names. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns the same list whatever the coordinates or maxResults.
            return addresses;
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void cityPageIsTitledWithTheCityOfTheLocation() {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        // The permission, the enabled network provider and this fix are all set up before
        // MainActivity is built, so the first location request finds them.
        shadowOf(manager).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        CityGeocoder.addresses = Collections.singletonList(address);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The geocoder gives the locality "北京市", and the app's city is that name without its last
        // character, "北京".
        await(() -> "北京".equals(AppConfig.getCity()));
        // Switching to index 3 and back to 0 makes the menu bind the city title again, now that
        // AppConfig holds it.
        activity.IndexView(3);
        activity.IndexView(0);
        idleFor(10);
        TextView city = activity.findViewById(R.id.tv_menu2);
        assertEquals("北京", city.getText().toString());
        city.performClick();
        // Tapping the city title moves the pager to page 1, the city page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void cityPageShowsTheVideosThatTheServerGivesAndPlaysTheOneSwipedTo() {
        playableVideos();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_menu2).performClick();
        View page = LocationFragment.locationFragment.getView();
        RecyclerView videos = page.findViewById(R.id.rv);
        // the title is in the page once the feed's reply has started the first video
        await(() -> videos.getAdapter().getItemCount() == 5 && page.findViewById(R.id.tv_name_video_douyin) != null);
        TextView title = page.findViewById(R.id.tv_name_video_douyin);
        assertEquals("山间清晨的第一缕阳光", title.getText().toString());

        videos.smoothScrollBy(0, videos.getHeight());
        idleFor(1000);
        // The swipe shows the second video, and the feed's second page brings the list to 10.
        // After a short idle the page's player must be playing.
        await(() -> "三分钟学会番茄炒蛋".equals(title.getText().toString()) && videos.getAdapter().getItemCount() == 10);
        idleFor(300);
        assertTrue(LocationFragment.locationFragment.getmIjkVideoView().isPlaying());
    }

    @Test
    public void chosenCityTitlesTheCityPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_menu2).performClick();
        idleFor(10);
        main.get().findViewById(R.id.iv_location).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LocationSelectActivity.class.getName(), intent.getComponent().getClassName());

        // Main is paused while the city screen runs, so that resuming it later is what makes it
        // read the chosen city.
        main.pause();
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class, intent).setup().get();
        RecyclerView cities = select.findViewById(R.id.rv_city);
        // The city list has seven rows, and the test picks row 1.
        await(() -> cities.getAdapter().getItemCount() == 7 && cities.findViewHolderForAdapterPosition(1) != null);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing a city finishes the city screen at once, without any wait.
        assertEquals(true, select.isFinishing());
        main.resume();
        // After resume, the menu title is the chosen row's city, "成都".
        assertEquals("成都", ((TextView) main.get().findViewById(R.id.tv_menu2)).getText().toString());
    }
}
