package mcdonalds.model.cards;

import com.google.android.gms.maps.model.LatLng;

import mcdonalds.model.restaurant.Restaurant;

/**
 * The card that shows the restaurant closest to the user. Both values stay null until the
 * closest-restaurant lookup has answered.
 */
public class RestaurantCard extends CardItem {
    private Restaurant mClosestRestaurant;
    private LatLng mCurrentPosition;

    public Restaurant getClosestRestaurant() {
        return mClosestRestaurant;
    }

    public void setClosestRestaurant(Restaurant closestRestaurant) {
        mClosestRestaurant = closestRestaurant;
    }

    public void setCurrentPosition(LatLng currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    public void accept(VisitCard visitor) {
        visitor.visit(this);
    }
}
