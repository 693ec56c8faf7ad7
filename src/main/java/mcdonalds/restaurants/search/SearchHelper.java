package mcdonalds.restaurants.search;

import mcdonalds.model.restaurant.Restaurant;

public class SearchHelper {

    /**
     * @return the restaurant with the given rid, or null when there is none (or no restaurants)
     */
    public static Restaurant getRestaurantById(String rid, Restaurant[] restaurants) {
        if (restaurants != null) {
            for (Restaurant restaurant : restaurants) {
                if (restaurant.getRid().equals(rid)) {
                    return restaurant;
                }
            }
        }
        return null;
    }
}
