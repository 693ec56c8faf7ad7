package mcdonalds.account.login.component;

import android.os.Bundle;

public interface ILoginNavigator {

    /**
     * Bundle key for an int choosing the fragment. The values below are recognised and anything
     * else opens welcome.
     */
    public static final String  BUNDLE_FRAGMENT_TO_OPEN = "bundle_fragment_to_open";
    public static final int FRAGMENT_WELCOME = 0;
    public static final int FRAGMENT_LOGIN = 1;
    public static final int FRAGMENT_CREATE_ACCOUNT = 2;
    public static final int FRAGMENT_VERIFY_ACCOUNT = 3;

    /**
     * Go to next Fragment which make sense.
     * Make sure to be called after Activity has been created.
     * @param bundle "bundle_fragment_to_open"
     */
    public void nextFragment(Bundle bundle);

}
