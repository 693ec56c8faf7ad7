package mcdonalds.model.appmenu;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A section of the app menu feed with its own items. Keys not listed here are skipped when
 * reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppMenuItemSection implements AppMenuItem
{
	@JsonProperty("title") private String title;

	@JsonProperty("items") private AppMenuItemNormal[] items;

	/**
	 * Null when the section had no "items" key.
	 */
	@JsonIgnore
	public AppMenuItemNormal[] getAppMenuItems() {
		return items;
	}

	@Override
	@JsonIgnore
	public String getTitle() {
		return title;
	}

	/**
	 * Always 0 for a section; items are 1.
	 */
	@Override
	@JsonIgnore
	public int getType() {
		return 0;
	}

	@Override
	@JsonIgnore
	public boolean isSection() {
		return true;
	}

	@Override
	@JsonIgnore
	public boolean isItem() {
		return false;
	}
}
