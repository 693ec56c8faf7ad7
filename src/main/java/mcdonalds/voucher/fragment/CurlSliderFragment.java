/*
 * Shows a page-curl control laid over a slider area in the host activity. Curling the page away
 * asks the user to confirm a voucher claim, and a confirmed claim hands the latest known location
 * to the host through SliderListener. The fragment binds LocationService and registers a
 * GpsReceiver as soon as it is created, releases both in onDestroyView, and acquires them again if
 * the view is rebuilt; onLocationReceived keeps the newest fix in mLocation. CurlPageProvider
 * draws the page, SizeChangedObserver fits it to the slider view's on-screen rectangle, and
 * ConfirmDialogHandler runs the confirm and claim steps on the main thread, driven by the two
 * message codes.
 */
package mcdonalds.voucher.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import fi.harism.curl.CurlPage;
import fi.harism.curl.CurlView;

import mcdonalds.core.base.component.ConnectivityHelper;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.service.location.GpsReceiver;
import mcdonalds.core.lib.service.location.LocationService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.voucher.R;

public class CurlSliderFragment extends Fragment implements ServiceConnection, GpsReceiver.OnGpsUpdateListener {

    private static final String BUNDLE_ANALYTIC_NAME = "bundle_anaytic_name";
    /**
     * Message codes for ConfirmDialogHandler: the first shows the confirmation dialog, the second
     * performs the claim.
     */
    private static final int MESSAGE_SHOW_CONFIRM = 1;
    private static final int MESSAGE_CLAIM_VOUCHER = 2;

    private SliderListener mInterface;
    private View mSliderView;
    private CurlView mCurl;
    private Handler mConfirmHandler;
    private TextView mShowToStaffText;
    /**
     * Set when animateBack is called before the curl view exists, so the next size change makes
     * the view visible instead.
     */
    private boolean mAnimated;
    private GpsReceiver mGpsReceiver;
    private LocationService mLocationService;
    /**
     * Latest fix from the GPS receiver. It stays null until one arrives, and the host gets null if
     * the claim comes first.
     */
    private Location mLocation;
    /**
     * Tracks whether an unbind is owed, so onDestroyView unbinds at most once per bind.
     */
    private boolean mServiceBound;

    public interface SliderListener {
        void onSliderTrigger(Location location);
    }

    public static CurlSliderFragment newInstance(String analyticViewName) {
        CurlSliderFragment fragment = new CurlSliderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ANALYTIC_NAME, analyticViewName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocationService();
    }

    private void initLocationService(){
        initGpsReceiver();
        // The bind is only requested here; onServiceConnected receives the binder later.
        LocationService.bindAndStart(getActivity(), this);
        mServiceBound = true;
    }

