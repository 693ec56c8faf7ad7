package mcdonalds.core.module;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Dictionary;
import java.util.Hashtable;

public class ModuleBase implements Module {

    UriMapper mMatcher = new UriMapper(-1);

    Dictionary<Integer, NavigationMatchCallback> mCallbacks = new Hashtable<Integer, NavigationMatchCallback>();
    Dictionary<Integer, ModuleInvoker> mInvokerCallBacks = new Hashtable<Integer, ModuleInvoker>();

    private int mNextId = 1;

    private int getNextId() {
        return mNextId++;
    }

    public void registerNavigation(String matchPattern, NavigationMatchCallback callback) {
        Uri uriPattern = Uri.parse(matchPattern);

        if (uriPattern.getAuthority() == null) {
            uriPattern = uriPattern.buildUpon().authority("").build();
        }

        int id = getNextId();

        // An empty path or "/" is registered as "/nopath"
        uriPattern = withNoPath(uriPattern);

        mMatcher.addURI(uriPattern.getAuthority(), uriPattern.getPath(), id);
        mCallbacks.put(id, callback);
    }

    public void registerModuleInvoker(String matchPattern, ModuleInvoker invoker) {
        Uri uriPattern = Uri.parse(matchPattern);

        if (uriPattern.getAuthority() == null) {
            uriPattern = uriPattern.buildUpon().authority("").build();
        }

        int id = getNextId();

        // An empty path or "/" is registered as "/nopath"
        uriPattern = withNoPath(uriPattern);

        mMatcher.addURI(uriPattern.getAuthority(), uriPattern.getPath(), id);
        mInvokerCallBacks.put(id, invoker);
    }

    private int getIdFromUrl(String url) {
        Uri uri = Uri.parse(url);
        // A missing authority is replaced by an empty one so the url can still be matched
        if (uri.getAuthority() == null) {
            uri = uri.buildUpon().authority("").build();
        }

        // An empty path or "/" is matched as "/nopath", the same way it was registered
        return mMatcher.match(withNoPath(uri));
    }

    /** The uri with "/nopath" in place of an empty path or "/". */
    private static Uri withNoPath(Uri uri) {
        if (uri.getPath() != null && (uri.getPath().equals("") || uri.getPath().equals("/"))) {
            return uri.buildUpon().authority(uri.getAuthority()).path("/nopath").build();
        }
        return uri;
    }

    @Override
    public NavPoint mapNavigationUrl(String url) {
        NavPoint mapTo = null;

        int id = getIdFromUrl(url);
        if (id != -1) {

            NavigationMatchCallback callback = mCallbacks.get(id);
            if (callback != null) {
                mapTo = callback.onMatch(url);
            }
        }

        return mapTo;
    }

    @Override
    public void invokeByUrl(String url) {
        invokeByUrl(url,null);
    }

    @Override
    public void invokeByUrl(String url, Context context) {
        int id = getIdFromUrl(url);
        if (id != -1) {

            ModuleInvoker invoke = mInvokerCallBacks.get(id);
            if (invoke != null) {
                invoke.invokeModule(context,url);
            }
        } else {
            Log.d("ModuleBase", "No match invoker found");
        }
    }

}
