package mcdonalds.core.module;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches an url's authority and path segments against registered patterns, the way
 * android.content.UriMatcher does: "*" stands for any one segment, "#" for a number.
 * Scheme and query are not matched.
 */
public class UriMapper {

    private final int mNoMatch;
    private int mCode;
    private final String mText;
    private final List<UriMapper> mChildren = new ArrayList<UriMapper>();

    public UriMapper(int code) {
        this(code, code, null);
    }

    private UriMapper(int noMatch, int code, String text) {
        mNoMatch = noMatch;
        mCode = code;
        mText = text;
    }

    public void addURI(String authority, String path, int code) {
        UriMapper node = child(authority == null ? "" : authority);
        if (path != null) {
            for (String segment : path.split("/")) {
                if (segment.length() > 0) {
                    node = node.child(segment);
                }
            }
        }
        node.mCode = code;
    }

    private UriMapper child(String text) {
        for (UriMapper child : mChildren) {
            if (text.equals(child.mText)) {
                return child;
            }
        }
        UriMapper child = new UriMapper(mNoMatch, mNoMatch, text);
        mChildren.add(child);
        return child;
    }

    public int match(Uri uri) {
        List<String> segments = new ArrayList<String>();
        segments.add(uri.getAuthority() == null ? "" : uri.getAuthority());
        segments.addAll(uri.getPathSegments());
        return match(segments, 0);
    }

    private int match(List<String> segments, int index) {
        if (index == segments.size()) {
            return mCode;
        }
        String segment = segments.get(index);
        for (UriMapper child : mChildren) {
            if (child.accepts(segment)) {
                int code = child.match(segments, index + 1);
                if (code != mNoMatch) {
                    return code;
                }
            }
        }
        return mNoMatch;
    }

    private boolean accepts(String segment) {
        if (mText.equals("*")) {
            return true;
        }
        if (mText.equals("#")) {
            return segment.matches("[0-9]+");
        }
        return mText.equals(segment);
    }
}
