/*
 * Formats a restaurant's opening hours for one weekday and toggles a restaurant's favourite flag.
 * The favourite flag is stored both in shared preferences and on the model object.
 */
package mcdonalds.restaurants;

import android.content.Context;

import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.model.restaurant.Restaurant;

public class RestaurantHelper {

    public static boolean isUsingDefaultPosition = false;

    /**
     * Picks the entry for a 1-based day. The special values "always,1" and "closed,0" map to
     * localized strings, any other entry has its commas turned into dashes, and a day beyond the
     * array yields "no data".
     */
    public static String getOpenHoursByDay(int day, String[] openHours, Context context) {
        String openHoursToDisplay;
        String noData = "no data";
        String closedHoursFromResponse = "closed,0";
        String alwaysOpenHoursFromResponse = "always,1";
        // With seven entries, day 8 fails this check and returns the literal "no data" rather than
        // a resource string.
        if (openHours.length < day) {
            openHoursToDisplay = noData;
        } else {
            String openHoursForDay = openHours[day - 1];
            if (openHoursForDay.equals(alwaysOpenHoursFromResponse)) {
                openHoursToDisplay = context.getResources().getString(R.string.restaurant_detail_all_day);
            } else if (openHoursForDay.equals(closedHoursFromResponse)) {
                openHoursToDisplay = context.getResources().getString(R.string.restaurant_detail_closed);
            } else {
                // For example, "10:00,22:00" becomes "10:00-22:00"; every comma is replaced, not
                // only the first.
                openHoursToDisplay = openHoursForDay.replace(",", "-");
            }
        }

        return openHoursToDisplay;
    }

    public static void toggleFavouriteStatus(Restaurant restaurant) {
        // Both negations read the flag before it changes, because the setter runs after the write.
        // The preference (keyed by unid) and the model end up with the same new value.
        PreferenceHelper.putBoolean("mcdonaldslib_preferences_favourites", restaurant.getUnid(), !restaurant.isFavourite());
        restaurant.setIsFavourite(!restaurant.isFavourite());
    }
}
