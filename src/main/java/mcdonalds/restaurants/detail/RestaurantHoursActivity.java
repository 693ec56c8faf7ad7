/*
 * Shows a screen of restaurant hours. Two static builders pack an hours array and a title string
 * into intent extras, and onCreate reads both back and places an OpenHoursFragment built from
 * them. The builders differ only in the title resource they use, so the same screen serves both
 * opening hours and breakfast hours. The action bar's home arrow navigates up to the parent
 * activity.
 */
package mcdonalds.restaurants.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.restaurants.R;

/**
 * This activity handles the hours opening of a restaurant
 */
public class RestaurantHoursActivity extends McdonaldsActionbarActivity
{
	public static final String RESTAURANT_OPEN_HOURS = "RESTAURANT_OPEN_HOURS";
	public static final String RESTAURANT_OPEN_HOURS_TITLE = "restaurant_open_hours_title";

	protected String[] mOpenHours;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//Adjust the action bar to support back arrow and such
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		//Get the intent param
		Intent intent = getIntent();
		// Both extras are expected here; each intent builder below sets both of them.
		mOpenHours = (String[]) intent.getExtras().get(RESTAURANT_OPEN_HOURS);
        String hourType = intent.getExtras().getString(RESTAURANT_OPEN_HOURS_TITLE);
		OpenHoursFragment openHoursFragment = OpenHoursFragment.newInstance(mOpenHours, hourType);

		replaceFragment(openHoursFragment);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		//Check if the back arrow is pressed
		if(item.getItemId() == android.R.id.home)
		{
			// Goes to the parent activity declared for this activity; the item is then still
			// passed to the superclass.
			NavUtils.navigateUpFromSameTask(this);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Get the intent needed to start the opening hours activity
	 *
	 * @return intent
	 */
	public static Intent getRestaurantHourIntent(Context context, String[] openOpeningHours)
	{
		Intent i = new Intent(context, RestaurantHoursActivity.class);

		i.putExtra(RestaurantHoursActivity.RESTAURANT_OPEN_HOURS, openOpeningHours);
        // The title is resolved to a string when the intent is built, so the activity receives
        // text rather than a resource id.
        i.putExtra(RestaurantHoursActivity.RESTAURANT_OPEN_HOURS_TITLE,
                context.getApplicationContext().getString(R.string.restaurant_detail_title_opening_hours));

		return i;
	}

    public static Intent getBreakfastHourIntent(Context context, String[] openOpeningHours)
    {
        Intent i = new Intent(context, RestaurantHoursActivity.class);

        // Same extras as getRestaurantHourIntent, but with the breakfast title.
        i.putExtra(RestaurantHoursActivity.RESTAURANT_OPEN_HOURS, openOpeningHours);
        i.putExtra(RestaurantHoursActivity.RESTAURANT_OPEN_HOURS_TITLE,
                context.getApplicationContext().getString(R.string.restaurant_detail_title_opening_hours_breakfast));

        return i;
    }
}
