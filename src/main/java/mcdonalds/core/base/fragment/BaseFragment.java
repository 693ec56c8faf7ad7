package mcdonalds.core.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's screens shown in the content frame of McdonaldsActionbarActivity.
 */
public class BaseFragment extends Fragment {
}
