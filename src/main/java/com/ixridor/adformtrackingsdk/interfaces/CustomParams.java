package com.ixridor.adformtrackingsdk.interfaces;

import java.util.HashMap;

/**
 * Custom parameters sent with an entry of the custom events file.
 */
public interface CustomParams {
    HashMap<String, Object> getParams();
}
