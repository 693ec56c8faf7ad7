/*
 * Carries a list of numeric restaurant ids together with an array of filter strings, both given at
 * construction and replaceable through setters. The references are stored as passed, so callers
 * share the same list and array.
 */
package mcdonalds.model.restaurant;

import java.util.ArrayList;

public class RestaurantsIdsAndFilters {
    private ArrayList<Integer> restaurantsIds;
    private String[] restaurantsFilters;

    public RestaurantsIdsAndFilters(ArrayList<Integer> restaurantsIds, String[] restaurantsFilters) {
        this.restaurantsIds = restaurantsIds;
        this.restaurantsFilters = restaurantsFilters;
    }

    public ArrayList<Integer> getRestaurantsIds() {
        return restaurantsIds;
    }

    public void setRestaurantsIds(ArrayList<Integer> restaurantsIds) {
        this.restaurantsIds = restaurantsIds;
    }

    public String[] getRestaurantsFilters() {
        return restaurantsFilters;
    }

    public void setRestaurantsFilters(String[] restaurantsFilters) {
        this.restaurantsFilters = restaurantsFilters;
    }
}
