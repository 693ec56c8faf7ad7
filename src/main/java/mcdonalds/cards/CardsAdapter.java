/*
 * Adapts a list of card items to a ListView, showing each item as a promotion card or a restaurant
 * card. Visitors on CardItem choose both the view type and the holder class. getView builds a
 * holder once per new row and afterwards reuses it through the view tag, cancelling pending image
 * loads before binding the next item. The base holder inflates a shared frame whose share, info
 * and content taps forward to CardAdapterCallbacks, and subclasses add their own body into the
 * content group. The restaurant holder borrows one MapView from the callbacks, requests the
 * favourite restaurant once the map loads, and draws a marker, route and camera bounds when the
 * answer arrives.
 */
package mcdonalds.cards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.configuration.analytics.Tracker;
import mcdonalds.model.cards.CardItem;
import mcdonalds.model.cards.PromotionCard;
import mcdonalds.model.cards.RestaurantCard;
import mcdonalds.model.cards.VisitCard;
import mcdonalds.model.google.Directions;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.map.util.MapCalculationsUtils;

public class CardsAdapter extends BaseAdapter {

    /**
     * While true, every getView call logs an impression, including rebinds of recycled rows.
     */
    private boolean mTrackView = false;
    private List<CardItem> mItems = new ArrayList<>();
    private CardAdapterCallbacks mCallbacks;
    private LayoutInflater mInflater;

    public CardsAdapter(CardAdapterCallbacks callbacks, LayoutInflater inflater) {
        mInflater = inflater;
        mCallbacks = callbacks;
    }

    public void setData(List<CardItem> items) {
        // The caller's list is kept as given and is read on every later getCount, getItem and
        // getView call.
        mItems = items;
        notifyDataSetChanged();
    }

    public void onPause() {
        mTrackView = false;
    }

    public void startTrack() {
        mTrackView = true;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CardItem getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow an item when setData reorders the
        // list.
        return i;
    }
    /**
     * Maps a card's class to a view type through its ordinal: PROMOTION is 0 and RESTAURANT is 1.
     */
    private static class CardTypeSelector implements VisitCard {
        enum Types {PROMOTION, RESTAURANT};

        /**
         * This count is 2, which covers every value that getItemViewType can return, as the
         * ListView requires.
         */
        public static final int COUNT = Types.values().length;

        Types id;

        @Override
        public void visit(PromotionCard card) {
            id = Types.PROMOTION;
        }

        @Override
        public void visit(RestaurantCard card) {
            id = Types.RESTAURANT;
        }

        public int getTypeId() {
            // This relies on accept() having called one of the visit methods first.
            return id.ordinal();
        }
    }

    @Override
    public int getViewTypeCount() {
        return CardTypeSelector.COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A new selector is created for each call because it keeps the result in a field.
        CardTypeSelector selector = new CardTypeSelector();
        mItems.get(position).accept(selector);
        return selector.getTypeId();
    }

    /**
     * This class is non-static so that it can pass the adapter's inflater and callbacks to the new
     * holder.
     */
    private class CardSelector implements VisitCard {
        ViewHolder holder;
        Context context;

        public CardSelector(Context context) {
            this.context = context;
        }

        @Override
        public void visit(PromotionCard card) {
            holder = new PromotionViewHolder(mInflater, context, mCallbacks);
        }

        @Override
        public void visit(RestaurantCard card) {
            holder = new RestaurantViewHolder(mInflater, context, mCallbacks);
        }

        public ViewHolder getViewHolder() {
            return holder;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CardItem item = getItem(i);
        ViewHolder holder;

        // ListView only hands back a recycled view of the same view type, so the tagged holder
        // matches the item's card class.
        if (view == null) {
            CardSelector selector = new CardSelector(viewGroup.getContext());
            item.accept(selector);

            holder = selector.getViewHolder();
            view = holder.getView();
        } else {
            holder = (ViewHolder) view.getTag();
            // Cancelling the old image loads stops an image for the previous item from landing
            // after the rebind.
            holder.resetData();
        }
        holder.setData(item);

        if (mTrackView) {
            Resources resources = view.getContext().getResources();
            TrackerService.trackView(resources.getString(R.string.track_advertisment_impression),
                    Tracker.ADVERTISEMENT_IMPRESSION, mItems.get(i).getCardId());
        }
        return view;
    }

