package mcdonalds.core.module;

import android.content.UriMatcher;

/**
 * Matches an url's authority and path segments against registered patterns: the platform's
 * UriMatcher, where "*" stands for any one segment and "#" for a number. Scheme and query are
 * not matched.
 */
public class UriMapper extends UriMatcher {

    public UriMapper(int code) {
        super(code);
    }
}
