/*
 * Sends campaign requests through a shared Volley RequestQueue, reading each endpoint from the
 * configuration by a fixed URL key. Most methods follow one path: wrap the caller's listener in a
 * VolleyResponseListener, look up the Url, check that its provider is exait, fill the ArgBuilder
 * with the call's arguments, build the matching request with the listener and tag, and add it to
 * the queue. Any other provider throws MissingDataException before anything is queued. The
 * regional restaurant call skips the provider check and uses the URL as it stands.
 */
package mcdonalds.dataprovider.dataprovider.feature.campaign;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.request.exait.campaign.blendedice.BlendedIceGameRequest;
import mcdonalds.dataprovider.request.exait.campaign.fortyyear.ClaimCodeRequest;
import mcdonalds.dataprovider.request.exait.campaign.mccafetap.CampaignSignUpRequest;
import mcdonalds.dataprovider.request.exait.campaign.mccafetap.JourneyStartRequest;
import mcdonalds.dataprovider.request.exait.campaign.mccafetap.TapRequest;
import mcdonalds.dataprovider.request.exait.campaign.regionalrestaurant.RegionalCampaignRestaurantsRequest;
import mcdonalds.model.campaign.blendedice.BlendedIceGameResponse;
import mcdonalds.model.campaign.fortyyears.JourneyStartModel;
import mcdonalds.model.campaign.fortyyears.SendCodeResponse;
import mcdonalds.model.campaign.mccafetap.CampaignSignUp;
import mcdonalds.model.campaign.mccafetap.JourneyStartUp;
import mcdonalds.model.campaign.mccafetap.TapResponse;
import mcdonalds.model.campaign.regional.RegionalCampaignRestaurant;

public class CampaignDataProviderImpl implements CampaignDataProvider {

    /**
     * Shared queue supplied by the caller; every request built here is added to it, and Volley
     * then runs it off the calling thread.
     */
    private final RequestQueue mQueue;
    private final Context mContext;
    /**
     * Read on every call by a fixed key such as URL_CAMPAIGN_TAP, so no URL is cached in this
     * class.
     */
    private final McdonaldsConfiguration mConfiguration;

    /**
     * Stores the collaborators only; nothing is requested until a campaign method runs.
     */
    public CampaignDataProviderImpl(Context context, McdonaldsConfiguration configuration,
                                    RequestQueue queue) {
        mQueue = queue;
        mContext = context;
        mConfiguration = configuration;
    }

    @Override
    public void getCampaignStartUp(String userId, Object tag, DataProviderListener<JourneyStartUp> listener) throws ServiceException {
        // The wrapper is passed in both listener positions of the request, so the caller's
        // listener is reached through this one object.
        VolleyResponseListener<JourneyStartUp> requestListener = new VolleyResponseListener<>(listener);

        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CAMPAIGN_JOURNEY_START_UP");
        String provider = url.getProvider();
        // Only the exait provider is supported; the literal matches
        // McdonaldsConfiguration.PROVIDER_EXAIT. Any other value falls through to
        // MissingDataException and no request is queued.
        if (provider.equals("exait")) {
            McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
            // The user id is sent as userid here, while campaignSignUp sends the same value as id.
            argBuilder.setArg("userid", userId);
            JourneyStartRequest request = new JourneyStartRequest(
                    argBuilder.toString(),
                    requestListener,
                    requestListener,
                    tag);
            // Queuing is the last step, so an exception earlier in the method leaves nothing sent.
            mQueue.add(request);
        } else {
            // The message names the provider, e.g. No provider implemented for: express.
            throw new MissingDataException("No provider implemented for: " + provider);
        }
    }

