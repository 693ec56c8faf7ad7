/*
 * Sets up a toolbar as the support action bar, a progress loader and fragment swapping in one
 * content frame. On creation it first handles a launch from a push notification (tagging, an
 * optional beacon campaign call, tracking) and then removes the flag. After that it inflates the
 * layout and binds the views. Every fragment helper goes through one of two transaction methods,
 * which are guarded by a flag cleared in onDestroy. Toolbar auto-hide is opt-in:
 * enableActionBarAutoHide hooks a RecyclerView whose scroll deltas build up a signal, and that
 * signal decides whether to animate the toolbar height between zero and full size, one animation
 * at a time.
 */
package mcdonalds.core.base.actionbar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import mcdonalds.core.R;
import mcdonalds.core.base.interfaces.ProgressLoader;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.core.view.LoadingProgressBar;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.configuration.analytics.Tracker;

/**
 * A base activity with a toolbar, a loading indicator and fragment helpers.
 */
public class McdonaldsActionbarActivity extends ActionBarActivity implements ProgressLoader
{
    public static final String KEY_OPENED_FROM_GCM_MESSAGE = "key_opened_from_gcm_message";
    public static final String KEY_NOTIFICATION_TRACKING_ID = "key_notification_tracking_id";
    public static final String INTENT_HIDE_LEGAL = "INTENT_HIDE_LEGAL";
    public static final int REQUEST_CODE_START_ACTIVITY = 635;
    public static final int RESULT_CODE_NAVIGATE_FORWARD = 548;
    protected LoadingProgressBar mLoadingBar;
    /**
     * Non-null only while a height animation runs; autoShowOrHideActionBar ignores requests until
     * onAnimationEnd clears it.
     */
    ValueAnimator mToolbarAnimator;
    /**
     * Assigned through setToolBar or found lazily by getActionBarToolbar; onCreate stores its
     * local toolbar here through setToolBar.
     */
    public Toolbar mToolbar;
    private int mToolBarHeight;
    private ToolBarAnimationListener mToolbarCallBack;
    /**
     * Cleared in onDestroy; while it is false, addFragment and every replaceFragment overload do
     * nothing.
     */
    private boolean mSafeToCommit = true;
    private boolean mActionBarAutoHideEnabled = false;
    /**
     * Limit for one delta, in pixels, and also the upward distance the signal must reach before
     * the toolbar is shown.
     */
    private int mActionBarAutoHideSensivity = 0;
    private int mActionBarAutoHideMinY = 0;
    /**
     * Scroll built up in the current direction and reset when the direction reverses; a negative
     * value means scrolling toward the top.
     */
    private int mActionBarAutoHideSignal = 0;
    private boolean mActionBarShown = true;
    /**
     * Sum of every dy since auto-hide was enabled, used as the list's vertical position.
     */
    private int scrollY = 0;
    /**
     * Sum of dy during the current drag; it goes back to 0 whenever the scroll state stops being
     * dragging.
     */
    private int offSetScroll = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.d("mcdTest", "start actionbar ");


        if (getIntent() != null)
        {
            if (getIntent().getBooleanExtra(KEY_OPENED_FROM_GCM_MESSAGE, false))
            {
                Log.d("mcdTest", "start actionbar opened from push ");
                OnClickPushTagListener.onClick(this, "push_pressed");

                // The tracking id is used in the campaign path and in the tracking event.
                String notificationId = getIntent().getStringExtra(KEY_NOTIFICATION_TRACKING_ID);
                McdonaldsDataProvider dataProvider = (McdonaldsDataProvider) getApplicationContext();
                if (dataProvider.getConfiguration().hasFeature(McdonaldsFeature.CFBeaconCampaign))
                {
                    Log.d("mcdTest", "invoke module " + notificationId);
                    // The campaign is fulfilled only when the beacon campaign feature is
                    // configured; the tracking below runs either way.
                    ModuleManager.getManager().mapModuleInvokeUrl("/BeaconCampaign/fulfill/" + notificationId, this);
                }
                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.track_app_push_clicked), getString(R.string.track_app_label), 0L, Tracker.PUSH_CLICKED, notificationId);

