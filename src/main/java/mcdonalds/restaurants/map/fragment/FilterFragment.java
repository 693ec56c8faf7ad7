/*
 * Shows the map filters held by the shared MapFilter as a checkable list inside an AlertDialog.
 * Each row edits its MapFilterItem directly, and MapFilter.reportFilterChange notifies listeners
 * and writes every filter's state to preferences. The OK button hands control to the
 * FilterCallback. The clean button resets all filters, then calls the callback and redraws the
 * list. A FilterCallback must be set through setFilterCallback before either button is pressed, or
 * the press throws.
 */
package mcdonalds.restaurants.map.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.map.filter.MapFilter;
import mcdonalds.restaurants.map.filter.MapFilterItem;

public class FilterFragment extends DialogFragment {

    private static final String MAP_FILTER_ARGUMENT = "MAP_FILTER_ARGUMENT";
    /**
     * Set by the host through setFilterCallback. When it is null, both dialog buttons throw
     * IllegalArgumentException instead of doing their work.
     */
    private FilterCallback mFilterCallback;

    public static FilterFragment newInstance() {
        FilterFragment filterFragment = new FilterFragment();
        return filterFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_filter, null);
        ListView listView = (ListView) v.findViewById(R.id.filter_list_view);

        // Final so the clean button's listener, created later in onShow, can reset filters through
        // this adapter and refresh it.
        final FilterAdapter filterAdapter = new FilterAdapter();
        listView.setAdapter(filterAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder((getActivity()));
        builder.setTitle(getResources().getString(R.string.restaurant_button_filters))
                        .setView(v)
                        .setPositiveButton(R.string.restaurant_filter_dialog_ok_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                OnClickPushTagListener.onClick(getActivity(), "restaurant_filter_dialog_ok_button");
                                if (mFilterCallback != null) {
                                    mFilterCallback.onOk();
                                } else {
                                    throw new IllegalArgumentException(
                                                    "The parent fragment must implement the FilterCallback interface");
                                }
                            }
                        })
                        .setNegativeButton(R.string.restaurant_filter_dialog_clean_button, null);

        Dialog dialog = builder.create();
        // getButton returns the dialog's buttons only once the dialog is shown. Replacing the
        // negative button's click listener here stops AlertDialog from dismissing on that press,
        // so the dialog stays open with every row unchecked.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClickPushTagListener.onClick(getActivity(), "restaurant_filter_dialog_clear_button");
                        if (mFilterCallback != null) {
                            // Filters are reset and saved first so onCancel sees the cleared
                            // state. notifyDataSetChanged then redraws every row as unchecked.
                            filterAdapter.clearAllFilter();
                            mFilterCallback.onCancel();
                            filterAdapter.notifyDataSetChanged();
                        } else {
                            throw new IllegalArgumentException(
                                            "The parent fragment must implement the FilterCallback interface");
                        }
                    }
                });
            }
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackerService.trackView(getString(R.string.track_view_map_filter));
    }

    public void setFilterCallback(FilterCallback mFilterCallback) {
        this.mFilterCallback = mFilterCallback;
    }

    public interface FilterCallback {
        void onOk();

        void onCancel();
    }

    public class FilterAdapter extends BaseAdapter {
        /**
         * Reads the singleton's list on every call rather than copying it, because
         * initAvailableFilters replaces the list object. Rows therefore follow whatever list is
         * current.
         */
        MapFilter mapFilter = MapFilter.getInstance(getActivity());

        @Override
        public int getCount() {
            return mapFilter.getAvailableFilters().size();
        }

        @Override
        public MapFilterItem getItem(int i) {
            return mapFilter.getAvailableFilters().get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so nothing here can rely on item ids to tell rows apart.
            return 0;
        }

        public void clearAllFilter() {
            mapFilter.resetFilters();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A fresh row is inflated only when no recycled view is supplied. A recycled row
            // reuses the CheckedTextView cached in its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = android.view.View.inflate(getActivity(), R.layout.filter_list_item, null);
                holder.checkedTextView = (CheckedTextView) view.findViewById(R.id.restaurant_filter_text);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final MapFilterItem mapFilterItem = getItem(i);
            final String filter = mapFilterItem.getFilterText();
            holder.checkedTextView.setText(filter);
            holder.checkedTextView.setChecked(mapFilterItem.isOn());

            // The listener is replaced on each bind. Otherwise a recycled row would still toggle
            // the item of the position it showed before.
            holder.checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // push the clicked filter as event content before the click tag
                    McdonaldsTagManager.pushTag(getActivity(), "eventContent", filter);
                    OnClickPushTagListener.onClickView(view, "restaurant_filter_checkbox");
                    CheckedTextView checkBox = (CheckedTextView) view;
                    // The box is toggled first and then read back, so the item's on state always
                    // matches what the user now sees. For example, a checked row becomes unchecked
                    // and setIsOn(false) is stored.
                    checkBox.toggle();
                    boolean isChecked = checkBox.isChecked();

                    mapFilterItem.setIsOn(isChecked);
                    // Notifies every registered listener and saves all available filters to
                    // preferences after each single tap.
                    MapFilter.reportFilterChange();
                }
            });
            return view;
        }
    }

    /**
     * Caches the row's CheckedTextView so recycled rows skip findViewById.
     */
    static class ViewHolder {
        CheckedTextView checkedTextView;
    }
}