    @Override
    public void campaignSignUp(String userId, String firstName, String lastName, String email,
                               boolean newsLetter, Object tag,
                               DataProviderListener<CampaignSignUp> listener) throws ServiceException {
        VolleyResponseListener<CampaignSignUp> requestListener = new VolleyResponseListener<>(listener);

        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CAMPAIGN_SIGN_UP");
        String provider = url.getProvider();
        if (provider.equals("exait")) {
            McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
            argBuilder.setArg("id", userId);
            argBuilder.setArg("firstname", firstName);
            argBuilder.setArg("lastname", lastName);
            argBuilder.setArg("email", email);
            // isOver16 is always sent as 1; no caller argument controls it.
            argBuilder.setArg("isOver16", "1");
            // The flag is sent as a digit: true gives 1 and false gives 0.
            argBuilder.setArg("newsletter", newsLetter ? "1" : "0");
            CampaignSignUpRequest request = new CampaignSignUpRequest(
                    argBuilder.toString(),
                    requestListener,
                    requestListener,
                    tag);
            mQueue.add(request);
        } else {
            throw new MissingDataException("No provider implemented for: " + provider);
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void campaignTap(int timeOut, String userId, String latitude, String longitude,
                            float radius, Object tag,
                            DataProviderListener<TapResponse> listener) throws ServiceException {
        VolleyResponseListener<TapResponse> requestListener = new VolleyResponseListener<>(listener);

        // Besides the user, the tap endpoint carries the caller's location and search radius.
        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CAMPAIGN_TAP");
        String provider = url.getProvider();
        if (provider.equals("exait")) {
            McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
            argBuilder.setArg("userid", userId);
            argBuilder.setArg("lat", latitude);
            argBuilder.setArg("lon", longitude);
            // The float becomes text by concatenation: 500f gives 500.0 and 1.5f gives 1.5.
            argBuilder.setArg("radius", "" + radius);
            TapRequest request = new TapRequest(
                    argBuilder.toString(),
                    requestListener,
                    requestListener,
                    tag);
            // timeOut is the first attempt's timeout in milliseconds; with Volley's default of one
            // retry and a backoff multiplier of 1, a timeOut of 5000 gives 5000 ms for the first
            // attempt and 10000 ms for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(timeOut,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(request);
        } else {
            throw new MissingDataException("No provider implemented for: " + provider);
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void campaignBlendedIce(int timeOut, String userId, Object tag,
                                   DataProviderListener<BlendedIceGameResponse> listener) throws ServiceException {
        VolleyResponseListener<BlendedIceGameResponse> requestListener = new VolleyResponseListener<>(listener);

        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CAMPAIGN_BLENDED_ICE");
        String provider = url.getProvider();
        if (provider.equals("exait")) {
            McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
            argBuilder.setArg("userid", userId);
            BlendedIceGameRequest request = new BlendedIceGameRequest(
                    argBuilder.toString(),
                    requestListener,
                    requestListener,
                    tag);
            // Same retry setup as campaignTap, so timeOut alone sets how long the game request may
            // wait.
            request.setRetryPolicy(new DefaultRetryPolicy(timeOut,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(request);
        } else {
            throw new MissingDataException("No provider implemented for: " + provider);
        }
    }

    @Override
    public void getRegionalCampaignRestaurants(Object tag,
                                               DataProviderListener<List<RegionalCampaignRestaurant>> listener) throws ServiceException {
        VolleyResponseListener<List<RegionalCampaignRestaurant>> requestListener = new VolleyResponseListener<>(listener);

        // No provider check and no ArgBuilder step here: the Url's string is used directly, so the
        // request goes out whatever the provider is.
        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_REGIONAL_CAMPAIGN");
        RegionalCampaignRestaurantsRequest request = new RegionalCampaignRestaurantsRequest(
                url.toString(),
                requestListener,
                requestListener,
                tag);

        // The tag is still handed to the request, as in the other methods.
        mQueue.add(request);
    }

    @Override
    public void getCampaignFortyYearJourneyStart(String userId, Object tag, DataProviderListener<JourneyStartModel> listener) throws ServiceException {
        // Same pattern as getCampaignStartUp, except the Url is fetched before the listener is
        // wrapped; the two steps are independent.
        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CAMPAIGN_FORTYYEAR_JOURNEY_START");
        VolleyResponseListener<JourneyStartModel> requestListener = new VolleyResponseListener<>(listener);

        String provider = url.getProvider();
        if (provider.equals("exait")) {
            McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
            argBuilder.setArg("userid", userId);

            // Fully qualified because the mccafetap JourneyStartRequest is already imported under
            // the same simple name for getCampaignStartUp.
            mcdonalds.dataprovider.request.exait.campaign.fortyyear.JourneyStartRequest request =
                    new mcdonalds.dataprovider.request.exait.campaign.fortyyear.JourneyStartRequest(
                            argBuilder.toString(),
                            requestListener,
                            requestListener,
                            tag
                    );
            mQueue.add(request);
        } else {
            throw new MissingDataException("No provider implemented for : " +
                    provider);
        }

    }

    @Override
    public void campaignFortyYearClaimCode(String userId, String ncn, Object tag, DataProviderListener<SendCodeResponse> listener) throws ServiceException {
        McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_CAMPAIGN_FORTYYEAR_CLAIM_CODE");
        VolleyResponseListener<SendCodeResponse> requestListener = new VolleyResponseListener<>(listener);

        String provider = url.getProvider();
        if (provider.equals("exait")) {
            McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
            argBuilder.setArg("userid", userId);
            // The code is sent next to the user id as the code argument.
            argBuilder.setArg("code", ncn);

            // ClaimCodeRequest takes the tag second, before the two listener arguments, unlike the
            // other requests in this class.
            ClaimCodeRequest request = new ClaimCodeRequest(
                    argBuilder.toString(),
                    tag,
                    requestListener,
                    requestListener
            );
            mQueue.add(request);
        } else {
            throw new MissingDataException("No provider implemented for : " +
                    provider);
        }
    }

    @Override
    public void cancelRequests(Object tag) {

    }
}
