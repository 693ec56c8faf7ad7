/*
 * Stand-in for Google Tag Manager of Google Play services (com.google.android.gms.tagmanager.Container), which
 * can't be had from a registry: a container with no values (there is no tag manager server to fill it), so
 * getString answers "" as the library does for a key it doesn't hold.
 */
package com.google.android.gms.tagmanager;

import java.util.Map;

public final class Container {

    Container() {
    }

    public String getString(String key) {
        return "";
    }

    public interface FunctionCallMacroCallback {
        Object getValue(String functionName, Map<String, Object> parameters);
    }

    public interface FunctionCallTagCallback {
        void execute(String tagName, Map<String, Object> parameters);
    }
}
