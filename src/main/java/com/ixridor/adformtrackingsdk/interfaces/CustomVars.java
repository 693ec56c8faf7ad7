package com.ixridor.adformtrackingsdk.interfaces;

/**
 * An entry of the custom events file: its name, log time, ui and value to sum.
 */
public interface CustomVars {
    String getEventName();

    long getLogTime();

    String getUi();

    int getValueToSum();
}
