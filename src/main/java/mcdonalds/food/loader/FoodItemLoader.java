package mcdonalds.food.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.LoaderManager;
import android.util.Log;

import mcdonalds.core.base.loader.LoaderBase;
import mcdonalds.core.base.loader.LoaderResult;
import mcdonalds.food.service.FoodService;
import mcdonalds.model.food.nutrition.NutritionAndFilters;

/**
 * Loads the nutrition guide through the bound FoodService, which keeps one copy for all food
 * screens. The service is bound on the first start and unbound when the loader is reset.
 */
public class FoodItemLoader extends LoaderBase<LoaderResult<NutritionAndFilters>>
        implements ServiceConnection, FoodService.LoadingCallback {

    /**
     * The callbacks of the food screens that use this loader.
     */
    public interface LoaderCallbacks extends LoaderManager.LoaderCallbacks<LoaderResult<NutritionAndFilters>> {
    }

    private FoodService mFoodService;
    private boolean mBound = false;

    public FoodItemLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        Log.d("FoodItemLoader", "onStartLoading()");
        super.onStartLoading();
        if (!mBound) {
            // The load starts once the service is connected.
            mBound = true;
            FoodService.bindAndStart(getContext(), this);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        Log.d("FoodItemLoader", "onForceLoad()");
        super.onForceLoad();
        if (mFoodService != null) {
            mFoodService.startLoading(this);
        }
    }

    @Override
    protected void onStopLoading() {
        Log.d("FoodItemLoader", "onStopLoading()");
        super.onStopLoading();
        if (mFoodService != null) {
            mFoodService.stopLoading(this);
        }
    }

    @Override
    protected void onReset() {
        Log.d("FoodItemLoader", "onReset()");
        super.onReset();
        onStopLoading();
        if (mBound) {
            mBound = false;
            mFoodService = null;
            FoodService.unbind(getContext(), this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("FoodItemLoader", "onServiceConnected()");
        mFoodService = ((FoodService.LocalBinder) service).getService();
        if (isStarted()) {
            forceLoad();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mFoodService = null;
    }

    @Override
    public void onComplete(NutritionAndFilters result) {
        Log.d("FoodItemLoader", "onComplete()");
        deliverResult(new LoaderResult<NutritionAndFilters>(result));
    }

    @Override
    public void onFailed() {
        Log.d("FoodItemLoader", "onFailed()");
        deliverResult(new LoaderResult<NutritionAndFilters>((Exception) null));
    }
}
