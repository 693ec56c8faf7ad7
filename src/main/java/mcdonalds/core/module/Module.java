package mcdonalds.core.module;

import android.content.Context;

public interface Module {
    public static interface ModuleInvoker{
        public void invokeModule(Context context, String url);
    }

    public static interface NavigationMatchCallback
    {
        public NavPoint onMatch(String url);
    }

    public NavPoint mapNavigationUrl(String url);
    public void invokeByUrl(String url);
    public void invokeByUrl(String url, Context context);



}
