package mcdonalds.restaurants.util;

/**
 * Told when a map filter has been switched on or off.
 */
public interface OnFilterChangedListener {
    void filterChanged();
}