    private void initGpsReceiver() {
        mGpsReceiver = new GpsReceiver(this);
        // This registration is undone in onDestroyView.
        mGpsReceiver.doRegister(getActivity(), "INTENT_FILTER_GPS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Released in onDestroyView, so start again when the view is recreated.
        if (mGpsReceiver == null) {
            initLocationService();
        }
        // The curl view is built fresh for each view creation, with the page provider and size
        // observer attached before it is returned.
        mCurl = (CurlView) View.inflate(getActivity(), R.layout.voucher_curl_view, null);
        mCurl.setPageProvider(new CurlPageProvider());
        mCurl.setSizeChangedObserver(new SizeChangedObserver());
        mCurl.setCurrentIndex(1);
        mCurl.setZOrderOnTop(true);

        return mCurl;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement SliderListener and already contain the slider position
        // view and the show-to-staff text, because both are looked up in the activity rather than
        // in this fragment's own view.
        if(activity instanceof SliderListener) {
            mInterface = (SliderListener) activity;
            mSliderView = activity.findViewById(R.id.slider_curl_position);
            mShowToStaffText = (TextView) activity.findViewById(R.id.voucher_show_to_staff_text);
        }else{
            throw new IllegalArgumentException("The Activity need to implement SliderListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The curl view is paused and resumed together with the fragment.
        mCurl.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCurl.onResume();
    }

    private class CurlPageProvider implements CurlView.PageProvider {

        private Bitmap loadBitmap(int width, int height) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFFFF);

            Canvas canvas = new Canvas(bitmap);
            Drawable d = getResources().getDrawable(R.drawable.voucher_slider);

            Rect r = new Rect(0, 0, width, height);
            d.setBounds(r);
            d.draw(canvas);

            // Arrow rectangles are fractions of the page: the left arrow spans 10% to 13% of the
            // width and the right one 87% to 90%, both 30% to 70% of the height. On a 1000 by 200
            // page the left arrow covers x 100 to 130 and y 60 to 140.
            r = new Rect((int) (width * 0.1), (int) (height * 0.3), (int) (width * 0.13), (int) (height * 0.7));
            Bitmap arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voucher_arrow);
            canvas.drawBitmap(arrowBitmap, null, r, null);

            r = new Rect((int) (width * 0.87), (int) (height * 0.3), (int) (width * 0.9), (int) (height * 0.7));
            canvas.drawBitmap(arrowBitmap, null, r, null);

            Typeface textFont = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");
            Paint textPaint = new Paint();
            textPaint.setTypeface(textFont);
            textPaint.setColor(getResources().getColor(R.color.Mcdonalds_White));
            // 18dp is converted to pixels for the screen density, e.g. 36 px at density 2.
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Centre alignment places the text around the horizontal middle, and adding half the
            // text size to the vertical middle lowers the baseline so the text sits roughly
            // centred.
            canvas.drawText(getResources().getString(R.string.voucher_slider_use),
                    canvas.getWidth() / 2,
                    canvas.getHeight() / 2 + (textSize/2),
                    textPaint);
            return bitmap;
        }

        @Override
        public int getPageCount() {
            return 1;
        }

        /**
         * Updates the CurlPage which determines the look of the 'page curl'.
         */
        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {
            // Only index 0 gets content, matching the single page reported by getPageCount.
            switch (index) {
                // First page gets the slider texture and a grey back color.
                case 0: {
                    page.setTexture(loadBitmap(width, height), 3);
                    page.setColor(Color.rgb(200, 200, 200), 2);
                    break;
                }
            }
        }

        @Override
        public void curlEnded(int index) {
            // A finished curl of the only page starts the claim flow. The handler is created
            // lazily on the main looper and then reused; confirmRedeem relies on it existing by
            // then.
            if (index == 0) {
                if (mConfirmHandler == null) {
                    mConfirmHandler = new Handler(Looper.getMainLooper(), new ConfirmDialogHandler());
                }
                mConfirmHandler.sendEmptyMessage(MESSAGE_SHOW_CONFIRM);
            }
        }

    }

    private class ConfirmDialogHandler implements android.os.Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            final FragmentActivity activity = getActivity();

