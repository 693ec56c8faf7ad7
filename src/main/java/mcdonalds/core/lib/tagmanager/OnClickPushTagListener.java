/*
 * Turns view clicks into button-click events for McdonaldsTagManager. The button name comes from
 * the view's resource ID or a given event name, and the category and screen from the hosting
 * activity or fragment. Every click is pushed with value 0.
 */
package mcdonalds.core.lib.tagmanager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public class OnClickPushTagListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClickView(v);
    }

    public static void onClickView(View v) {
        // Views whose context is not an Activity are ignored and no event is pushed.
        if (v.getContext() != null && v.getContext() instanceof Activity) {
            onClick((Activity) v.getContext(), v.getId());
        }
    }

    public static void onClickView(View v, String eventName) {
        if (v.getContext() != null && v.getContext() instanceof Activity) {
            onClick((Activity) v.getContext(), eventName);
        }
    }

    public static void onClick(Activity context, int viewId) {
        if (context != null && viewId != View.NO_ID) {
            String resourceName = context.getResources().getResourceName(viewId);
            if (resourceName != null) {
                // A full name such as "app:id/login_button" is split on "id/", and the last piece,
                // "login_button", becomes the event name.
                String[] splitedString = resourceName.split("id/");
                String shortResourceName = splitedString[splitedString.length - 1];
                onClick(context, shortResourceName);
            }
        }
    }

    public static void onClick(Activity parent, String eventName) {
        String labelName = McdonaldsTagManager.getScreenNameFromActivity(parent);
        // The category is the activity's simple class name, while the label may be the shown
        // fragment's name.
        String categoryName = "null";
        if (parent != null) {
            categoryName = parent.getClass().getSimpleName();
        }
        McdonaldsTagManager.pushButtonEvent(parent, categoryName, eventName, labelName, 0);
    }

    public static void onClick(Context context, String eventName, Fragment fragment) {
        String categoryName = "null";
        if (fragment != null) {
            categoryName = fragment.getClass().getSimpleName();
        }
        // The fragment's simple name serves as both category and screen label.
        McdonaldsTagManager.pushButtonEvent(context, categoryName, eventName, categoryName, 0);
    }

    public static void onClick(Context context, String pEventName, String pParentName) {
        McdonaldsTagManager.pushButtonEvent(context, pParentName, pEventName, pParentName, 0);
    }


}