    /**
     * Callback hooks for a host that handles card taps and supplies the shared map and the
     * favourite restaurant.
     */
    public interface CardAdapterCallbacks {
        boolean onShareClicked(CardItem item);
        boolean onInfoClicked(CardItem item);
        boolean onCardClicked(CardItem item);

        void getFavoriteRestaurant(FavoriteRestaurantCallback callback);
        MapView getMapView();
    }

    public static class ViewHolder {
        Context mContext;
        CardAdapterCallbacks mCallbacks;
        View view;
        CardItem mItem;

        TextView cardTitle;
        ImageView cardIcon;
        ViewGroup bottomView;
        ViewGroup content;
        View shareButton;
        View infoButton;

        public ViewHolder(LayoutInflater inflater, Context context, CardAdapterCallbacks callbacks) {
            mContext = context;
            mCallbacks = callbacks;

            // The tag links the view to its holder, and getView reads it back when the row is
            // recycled.
            view = inflater.inflate(R.layout.carditem_base, null);
            view.setTag(this);

            cardTitle = (TextView) view.findViewById(R.id.carditem_base_title_text);
            cardIcon = (ImageView) view.findViewById(R.id.carditem_base_title_icon);

            bottomView = (ViewGroup) view.findViewById(R.id.carditem_base_bottom_layout);

            shareButton = view.findViewById(R.id.carditem_base_share_button);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click listeners read mItem at tap time, so they always act on the item
                    // bound most recently.
                    McdonaldsTagManager.pushTag(mContext, "eventContent", mItem.getCardTitle());
                    OnClickPushTagListener.onClickView(view, "card_button_share");
                    onShareClicked();
                }
            });

