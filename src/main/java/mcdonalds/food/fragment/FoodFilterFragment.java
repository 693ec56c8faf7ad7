/*
 * Shows a dialog that lists allergy filters as checkable rows and keeps AllergyFilter's allergen
 * entries in step with the checks. The adapter reads each row's title and enabled flag from
 * AllergyFilter.getAllergens(). Tapping a row toggles its check and writes the new state back
 * through toggleItem. Clear unchecks every row the adapter has created, resets the filters and
 * rebinds the list. OK reports to the FilterCallback, which must be set through the constructor,
 * newInstance or setFilterCallback before OK is pressed.
 */
package mcdonalds.food.fragment;

import android.annotation.TargetApi;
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

import java.util.ArrayList;

import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.food.R;
import mcdonalds.food.adapteritem.AllergyFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodFilterFragment extends DialogFragment {

    /**
     * Receives onOk when the user confirms; it may be null until setFilterCallback is called, and
     * the OK button throws if it still is.
     */
    private FilterCallback mFilterCallback;
    private FilterAdapter mFilterAdapter;
    /**
     * Every CheckedTextView the adapter has inflated, added once per new row view so recycled rows
     * are not listed twice; clearFilters unchecks them all.
     */
    private ArrayList<CheckedTextView> mCheckedTextViews;

    public static FoodFilterFragment newInstance(final FilterCallback filterCallback) {
        FoodFilterFragment filterFragment = new FoodFilterFragment(filterCallback);
        return filterFragment;
    }
    
    /**
     * Used by the fragment manager when it recreates the dialog; the screen then hands its
     * callback on through setFilterCallback.
     */
    public FoodFilterFragment() {
        this(null);
    }

    public FoodFilterFragment(FilterCallback filterCallback) {
        mFilterCallback = filterCallback;
        mCheckedTextViews = new ArrayList<>();
    }

    @Override
    @TargetApi(17)
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_filter, null);

        ListView listView = (ListView) v.findViewById(R.id.filter_list_view);
        // Created here, so each built dialog has its own adapter; clearFilters calls
        // notifyDataSetChanged on it and so relies on the dialog having been created first.
        mFilterAdapter = new FilterAdapter();

        listView.setAdapter(mFilterAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder
            .setTitle(getResources().getString(R.string.food_filter_dialog_title))
            .setView(v)
            .setPositiveButton(R.string.food_filter_dialog_ok_button,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    OnClickPushTagListener.onClick(getActivity(), "food_filter_dialog_positive_button");
                    
                    // A missing callback is treated as a setup error rather than ignored, so
                    // pressing OK before a callback is set ends in IllegalArgumentException.
                    if(mFilterCallback != null) {
                        mFilterCallback.onOk();
                    } else {
                        throw new IllegalArgumentException("The parent fragment must implement the " +
                            "FilterCallback interface");
                    }

                }
            })
            .setNegativeButton(R.string.food_filter_dialog_clear,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    clearFilters();
                }
            })
            .setView(v);

        AlertDialog dialog = builder.create();

        // The negative button gets its own listener once the dialog is shown; a listener set
        // directly on the button bypasses AlertDialog's default handling, which would dismiss the
        // dialog, so Clear resets the checks and leaves the list open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = ((AlertDialog)dialogInterface).getButton(Dialog.BUTTON_NEGATIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearFilters();
                    }
                });
            }
        });

        return dialog;
    }

    public void setFilterCallback(FilterCallback filterCallback) {
        mFilterCallback = filterCallback;
    }

    /**
     * Flips the tapped row's check, sends tags with the row text, then stores an object with that
     * text as "title" and the new check state as "enabled" through AllergyFilter.uppdateAllergen;
     * a JSONException is only printed, leaving the view toggled.
     */
    private void toggleItem(View view) {
        CheckedTextView checkedTextView = (CheckedTextView) view;
        checkedTextView.toggle();
    
        boolean isChecked = checkedTextView.isChecked();
        String title = (String) checkedTextView.getText();
        
        McdonaldsTagManager.pushTag(getActivity(), "eventContent", title);
        OnClickPushTagListener.onClick(getActivity(), "food_filter_checkbox");
        
        JSONObject newAllergen = new JSONObject();
        try {
            newAllergen.put("title", title);
            newAllergen.put("enabled", isChecked);
            AllergyFilter.uppdateAllergen(newAllergen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the filters in AllergyFilter and unchecks each recorded row; notifyDataSetChanged
     * then makes getView rebind the visible rows from the reset allergen data.
     */
    private void clearFilters() {
        OnClickPushTagListener.onClick(getActivity(), "food_filter_dialog_clear_button");
        AllergyFilter.disableAllFilters();

        for (CheckedTextView checkedTextView : mCheckedTextViews) {
            checkedTextView.setChecked(false);
        }
        mFilterAdapter.notifyDataSetChanged();
    }


    public interface FilterCallback {
        void onOk();
    }

    /**
     * Row i shows the title and enabled flag of allergen object i from the array held by
     * AllergyFilter.
     */
    public class FilterAdapter extends BaseAdapter {

        AllergyFilter mAllergyFilter;

        @Override
        public int getCount() {
            return mAllergyFilter.getAllergens().length();
        }

        @Override
        public String getItem(int i) {
            String allergy = "";
            try {
                allergy = mAllergyFilter.getAllergens().get(i).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return allergy;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // Only a newly inflated row gets a holder and is recorded in mCheckedTextViews; a
            // recycled view reuses the holder stored in its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(),
                    R.layout.food_filter_list_item, null);
                holder.checkedTextView = (CheckedTextView) view
                    .findViewById(R.id.restaurant_filter_text);
                view.setTag(holder);
                mCheckedTextViews.add(holder.checkedTextView);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            JSONArray allergens = AllergyFilter.getAllergens();
            String title = "";
            boolean enabled = false;
            // If entry i is missing or lacks a title or enabled field, the row shows an empty
            // title and stays unchecked instead of failing.
            try {
                JSONObject allergen = allergens.getJSONObject(i);
                title = allergen.getString("title");
                enabled = allergen.getBoolean("enabled");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.checkedTextView.setText(title);
            holder.checkedTextView.setChecked(enabled);
            
            // The listener is set on every bind because a recycled view may now show another
            // allergen; toggleItem reads the clicked view's own text, so the right allergen is
            // updated.
            holder.checkedTextView.setOnClickListener(new OnClickPushTagListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    toggleItem(view);
                }
            });
            return view;
        }


    }

    /**
     * Caches the row's CheckedTextView in the view tag so rebinding a recycled row needs no view
     * lookup.
     */
    static class ViewHolder {

        CheckedTextView checkedTextView;

    }

}
