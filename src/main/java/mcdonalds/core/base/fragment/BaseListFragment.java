package mcdonalds.core.base.fragment;

import android.support.v4.app.ListFragment;

/**
 * Base of the app's list screens shown in the content frame of McdonaldsActionbarActivity.
 */
public class BaseListFragment extends ListFragment {
}
