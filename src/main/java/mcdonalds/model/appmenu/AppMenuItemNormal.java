/*
 * Maps one normal entry of the app menu from JSON using Jackson 1.x annotations, ignoring any keys
 * it does not declare. Jackson fills the private fields through @JsonProperty, while the getters
 * are marked @JsonIgnore so they add no properties of their own. As an AppMenuItem it always
 * reports type 1, an item and not a section.
 */
package mcdonalds.model.appmenu;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppMenuItemNormal implements AppMenuItem
{	
	/**
	 * Keys missing from the JSON leave the Java defaults: false for booleans, null for strings and
	 * 0 for ints.
	 */
	@JsonProperty("enabled") private boolean enabled;
	
	@JsonProperty("subtitle") private String subtitle;
	
	@JsonProperty("title") private String title;
	
	@JsonProperty("onClick") private String onClick;
	
	@JsonProperty("count") private int count;
	
	@JsonProperty("androidPackageName") private String androidPackageName;
	@JsonProperty("googlePlayLink") private String googlePlayLink;
	@JsonProperty("iOSiTunesLink") private String iOSiTunesLink;
	@JsonProperty("iOSAppName") private String iOSAppName;
	
	@JsonProperty("iconType") private int iconType;
	
	@JsonIgnore
	public boolean isEnabled() {
		return enabled;
	}
	
	@JsonIgnore
	public String getSubtitle() {
		return subtitle;
	}
	
	@Override
	@JsonIgnore
	public String getTitle() {
		return title;
	}
	
	/**
	 * Returns the value read from the JSON "onClick" key.
	 */
	@JsonIgnore
	public String getOnClickUrl() {
		return onClick;
	}
	
	@JsonIgnore
	public int getCount() {
		return count;
	}
	
	/**
	 * Returns the value read from the JSON "androidPackageName" key.
	 */
	@JsonIgnore
	public String getPackageName() {
		return androidPackageName;
	}
	
	@JsonIgnore
	public String getGooglePlayLink() {
		return googlePlayLink;
	}
	
	@JsonIgnore
	public int getIconType() {
		return iconType;
	}
	
	@Override
	@JsonIgnore
	public int getType() {
		// A fixed type for this class, given together with isSection false and isItem true.
		return 1;
	}
	
	@Override
	@JsonIgnore
	public boolean isSection() {
		return false;
	}
	
	@Override
	@JsonIgnore
	public boolean isItem() {
		return true;
	}

	@Override
	public String toString() 
	{
		return "AppMenuItemNormal [enabled=" + enabled
				+ ", subtitle=" + subtitle 
				+ ", title=" + title
				+ ", onClick=" + onClick
				+ ", count=" + count
				+ ", androidPackageName=" + androidPackageName
				+ ", googlePlayLink=" + googlePlayLink
				+ ", iOSiTunesLink=" + iOSiTunesLink
				+ ", iOSAppName=" + iOSAppName
				+ "]";
	}
}
