/*
 * Fetches the server-side whitelist through the configuration data provider and delivers it as
 * this loader's result. Starting the loader forces a load at once; onForceLoad hands the loader
 * itself and a listener to getBackendWhiteList. A failed request or a ServiceException delivers an
 * empty BackEndWhiteList instead of the server list.
 */
package mcdonalds.webview.component;

import android.content.Context;

import mcdonalds.core.base.loader.LoaderBase;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.model.whiteList.BackEndWhiteList;

public class WhiteListLoader extends LoaderBase<BackEndWhiteList> {

	public WhiteListLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		
		// forceLoad runs on every start with no check for an earlier result, so each start fetches
		// the list again.
		forceLoad();
	}
	
	@Override
	protected void onForceLoad() {
		super.onForceLoad();
		
		ConfigurationDataProvider configurationDataProvider = ((McdonaldsDataProvider) getContext().getApplicationContext()).getConfigurationDataProvider();
		try {
			configurationDataProvider.getBackendWhiteList(this, new DataProviderListener<BackEndWhiteList>() {
				@Override
				public void onSuccess(BackEndWhiteList results) {
					WhiteListLoader.this.deliverResult(results);
				}

				@Override
				public void onFail(DataProviderError error) {
					// No server list: the page is judged by the front-end list alone
					WhiteListLoader.this.deliverResult(new BackEndWhiteList());
				}
			});
		} catch (ServiceException exception) {
			exception.printStackTrace();
			// Delivers an empty list, as onFail does, so observers still receive a result.
			deliverResult(new BackEndWhiteList());
		}
	}
	
	@Override
	protected void onStopLoading() {
		super.onStopLoading();
	}
}
