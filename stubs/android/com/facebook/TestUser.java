/*
 * Part of the stand-in for the Facebook SDK (com.facebook), a sign-in service that can't be had: the test
 * user every login signs in as, read from facebook-test-user.json in the stand-in data directory (system
 * property "stubs.data", else "stubs/data"): id, first_name, last_name, email, token,
 * custom_audience_third_party_id.
 */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TestUser {

    private TestUser() {
    }

    public static JSONObject read() throws FacebookException {
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "facebook-test-user.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new FacebookException("cannot read the test user from " + file, e);
        }
    }
}
