/*
 * Felica access error for data provider calls; built empty, from a provider response, around a
 * cause, or with a plain message.
 */
package mcdonalds.dataprovider.base.error;

import mcdonalds.dataprovider.base.DataProviderResponse;

public class FelicaAccessError extends DataProviderError {
    public FelicaAccessError() {
    }

    public FelicaAccessError(DataProviderResponse networkResponse) {
        super(networkResponse);
    }

    public FelicaAccessError(Throwable cause) {
        super(cause);
    }

    public FelicaAccessError(String message) {
        super(message);
    }
}
