/*
 * Converts an object into a JSONObject by reading, through reflection, the fields that carry the
 * SDK's Field annotation, and uses each annotation's value as the JSON key. Null fields are
 * skipped. An ArrayList value becomes a JSON array, or becomes an object keyed by list index when
 * the field is also marked HashmapField. Any other value is put as it is.
 */
package com.ixridor.adformtrackingsdk.utils;

import com.ixridor.adformtrackingsdk.annotations.HashmapField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSerializer {
    /**
     * A null object gives an empty JSONObject. The fields are looked up on classs, not on the
     * object's runtime class.
     */
    public static <T> JSONObject prepareJsonObject(Class<T> classs, T object) {
        JSONObject json = new JSONObject();
        if (object != null) {
            Set<Field> fields = ReflectionUtils.findFields(classs, com.ixridor.adformtrackingsdk.annotations.Field.class);
            for (Field field : fields) {
                try {
                    // This is needed so that private annotated fields can be read by field.get.
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        // Only ArrayList takes the list path. Other collection types fall through
                        // to the plain put below.
                        if (value instanceof ArrayList<?>) {
                            @SuppressWarnings("unchecked")
                            ArrayList<String> stringArray = (ArrayList<String>) value;
                            if (field.isAnnotationPresent(HashmapField.class)) {
                                // For example, the list ["a","b"] becomes {"0":"a","1":"b"}.
                                HashMap<String, String> stringMap = createHashmap(stringArray);
                                JSONObject mapObj = new JSONObject(stringMap);
                                json.put(field.getAnnotation(com.ixridor.adformtrackingsdk.annotations.Field.class)
                                        .value(), mapObj);
                            } else {
                                JSONArray jArr = new JSONArray();
                                for (int i = 0; i < stringArray.size(); i++) {
                                    jArr.put(stringArray.get(i));
                                }
                                json.put(field.getAnnotation(com.ixridor.adformtrackingsdk.annotations.Field.class)
                                        .value(), jArr);
                            }
                        } else {
                            json.put(field.getAnnotation(com.ixridor.adformtrackingsdk.annotations.Field.class)
                                    .value(), value);
                        }
                    }
                } catch (IllegalAccessException | JSONException e) {
                    // A failure on one field only drops that key. The loop goes on with the
                    // remaining fields.
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Each key is the decimal index of its item, so list positions survive even though a HashMap
     * keeps no order.
     */
    private static HashMap<String, String> createHashmap(ArrayList<String> items) {
        HashMap<String, String> productMap = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            productMap.put(String.valueOf(i), items.get(i));
        }
        return productMap;
    }
}
