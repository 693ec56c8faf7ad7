package mcdonalds.restaurants.map.filter;

/**
 * One filter of the map: its text (a feature name, or the favourites or open-now label) and
 * whether it is on.
 */
public class MapFilterItem {

    private final String mFilterText;
    private boolean mIsOn;

    public MapFilterItem(String filterText) {
        mFilterText = filterText;
    }

    public String getFilterText() {
        return mFilterText;
    }

    public boolean isOn() {
        return mIsOn;
    }

    public void setIsOn(boolean isOn) {
        mIsOn = isOn;
    }
}
