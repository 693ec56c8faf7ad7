package mcdonalds.core.base.loader;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * Base of the loaders that start a data provider request and deliver its answer from the
 * listener with deliverResult.
 */
public class LoaderBase<T> extends Loader<T> {

    public LoaderBase(Context context) {
        super(context);
    }
}