            if (msg.what == MESSAGE_SHOW_CONFIRM) {
                // The feature flag is read once, when the dialog opens, and the dialog can only be
                // closed through its buttons.
                final boolean checkConnectivity = ((McdonaldsDataProvider) activity.getApplicationContext()).getConfiguration()
                        .hasFeature(McdonaldsFeature.CFCheckConnectivityBeforeClaim);
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.voucher_dialog_title))
                        .setMessage(getResources().getString(R.string.voucher_dialog_caption))
                        .setPositiveButton(getResources().getString(R.string.voucher_dialog_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With the check enabled and no network, the user sees an error
                                // and the page curls back instead of claiming.
                                if (checkConnectivity && !ConnectivityHelper.isNetworkConnected(activity)) {
                                    showNoNetworkDialog(activity);
                                    cancelRedeem();
                                } else {
                                    confirmRedeem();
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.voucher_dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelRedeem();
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else if (msg.what == MESSAGE_CLAIM_VOUCHER) {
                // The host receives whatever location is stored at this moment, possibly null. The
                // curl is then hidden, and the staff hint fades out and stays faded because of
                // fill-after.
                mInterface.onSliderTrigger(mLocation);
                mCurl.setVisibility(View.GONE);

                Animation fadeOutAnim = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
                fadeOutAnim.setFillAfter(true);
                mShowToStaffText.startAnimation(fadeOutAnim);
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    }

    private void confirmRedeem() {
        //Track click
        if (getArguments() != null) {
            String viewName = getArguments().getString(BUNDLE_ANALYTIC_NAME);
            TrackerService.trackEvent(getString(R.string.event_category_main_app),
                    getString(R.string.track_event_action_voucher_redeem_positive),
                    viewName,0);
        }
        OnClickPushTagListener.onClick(getActivity(), "voucher_claim_confirm");
        // The claim is queued through the handler instead of running inline, so it happens after
        // the dialog's click handling returns.
        mConfirmHandler.sendEmptyMessage(MESSAGE_CLAIM_VOUCHER);
    }

    private void cancelRedeem() {
        //Track click
        if (getArguments() != null) {
            String viewName = getArguments().getString(BUNDLE_ANALYTIC_NAME);
            TrackerService.trackEvent(getString(R.string.event_category_main_app),
                    getString(R.string.track_event_action_voucher_redeem_negative),
                    viewName,0);
        }
        OnClickPushTagListener.onClick(getActivity(), "voucher_claim_cancel");
        // Rolls the page back so the user can slide again.
        mCurl.animateBack();
    }

    private void showNoNetworkDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.voucher_dialog_error_no_network))
                .setPositiveButton(context.getResources().getString(R.string.voucher_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Shows the curl again and animates its y position from 500 to 0 over 250 ms. If the view
     * isn't built yet, only mAnimated is set.
     */
    public void animateBack() {
        if (mCurl != null) {
            mCurl.setVisibility(View.VISIBLE);

            ObjectAnimator rotate = ObjectAnimator.ofFloat(mCurl, "y", 500, 0.0f);
            rotate.setDuration(250);
            rotate.start();
        } else {
            mAnimated = true;
        }
    }

    // On size change listener which positions the page over the slider view.
    private class SizeChangedObserver implements CurlView.SizeChangedObserver {

        @Override
        public void onSizeChanged(int w, int h) {
            Rect r = new Rect();
            // Margins are fractions of the curl view's size. With screen height 1920 and h 1700,
            // 220 px lie above the view. A slider at left 108, top 1320 and bottom 1620 with w
            // 1080 then gives marginX 0.1, marginTop 1100/1700 ≈ 0.65 and marginBottom 1 -
            // 1400/1700 ≈ 0.18.
            mSliderView.getGlobalVisibleRect(r);

            mCurl.setViewMode(CurlView.SHOW_ONE_PAGE);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int screenHeight = display.getHeight();
            // Everything above the curl view is treated as one offset: the screen height minus the
            // view height. This holds only when the view reaches the bottom of the screen.
            int actionbarHeight = screenHeight - h;

            float marginX = (float) r.left / w;
            float marginTop = ((float) r.top - actionbarHeight) / h;
            float marginBottom = 1.0f - ((float) r.bottom - actionbarHeight) / h;

            mCurl.setMargins(marginX, marginTop, marginX, marginBottom);

            if (mAnimated) {
                mCurl.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {

        // Setting mGpsReceiver to null makes repeated calls do nothing, and it is also what makes
        // onCreateView set everything up again.
        if(mGpsReceiver != null){
            mGpsReceiver.doUnregister(getActivity());
            mGpsReceiver = null;
        }

        // Set when binding is requested, so unbinding happens even before a connection.
        if(mServiceBound){
            LocationService.unbind(getActivity(),this);
            mLocationService = null;
            mServiceBound = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is the service's local binder, so the service object is used directly and
        // told to start loading locations.
        mLocationService = ((LocationService.LocalBinder) service).getService();
        mLocationService.startLoading();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onLocationReceived(Location location) {
        // Each update replaces the previous fix, with no check on its accuracy or age.
        mLocation = location;
    }
}
