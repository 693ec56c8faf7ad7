/*
 * Loads the signed-in user's card list from the configuration data provider and delivers it
 * wrapped in a LoaderResult. Every start forces a fresh request. A new forced load first cancels
 * any request this loader still has open, and stopping cancels them as well. Two flags, written by
 * the provider callbacks, track whether a request is outstanding and whether the latest result
 * came from a successful server reply. onPause clears the second flag.
 */
package mcdonalds.cards.loader;

import android.content.Context;
import android.util.Log;

import java.util.List;

import mcdonalds.core.base.loader.LoaderBase;
import mcdonalds.core.base.loader.LoaderResult;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.cards.CardItem;

public class CardLoader extends LoaderBase<LoaderResult<List<CardItem>>> {

    /**
     * Set before each request and cleared by whichever outcome arrives. It is only read to decide
     * whether an open request must be cancelled before a new one.
     */
    boolean mLoading = false;
    /**
     * True only after onSuccess. onFail, a ServiceException and onPause reset it, so
     * gotResponseFromServer reports whether the most recent outcome was a successful reply.
     */
    boolean mResponseFromServer = false;

    public CardLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        Log.d("CardLoader", "onStartLoading()");
        super.onStartLoading();
        // Forcing on every start means no previously delivered list is reused, and each start goes
        // back to the provider.
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        Log.d("CardLoader", "onForceLoad()");

        super.onForceLoad();

        // Requests are tagged with this loader, so cancelling by tag stops an older reply from
        // being delivered after the newer one.
        if (mLoading)
            ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfigurationDataProvider().cancelRequests(this);

        mLoading = true;

        try {
            // The catch below covers both the user-id lookup and the request call, so a
            // ServiceException from either ends in an exception-carrying result.
            String userId = AccountHelper.getUserID();
            ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfigurationDataProvider().getCards(userId, this,
                    new DataProviderListener<List<CardItem>>() {

                        @Override
                        public void onSuccess(List<CardItem> t) {
                            Log.d("CardLoader", "onForceLoad():onSuccess()");
                            mResponseFromServer = true;
                            mLoading = false;
                            deliverResult(new LoaderResult<List<CardItem>>(t));
                        }

                        @Override
                        public void onFail(DataProviderError error) {
                            Log.d("CardLoader", "onForceLoad():onFail()");
                            mResponseFromServer = false;
                            // The provider's error is not passed on: the result carries a null
                            // exception. The catch path, by contrast, forwards the exception it
                            // caught.
                            deliverResult(new LoaderResult<List<CardItem>>((Exception) null));
                            mLoading = false;
                        }
                    });
        } catch (ServiceException e) {
            // A result carrying the exception is delivered on this path.
            e.printStackTrace();
            mLoading = false;
            mResponseFromServer = false;
            deliverResult(new LoaderResult<List<CardItem>>(e));
        }
    }

    /**
     * This is not a Loader lifecycle callback, so the owner must call it itself.
     */
    public void onPause() {
        mResponseFromServer = false;
    }

    public boolean gotResponseFromServer() {
        return mResponseFromServer;
    }

    @Override
    protected void onStopLoading() {
        Log.d("CardLoader", "onStopLoading()");
        super.onStopLoading();
        ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfigurationDataProvider().cancelRequests(this);

    }
}
