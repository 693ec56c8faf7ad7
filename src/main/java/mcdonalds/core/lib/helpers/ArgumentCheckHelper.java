package mcdonalds.core.lib.helpers;

import android.os.Bundle;

/**
 * Checks that a fragment was given the arguments it needs.
 */
public class ArgumentCheckHelper {

    public static void checkArgument(Bundle arguments, String key) {
        if (arguments == null || !arguments.containsKey(key)) {
            throw new IllegalArgumentException("Missing argument " + key);
        }
    }
}
