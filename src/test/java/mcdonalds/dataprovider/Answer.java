package mcdonalds.dataprovider;

import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.basic.Launcher;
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
        Launcher.waitUntil("the provider's answer", () -> done);
        if (error != null) {
            throw new AssertionError("Failed: " + error, error);
        }
        return result;
    }

    DataProviderError awaitFail() {
        Launcher.waitUntil("the provider's answer", () -> done);
        assertNull("Expected a failure", result);
        return error;
    }
}
