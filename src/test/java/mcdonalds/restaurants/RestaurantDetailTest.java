package mcdonalds.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import mcdonalds.basic.Launcher;
import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;
import mcdonalds.restaurants.detail.RestaurantHoursActivity;

/**
 * The detail panel of a restaurant opened by its module url, its opening hours screen and its
 * favourite star.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RestaurantDetailTest {

    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void leave() {
        Finder.closeAll();
        TimeZone.setDefault(ZONE);
    }

    /** Kamppi's opening hours in the feed, Sunday first. */
    private static final String[] KAMPPI_HOURS = {"10:00-23:00", "07:00-23:00", "07:00-23:00", "07:00-23:00",
            "07:00-23:00", "07:00-02:00", "09:00-02:00"};
    private static final int[] DAYS = {R.string.restaurant_detail_day_sunday, R.string.restaurant_detail_day_monday,
            R.string.restaurant_detail_day_tuesday, R.string.restaurant_detail_day_wednesday,
            R.string.restaurant_detail_day_thursday, R.string.restaurant_detail_day_friday,
            R.string.restaurant_detail_day_saturday};

    @Test
    public void detailPanelShowsTheRestaurantTodayAndTheWeek() {
        // In a zone where it is midday now, so that the day can't turn while the screens are read
        long timeOfDay = System.currentTimeMillis() % DateUtils.DAY_IN_MILLIS;
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * DateUtils.HOUR_IN_MILLIS - timeOfDay), "Midday"));
        Launcher.deviceAt(60.1712, 24.9414);
        Finder finder = Finder.open("/Restaurants/101");
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);
        View detail = finder.detail();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        assertEquals("Burger Chain Kamppi", Finder.text(detail, R.id.restaurant_title));
        assertEquals("00100 Helsinki", Finder.text(detail, R.id.restaurant_details_adress_zip));
        assertEquals("Urho Kekkosen katu 1\n00100 Helsinki", Finder.text(detail, R.id.restaurant_contact_text));
        assertEquals("Juhannusaattona auki 10-18.", Finder.text(detail, R.id.restaurant_remarks_text));
        assertEquals(KAMPPI_HOURS[today - 1], Finder.text(detail, R.id.restaurant_open_hours));
        LinearLayout facilities = (LinearLayout) detail.findViewById(R.id.restaurant_facilities_holder);
        assertEquals(3, facilities.getChildCount());
        assertEquals("WLAN", Finder.text(facilities.getChildAt(2), R.id.facility_text));

        // Directions from the user to the restaurant
        detail.findViewById(R.id.btn_restaurant_navigation).performClick();
        assertEquals("http://maps.google.com/maps?saddr=60.1712,24.9414&daddr=60.16921,24.93224",
                shadowOf(finder.activity).getNextStartedActivity().getDataString());

        // The week: from the day after today round to today, each day with its hours
        detail.findViewById(R.id.btn_restaurant_hours).performClick();
        Intent week = shadowOf(finder.activity).getNextStartedActivity();
        RestaurantHoursActivity hours = Robolectric.buildActivity(RestaurantHoursActivity.class, week).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(hours.getString(R.string.restaurant_detail_title_opening_hours), Finder.text(hours.getWindow().getDecorView(), R.id.open_hour_title_text));
        ListView list = (ListView) hours.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(7, adapter.getCount());
        for (int row = 0; row < 7; row++) {
            View view = adapter.getView(row, null, list);
            int index = (today + row) % 7;
            assertEquals(hours.getString(DAYS[index]), Finder.text(view, R.id.open_hours_day));
            assertEquals(KAMPPI_HOURS[index], Finder.text(view, R.id.restaurant_open_hours));
        }

        // Up goes to the finder, the parent the manifest gives
        hours.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(RestaurantDetailsActivity.class.getName(), NavUtils.getParentActivityIntent(hours).getComponent().getClassName());
    }

    @Test
    public void starMakesAFavouriteThatTheFavouritesTabLists() {
        Launcher.deviceAt(60.1712, 24.9414);
        Finder finder = Finder.open("/Restaurants/103");
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);

        finder.detail().findViewById(R.id.restaurant_favourite_image).performClick();
        assertTrue(PreferenceHelper.getBoolean("mcdonaldslib_preferences_favourites", "fi-103", false));

        finder.selectTab(2);
        ListAdapter favourites = finder.favourites().getAdapter();
        assertEquals(1, favourites.getCount());
        assertEquals("103", ((Restaurant) favourites.getItem(0)).getRid());
    }
}
