/*
 * Fetches the logged-in user's club track list from the ConsumerDataProvider and stores each
 * track's connected flag in AccountHelper; the start intent's extras are ignored.
 */
package mcdonalds.account.login.network;

import android.app.IntentService;
import android.content.Intent;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.request.express.feed.account.Track;
import mcdonalds.dataprovider.request.express.feed.account.TrackResponse;

// Call when login called 
public class EnumerateTracksService extends IntentService {

	public EnumerateTracksService() {
		super("EnumerateTracksService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		enumerateTracks();
	}

	/**
	 * retrieve the user's list of club membership statuses
	 */
	private void enumerateTracks() {

		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			// The user ID and session key are read from AccountHelper when the intent is handled,
			// so they must be stored before this service is started.
			dataProvider.enumerateTracks(this, AccountHelper.getUserID(),
					AccountHelper.getDpSessionKey(),
					new DataProviderListener<TrackResponse>() {
						
						@Override
						public void onSuccess(TrackResponse response) {
							int statusCode = response.getStatus().getStatusCode();
							
							// Only status 200 updates anything; each track is saved under its ID
							// as a string, so track 7 connected becomes key "7" set to true. Other
							// statuses and failures leave earlier statuses as they were.
							if( statusCode == 200){
								for(Track trck : response.getData().getTracks()){
									AccountHelper.saveClubMemberStatus(String.valueOf(trck.getTrackID()), trck.isConnected());
								}
							}
							
						}
						@Override
						public void onFail(DataProviderError error) {

						}
					});
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	

}
