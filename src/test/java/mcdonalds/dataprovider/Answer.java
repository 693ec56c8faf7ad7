package mcdonalds.dataprovider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.dataprovider.base.CachedAndDataProviderListener;
import mcdonalds.dataprovider.base.error.DataProviderError;

/**
 * A listener that keeps what a provider answered; await runs the main looper (where Volley
 * delivers) until the answer came.
 */
class Answer<T> implements CachedAndDataProviderListener<T> {
    final List<T> cached = new ArrayList<T>();
    T result;
    DataProviderError error;
    boolean done;

    @Override
    public void onSuccess(T response) {
        result = response;
        done = true;
    }

    @Override
    public void onFail(DataProviderError e) {
        error = e;
        done = true;
    }

    @Override
    public void onCachedSuccess(T response) {
        cached.add(response);
    }

    T await() {
        if (!waitForAnswer(10000)) {
            fail("No answer");
        }
        if (error != null) {
            throw new AssertionError("Failed: " + error, error);
        }
        return result;
    }

    DataProviderError awaitFail() {
        if (!waitForAnswer(10000)) {
            fail("No answer");
        }
        assertNull("Expected a failure", result);
        return error;
    }

    /** Runs the main looper for the given time and reports whether an answer came. */
    boolean waitForAnswer(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done;
    }
}
