/*
 * Jackson maps the app menu JSON into this holder, filling the "sections" and "title" arrays from
 * those keys and skipping any other key. Callers read only the sections, through a getter that
 * Jackson itself ignores, and toString prints both arrays.
 */
package mcdonalds.core.appmenu.feed;

import java.util.Arrays;

import mcdonalds.model.appmenu.AppMenuItemSection;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppMenuJsonFeed
{
    @JsonProperty("sections")
    private AppMenuItemSection[] sections;
    @JsonProperty("title")
    private AppMenuItemSection[] title;

    @JsonIgnore
    public AppMenuItemSection[] getAppMenuSections()
    {
        return sections;
    }

    @JsonIgnore
    public void setEnabledActivities()
    {
    }

    @Override
    public String toString()
    {
        return "AppMenuJsonFeed [sections=" + Arrays.toString(sections) + ", title=" + Arrays.toString(title) + "]";
    }
}
