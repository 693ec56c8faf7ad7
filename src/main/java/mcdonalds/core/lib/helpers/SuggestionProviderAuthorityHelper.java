package mcdonalds.core.lib.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Map of SuggestionProvider authorities used by the Mcdonalds library.
 */
public class SuggestionProviderAuthorityHelper {

    /**
     * A single static map shared by all callers, so entries put here are visible process-wide.
     */
    public static Map<String, String> SuggestionAuthority = new HashMap<>();

}
