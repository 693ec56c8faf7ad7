package mcdonalds.dataprovider.dataprovider.feature.venues;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.model.google.Directions;
import mcdonalds.model.google.Place;
import mcdonalds.model.google.Vicinity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location lookups against the "google" provider: nearby search, geocoding of a search term and
 * directions between two points. An empty API key is left out of the request.
 */
public class GoogleDataProviderImpl implements GoogleDataProvider {
    protected static final String PROVIDER_GOOGLE = "google";
    /**
     * Meters around the position that the nearby search covers.
     */
    private static final String NEARBY_SEARCH_RADIUS = "5000";

    private static final String STATUS_OK = "OK";
    private static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";

    protected final Context mContext;
    protected final McdonaldsConfiguration mConfiguration;
    protected final RequestQueue mQueue;

    public GoogleDataProviderImpl(Context context, McdonaldsConfiguration configuration, RequestQueue queue) {
        mContext = context;
        mConfiguration = configuration;
        mQueue = queue;
    }

    @Override
    public void cancelRequests(Object tag) {
        mQueue.cancelAll(tag);
    }

    @Override
    public void searchVicinity(LatLng latLng, Object tag, DataProviderListener<List<Vicinity>> listener) throws ServiceException {
        McdonaldsConfiguration.ArgBuilder argBuilder = getGoogleUrl("URL_GOOGLE_NEARBY_SEARCH").getArgBuilder();
        argBuilder.setArg("location", latLng.latitude + "," + latLng.longitude);
        argBuilder.setArg("radius", NEARBY_SEARCH_RADIUS);
        argBuilder.setArg("key", getApiKey("GOOGLE_PLACES_API_KEY"));

        queue(argBuilder.toString(), tag, listener, new ResultParser<List<Vicinity>>() {
            @Override
            public List<Vicinity> parse(JSONObject json) throws JSONException {
                List<Vicinity> vicinities = new ArrayList<Vicinity>();
                JSONArray results = json.optJSONArray("results");
                for (int i = 0; results != null && i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    vicinities.add(new Vicinity(result.optString("name"), result.optString("vicinity"),
                            toLatLng(result.getJSONObject("geometry").getJSONObject("location"))));
                }
                return vicinities;
            }
        });
    }

    @Override
    public void getDirections(LatLng srcLatLng, LatLng destLatLng, Object tag, DataProviderListener<Directions> listener) {
        McdonaldsConfiguration.ArgBuilder argBuilder = getGoogleUrl("URL_GOOGLE_MAPS_DIRECTIONS").getArgBuilder();
        argBuilder.setArg("origin", srcLatLng.latitude + "," + srcLatLng.longitude);
        argBuilder.setArg("destination", destLatLng.latitude + "," + destLatLng.longitude);
        argBuilder.setArg("language", mConfiguration.getKey("GOOGLE_DIRECTIONS_API_LANGUAGE"));
        argBuilder.setArg("key", getApiKey("GOOGLE_DIRECTIONS_API_KEY"));

        queue(argBuilder.toString(), tag, listener, new ResultParser<Directions>() {
            @Override
            public Directions parse(JSONObject json) throws JSONException {
                // The first route is the recommended one; no route at all throws, and the
                // listener gets onFail.
                JSONObject route = json.getJSONArray("routes").getJSONObject(0);
                JSONArray warnings = route.optJSONArray("warnings");
                StringBuilder warningText = new StringBuilder();
                for (int i = 0; warnings != null && i < warnings.length(); i++) {
                    if (warningText.length() > 0) {
                        warningText.append('\n');
                    }
                    warningText.append(warnings.getString(i));
                }
                return new Directions(decodePolyline(route.getJSONObject("overview_polyline").getString("points")),
                        route.optString("copyrights"), warningText.toString());
            }
        });
    }

    @Override
    public void searchPlaces(String searchTerm, Object tag, DataProviderListener<List<Place>> placesListener) throws ServiceException {
        McdonaldsConfiguration.ArgBuilder argBuilder = getGoogleUrl("URL_GOOGLE_MAPS_GEO_CODE_SERVICE").getArgBuilder();
        argBuilder.setArg("address", searchTerm);
        argBuilder.setArg("region", mConfiguration.getKey("GOOGLE_GEOCODING_API_REGION"));
        argBuilder.setArg("language", mConfiguration.getKey("GOOGLE_GEACODING_API_LANGUAGE"));
        argBuilder.setArg("key", getApiKey("GOOGLE_GEOCODING_API_KEY"));

        queue(argBuilder.toString(), tag, placesListener, new ResultParser<List<Place>>() {
            @Override
            public List<Place> parse(JSONObject json) throws JSONException {
                List<Place> places = new ArrayList<Place>();
                JSONArray results = json.optJSONArray("results");
                for (int i = 0; results != null && i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    LatLng location = toLatLng(result.getJSONObject("geometry").getJSONObject("location"));
                    places.add(new Place(result.optString("formatted_address"), location.latitude, location.longitude));
                }
                return places;
            }
        });
    }

    private McdonaldsConfiguration.Url getGoogleUrl(String key) {
        McdonaldsConfiguration.Url url = mConfiguration.getUrl(key);
        if (!url.getProvider().equals(PROVIDER_GOOGLE)) {
            throw new MissingDataException("No provider implemented for: " + url.getProvider());
        }
        return url;
    }

    /**
     * Null, so that the argument is left out, when the configured key is empty.
     */
    private String getApiKey(String key) {
        String apiKey = mConfiguration.getKey(key);
        return TextUtils.isEmpty(apiKey) ? null : apiKey;
    }

    private interface ResultParser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    /**
     * Queues a GET whose JSON answer the parser turns into the listener's result. A status other
     * than OK or ZERO_RESULTS, or an answer the parser cannot read, goes to onFail.
     */
    private <T> void queue(String url, Object tag, final DataProviderListener<T> listener, final ResultParser<T> parser) {
        VolleyResponseListener<T> responseListener = new VolleyResponseListener<T>(listener);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                String status = json.optString("status");
                if (!STATUS_OK.equals(status) && !STATUS_ZERO_RESULTS.equals(status)) {
                    listener.onFail(new DataProviderError(status + " " + json.optString("error_message")));
                    return;
                }
                T result;
                try {
                    result = parser.parse(json);
                } catch (JSONException e) {
                    listener.onFail(new DataProviderError(e));
                    return;
                }
                listener.onSuccess(result);
            }
        }, responseListener);
        request.setTag(tag);
        mQueue.add(request);
    }

    private static LatLng toLatLng(JSONObject location) throws JSONException {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }

    /**
     * Decodes an encoded polyline: each coordinate is the difference to the previous one, in
     * 1e-5 degrees, zigzag-encoded in 5-bit chunks offset by 63.
     */
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<LatLng>();
        int index = 0;
        int latitude = 0;
        int longitude = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int part = 0; part < 2; part++) {
                int result = 0;
                int shift = 0;
                int chunk;
                do {
                    chunk = encoded.charAt(index++) - 63;
                    result |= (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                delta[part] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            latitude += delta[0];
            longitude += delta[1];
            points.add(new LatLng(latitude / 1e5, longitude / 1e5));
        }
        return points;
    }
}
