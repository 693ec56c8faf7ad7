package mcdonalds.food.adapteritem;

import java.util.ArrayList;

import mcdonalds.dataprovider.base.component.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class AllergyFilter. Keeps track of welcht allgergies to filter and manages it.
 */
public class AllergyFilter {

	/**
	 * The prefernece key allergies used to store and retreive allergy settings.
	 */
	public static final String PREFERENCE_KEY_ALLERGIES = "allergies";

	/**
	 * Gets the allergens.
	 * 
	 * @return the allergens
	 */
	public static JSONArray getAllergens() {
		// Yields "[]" when nothing is stored and an empty array when the stored text is not valid
		// JSON. It never returns null.
		JSONArray currentJSONArray = new JSONArray();
		try {
			currentJSONArray = new JSONArray(PreferenceHelper.getString(
					"mcdonaldslib_preferences_allergies", PREFERENCE_KEY_ALLERGIES, "[]"));
		} catch (JSONException e) {

		}
		return currentJSONArray;
	}

	/**
	 * Saves a changed allergens into persistent memory.
	 * 
	 * @param allergens
	 *            the allergens as a JSONArray
	 */
	private static void saveAllergens(JSONArray allergens) {
		PreferenceHelper.putString("mcdonaldslib_preferences_allergies", PREFERENCE_KEY_ALLERGIES,
				allergens.toString());
	}

	/**
	 * Uppdates the current allergen settings with information in the allergen object.
	 * 
	 * @param allergen
	 *            a JSONObject representing data about Allergens
	 */
	public static void uppdateAllergen(JSONObject allergen) throws JSONException {

		// Throws JSONException if title or enabled is missing, and nothing is saved in that case.
		String newAllergenTitle = allergen.getString("title");
		boolean newAllergenEnabled = allergen.getBoolean("enabled");

		JSONArray allergens = getAllergens();
		int length = allergens.length();
		for (int i = 0; i < length; i++) {
			JSONObject anAllergen = allergens.getJSONObject(i);
			String allergenTitle = anAllergen.getString("title");
			// Every entry with this title is updated. An unknown title adds nothing, and the list
			// is saved unchanged.
			if (allergenTitle.equals(newAllergenTitle)) {
				anAllergen.put("enabled", newAllergenEnabled);
			}
		}
		saveAllergens(allergens);
	}

	/**
	 * Uppdates the current allergens by copoying state from current allergens into the new
	 * allergyarray before savign to prefs.
	 * 
	 * @param newAllergensArray
	 *            the new allergens array
	 */
	public static void uppdateAllergens(JSONArray newAllergensArray) {
		// The new array replaces the stored one. Titles found only in the old list are dropped,
		// and new titles keep their own enabled value. For example, stored [Milk:true] and new
		// [Milk:false, Egg:false] are saved as [Milk:true, Egg:false].
		int lengthNew = newAllergensArray.length();
		JSONArray allergens = getAllergens();
		int lengthOld = allergens.length();
		for (int i = 0; i < lengthNew; i++) {
			JSONObject anNewAllergen = newAllergensArray.optJSONObject(i);
			if (anNewAllergen != null) {
				String newAllergenTitle = anNewAllergen.optString("title", null);
				if (newAllergenTitle != null) {
					for (int j = 0; j < lengthOld; j++) {
						JSONObject anOldAllergen = allergens.optJSONObject(j);
						if (anOldAllergen != null) {
							String oldAllergenTitle = anOldAllergen.optString("title", null);
							// An old entry without "enabled" counts as disabled.
							boolean oldAllergenEnabled = anOldAllergen.optBoolean("enabled",
									false);
							if (oldAllergenTitle != null
									&& newAllergenTitle.equals(oldAllergenTitle)) {
								try {
									anNewAllergen.put("enabled", oldAllergenEnabled);
								} catch (Exception e) {
								}
								// The first matching old entry wins.
								break;
							}
						}

					}
				}
			}

		}
		saveAllergens(newAllergensArray);
	}

	/**
	 * This method will create JSONObject representing Allergen for each value in stringArraay and
	 * upadte the allergens settings. The given list holds allergy names and no information about
	 * allergy states.
	 * 
	 * @param stringArrayAllergens
	 *            strings with names for allergies
	 */
	public static void GSONuppdateAllergensFromStringArray(ArrayList<String> stringArrayAllergens) {
		// Every name starts disabled. uppdateAllergens then restores the stored state for names
		// that are already known.
		JSONArray newAllergensArray = new JSONArray();
		for (String stringAllergen : stringArrayAllergens) {// must uppdate if there is new Allergens
			JSONObject object = new JSONObject();
			try {
				object.put("title", stringAllergen);
				object.put("enabled", false);
			} catch (JSONException e) {
			}
			newAllergensArray.put(object);
		}
		uppdateAllergens(newAllergensArray);
	}

	/**
	 * Checks if is allergy filter enabled.
	 * 
	 * @param allergyFilterTitle
	 *            the allergy filter title
	 * @return treu if allergyfilter is enabled false if its not.
	 */
	public static boolean isAllergyFilterEnabled(String allergyFilterTitle) {
		JSONArray allergies = AllergyFilter.getAllergens();
		boolean enabled = false;
		// The last entry with a matching title decides. An unknown title gives false.
		for (int i = 0; i < allergies.length(); i++) {
			JSONObject jsonObject;
			try {
				jsonObject = allergies.getJSONObject(i);
				if (jsonObject != null) {
					String title = jsonObject.getString("title");
					if (title.equals(allergyFilterTitle)) {
						enabled = jsonObject.getBoolean("enabled");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return enabled;
	}

	/**
	 * Disables all filters.
	 */
	public static void disableAllFilters() {
		JSONArray allergies = AllergyFilter.getAllergens();
		for (int i = 0; i < allergies.length(); i++) {
			JSONObject newAllergen = new JSONObject();
			try {
				newAllergen.put("title",
						allergies.getJSONObject(i).getString("title"));
				newAllergen.put("enabled", false);
				// Each entry is a separate read and save of preferences. Entries without a title
				// throw and are skipped.
				AllergyFilter.uppdateAllergen(newAllergen);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
