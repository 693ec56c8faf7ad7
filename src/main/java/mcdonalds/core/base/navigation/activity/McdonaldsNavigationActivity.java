/*
 * Hosts screens under an action bar with a side drawer menu, and turns navigation URLs into
 * fragment swaps or activity starts. Menu items arrive through a loader into the adapter. A tapped
 * item either runs a module invocation at once or is stored and acted on when the drawer comes to
 * rest. navigate asks ModuleManager for a NavPoint, parks the fragment or intent in mNextFragment
 * or mNextIntent, and onNavigating consumes it. Activities are started for a result, and a URL
 * they return is routed again; navigateHome and the back key pop the fragment back stack.
 */
package mcdonalds.core.base.navigation.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mcdonalds.core.R;
import mcdonalds.core.appmenu.AppMenuAdapter;
import mcdonalds.core.appmenu.AppMenuAdapterItem;
import mcdonalds.core.appmenu.loader.AppMenuLoader;
import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.base.interfaces.Navigator;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.model.appmenu.AppMenuItem;

public class McdonaldsNavigationActivity extends McdonaldsActionbarActivity
        implements Navigator {

    /**
     * Extra key in a started activity's result data; its value is the URL to route to next.
     */
    public static final String BUNDLE_URL_NAVIGATE_TO = "bundle_navigate_to";
    private static final String HOME_FRAGMENT_TAG = "homeFragment";
    private static final String HOME_TRANSACTION_TAG = "homeTransaction";
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private View mAppMenuDrawer;
    private ListView mAppMenuDrawerList;
    private AppMenuAdapter mAppMenuAdapter;
    /**
     * Stays null until pushHomeFragment runs, and while it is null drawer taps on ordinary items
     * lead nowhere, because onDrawerStateChanged needs both URLs.
     */
    private String mHomeUrl = null;
    private String mNextNavigateUrl;

    /**
     * Pending targets consumed by onNavigating, which handles a fragment before an intent and
     * clears each one it uses.
     */
    private Intent mNextIntent;
    private Fragment mNextFragment;
    private boolean mSafeToNavigate = true;


    /**
     * Inner class for handling the Appmenu's loading
     */
    private class AppMenuLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<AppMenuItem>> {

        @Override
        public Loader<List<AppMenuItem>> onCreateLoader(int i, Bundle bundle) {
            return new AppMenuLoader(McdonaldsNavigationActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<AppMenuItem>> loader, List<AppMenuItem> mcdonaldsAppMenuItems) {
            // Loader 0 from onCreate delivers here, and each delivered list replaces the adapter's
            // data.
            mAppMenuAdapter.setData(mcdonaldsAppMenuItems);
        }

        @Override
        public void onLoaderReset(Loader<List<AppMenuItem>> loader) {

        }
    }

    /**
     * Inner class for handling the click on an AppMenuItem
     */
    private class AppMenuClickListener implements AppMenuAdapter.AppMenuOnClickListener {

        @Override
        public void OnItemClicked(View v, AppMenuAdapterItem item) {
            String clickUrl = item.getClickUrl();
            // Invoker items go to the module manager at once; other items only record their URL,
            // and navigation waits for the drawer to stop moving.
            if (item.getItemType().equals(AppMenuAdapterItem.AppMenuItemType.Invoker)) {
                Log.d("mcdTest", "module invoker");
                ModuleManager.getManager().mapModuleInvokeUrl(clickUrl);
            } else {
                mNextNavigateUrl = clickUrl;
            }
            // Closing the drawer leads to the idle state change where the stored URL is acted on.
            mDrawerLayout.closeDrawer(mAppMenuDrawer);
        }
    }

    /**
     * Inner class for keeping track of the open and close of the appmenu
     */
    private class AppMenuDrawerToggle extends ActionBarDrawerToggle {

        private CharSequence titleBefore;

        public AppMenuDrawerToggle(DrawerLayout drawerLayout) {
            this(McdonaldsNavigationActivity.this, drawerLayout,
                    R.drawable.ic_navigation_drawer,
                    R.string.core_drawer_open,
                    R.string.core_drawer_close);
        }

        public AppMenuDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                                   int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        /**
         * Called when a drawer has finished opening.
         */
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            supportInvalidateOptionsMenu();
            // Saves the current title so onDrawerClosed can restore it; the invalidate call has
            // the options menu rebuilt for the open drawer.
            titleBefore = getSupportActionBar().getTitle();
            getSupportActionBar().setTitle(getString(R.string.core_drawer_opened_action_bar_title));
        }

        /**
         * Called when a drawer has finished closing.
         */
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            supportInvalidateOptionsMenu();
            getSupportActionBar().setTitle(titleBefore);
        }

        /**
         * Called when the drawer's motion state changes.
         */
        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // Acts only at rest: with home URL "/Home", a stored "/Deals" goes through navigate,
            // while a stored "/Home" pops the back stack through navigateHome. The stored URL is
            // cleared in every idle case, even when nothing navigated.
            if (newState == DrawerLayout.STATE_IDLE) {
                if (mNextNavigateUrl != null && mHomeUrl != null) {
                    if (!mHomeUrl.equals(mNextNavigateUrl)) {
                        navigate(mNextNavigateUrl);
                    } else {
                        navigateHome();
                    }
                }
                mNextNavigateUrl = null;
            } else {
                // Show the action bar when the drawer is not at rest
                autoShowOrHideActionBar(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are looked up after super.onCreate, so the layout holding the drawer must be
        // in place by then.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new AppMenuDrawerToggle(mDrawerLayout);
        // The toggle listens to the drawer, so its callbacks drive the title swap and the deferred
        // navigation.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mAppMenuAdapter = new AppMenuAdapter(this);
        mAppMenuAdapter.setOnClickListener(new AppMenuClickListener());

        mAppMenuDrawer = findViewById(R.id.left_drawer);
        mAppMenuDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        // Item taps reach AppMenuClickListener through the adapter rather than through the list.
        mAppMenuDrawerList.setClickable(false);
        mAppMenuDrawerList.setAdapter(mAppMenuAdapter);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportLoaderManager().initLoader(0, null, new AppMenuLoaderCallbacks());
    }

    @Override
    public void setToolBar(Toolbar toolBar) {
        super.setToolBar(toolBar);
        // Repeats the home-button setup from onCreate for the toolbar passed in.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_mcdonalds_navigation);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so name and email refresh when returning to this screen; the
        // cast requires the application object to be the data provider type.
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFAppMenuShowUserNameAndEmail)) {
            setEmailAndUserName();
        }
    }

    private void setEmailAndUserName() {
        String firstName = AccountHelper.getUserFirstName();
        String lastName = AccountHelper.getUserLastName();
        String email = AccountHelper.getUserEmail();
        TextView firstNameView = (TextView) findViewById(R.id.appmenu_user_firstname);
        TextView lastNameView = (TextView) findViewById(R.id.appmenu_user_lastname);
        TextView emailView = (TextView) findViewById(R.id.appmenu_user_email);
        // Each view may be absent from the layout; a null or empty value hides its view instead of
        // leaving a blank line.
        if (firstNameView != null) {
            firstNameView.setVisibility(TextUtils.isEmpty(firstName) ? View.GONE : View.VISIBLE);
            firstNameView.setText(firstName);
        }
        if (lastNameView != null) {
            lastNameView.setVisibility(TextUtils.isEmpty(lastName) ? View.GONE : View.VISIBLE);
            lastNameView.setText(lastName);
        }
        if (emailView != null) {
            emailView.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
            emailView.setText(email);
        }
        // Set onclick listener to user info holder
        if (!TextUtils.isEmpty(email)) {
            View userInfoHolder = findViewById(R.id.appmenu_user_info_holder);
            if (userInfoHolder != null) {
                userInfoHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigate("/Profile");
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a started activity returns a navigation url, navigate to it.
        if (requestCode == REQUEST_CODE_START_ACTIVITY && resultCode == RESULT_CODE_NAVIGATE_FORWARD && data != null) {
            String url = data.getStringExtra(BUNDLE_URL_NAVIGATE_TO);
            if (url != null && url.equals(mHomeUrl)) {
                // Posting makes navigateHome run on a later pass of the main message loop instead
                // of inside this callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        navigateHome();
                    }
                });

            } else {
                // Unlike navigate, a URL with no NavPoint sets no target here, so onNavigating
                // acts only on a target already pending.
                NavPoint navPoint = ModuleManager.getManager().mapUrl(url);
                if (navPoint != null && navPoint.getFragment() != null) {
                    Log.d("McdTest", "found fragment to open");
                    mNextFragment = navPoint.getFragment();
                } else if (navPoint != null) {
                    Log.d("McdTest", "found intent to open");
                    mNextIntent = navPoint.getIntent();
                }
                onNavigating();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the home button, which opens or closes the
        // drawer.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the appDrawerToggle state after the activity has been created.
     *
     * @param savedInstanceState previous saved state.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * called on configuration changed. This will notify the appMenuToggle about it so that the
     * animation of the drawer can remain.
     *
     * @param newConfig new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Implementation of the navigate method in the Navigator interface
     *
     * @param url the urls string
     * @return success or not (true if the string initiated navigation)
     */
    @Override
    public boolean navigate(String url) {
        Log.d("McdonaldsNavigationActivity", "Map Url: " + url);
        NavPoint navPoint = ModuleManager.getManager().mapUrl(url);
        boolean handled;
        // Returns false only when a NavPoint exists whose type is neither Fragment nor Activity;
        // Fragment targets also mark the URL as selected in the menu.
        if (navPoint != null) {
            handled = true;
            if (navPoint.getType().equals(NavPoint.NavPointType.Fragment)) {
                mNextFragment = navPoint.getFragment();
                mAppMenuAdapter.setSelected(url);
                onNavigating();
            } else if (navPoint.getType().equals(NavPoint.NavPointType.Activity)) {
                mNextIntent = navPoint.getIntent();
                onNavigating();
            } else {
                handled = false;
            }
        } else {
            // A URL without a NavPoint is offered to the system as an ACTION_VIEW intent, and the
            // result is true even when no app opens it, since onNavigating catches
            // ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mNextIntent = intent;
            onNavigating();
            handled = true;
        }
        return handled;
    }

    @Deprecated
    private boolean navigateOld(String url) {
        Log.d("McdonaldsNavigationActivity", "Using old navigation");
        McdonaldsConfiguration configuration = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration();
        McdonaldsConfiguration.Url baseUrl = configuration.getUrl("APP_URL_CAMPAIGN");
        boolean handled = false;
        if (url.contains(baseUrl.toString())) {
            handled = true;
            Log.d("McdonaldsNavigationActivity", "Opening webview!");
            Intent intent = new Intent();
            intent.setClassName(getApplicationContext(), "mcdonalds.webview.activity.CampaignActivity");
            intent.putExtra("ACTIVITY_URL", url);
            mNextIntent = intent;
            onNavigating();
        }
        return handled;
    }

    public void onNavigating() {
        // If both targets are set, the fragment is shown and the intent stays pending for the next
        // call.
        if (mNextFragment != null) {
            Log.d("McdTest", "backstack entry :: " + getSupportFragmentManager().getBackStackEntryCount());
            replaceFragment(mNextFragment, null, null, null, true);
            mNextFragment = null;
        } else if (mNextIntent != null) {
            Intent intent = mNextIntent;
            // Cleared before starting so the intent is used once even if the start throws; the
            // request code brings the result back to onActivityResult.
            mNextIntent = null;
            Log.d("McdonaldsNavigation", intent.toString());
            try {
                startActivityForResult(intent, REQUEST_CODE_START_ACTIVITY);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public void pushHomeFragment(String homeUrl) {
        NavPoint navPoint = ModuleManager.getManager().mapUrl(homeUrl);
        // Only a Fragment NavPoint is shown, but the home URL is recorded either way, which
        // enables drawer navigation and home detection in onActivityResult.
        if (navPoint.getType().equals(NavPoint.NavPointType.Fragment)) {
            replaceFragment(navPoint.getFragment(), HOME_FRAGMENT_TAG, HOME_TRANSACTION_TAG, false);
        }
        mHomeUrl = homeUrl;
        mAppMenuAdapter.setSelected(mHomeUrl);
    }

    @Override
    public boolean navigateHome() {
        Log.d("McdonaldsNavigationActivity", "navigateHome()");
        boolean handled;
        int backstackCount = getSupportFragmentManager().getBackStackEntryCount();
        // Popping from index 0 inclusive removes every entry; with three entries all three go, and
        // with none the method returns false so callers fall through.
        if (backstackCount > 0) {
            getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            mAppMenuAdapter.setSelected(mHomeUrl);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Pops back to and including the entry named "popable"; without one it tries navigateHome,
        // and only when the back stack is already empty does the default back action run.
        boolean isPopable = getSupportFragmentManager().popBackStackImmediate("popable", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!isPopable && !navigateHome()) {
            super.onBackPressed();
        }
    }
}
