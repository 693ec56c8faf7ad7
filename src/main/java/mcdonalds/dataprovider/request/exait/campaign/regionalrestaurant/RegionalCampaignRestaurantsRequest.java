package mcdonalds.dataprovider.request.exait.campaign.regionalrestaurant;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.List;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.regional.RegionalCampaignRestaurant;

import org.codehaus.jackson.type.TypeReference;

/**
 * Requests the restaurants that take part in the regional campaign, as a JSON array.
 */
public class RegionalCampaignRestaurantsRequest extends ExaitBaseRequest<List<RegionalCampaignRestaurant>> {

    public RegionalCampaignRestaurantsRequest(String url, Response.Listener<List<RegionalCampaignRestaurant>> listener,
                                              Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<List<RegionalCampaignRestaurant>> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<List<RegionalCampaignRestaurant>>() {});
    }
}
