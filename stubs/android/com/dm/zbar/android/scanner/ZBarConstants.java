/*
 * Stand-in for the ZBar Android scanner library (com.dm.zbar.android.scanner.ZBarConstants), a camera
 * scanner that can't be had from a registry: the result extra's name.
 */
package com.dm.zbar.android.scanner;

public interface ZBarConstants {
    String SCAN_RESULT = "SCAN_RESULT";
}
