/*
 * Runs an Android bound service that fetches the nutrition guide once through the application's
 * data provider, caches it and hands it to every waiting LoadingCallback. Clients bind with
 * bindAndStart, obtain this instance through LocalBinder.getService, then call startLoading with a
 * callback and stopLoading when done. The fields mLoading, mLastResult and mCallbacks are shared
 * by these calls and the provider's listener. While a request is in flight, further startLoading
 * calls only register their callback. When the last callback leaves, requests tagged with this
 * service are cancelled.
 */
package mcdonalds.food.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.food.nutrition.NutritionAndFilters;

public class FoodService extends Service
{
	
	/**
	 * Receives the result of startLoading; onComplete may carry the cached result rather than a
	 * freshly fetched one.
	 */
	public static interface LoadingCallback 
	{
		public void onFailed();
		public void onComplete(NutritionAndFilters result);	
	}
	
	/**
	 * Hands clients this same service instance, so they can call startLoading directly within the
	 * same process.
	 */
	public class LocalBinder extends Binder 
	{
		public FoodService getService() 
		{
			return FoodService.this;
		}
	}
	
	private LocalBinder mLocalBinder = new LocalBinder();
	
	/**
	 * Set while a provider request is outstanding; while it is true, startLoading only registers
	 * the callback.
	 */
	boolean mLoading = false;
	
	/**
	 * Once set, every later startLoading answers from this value without a new request; nothing in
	 * this class clears it.
	 */
	NutritionAndFilters mLastResult;
	
	/**
	 * Callbacks stay registered after being notified, so with a cached result each registered
	 * callback, not just the new one, gets onComplete again.
	 */
	List<LoadingCallback> mCallbacks = new ArrayList<LoadingCallback>();
	
	public static void bindAndStart(Context context, ServiceConnection connection)
	{
		Intent foodService = new Intent(context, FoodService.class); 		
		// BIND_AUTO_CREATE creates the service if it is not running; the instance reaches the
		// caller through connection.onServiceConnected.
		context.bindService(foodService, connection, Context.BIND_AUTO_CREATE);		
	}
	  
	public static void unbind(Context context, ServiceConnection connection)
	{
		context.unbindService(connection);	
	}
	
	
	@Override
    public IBinder onBind(Intent intent) 
    {
		Log.d("FoodService", "onBind()");
        return mLocalBinder;
    }
    
    @Override
    public boolean onUnbind(Intent intent) 
    {
    	Log.d("FoodService", "onUnbind()");
        return super.onUnbind(intent);
    }
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		Log.d("FoodService", "onCreate()");
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
        return START_NOT_STICKY;
    }
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Drops any provider requests tagged with this service so no listener fires after
		// destruction.
		cancelLoading();
		Log.d("FoodService", "onDestroy()");
	}
	private void registerCallback(LoadingCallback callback)
	{
		// Guards against duplicates, so registering the same callback twice still yields one
		// notification per result.
		if (!mCallbacks.contains(callback))
			mCallbacks.add(callback);
	}
	
	private void unRegisterCallback(LoadingCallback callback)
	{
		if (mCallbacks.contains(callback))
			mCallbacks.remove(callback);
	}
	public void startLoading(LoadingCallback callback)
	{
		registerCallback(callback);
		if (mLoading)
			return;
				
		if (mLastResult!=null)
		{
			Log.d("FoodService", "Using last result!");
			// Iterates a copy so a callback that calls stopLoading during notification cannot
			// modify the list being walked.
			for (LoadingCallback loadingCallback : new ArrayList<LoadingCallback>(mCallbacks))
			{
				loadingCallback.onComplete(mLastResult);
			}						
		}
		else
		{
			Log.d("FoodService", "Downloading data!");
			mLoading = true;
			// The request is tagged with this service, which is what cancelRequests(this) in
			// cancelLoading matches on.
			try {
					((McdonaldsDataProvider) getApplicationContext()).getConfigurationDataProvider().getNutritionGuide(FoodService.this, new DataProviderListener<NutritionAndFilters>() {
				
						@Override
						public void onSuccess(
								NutritionAndFilters result) {
														
							Log.d("FoodService", "getNutritionGuide()::onSuccess()");
							
							// The flag is cleared and the result cached before notifying, so a
							// callback that calls startLoading again is answered from the cache.
							mLoading = false;														
							mLastResult = result;
							
							for (LoadingCallback loadingCallback : new ArrayList<LoadingCallback>(mCallbacks))
							{
								loadingCallback.onComplete(result);
							}							
						}
						
						@Override
						public void onFail(DataProviderError error) {
							
							Log.d("FoodService", "getNutritionGuide()::onFail()");
							
							// Nothing is cached on failure, so the next startLoading issues a new
							// request.
							mLoading = false;
							
							for (LoadingCallback loadingCallback : new ArrayList<LoadingCallback>(mCallbacks))
							{
								loadingCallback.onFailed();								
							}
														
						}
					});
				} catch (ServiceException e) {
					e.printStackTrace();
					mLoading = false;
					// This failure is reported to the passed callback alone, and it stays
					// registered.
					callback.onFailed();
				}
		}		
	}

	
	public void stopLoading(LoadingCallback callback)
	{
		unRegisterCallback(callback);
		
		// Cancels only when the list is empty, e.g. two clients loading and one stopping leaves
		// the request running.
		if (mCallbacks.size()==0)
		{
			// No one is waiting for the result any more
			cancelLoading();								
		}
	}
	
	private void cancelLoading()
	{
		((McdonaldsDataProvider) getApplicationContext()).getConfigurationDataProvider().cancelRequests(this);
	}
}
