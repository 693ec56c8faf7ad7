/*
 * Holds one menu row: either a separator, built by the no-argument constructor with every other
 * field left null, or an entry with title, icon, click URL and item type. The three-argument
 * constructor defaults the type to Navigation, while the four-argument one takes it from the
 * caller.
 */
package mcdonalds.core.appmenu;

import android.graphics.drawable.Drawable;

public class AppMenuAdapterItem {
    private String mTitle;
    private Drawable mIcon;
    private String mClickUrl;
    private boolean mIsSeparator;
    private AppMenuItemType mItemType;

    public AppMenuAdapterItem() {
        mIsSeparator = true;
    }

    public AppMenuAdapterItem(String aTitle, Drawable aIcon, String aClickUrl) {
        mTitle = aTitle;
        mIcon = aIcon;
        mClickUrl = aClickUrl;
        mIsSeparator = false;
        mItemType = AppMenuItemType.Navigation;
    }

    public AppMenuAdapterItem(String aTitle, Drawable aIcon, String aClickUrl, AppMenuItemType aMenuItemType) {
        mTitle = aTitle;
        mIcon = aIcon;
        mClickUrl = aClickUrl;
        mIsSeparator = false;
        mItemType = aMenuItemType;
    }

    public String getTitle() {
        return mTitle;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getClickUrl() {
        return mClickUrl;
    }
    
    public boolean isSeparator() {
        return mIsSeparator;
    }

    public AppMenuItemType getItemType() {
        return mItemType;
    }

    /**
     * buildMenu chooses Invoker for a path starting with a slash that the module manager does not
     * map, and Navigation otherwise.
     */
    public enum AppMenuItemType {
        Navigation,
        Invoker
    }
}
