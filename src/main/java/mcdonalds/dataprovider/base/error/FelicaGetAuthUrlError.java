/*
 * Error for failing to get the Felica auth URL; built empty, from a provider response, around a
 * cause, or with a message.
 */
package mcdonalds.dataprovider.base.error;

import mcdonalds.dataprovider.base.DataProviderResponse;

public class FelicaGetAuthUrlError extends DataProviderError {
    public FelicaGetAuthUrlError() {
    }

    public FelicaGetAuthUrlError(DataProviderResponse networkResponse) {
        super(networkResponse);
    }

    public FelicaGetAuthUrlError(Throwable cause) {
        super(cause);
    }

    public FelicaGetAuthUrlError(String message) {
        super(message);
    }
}
