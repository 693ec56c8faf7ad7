// Stand-in for maps.googleapis.com (see README): geocoding over the restaurants of
// stubs/data/burgerchain/restaurants.json, and directions along a route computed between the two
// points asked.
package stubs;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class GoogleMaps implements Host {

    private static final double EARTH_RADIUS_METERS = 6371000;
    /** Meters per second of a drive in town (30 km/h). */
    private static final double SPEED = 30 / 3.6;

    private final List<Map<String, Object>> restaurants = new ArrayList<>();

    @SuppressWarnings("unchecked")
    GoogleMaps(Path restaurantsFile) throws IOException {
        Map<String, Object> feed = (Map<String, Object>) JsonValues.read(restaurantsFile);
        for (Object restaurant : (List<Object>) ((Map<String, Object>) feed.get("guide")).get("restaurants")) {
            restaurants.add((Map<String, Object>) restaurant);
        }
    }

    @Override
    public void handle(Exchange ex) throws IOException {
        switch (ex.path()) {
            case "/maps/api/geocode/json":
                ex.json(200, JsonValues.write(geocode(ex.param("address"), ex.param("language"))));
                break;
            case "/maps/api/directions/json":
                ex.json(200, JsonValues.write(directions(ex.param("origin"), ex.param("destination"), ex.param("language"))));
                break;
            default:
                ex.send(404, "text/plain", "Not found");
        }
    }

    /**
     * A city named exactly gives one result at the middle of its restaurants; then each restaurant
     * whose street address, postcode or city holds the search text gives one at the restaurant.
     */
    private Map<String, Object> geocode(String address, String language) {
        if (address == null || address.isBlank()) {
            return status("INVALID_REQUEST", List.of());
        }
        String query = address.trim().toLowerCase(Locale.ROOT);
        String country = "fi".equals(language) ? "Suomi" : "Finland";
        List<Object> results = new ArrayList<>();
        double latitudes = 0;
        double longitudes = 0;
        int count = 0;
        String cityName = null;
        for (Map<String, Object> restaurant : restaurants) {
            String city = (String) restaurant.get("city");
            if (city.toLowerCase(Locale.ROOT).equals(query)) {
                cityName = city;
                latitudes += latitude(restaurant);
                longitudes += longitude(restaurant);
                count++;
            }
        }
        if (count > 0) {
            results.add(geocodeResult(cityName + ", " + country, latitudes / count, longitudes / count, "locality"));
        }
        for (Map<String, Object> restaurant : restaurants) {
            String street = restaurant.get("address") + ", " + restaurant.get("zipcode") + " " + restaurant.get("city");
            if (street.toLowerCase(Locale.ROOT).contains(query)) {
                results.add(geocodeResult(street + ", " + country, latitude(restaurant), longitude(restaurant), "street_address"));
            }
        }
        return status(results.isEmpty() ? "ZERO_RESULTS" : "OK", results);
    }

    private static Map<String, Object> geocodeResult(String address, double latitude, double longitude, String type) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("formatted_address", address);
        result.put("geometry", Map.of("location", location(latitude, longitude)));
        result.put("types", List.of(type));
        return result;
    }

    /**
     * A route along the grid of the town: first north or south to the destination's latitude,
     * then east or west to it, driven at town speed.
     */
    private Map<String, Object> directions(String origin, String destination, String language) {
        double[] from = point(origin);
        double[] to = point(destination);
        if (from == null || to == null) {
            Map<String, Object> answer = status("INVALID_REQUEST", List.of());
            answer.put("routes", List.of());
            return answer;
        }
        double[][] path = {from, {to[0], from[1]}, to};
        double meters = distance(from[0], from[1], to[0], from[1]) + distance(to[0], from[1], to[0], to[1]);
        long seconds = Math.round(meters / SPEED);
        boolean finnish = "fi".equals(language);

        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", Map.of("text", distanceText(meters, finnish), "value", Math.round(meters)));
        leg.put("duration", Map.of("text", Math.max(1, Math.round(seconds / 60.0)) + " min", "value", seconds));
        leg.put("start_location", location(from[0], from[1]));
        leg.put("end_location", location(to[0], to[1]));

        Map<String, Object> route = new LinkedHashMap<>();
        route.put("summary", finnish ? "Kaupungin läpi" : "Through town");
        route.put("legs", List.of(leg));
        route.put("overview_polyline", Map.of("points", encode(path)));
        route.put("copyrights", finnish ? "Karttatiedot ©2025" : "Map data ©2025");
        route.put("warnings", List.of());

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("routes", List.of(route));
        answer.put("status", "OK");
        return answer;
    }

    private static String distanceText(double meters, boolean finnish) {
        if (meters < 1000) {
            return Math.round(meters) + " m";
        }
        String kilometers = String.format(Locale.ROOT, "%.1f", meters / 1000);
        return (finnish ? kilometers.replace('.', ',') : kilometers) + " km";
    }

    /**
     * The encoded polyline format: each coordinate's change in 1e-5 degrees, zigzag-encoded in
     * 5-bit chunks offset by 63.
     */
    static String encode(double[][] path) {
        StringBuilder out = new StringBuilder();
        long lastLatitude = 0;
        long lastLongitude = 0;
        for (double[] point : path) {
            long latitude = Math.round(point[0] * 1e5);
            long longitude = Math.round(point[1] * 1e5);
            encode(latitude - lastLatitude, out);
            encode(longitude - lastLongitude, out);
            lastLatitude = latitude;
            lastLongitude = longitude;
        }
        return out.toString();
    }

    private static void encode(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    private static Map<String, Object> status(String status, List<Object> results) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("results", results);
        answer.put("status", status);
        return answer;
    }

    private static Map<String, Object> location(double latitude, double longitude) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", latitude);
        location.put("lng", longitude);
        return location;
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double latitude(Map<String, Object> restaurant) {
        return Double.parseDouble((String) restaurant.get("lat"));
    }

    private static double longitude(Map<String, Object> restaurant) {
        return Double.parseDouble((String) restaurant.get("lng"));
    }

    /** Great-circle distance in meters. */
    static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLatitude / 2) * Math.sin(dLatitude / 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(dLongitude / 2) * Math.sin(dLongitude / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }
}
