/*
 * Stand-in for the Facebook SDK (com.facebook.FacebookActivity), a sign-in service that can't be had: the
 * login dialog LoginManager starts for a result. The test user accepts at once (RESULT_OK); LoginManager
 * then signs the test user in when the host forwards the result to its CallbackManager.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
