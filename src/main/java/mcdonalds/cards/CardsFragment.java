/*
 * Shows a scrolling list of cards loaded in the background, plus one non-interactive map view that
 * the adapter fetches through a callback. Card, info and share taps are routed through visitors
 * that act on each card type. Loader 0 delivers the card list; when it fails while nothing is
 * listed, a network-error dialog is shown up to three times, and its refresh or cancel reloads by
 * marking the loader's content changed. Loader 1 looks up the closest restaurant when the adapter
 * asks. Map lifecycle calls are forwarded from the fragment's own, and the map's state is kept in
 * a bundle across view recreation.
 */
package mcdonalds.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.cards.loader.CardLoader;
import mcdonalds.cards.loader.ClosestRestaurantLoader;
import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.base.interfaces.Navigator;
import mcdonalds.core.base.loader.LoaderResult;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.analytics.Tracker;
import mcdonalds.model.cards.CardItem;
import mcdonalds.model.cards.PromotionCard;
import mcdonalds.model.cards.RestaurantCard;
import mcdonalds.model.cards.VisitCard;
import mcdonalds.model.restaurant.Restaurant;

public class CardsFragment extends BaseFragment {

    /**
     * Assigned in onCreateLoader and again from the delivering loader in onLoadFinished; onPause
     * calls onPause on it.
     */
    CardLoader mCardLoader;
    ListView mCardList;
    CardsAdapter mCardAdapter;
    /**
     * True once the slide-in layout animation has been installed; it is saved under
     * CardFragment.hasPlayedAnimation so a recreated fragment does not play it again.
     */
    boolean hasPlayedAnimation;
    /**
     * Holds map state written in onDestroyView, and is read back by MapView.onCreate when the view
     * is rebuilt without a saved-instance bundle.
     */
    Bundle mMapStateBundle;
    LayoutAnimationController mController;
    /**
     * Built in code rather than inflated; the adapter gets it through getMapView.
     */
    MapView mMapView;
    Navigator mNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("CardsFragment", "onSaveInstanceState(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);
        // The flag is restored before any view exists, so the first onLoadFinished after
        // recreation already sees it.
        if(savedInstanceState != null) {
            hasPlayedAnimation = savedInstanceState.getBoolean("CardFragment.hasPlayedAnimation",false);

        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.d("CardsFragment", "onViewStateRestored(" + savedInstanceState + ")");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("CardsFragment", "onSaveInstanceState(" + outState + ")");
        super.onSaveInstanceState(outState);
        if(outState != null){
            outState.putBoolean("CardFragment.hasPlayedAnimation", hasPlayedAnimation);
        }
        // MapView state is written into the same bundle; the null check covers a save that happens
        // before onCreateView has run.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every card tap navigates through the host, so a host without Navigator fails here with a
        // clearer message.
        try {
            mNavigator = (Navigator)activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException("CardsFragment requires interface: Navigator");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d("CardsFragment", "onCreateView( " + savedInstanceState + " )");

        ViewGroup view =
                (ViewGroup)inflater.inflate(R.layout.fragment_cards, container, false);

        mCardList = (ListView) view.findViewById(R.id.cards_list);
        // The adapter calls back into CardAdapterCallbacks for clicks, for the map view and for
        // the closest-restaurant lookup.
        mCardAdapter = new CardsAdapter(new CardAdapterCallbacks(), inflater);
        // The empty header and footer add a blank row at each end of the list, and they are added
        // before setAdapter, which older ListView versions require.
        mCardList.addHeaderView(new View(getActivity()));
        mCardList.addFooterView(new View(getActivity()));
        mCardList.setAdapter(mCardAdapter);

        mMapView = new MapView(getActivity());
        if(mMapView != null) {
            // A saved-instance bundle wins; otherwise the bundle filled in onDestroyView restores
            // the map after only the view was destroyed, and on first creation it is null. A fresh
            // bundle is then assigned so onDestroyView has one to write into.
            mMapView.onCreate(savedInstanceState != null ? savedInstanceState : mMapStateBundle);
            mMapStateBundle = new Bundle();
            GoogleMap googleMap = mMapView.getMap();
            // When getMap returns null, the gesture, button and zoom settings and the initializer
            // call are all skipped.
            if(googleMap != null) {
                // With all gestures and controls off, the map serves only as a static picture.
                googleMap.getUiSettings().setAllGesturesEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                MapsInitializer.initialize(getActivity());
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Loader 0 is created through onCreateLoader if it does not exist yet; an existing one is
        // reused with this callback.
        getLoaderManager().initLoader(0, null, new CardLoaderCallback());
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        mCardAdapter.onPause();
        // The loader object itself is reset after being paused, so on the next resume initLoader
        // starts it again from empty.
        mCardLoader.onPause();
        getLoaderManager().getLoader(0).reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, as on the back stack, so the map state is kept here
        // for the next onCreateView.
        mMapView.onSaveInstanceState(mMapStateBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because onDestroy can run without onCreateView having built a map.
        if(mMapView != null) {
            mMapView.onDestroy();
        }
    }

    private class CardLoaderCallback
            implements LoaderManager.LoaderCallbacks<LoaderResult<List<CardItem>>> {
        /**
         * Counts error dialogs shown; at most three are shown while the list is empty, and
         * onLoaderReset sets it back to zero.
         */
        private int mRetryCount = 0;
        @Override
        public Loader<LoaderResult<List<CardItem>>> onCreateLoader(int id, Bundle args) {
            Log.d("CardsFragment", "onCreateLoader");
            mCardLoader = new CardLoader(getActivity());
            return mCardLoader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderResult<List<CardItem>>> listLoader,
                LoaderResult<List<CardItem>> loaderResult) {

            Log.d("CardsFragment", "onLoadFinished");
            Log.d("CardsFragment", "onLoadFinished::hasPlayedAnimation: "+hasPlayedAnimation);

            if(loaderResult.isSuccess()) {
                // The animation is built once: each list child slides up from a full display
                // height below, over 250 ms after a 250 ms delay. For example, on a
                // 1920-pixel-tall display the rows start 1920 pixels down and settle 500 ms after
                // layout.
                if (!hasPlayedAnimation) {
                    int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                    Log.d("CardsFragment", "onCreateView( " + height + " )");
                    Animation a = new TranslateAnimation(0, 0, height, 0);
                    a.setDuration(250);
                    a.setStartOffset(250);
                    mController = new LayoutAnimationController(a);
                    mCardList.setLayoutAnimation(mController);
                    hasPlayedAnimation = true;
                }
                // When initLoader reuses an existing loader, onCreateLoader is not called, so the
                // field is filled from the loader that delivered.
                mCardLoader = (CardLoader) listLoader;
                // Adapter tracking starts only when the loader reports a server response; the data
                // is set either way.
                if(mCardLoader.gotResponseFromServer()) {
                    mCardAdapter.startTrack();
                }
                mCardAdapter.setData(loaderResult.getData());
            } else {
                // Failures are reported only while nothing is listed, so a failed reload keeps the
                // old cards without a dialog. After the third dialog, further failures show
                // nothing until onLoaderReset clears the count.
                if(mCardAdapter.isEmpty() && mRetryCount < 3) {
                    mRetryCount++;
                    McdonaldsErrorDialog dialog = McdonaldsErrorDialog.getInstance(getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {
                        @Override
                        public void onRefresh() {
                            Log.d("CardsFragment", "onRefresh()");
                            // onContentChanged makes the started loader load again, so the retry
                            // runs through onLoadFinished like the first attempt.
                            getLoaderManager().getLoader(0).onContentChanged();
                        }

                        @Override
                        public void onCanceled(boolean onBackPressed) {
                            Log.d("CardsFragment", "onCanceled()");
                            // A back press closes the screen through the activity; any other
                            // cancel retries the load the same way as refresh.
                            if(onBackPressed) {
                                getActivity().onBackPressed();
                            } else {
                                getLoaderManager().getLoader(0).onContentChanged();
                            }
                        }
                    });
                    dialog.setErrorCode(McdonaldsErrorDialog.ErrorCode.NETWORK_ERROR);
                    dialog.show();
                }
            }

        }

        @Override
        public void onLoaderReset(Loader<LoaderResult<List<CardItem>>> listLoader) {
            Log.d("CardsFragment", "onLoaderReset");
            // Clears the retry budget so later failures can show the dialog again.
            mRetryCount = 0;
        }

    }

    /**
     * Hands the closest restaurant found by loader 1 to the adapter callback that asked for it.
     */
    private class FavoriteRestaurantLoaderCallback
            implements LoaderManager.LoaderCallbacks<ClosestRestaurantLoader.RestaurantAndLocation> {

        CardsAdapter.FavoriteRestaurantCallback mFavoriteCallback;

        public FavoriteRestaurantLoaderCallback(CardsAdapter.FavoriteRestaurantCallback callback) {
            mFavoriteCallback = callback;
        }

        @Override
        public Loader<ClosestRestaurantLoader.RestaurantAndLocation> onCreateLoader(int id, Bundle args) {
            return new ClosestRestaurantLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<ClosestRestaurantLoader.RestaurantAndLocation> loader,
                ClosestRestaurantLoader.RestaurantAndLocation data) {
            // Null after onLoaderReset, so a delivery after reset reaches no one.
            if (mFavoriteCallback != null) {
                mFavoriteCallback.onFavoriteRestaurant(data.Restaurant,data.CurrentPosition,data.Directions);
            }
        }

        @Override
        public void onLoaderReset(Loader<ClosestRestaurantLoader.RestaurantAndLocation> loader) {
            mFavoriteCallback = null;
        }
    }

    private class CardAdapterCallbacks implements CardsAdapter.CardAdapterCallbacks {
        @Override
        public boolean onShareClicked(CardItem cardItem) {
            Log.d("CardsFragment", "onShareClicked");

            cardItem.accept(new OnSharedClickedVisitor());

            return true;
        }

        @Override
        public boolean onInfoClicked(CardItem cardItem) {
            Log.d("CardsFragment", "onInfoClicked");
            cardItem.accept(new OnInfoClickedVisitor());
            return true;
        }

        @Override
        public boolean onCardClicked(CardItem cardItem) {
            Log.d("CardsFragment", "onCardClicked(" + cardItem + ")");
            cardItem.accept(new OnCardClickedVisitor());
            return true;
        }

        @Override
        public void getFavoriteRestaurant(CardsAdapter.FavoriteRestaurantCallback favoriteCallback) {
            // Id 1 is fixed, so repeated requests reuse the same loader instead of starting
            // another search.
            getLoaderManager().initLoader(1, null,
                    new FavoriteRestaurantLoaderCallback(favoriteCallback));
        }

        @Override
        public MapView getMapView() {
            return mMapView;
        }

        /**
         * Builds share intents for promotion cards; restaurant cards have no share action.
         */
        private class OnSharedClickedVisitor implements VisitCard {

            @Override
            public void visit(PromotionCard promotionCard) {
                Log.d("CardsFragment", "OnSharedClickedVisitor Id: "+promotionCard.getCardId());
                Log.d("CardsFragment", "OnSharedClickedVisitor Share Url: "+promotionCard.getShareUrl());

                final String textToShare;
                final String subjectToShare;
                final String facebookTextToShare;

                // Share title and share text fall back to the card's own title and text when
                // empty.
                if (!TextUtils.isEmpty(promotionCard.getShareTitle())) {
                    subjectToShare = promotionCard.getShareTitle();
                } else {
                    subjectToShare = promotionCard.getTitle();
                }

                if (!TextUtils.isEmpty(promotionCard.getShareText())) {
                    textToShare = promotionCard.getShareText();
                } else {
                    textToShare = promotionCard.getText();
                }

                if(!TextUtils.isEmpty(promotionCard.getShareUrl())){
                    facebookTextToShare = promotionCard.getShareUrl();
                } else {
                    facebookTextToShare = "";
                }

                // The share URL is appended after a space: text "Try it" with URL u gives "Try it
                // u". With no URL, the text stays as it is.
                String finalText = textToShare;
                if(!TextUtils.isEmpty(promotionCard.getShareUrl())) {
                    finalText = textToShare + " " + facebookTextToShare;
                }


                String EMAIL_CHOOSER_TITLE = getString(R.string.cards_share_header);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                // One targeted ACTION_SEND intent is built for each activity that accepts plain
                // text, and each is pinned to its package with setPackage.
                List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
                if (!resInfo.isEmpty()){
                    for (ResolveInfo resolveInfo : resInfo) {
                        Log.d("Share", "Share facebookid: "+resolveInfo.activityInfo.packageName);
                        String packageName = resolveInfo.activityInfo.packageName;
                        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        targetedShareIntent.setType("text/plain");

                        if(packageName.contains("twitter")) {
                            // Twitter gets the subject folded into the text
                            targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, subjectToShare+" "+finalText);
                        } else if(packageName.startsWith("com.facebook")) {
                            // Packages under com.facebook get only the URL as text, which is empty
                            // when the card has none, plus the configured app id extra.
                            targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, facebookTextToShare);
                            targetedShareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID",getString(R.string.facebookAppId));
                        } else {
                            // All other apps get the subject and the combined text as separate
                            // extras.
                            targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectToShare);
                            targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, finalText);
                        }

                        targetedShareIntent.setPackage(packageName);
                        targetedShareIntents.add(targetedShareIntent);
                    }
                    // The last intent becomes the chooser's main target, and the rest are passed
                    // as initial intents, so each app appears with its own extras. The isEmpty
                    // check above keeps remove from failing on an empty list.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), EMAIL_CHOOSER_TITLE);
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
                    getActivity().startActivity(chooserIntent);
                }
            }

            @Override
            public void visit(RestaurantCard restaurantCard) {
            }
        }

        private class OnInfoClickedVisitor implements VisitCard {

            @Override
            public void visit(PromotionCard promotionCard) {
                String promoUrl = promotionCard.getInfoUrl();

                // The application context must be a McdonaldsDataProvider, because the campaign
                // base URL is read from its configuration.
                McdonaldsConfiguration.Url url =
                        ((McdonaldsDataProvider)getActivity().getApplicationContext()).getConfiguration().getUrl("APP_URL_CAMPAIGN");

                // The info link is URL-encoded into the webAppUrl parameter so it opens in the
                // app: base b and link x?y=1 give b?webAppUrl=x%3Fy%3D1.
                String openInAppUrl = url.toString() + "?webAppUrl="+Uri.encode(promoUrl);

                Log.d("CardsFragment", "Goto Info: " + promoUrl);
                mNavigator.navigate(openInAppUrl);
            }

            @Override
            public void visit(RestaurantCard restaurantCard) {
            }
        }

        private class OnCardClickedVisitor implements VisitCard {

            @Override
            public void visit(PromotionCard promotionCard) {
                String promoUrl = promotionCard.getClickUrl();
                // The click is tracked with the card's id before navigating to its click URL.
                TrackerService.trackEvent(
                        getString(R.string.event_category_main_app), // Category
                        getString(R.string.track_ad_click), // Action
                        getString(R.string.track_landing_page), // Label
                        0L, // Value
                        Tracker.ADVERTISEMENT_CLICK, // Event ID
                        promotionCard.getCardId()
                );


                Log.d("CardsFragment", "Goto Promotion: " + promoUrl);
                mNavigator.navigate(promoUrl);
            }

            @Override
            public void visit(RestaurantCard restaurantCard) {
                Restaurant closestRestaurant = restaurantCard.getClosestRestaurant();
                // A known closest restaurant opens that restaurant's page by its rid; otherwise
                // the restaurant list opens.
                if(closestRestaurant != null) {
                    final String rid = closestRestaurant.getRid();
                    Log.d("CardsFragment", "Goto Restaurant: " + rid);
                    mNavigator.navigate("/Restaurants/"+rid);
                } else {
                    Log.d("CardsFragment", "Goto Restaurants");
                    mNavigator.navigate("/Restaurants");
                }

            }
        }
    }
}
