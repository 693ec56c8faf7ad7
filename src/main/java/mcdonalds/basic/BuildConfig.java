package mcdonalds.basic;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.mcdonalds.mcdonaldssuomi";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "finland";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "4.0.11";
    public static final boolean useDebug = false;
    public static final String PROFILE = "release";
    public static final boolean canUseDebugUrl = false;
    public static final boolean useTestAccount = false;
    public static final String restaurant_suggestion_provider_authority = "mcdonalds.fi.restaurants.search.RestaurantsSuggestionProvider";
}
