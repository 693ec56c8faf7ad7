/*
 * Shows a titled list of opening hours, one row per entry of a string array, with each row
 * labelled by a weekday. newInstance stores the array and the title in the fragment arguments.
 * onCreateView sets the title from those arguments, and onActivityCreated copies the array into
 * mOpenHours before attaching the adapter, so the array is in place before any row is drawn. The
 * adapter turns the current day of the week plus the row position into a day label and an array
 * index, and translates marker entries such as "closed,0" into localized text.
 */
package mcdonalds.restaurants.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

import mcdonalds.core.base.fragment.BaseListFragment;
import mcdonalds.core.view.FontableTextView;
import mcdonalds.restaurants.R;

public class OpenHoursFragment extends BaseListFragment {
    /**
     * Argument keys for the hours array and the title text; newInstance writes them and the
     * lifecycle methods read them back.
     */
    private static final String OPEN_HOURS_ARGS = "OPEN_HOURS_ARGS";
    private static final String OPEN_HOUR_TITLE = "open_hour_type";
    /**
     * Filled in onActivityCreated; the adapter reads it for the row count and contents, so its
     * length decides how many rows appear.
     */
    private String[] mOpenHours;

    /**
     * create fragment with given open_hours data
     *
     * @param openHours array of open hours
     * @param openHourTitle title of the open hours type
     * @return open hours fragment
     */
    public static OpenHoursFragment newInstance(final String[] openHours, final String openHourTitle) {
        OpenHoursFragment oFragment = new OpenHoursFragment();
        Bundle args = new Bundle();
        // Each entry is written to the debug log, and the array itself then goes into the
        // arguments unchanged.
        for(String h: openHours) {
            Log.d("mcdTest", "open hours :: " + h);
        }
        args.putStringArray(OPEN_HOURS_ARGS, openHours);
        args.putString(OPEN_HOUR_TITLE, openHourTitle);
        oFragment.setArguments(args);
        return oFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_open_hours, null);
        // set title of open hours type
        if(getArguments() != null) {
            // The title is set only when arguments exist; the hours list itself is filled later,
            // in onActivityCreated.
            TextView type = (TextView) v.findViewById(R.id.open_hour_title_text);
            type.setText(getArguments().getString(OPEN_HOUR_TITLE));
        }
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read once the activity exists; the adapter set next depends on this array for every
        // count and row.
        mOpenHours = getArguments().getStringArray(OPEN_HOURS_ARGS);

        setListAdapter(new OpenHoursAdapter());
    }

    private class OpenHoursAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per array entry. With more than seven entries the wrapped index repeats, so
            // row 7 shows the same day and hours as row 0.
            return mOpenHours.length;
        }

        @Override
        public Object getItem(final int position) {
            return mOpenHours[position];
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            // Each row is inflated once and its text views are cached in a ViewHolder tag, so
            // recycled rows skip the lookups.
            if (v == null) {
                holder = new ViewHolder();
                v = View.inflate(getActivity(), R.layout.open_hours_layout, null);
                holder.day = (FontableTextView) v.findViewById(R.id.open_hours_day);
                holder.openHours = (FontableTextView) v.findViewById(R.id.restaurant_open_hours);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

            // Wrapping with % 7 and adding one keeps the label in the range 1 to 7. For example,
            // at position 0, Tuesday (3) gives 4, Wednesday, and Saturday (7) gives 1, Sunday.
            int day = ((today + position) % 7) + 1;

            holder.day.setText(getDayText(day));
            // Hours are looked up by position, and the day is recomputed inside getOpenHoursByDay;
            // the array index used there equals this label minus one.
            holder.openHours.setText(getOpenHoursByDay(position));

            return v;
        }

        private String getOpenHoursByDay(int pos) {
            // Reads the day again rather than taking it from getView; for every position, the
            // resulting index is (today + pos) % 7.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            String hours;
            Log.d("mcdTest", "today :: " + today);
            // fall back to "no data" when the array has no entry at this row's index
            if(mOpenHours.length <= (today + pos) % 7) {
                hours = "no data";
            } else {
                // Position 0 reads index today % 7, the day after today as its row is labelled
                // (Saturday wraps to Sunday's index 0). Other positions use the wrapped day minus
                // one, which is an index from 0 to 6. For example, today 3 and position 5 give
                // day 2 and index 1.
                if(pos == 0) {
                    hours = mOpenHours[today % 7];
                } else {
                    int day = ((today + pos) % 7) + 1;

                    hours = mOpenHours[day-1];
                }

                // These exact strings are markers; any other entry is shown as a range, so
                // "07:00,22:00" becomes "07:00-22:00".
                String closed_hours = "closed,0";
                String always_open_hours = "always,1";
                String breakFastClosed = "no breakfast";
                // Matching is exact and case-sensitive, so an entry with extra spaces or different
                // wording falls through to the range branch.
                if(hours.equals(always_open_hours)) {
                    hours = getResources().getString(R.string.restaurant_detail_all_day);
                } else if(hours.equals(closed_hours)) {
                    hours = getResources().getString(R.string.restaurant_detail_closed);
                } else if(hours.equals(breakFastClosed)) {
                    hours = getResources().getString(R.string.restaurant_detail_no_breakfast);
                } else {
                    hours = hours.replace(",", "-");
                }
            }
            return hours;
        }

        private String getDayText(final int dayValue) {
            String dayText = null;
            // Values 1 to 7 match the Calendar day constants. getView always passes a value in
            // that range, and any other value would return null.
            switch(dayValue) {
                case Calendar.SUNDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_sunday);
                    break;
                case Calendar.MONDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_monday);
                    break;
                case Calendar.TUESDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_wednesday);
                    break;
                case Calendar.THURSDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_thursday);
                    break;
                case Calendar.FRIDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_friday);
                    break;
                case Calendar.SATURDAY:
                    dayText = getResources().getString(R.string.restaurant_detail_day_saturday);
                    break;
            }
            return dayText;
        }
    }

    /**
     * Holds the two text views of one inflated row, stored as the row's tag so that getView can
     * reuse them.
     */
    static class ViewHolder {
        TextView day;
        TextView openHours;
    }
}