                // Removing the flag stops an activity re-created from the same intent from
                // handling the push again.
                getIntent().removeExtra(KEY_OPENED_FROM_GCM_MESSAGE);
            }
        }


        // Subclasses may override the no-arg setContentView with another layout, but it must still
        // contain the toolbar and progress_loader ids looked up next, or getSupportActionBar()
        // below may return null.
        setContentView();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.mcdonalds_toolbar);
        setToolBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.core_drawer_opened_action_bar_title));
        // showLoader and hideLoader use this view, so they must not be called before onCreate.
        mLoadingBar = (LoadingProgressBar) findViewById(R.id.progress_loader);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("mcdTag", "screen name ::: " + getClass().getSimpleName());
    }


    public void setToolBar(Toolbar toolBar)
    {
        mToolbar = toolBar;
        setSupportActionBar(mToolbar);
    }

    /**
     * Sets only the top margin of content_frame_holder, to the toolbar height or to 0, and resets
     * the other margins to 0. The holder's layout params must be MarginLayoutParams, or the cast
     * throws.
     */
    public void moveContentBelowToolBar(boolean moveBelow)
    {
        View mainContent = findViewById(R.id.content_frame_holder);

        int margin = 0;
        if (moveBelow)
        {
            margin = (int) getResources().getDimension(R.dimen.mcdonalds_action_bar_size);
            Log.d("mcdText", "actionbar height margin " + margin + " : " + getResources().getDimension(R.dimen.mcdonalds_action_bar_size));
        }
        ViewGroup.MarginLayoutParams paramas = (ViewGroup.MarginLayoutParams) mainContent.getLayoutParams();
        paramas.setMargins(0, margin, 0, 0);
        mainContent.requestLayout();
    }

    public void setContentView()
    {
        setContentView(R.layout.layout_mcdonalds_action_bar);
    }

    @Override
    public void showLoader()
    {
        showLoader(false);
    }

    @Override
    public void showLoader(boolean force)
    {
        mLoadingBar.show(force);
    }

    @Override
    public void hideLoader()
    {
        mLoadingBar.hide();
    }

    protected void replaceFragment(Fragment fragment)
    {
        replaceFragment(fragment, false);
    }

    /**
     * The replace overloads all end in pushFragment; the default AnimationList fades in and out in
     * both directions, and a missing tag defaults to null.
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackstack)
    {
        pushFragment(fragment, null, null, new AnimationList(), addToBackstack);
    }

    /**
     * This overload never adds to the back stack.
     */
    protected void replaceFragment(Fragment fragment, AnimationList animationList)
    {
        pushFragment(fragment, null, null, animationList, false);
    }

    protected void replaceFragment(Fragment fragment, String fragmentTag, boolean addToBackstack)
    {
        replaceFragment(fragment, fragmentTag, null, new AnimationList(), addToBackstack);
    }

    protected void replaceFragment(Fragment fragment, String fragmentTag, String backstackTag, boolean addToBackstack)
    {
        replaceFragment(fragment, fragmentTag, backstackTag, new AnimationList(), addToBackstack);
    }

    public void replaceFragment(Fragment fragment, String fragmentTag, String backstackTag, AnimationList animList, boolean addToBackstack)
    {
        pushFragment(fragment, fragmentTag, backstackTag, animList, addToBackstack);
    }

    /**
     * Unlike replace, this adds the fragment on top of the ones already in content_frame, so those
     * stay attached. A null animList keeps the default transition.
     */
    public void addFragment(Fragment fragment, String fragmentTag, String backstackTag, AnimationList animList, boolean addToBackstack)
    {
        if (mSafeToCommit)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animList != null)
            {
                transaction.setCustomAnimations(animList.mEnter, animList.mExit, animList.mPopEnter, animList.mPopExit);
            }
            transaction.add(R.id.content_frame, fragment, fragmentTag);
            if (addToBackstack)
            {
                transaction.addToBackStack(backstackTag);
            }
            // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but
            // then the change may be lost when state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Replaces whatever content_frame holds; after onDestroy it does nothing.
     */
    private void pushFragment(Fragment fragment, String fragmentTag, String backstackTag, AnimationList animList, boolean addToBackstack)
    {
        if (mSafeToCommit)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animList != null)
            {
                transaction.setCustomAnimations(animList.mEnter, animList.mExit, animList.mPopEnter, animList.mPopExit);
            }
            transaction.replace(R.id.content_frame, fragment, fragmentTag);
            if (addToBackstack)
            {
                transaction.addToBackStack(backstackTag);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    protected void clearFragmentBackstack()
    {
      FragmentManager fragmentManager = getSupportFragmentManager();
      // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once, going back to the
      // state before the first back-stack transaction.
      fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        McdonaldsDataProvider dataProvider = (McdonaldsDataProvider) getApplicationContext();
        // The legal button appears only when the feature is on and the intent did not ask to hide
        // it; the legal screen is started with INTENT_HIDE_LEGAL, so it does not offer the button
        // again.
        if (dataProvider.getConfiguration().hasFeature(McdonaldsFeature.CFLegalButton) && !getIntent().getBooleanExtra(INTENT_HIDE_LEGAL, false))
        {
            getMenuInflater().inflate(R.menu.menu_core_option_button, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        if (item != null && item.getItemId() == R.id.action_button_uk_legal_info)
        {
            McdonaldsConfiguration.Url oldUrl = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("APP_URL_CAMPAIGN");

            McdonaldsConfiguration.Url termsUrl = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("URL_LEGAL_TERMS_AND_CONDITIONS");

            // Both Url objects are joined through string concatenation, so a campaign base "B" and
            // terms "T" map "B?hideLegal=true&webAppUrl=T".
            NavPoint mNavPoint = ModuleManager.getManager().mapUrl(oldUrl + "?hideLegal=true&webAppUrl=" + termsUrl);
            mNavPoint.getIntent().putExtra(INTENT_HIDE_LEGAL, true);
            startActivity(mNavPoint.getIntent());
            handled = true;
        }
        else
        {
            if (item != null)
            {
                // Other items are reported to the tag listener by id before the default handling;
                // a null item is not tagged but is still passed to super.
                OnClickPushTagListener.onClick(McdonaldsActionbarActivity.this, item.getItemId());
            }
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Cleared after super.onDestroy, so fragment helpers called later do nothing.
        mSafeToCommit = false;
    }

    private void initActionBarAutoHide()
    {

        // The dimension is cut to a whole number of pixels; this is the full height that
        // animations open the toolbar to.
        mToolBarHeight = (int) getResources().getDimension(R.dimen.mcdonalds_action_bar_size);
        mActionBarAutoHideEnabled = true;
        mActionBarAutoHideMinY = getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_min_y);
        mActionBarAutoHideSensivity = getResources().getDimensionPixelSize(R.dimen.action_bar_auto_hide_sensivity);
    }

    /**
     * currentY is the total tracked position, and deltaY is the offset built up over the current
     * drag, not the dy of a single frame.
     */
    private void onMainContentScrolled(int currentY, int deltaY)
    {
        // clamp the scroll delta to the auto hide sensitivity
        if (deltaY > mActionBarAutoHideSensivity)
        {
            deltaY = mActionBarAutoHideSensivity;
        }
        else if (deltaY < -mActionBarAutoHideSensivity)
        {
            deltaY = -mActionBarAutoHideSensivity;
        }

        if (Math.signum(deltaY) * Math.signum(mActionBarAutoHideSignal) < 0)
        {
            // if deltaY has the opposite sign to accumulated mActionBarAutoHideSignal
            // it means the scroll has reversed, so reset accumulated mActionBarAutoHideSignal
            mActionBarAutoHideSignal = deltaY;
        }
        else
        {
            mActionBarAutoHideSignal += deltaY;
        }

        // Show when above the min-Y band or after enough upward scroll; anything else is a request
        // to hide. With sensitivity 10, minY 100 and currentY 300, a drag total of -4 gives signal
        // -4 and hides, one of -12 is clamped to -10, making the signal -14, which shows, and a
        // later +5 resets the signal to 5 and hides.
        boolean callShowOrHideFunction = currentY < mActionBarAutoHideMinY || mActionBarAutoHideSignal <= -mActionBarAutoHideSensivity;
        // At the very top, where scrollY is 0, the toolbar is always asked to show.
        autoShowOrHideActionBar(scrollY == 0 ? true : callShowOrHideFunction);
    }

    /**
     * Finds and installs the toolbar on first use if none was set; it returns null if the layout
     * has no toolbar.
     */
    public Toolbar getActionBarToolbar()
    {
        if (mToolbar == null)
        {
            mToolbar = (Toolbar) findViewById(R.id.mcdonalds_toolbar);

            if (mToolbar != null)
            {
                setSupportActionBar(mToolbar);
            }
        }

        return mToolbar;
    }

    public void autoShowOrHideActionBar(boolean show)
    {

        // Ignores a request that matches the current state, and any request during an animation;
        // an ignored request is not queued, so a later scroll event has to ask again.
        if ((show != mActionBarShown) && (mToolbarAnimator == null))
        {
            mActionBarShown = show;
            onActionBarAutoShowOrHide(show);
        }
    }

    /**
     * The callback is stored before enabling, so the first animation already reports to it; it
     * replaces any earlier callback.
     */
    public void enableActionBarAutoHide(RecyclerView listView, ToolBarAnimationListener callback)
    {
        mToolbarCallBack = callback;
        enableActionBarAutoHide(listView);
    }

    public void enableActionBarAutoHide(RecyclerView listView)
    {
        // Reads the dimensions again on each call, and setOnScrollListener replaces any earlier
        // scroll listener on this RecyclerView.
        initActionBarAutoHide();
        listView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState)
            {
                super.onScrollStateChanged(view, scrollState);
                // The drag offset starts again from zero whenever the user lets go (idle or
                // settling), so a fling after release builds up from 0.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    offSetScroll = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                offSetScroll = offSetScroll + dy;
                onMainContentScrolled(scrollY, offSetScroll);

            }
        });

    }


    /**
     * Four animation resource ids, passed to setCustomAnimations in the order enter, exit,
     * popEnter, popExit.
     */
    public static class AnimationList
    {
        public int mEnter;
        public int mExit;
        public int mPopEnter;
        public int mPopExit;


        public AnimationList()
        {
            this(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }

        public AnimationList(int enter, int exit, int popEnter, int popExit)
        {
            mEnter = enter;
            mExit = exit;
            mPopEnter = popEnter;
            mPopExit = popExit;
        }
    }

    /**
     * Receives each animated toolbar height in pixels, and one call when an animation reaches its
     * end.
     */
    public interface ToolBarAnimationListener
    {
        public void onUpdate(final int height);

        public void onEnd();
    }

    /**
     * Can be overridden; the default animates the toolbar height over 200 ms, from 0 to full when
     * shown and back to 0 when hidden.
     */
    protected void onActionBarAutoShowOrHide(boolean shown)
    {
        if (shown)
        {
            animateHeight(mToolbar, 0, mToolBarHeight, 200);
        }
        else
        {
            animateHeight(mToolbar, mToolBarHeight, 0, 200);
        }
    }

    /**
     * Storing the animator here blocks new auto show/hide requests until onAnimationEnd sets it to
     * null. On each frame, the animated int becomes the view's layout height and is passed on to
     * the callback.
     */
    public void animateHeight(final View view, int from, int to, int duration)
    {
        mToolbarAnimator = ValueAnimator.ofInt(from, to);
        mToolbarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                final int val = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
                if (mToolbarCallBack != null)
                {
                    mToolbarCallBack.onUpdate(val);
                }

            }
        });

        mToolbarAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (mToolbarCallBack != null)
                {
                    mToolbarCallBack.onEnd();
                }
                // Setting this back to null lets autoShowOrHideActionBar accept requests again.
                mToolbarAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        mToolbarAnimator.setDuration(duration);
        mToolbarAnimator.start();
    }
}
