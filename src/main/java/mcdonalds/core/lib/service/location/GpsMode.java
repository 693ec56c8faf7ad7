package mcdonalds.core.lib.service.location;

/**
 * The mode of the location updates a caller may ask LocationService for, in the intent extra
 * LocationService.INTENT_EXTRA_GPS_MODE.
 */
public enum GpsMode {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    NO_POWER
}
