/*
 * Holds a version-check record read from JSON: a current version number, whether an update is
 * required, and a title, description, button title and click target. Jackson fills it through the
 * implicit no-argument constructor and the setters or annotated fields. Callers read it through
 * the getters.
 */
package mcdonalds.model.version;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unlike the response models, this class does not ignore unknown properties, so with Jackson's
 * default settings an unexpected JSON key makes deserialization fail.
 */
public class VersionCheck {

    @JsonProperty("description")
    private String description;

    @JsonProperty("currentVersion")
    private int currentVersion;

    @JsonProperty("buttonTitle")
    private String buttonTitle;

    @JsonProperty("onClick")
    private String onClick;

    @JsonProperty("mustUpdate")
    private boolean mustUpdate;

    @JsonProperty("title")
    private String title;

    @JsonIgnore
    public String getDescription() {

        return this.description;
    }

    public void setDescription(String des) {

        this.description = des;
    }

    /**
     * Returns the value read from the currentVersion key.
     */
    @JsonIgnore
    public int getVersion() {

        return this.currentVersion;
    }

    /**
     * Returns the value read from the onClick key.
     */
    @JsonIgnore
    public String getOnClickUrl() {

        return this.onClick;
    }

    @JsonIgnore
    public String getButtonTitle() {

        return this.buttonTitle;
    }

    @JsonIgnore
    public boolean isMustUpdate() {

        return this.mustUpdate;
    }

    @JsonIgnore
    public String getTitle() {

        return this.title;
    }

    @Override
    public String toString() {

        return "VersionFeed [description=" + description + ", currentVersion=" + currentVersion + ", buttonTitle=" + buttonTitle + ", onClick=" + onClick + ", mustUpdate=" + mustUpdate + ", title=" + title + "]";
    }

    public void setCurrentVersion(int currentVersion) {

        this.currentVersion = currentVersion;
    }

    public void setButtonTitle(String buttonTitle) {

        this.buttonTitle = buttonTitle;
    }

    public void setOnClick(String onClick) {

        this.onClick = onClick;
    }

    public void setMustUpdate(boolean mustUpdate) {

        this.mustUpdate = mustUpdate;
    }

    public void setTitle(String title) {

        this.title = title;
    }

}