            infoButton = view.findViewById(R.id.carditem_base_info_button);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    McdonaldsTagManager.pushTag(mContext,"eventContent",mItem.getCardTitle());
                    OnClickPushTagListener.onClickView(view, "card_button_info");
                    onInfoClicked();
                }
            });

            content = (ViewGroup) view.findViewById(R.id.carditem_base_content_layout);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    McdonaldsTagManager.pushTag(mContext, "eventContent", mItem.getCardTitle());
                    OnClickPushTagListener.onClickView(view, "card_button");
                    onCardClicked();
                }
            });

            // The application object must be the data provider type, or this cast throws.
            McdonaldsDataProvider provider = (McdonaldsDataProvider) context.getApplicationContext();
            McdonaldsConfiguration config = provider.getConfiguration();

            // Feature flags are applied once per holder, and setData does not re-apply them.
            if (config.hasFeature(McdonaldsFeature.CFHideCardsShare)) {
                shareButton.setVisibility(View.GONE);
            }
            if (config.hasFeature(McdonaldsFeature.CFHideCardTopTitle)) {
                cardIcon.setVisibility(View.GONE);
                cardTitle.setVisibility(View.GONE);
            }
        }

        public View getView() {
            return view;
        }

        public void resetData() {
            Picasso.with(mContext).cancelRequest(cardIcon);
        }

        public void setData(CardItem item) {
            mItem = item;

            cardTitle.setText(item.getCardTitle());

            String url = item.getCardIconUrl();
            // A null or empty URL falls back to loading the default icon drawable directly.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(mContext)
                        .load(url)
                        .error(R.drawable.white_header_mcapps_ic)
                        .into(cardIcon);
            } else {
                Picasso.with(mContext)
                        .load(R.drawable.white_header_mcapps_ic)
                        .error(R.drawable.white_header_mcapps_ic)
                        .into(cardIcon);
            }
        }
        /**
         * This only affects promotion cards: info and share are shown or hidden according to
         * whether each URL is null or empty.
         */
        private void hideMissingButtons(){
            if(mItem instanceof PromotionCard){
                PromotionCard promoCard = (PromotionCard)mItem;
                if (isMissingInfoUrl(promoCard)) {
                    infoButton.setVisibility(View.GONE);
                } else {
                    infoButton.setVisibility(View.VISIBLE);
                }
                if (isMissingShareUrl(promoCard)) {
                    shareButton.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                }
            }
        }

        private boolean isMissingInfoUrl(PromotionCard promoCard) {
            String infoUrl = ((PromotionCard) mItem).getInfoUrl();
            // Both null and the empty string count as missing.
            if(infoUrl == null || infoUrl.equals("")) {
                return true;
            }
            return false;
        }

        private boolean isMissingShareUrl(PromotionCard promoCard) {
            String shareUrl = ((PromotionCard) mItem).getShareUrl();
            if(shareUrl == null || shareUrl.equals("")) {
                return true;
            }
            return false;
        }

        public void setBottomViewVisible(boolean value) {
            if (value) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }

        public boolean onShareClicked() {
            return mCallbacks.onShareClicked(mItem);
        }

        public boolean onInfoClicked() {
            return mCallbacks.onInfoClicked(mItem);
        }

        public boolean onCardClicked() {
            return mCallbacks.onCardClicked(mItem);
        }
    }

    /**
     * Holder for promotion cards, with a title, text and image inside the shared frame.
     */
    public static class PromotionViewHolder extends  ViewHolder {
        TextView promotionTitle;
        TextView promotionText;
        ImageView promotionImage;

        PromotionCard card;

        public PromotionViewHolder(LayoutInflater inflater, Context context, CardAdapterCallbacks callbacks) {
            super(inflater, context, callbacks);

            McdonaldsDataProvider provider = (McdonaldsDataProvider) context.getApplicationContext();
            McdonaldsConfiguration config = provider.getConfiguration();

            // This flag hides the whole bottom bar, which holds both share and info.
            if(config.hasFeature(McdonaldsFeature.CFHideCardsShareAndInfo)){
                setBottomViewVisible(false);
            }

            // Inflating without attaching gives the body layout params from content before it is
            // added explicitly.
            View contentView = inflater.inflate(R.layout.carditem_promotion, content, false);
            content.addView(contentView);

            promotionTitle = (TextView) contentView.findViewById(R.id.carditem_promotion_title);
            promotionText  = (TextView) contentView.findViewById(R.id.carditem_promotion_text);
            promotionImage = (ImageView) contentView.findViewById(R.id.carditem_promotion_image);
        }

        @Override
        public void resetData() {
            super.resetData();
            Picasso.with(mContext).cancelRequest(promotionImage);
        }

        @Override
        public void setData(CardItem item) {
            super.setData(item);

            card = (PromotionCard) item;

            promotionTitle.setText(card.getTitle());
            promotionText.setText(card.getText());

            float scale = mContext.getResources().getDisplayMetrics().density;
            // This converts 131 dp to pixels, for example 262 px at density 2.0, and the value is
            // requested as both width and height.
            int imageSize = (int)(131 * scale);

            McdonaldsDataProvider provider =
                    (McdonaldsDataProvider) mContext.getApplicationContext();

            String url = provider.getConfigurationDataProvider()
                                .getPromotionImageUrl(card.getImageId(), imageSize, imageSize);

            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.missing_card_image)
                    .error(R.drawable.missing_card_image)
                    .into(promotionImage);
        }

        @Override
        public boolean onCardClicked() {
            // The callback's result is ignored, and this always reports the click as handled.
            if (!super.onCardClicked()) {
            }

            return true;
        }
    }

    /**
     * Holder for the restaurant card, which shows the nearest favourite restaurant and the route
     * to it on the shared map.
     */
    public static class RestaurantViewHolder extends ViewHolder  implements FavoriteRestaurantCallback {
        Restaurant mClosestRestaurant;
        LatLng mCurrentPosition;

        MapView mMapView;

        ImageView mRestaurantImage;
        Marker mRestaurantMarker;
        /**
         * This field hides the base mItem, which super.setData still sets, and holds the same
         * object typed as RestaurantCard.
         */
        RestaurantCard mItem;
        TextView mCopyrightTextView;

        ImageView mWarningImageView;
        String mWarningText;

        boolean mCameraLoaded = false;

        public RestaurantViewHolder(LayoutInflater inflater, Context context, CardAdapterCallbacks callbacks) {
            super(inflater, context, callbacks);
            // The restaurant card never shows the share and info bar.
            setBottomViewVisible(false);

            ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.carditem_restaurant, content, false);
            content.addView(contentView);

            mCopyrightTextView = (TextView)contentView.findViewById(R.id.carditem_restaurant_copyright);

            mWarningImageView = (ImageView)contentView.findViewById(R.id.carditem_restaurant_warning_image);
            mWarningImageView.setOnClickListener(new OnClickPushTagListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);

                    AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                            .setMessage(mWarningText)
                            .setPositiveButton("Ok", null)
                            .create();
                    alertDialog.show();
                }
            });

            // Only one MapView exists and a view can have just one parent, so it is detached from
            // any earlier card before being added here.
            mMapView = callbacks.getMapView();

            if (mMapView.getParent() != null) {
                ((ViewGroup)mMapView.getParent()).removeView(mMapView);
            }

            // At index 0 the map is drawn beneath the other children of the restaurant layout.
            contentView.addView(mMapView, 0);

            // When no map is available yet, no listeners are set and no favourite restaurant
            // request is made from this holder.
            if(mMapView.getMap() != null) {
                mMapView.getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        onCardClicked();
                    }
                });
                mMapView.getMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        onCardClicked();
                        return true;
                    }
                });

                mMapView.getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        Log.d("RestaurantViewHolder", "setOnMapLoadedCallback");
                        // The answer arrives later through onFavoriteRestaurant on this holder.
                        mCallbacks.getFavoriteRestaurant(RestaurantViewHolder.this);
                    }
                });
                mMapView.getMap().setMyLocationEnabled(true);
            }
        }

        /**
         * The empty override keeps map content in place and also skips the base icon cancellation.
         */
        @Override
        public void resetData() {
        }

        @Override
        public boolean onCardClicked() {
            if (!super.onCardClicked()) {
            }

            return true;
        }

        @Override
        public void setData(CardItem item) {
            super.setData(item);

            mItem = (RestaurantCard) item;
            // This copies the last known restaurant and position into the card, and both stay null
            // until the first answer arrives.
            mItem.setClosestRestaurant(mClosestRestaurant);
            mItem.setCurrentPosition(mCurrentPosition);
        }

        @Override
        public void onFavoriteRestaurant(Restaurant closestRestaurant, LatLng currentPosition, Directions directionsFeed) {
            Log.d("RestaurantViewHolder", "onFavoriteRestaurant()");
            Log.d("RestaurantViewHolder", "onFavoriteRestaurant()::ClosestRestaurantPos: " + closestRestaurant.getLatLng());
            Log.d("RestaurantViewHolder", "onFavoriteRestaurant()::CurrentPosition: " + currentPosition);
            Log.d("RestaurantViewHolder", "onFavoriteRestaurant()::DirectionsFeed: " + directionsFeed);
            mClosestRestaurant = closestRestaurant;
            mCurrentPosition = currentPosition;

            // The marker, route and texts are drawn only on the first answer, and later answers
            // only move the camera and rebind.
            if(mRestaurantMarker == null) {
                MarkerOptions marker = new MarkerOptions();
                marker.position(mClosestRestaurant.getLatLng());
                marker.snippet(mClosestRestaurant.getRid());
                mRestaurantMarker = mMapView.getMap().addMarker(marker);

                if (directionsFeed != null) {
                    mCopyrightTextView.setVisibility(View.VISIBLE);
                    mCopyrightTextView.setText(directionsFeed.copyrightText);
                    mWarningText = directionsFeed.warningText;
                    if (TextUtils.isEmpty(mWarningText)) {
                        mWarningImageView.setVisibility(View.GONE);
                    } else {
                        mWarningImageView.setVisibility(View.VISIBLE);
                    }

                    PolylineOptions polyLineOptions = new PolylineOptions().color(mContext.getResources().getColor(R.color.Mcdonalds_CountryColor));
                    polyLineOptions.addAll(directionsFeed.route);
                    mMapView.getMap().addPolyline(polyLineOptions);
                }else{
                    mCopyrightTextView.setVisibility(View.VISIBLE);
                    mWarningImageView.setVisibility(View.GONE);
                }

                BitmapDescriptor iconBitmapDescriptor = MapCalculationsUtils.getBitmapDescriptor(mClosestRestaurant);
                mRestaurantMarker.setIcon(iconBitmapDescriptor);
            }

            LatLng restPos = new LatLng(closestRestaurant.getLatitude(), closestRestaurant.getLongitude());

            // get location bounds
            LatLngBounds locationBounds = LatLngBounds.builder()
                    .include(currentPosition)
                    .include(restPos)
                    .build();


            // The padding is 40 dp in pixels, for example 120 px at density 3.0.
            CameraUpdate update = CameraUpdateFactory
                    .newLatLngBounds(locationBounds, (int)(40 * mContext.getResources().getDisplayMetrics().density));

            mMapView.getMap().animateCamera(update);

            // Rebinding pushes the new restaurant and position into the current card.
            if (mItem != null) {
                setData(mItem);
            }
        }
    }

    /**
     * Delivers the closest restaurant, the current position and optional directions, which may be
     * null.
     */
    public interface FavoriteRestaurantCallback {
        void onFavoriteRestaurant(Restaurant closestRestaurant, LatLng currentPosition, Directions directionsFeed);
    }
}
