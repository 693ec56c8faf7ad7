package mcdonalds.core.lib.service.location;

import android.location.Location;

/**
 * Compares location fixes by age, accuracy and provider.
 */
public class LocationHelper {

    private static final long SIGNIFICANT_TIME = 2 * 60 * 1000;
    private static final int SIGNIFICANT_ACCURACY_LOSS = 200;

    /**
     * @return true if candidate should replace current: current is missing or much older, or
     * candidate is not older and not less accurate, or it is newer, from the same provider and
     * only a little less accurate.
     */
    public static boolean isBetterLocation(Location candidate, Location current) {
        if (current == null) {
            return true;
        }
        if (candidate == null) {
            return false;
        }

        long age = candidate.getTime() - current.getTime();
        if (age > SIGNIFICANT_TIME) {
            return true;
        }
        if (age < -SIGNIFICANT_TIME) {
            return false;
        }

        int accuracyLoss = (int) (candidate.getAccuracy() - current.getAccuracy());
        if (age >= 0 && accuracyLoss < 0) {
            return true;
        }
        if (age > 0 && accuracyLoss == 0) {
            return true;
        }
        boolean sameProvider = candidate.getProvider() == null
                ? current.getProvider() == null
                : candidate.getProvider().equals(current.getProvider());
        return age > 0 && accuracyLoss <= SIGNIFICANT_ACCURACY_LOSS && sameProvider;
    }
}
