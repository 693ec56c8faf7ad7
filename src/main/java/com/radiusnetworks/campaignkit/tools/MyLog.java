/*
 * Forwards log calls to android.util.Log only while the static debugLogOn flag is true, which init
 * sets. Every d/i/e/v/w/wtf method is the same gate with or without a Throwable. saveLog adds one
 * formatted line per call to a file writer, but only when logFileName is non-null. It relies on
 * time and logFileWriter being ready by then. All state is static and shared by the whole process.
 */
package com.radiusnetworks.campaignkit.tools;

import android.app.Application;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedWriter;

public class MyLog extends Application {
    public static String TAG = "MyLog";

    /**
     * Starts false, so every forwarding method stays silent until init(true) runs or the public
     * field is set directly.
     */
    public static boolean debugLogOn = false;
    private static String logFileName = null;

    public static String getLogFileName() {
        return logFileName;
    }

    private static BufferedWriter	logFileWriter = null;
    private static Time				time;

    public static void init(boolean debug_) {
        try {
            if (isStorageWriteable()) {
                // Creates the Time only once; later init calls keep the existing instance.
                if( logFileWriter == null && time == null ){
                    time = new Time();
                }
            }
            debugLogOn = debug_;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each overload drops the message entirely when debugging is off; nothing is buffered for
     * later.
     */
    public static void d( String tag, String msg) {
        if(debugLogOn)
            Log.d(tag, msg);
    }
    public static void d( String tag, String msg, Throwable tr) {
        if(debugLogOn)
            Log.d(tag, msg, tr);
    }

    public static void i( String tag, String msg) {
        if(debugLogOn)
            Log.i(tag, msg);
    }
    public static void i( String tag, String msg, Throwable tr) {
        if(debugLogOn)
            Log.i(tag, msg, tr);
    }

    public static void e( String tag, String msg) {
        if(debugLogOn)
            Log.e(tag, msg);
    }
    public static void e( String tag, String msg, Throwable tr) {
        if(debugLogOn)
            Log.e(tag, msg, tr);
    }

    public static void v( String tag, String msg) {
        if(debugLogOn)
            Log.v(tag, msg);
    }
    public static void v( String tag, String msg, Throwable tr) {
        if(debugLogOn)
            Log.v(tag, msg, tr);
    }

    public static void w( String tag, String msg) {
        if(debugLogOn)
            Log.w(tag, msg);
    }
    public static void w( String tag, String msg, Throwable tr) {
        if(debugLogOn)
            Log.w(tag, msg, tr);
    }

    public static void wtf( String tag, String msg) {
        if(debugLogOn)
            Log.wtf(tag, msg);
    }
    public static void wtf( String tag, String msg, Throwable tr) {
        if(debugLogOn)
            Log.wtf(tag, msg, tr);
    }


    // Checks if external storage is available for read and write
    private static boolean isStorageWriteable() {
        // Only MEDIA_MOUNTED counts as writeable. Read-only, other states and any exception all
        // return false.
        boolean isWriteable = false;
        try {
            String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // We can read and write the media
                isWriteable = true;
                Log.d(TAG, "External Storage is writeable.");
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // We can only read the media
                Log.d(TAG, "External Storage is not currently writeable.");
            } else {
                // Something else is wrong. It may be one of many other states, but all we need
                //  to know is we can neither read nor write
                Log.d(TAG, "External Storage is not currently readable or writeable.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWriteable;
    }

    public static void saveLog( String logLevel, String tag, String msg) {
        saveLog(logLevel, tag, msg, null);
    }

    /**
     * Writes one line such as "D | 1700000000000 | Net | ok", with " | " and the throwable's
     * toString added when tr is non-null. Does nothing while logFileName is null. Any failure,
     * including an unset writer or time, is logged and swallowed.
     */
    public static void saveLog( String logLevel, String tag, String msg, Throwable tr) {
        if( logFileName != null ) {
            try {
                time.setToNow();
                if( tr == null )
                    logFileWriter.write(logLevel + " | " + time.toMillis(false) + " | " + tag + " | " + msg);
                else
                    logFileWriter.write(logLevel + " | " + time.toMillis(false) + " | " + tag + " | " + msg + " | " + tr);
                logFileWriter.newLine();
                // Flushing after every line pushes each entry out right away instead of leaving it
                // in the buffer.
                logFileWriter.flush();
            } catch (Exception e){
                Log.e(TAG, "error save log to " + logFileName);
                e.printStackTrace();
            }
        }
    }


}
