package mcdonalds.core.module;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Where a navigation url leads: a fragment shown in the content frame, or an activity started
 * with the intent.
 */
public class NavPoint {

    public enum NavPointType {
        Fragment,
        Activity
    }

    private final NavPointType mType;
    private final Fragment mFragment;
    private final Intent mIntent;

    public NavPoint(Fragment fragment) {
        mType = NavPointType.Fragment;
        mFragment = fragment;
        mIntent = null;
    }

    public NavPoint(Intent intent) {
        mType = NavPointType.Activity;
        mFragment = null;
        mIntent = intent;
    }

    public NavPointType getType() {
        return mType;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
