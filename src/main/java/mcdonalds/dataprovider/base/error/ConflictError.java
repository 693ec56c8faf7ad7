/*
 * Conflict error for data provider calls; built empty, from a provider response, or wrapping a
 * cause.
 */
package mcdonalds.dataprovider.base.error;

import mcdonalds.dataprovider.base.DataProviderResponse;

public class ConflictError extends DataProviderError {
    public ConflictError() {
    }

    public ConflictError(DataProviderResponse networkResponse) {
        super(networkResponse);
    }

    public ConflictError(Throwable cause) {
        super(cause);
    }
}
