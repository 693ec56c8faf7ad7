/*
 * Asynchronous contract for campaign services: start-up data, sign-up, tap and game attempts,
 * regional restaurants and code claims. Each call delivers its parsed model to the
 * DataProviderListener and takes an Object tag that CampaignDataProviderImpl passes into the
 * request it queues; a call may throw ServiceException instead of calling back.
 */
package mcdonalds.dataprovider.dataprovider.feature.campaign;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.campaign.blendedice.BlendedIceGameResponse;
import mcdonalds.model.campaign.fortyyears.JourneyStartModel;
import mcdonalds.model.campaign.fortyyears.SendCodeResponse;
import mcdonalds.model.campaign.mccafetap.CampaignSignUp;
import mcdonalds.model.campaign.mccafetap.JourneyStartUp;
import mcdonalds.model.campaign.mccafetap.TapResponse;
import mcdonalds.model.campaign.regional.RegionalCampaignRestaurant;

public interface CampaignDataProvider extends DataProvider {
    void getCampaignStartUp(String userId, Object tag, DataProviderListener<JourneyStartUp> listener) throws ServiceException;

    void campaignSignUp(String userId, String firstName, String lastName, String email, boolean newsLetter, Object tag, DataProviderListener<CampaignSignUp> listener) throws ServiceException;

    /**
     * In CampaignDataProviderImpl timeOut becomes the request's initial timeout; latitude and
     * longitude arrive as strings and radius as a float.
     */
    void campaignTap(int timeOut, String userId, String latitude, String longitude, float radius, Object tag, DataProviderListener<TapResponse> listener) throws ServiceException;

    void campaignBlendedIce(int timeOut, String userId, Object tag, DataProviderListener<BlendedIceGameResponse> listener) throws ServiceException;

    void getRegionalCampaignRestaurants(Object tag, DataProviderListener<List<RegionalCampaignRestaurant>> listener) throws ServiceException;

    void getCampaignFortyYearJourneyStart(String userId, Object tag, DataProviderListener<JourneyStartModel> listener) throws ServiceException;

    /**
     * ncn is sent as the claim's code argument.
     */
    void campaignFortyYearClaimCode(String userId, String ncn, Object tag, DataProviderListener<SendCodeResponse> listener) throws ServiceException;
}
