/*
 * Extends the basic configuration provider with the express backend's nutrition guide and card
 * feeds, and with image URL building. The two feeds follow the parent's pattern on the inherited
 * queue, context and configuration: look up a URL key, require the exait provider, add os=android
 * and the caller's arguments, and enqueue a tagged request whose result reaches the listener
 * later. Image URLs are built locally. Each image getter reads a prefix from the backend
 * configuration held by the application object and joins it with the image path and size through
 * ExpressImageUrlBuilderImpl.
 */
package mcdonalds.dataprovider.dataprovider.feature.standard;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.base.StandardErrorListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.ExpressImageUrlBuilderImpl;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ImageUrlsConfigurationDataProvider;
import mcdonalds.dataprovider.request.exait.CardsRequest;
import mcdonalds.dataprovider.request.exait.NutritionGuideRequest;
import mcdonalds.model.cards.CardItem;
import mcdonalds.model.food.nutrition.NutritionAndFilters;

public class ExpressConfigurationDataProviderImpl extends BasicConfigurationDataProviderImpl implements ConfigurationDataProvider {

	/**
	 * These hide the parent's static fields of the same names and hold equal values, so code here
	 * sees the same strings either way.
	 */
	protected static final String ERROR_LOCATION = "0.000000";
	public static final String ANDROID_PLATFORM_NAME = "android";

	public ExpressConfigurationDataProviderImpl(Context context, McdonaldsConfiguration configuration, StandardErrorListener errorListener, RequestQueue queue) {
		super(context, configuration, errorListener, queue);
	}

	@Override
	public void cancelRequests(Object tag) {
		// Behaves like the inherited method: drops all requests on the shared queue that carry
		// this tag.
		mQueue.cancelAll(tag);
	}

	@Override
	public void getNutritionGuide(Object tag, DataProviderListener<NutritionAndFilters> listener) throws ServiceException {

		VolleyResponseListener<NutritionAndFilters> responseListener = new VolleyResponseListener<>(listener);

		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_GUIDES");
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		ResponseSaver responseSaver = new ResponseSaver(mContext, url.toString());

		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);
		// The request also receives the configuration itself, plus a ResponseSaver made from the
		// URL before its arguments were set.
		NutritionGuideRequest request = new NutritionGuideRequest(mConfiguration, responseSaver, argBuilder.toString(), responseListener, responseListener, tag);
		mQueue.add(request);
	}

	// ------------------------------------------------ Card Types -----------------------------------------------------------------------------
	@Override
	public void getCards(String userId, Object tag, DataProviderListener<List<CardItem>> listener) {
		VolleyResponseListener<List<CardItem>> responseListener = new VolleyResponseListener<>(listener);
		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CARDS");
		// setArg returns the builder, which is what allows this chain. The URI is built before the
		// provider check, but nothing is queued if that check throws.
		String uri = url.getArgBuilder().setArg("os", ANDROID_PLATFORM_NAME).setArg("id", userId)
				.toString();
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		CardsRequest request = new CardsRequest(uri, responseListener, responseListener, tag);
		mQueue.add(request);
	}

	// ---------------------------------------------------- Getters --------------------------------------------------

	@Override
	public String getPromotionImageUrl(String imageUrl, int width, int height) {


		// Requires the application object to implement McdonaldsDataProvider; otherwise this cast
		// throws ClassCastException.
		McdonaldsDataProvider dataProvider = ((McdonaldsDataProvider) mContext.getApplicationContext());
		// The prefix is read from the backend configuration on every call rather than kept here.
		String prefix = dataProvider.getBackendConfiguration().getPromotionImagePrefix();

		ExpressImageUrlBuilderImpl imageUrlsBuilder = new ExpressImageUrlBuilderImpl();
		return imageUrlsBuilder.constructImageDownloadUrl(prefix, imageUrl, width, height);
	}

	@Override
	public String getOfferImageUrl(String imageUrl, int width, int height) {


		McdonaldsDataProvider dataProvider = ((McdonaldsDataProvider) mContext.getApplicationContext());
		// Follows the same steps as promotion images, but uses the offer prefix.
		String prefix = dataProvider.getBackendConfiguration().getOfferImagePrefix();

		ExpressImageUrlBuilderImpl imageUrlsBuilder = new ExpressImageUrlBuilderImpl();
		return imageUrlsBuilder.constructImageDownloadUrl(prefix, imageUrl, width, height);
	}


	@Override
	public String getOfferImageUrl(String imageUrl, int width, int height, ImageUrlsConfigurationDataProvider.ImageType imageType) {
		// The image type is ignored, so every type gives the same offer URL.
		return getOfferImageUrl(imageUrl,  width, height);
	}

	@Override
	public String getFoodImageUrl(String imageUrl, int width, int height) {


		McdonaldsDataProvider dataProvider = ((McdonaldsDataProvider) mContext.getApplicationContext());
		// Food images take their own prefix from the backend configuration.
		String prefix = dataProvider.getBackendConfiguration().getFoodImagePrefix();

		ExpressImageUrlBuilderImpl imageUrlBuilder = new ExpressImageUrlBuilderImpl();
		return imageUrlBuilder.constructImageDownloadUrl(prefix, imageUrl, width, height);
	}



}
