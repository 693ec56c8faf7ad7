/*
 * Turns a list of menu model items into a flat list of rows for a list-based app menu, and draws
 * those rows. Each row is either an entry or a separator. setData clears the rows, adds a debug
 * entry first when the configuration's debug flag is on, then calls buildMenu. buildMenu walks
 * sections and entries: each section after the first becomes a separator, and each entry gets a
 * click URL, an icon and a Navigation or Invoker type. getView inflates one of two row layouts by
 * view type, and a shared click listener forwards clicks to the registered AppMenuOnClickListener
 * and pushes tags. The URL given to setSelected is kept, and any bound row whose click URL equals
 * it is shown as selected.
 */
package mcdonalds.core.appmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.R;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.appmenu.AppMenuItemNormal;
import mcdonalds.model.appmenu.AppMenuItemSection;

/**
 * Populates the AppMenu from a list of items.
 * A AppItem is mostly an icon and a text string.
 * A SeparatorItem is a separator between groups of AppItems.
 */
public class AppMenuAdapter extends BaseAdapter {

    /**
     * Rows shown by the adapter, rebuilt from scratch on each setData call; separator rows are
     * items made with the no-argument AppMenuAdapterItem constructor.
     */
    private List<AppMenuAdapterItem> mContent;
    /**
     * Receiver of row clicks; while it is null, ClickListener ignores clicks entirely, including
     * the tag pushes.
     */
    private AppMenuOnClickListener mClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty string rather than null so getView can call equals on it before
     * setSelected is ever used.
     */
    private String mSelectedItem = "";
    /**
     * Read once in the constructor and used by setData, buildMenu and getItemIcon.
     */
    private McdonaldsConfiguration mConfiguration;

    public AppMenuAdapter(Context context) {
        this(context, null);
    }

    public AppMenuAdapter(Context context, List<AppMenuItem> content) {
        mContext = context;
        // The application context must be a McdonaldsDataProvider or this cast throws. It must run
        // before setData, which reads mConfiguration.
        mConfiguration = ((McdonaldsDataProvider)mContext.getApplicationContext()).getConfiguration();
        setData(content);
    }

    /**
     * Fetches the system inflater on first use and caches it for later getView calls.
     */
    private LayoutInflater getLayoutInflater() {
        if (mLayoutInflater != null) {
            return mLayoutInflater;
        }
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return mLayoutInflater;
    }

    /**
     * A null list leaves the menu empty, but observers are still notified. Otherwise the debug
     * entry, if enabled, comes first, followed by the rows from buildMenu.
     */
    public void setData(List<AppMenuItem> content) {
        mContent = new ArrayList<AppMenuAdapterItem>();

        if (content != null) {
            if(mConfiguration.getUseDebug()) {
                addTestMenu(content);
            }

            buildMenu(content);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to mContent without clearing it. Sections get no row of their own: a separator goes
     * only before the second and later sections. For example, [Section A, x, y, Section B, z]
     * gives x, y, separator, z, and a section at the very start adds nothing.
     */
    public void buildMenu(List<AppMenuItem> content) {
        boolean isFirstSection = true;

        for (AppMenuItem menuItem : content) {
            if (menuItem instanceof AppMenuItemSection) {
                if (!isFirstSection) {
                    mContent.add(new AppMenuAdapterItem());
                }
                isFirstSection = false;
            } else {
                AppMenuItemNormal item = (AppMenuItemNormal) menuItem;
                String clickUrl = item.getOnClickUrl();
                // Prefix test against the configured external-app URL; the entry's click URL must
                // be non-null here, as getOnClickUrl is dereferenced directly.
                if (item.getOnClickUrl().startsWith(mConfiguration.getUrl("APP_URL_EXTERNAL_APP").toString())) {
                    // External apps get their package name appended as the appId parameter.
                    Uri uri = Uri.parse(clickUrl).buildUpon()
                                    .appendQueryParameter("appId", item.getPackageName())
                                    .build();
                    // Keep the URL in its encoded form.
                    clickUrl = uri.toString();
                }

                // A positive icon type picks a fixed drawable via AppMenuIconType. Zero or a
                // negative value falls back to choosing by click URL in getItemIcon.
                Drawable icon;
                if (item.getIconType() > 0) {
                    icon = getDrawableByIconType(item.getIconType());
                } else {
                    icon = mContext.getResources().getDrawable(getItemIcon(item));
                }
                // A path that no module navigates to, such as "/Switchlanguage", invokes a module.
                AppMenuAdapterItem.AppMenuItemType itemType = clickUrl.startsWith("/") && ModuleManager.getManager().mapUrl(clickUrl) == null
                        ? AppMenuAdapterItem.AppMenuItemType.Invoker : AppMenuAdapterItem.AppMenuItemType.Navigation;
                // The row stores the possibly rewritten clickUrl, so setSelected must be given
                // that form for the row to show as selected.
                mContent.add(new AppMenuAdapterItem(item.getTitle(), icon, clickUrl, itemType));
            }
        }
    }

    /**
     * Linear search over AppMenuIconType by code. It returns null for code 0 (NONE, whose -1
     * resource id is never loaded) and for any code with no constant, such as 12.
     */
    private Drawable getDrawableByIconType(int iconType) {
        Drawable icon = null;
        for (AppMenuIconType appMenuIconType : AppMenuIconType.values()) {
            if (appMenuIconType.iconType != iconType) {
                continue;
            }

            if (appMenuIconType != AppMenuIconType.NONE) {
                icon = mContext.getResources().getDrawable(appMenuIconType.iconResId);
            }
            break;
        }
        return icon;
    }

    /**
     * Maps the numeric icon type in the menu data to a drawable resource; codes 1 to 11 each have
     * exactly one constant.
     */
    private enum AppMenuIconType {
        NONE(0, -1),
        CARDS(1, R.drawable.appmenu_ic_news),
        LOGIN(2, R.drawable.appmenu_ic_my_account),
        FOOD(3, R.drawable.appmenu_ic_our_food),
        RESTAURANTS(4, R.drawable.appmenu_ic_restaurants),
        VOUCHER(5, R.drawable.appmenu_ic_voucher),
        ABOUT(6, R.drawable.appmenu_ic_about),
        MCAPPS(7, R.drawable.appmenu_ic_mcapps),
        JAPAN_CARDS(8, R.drawable.appmenu_japan_news),
        JAPAN_COUPON(9, R.drawable.appmenu_japan_coupon),
        JAPAN_RESTAURANT(10, R.drawable.appmenu_japan_restaurant),
        JAPAN_MORE(11, R.drawable.appmenu_japan_more);

        private AppMenuIconType(int iconType, int iconResId) {
            this.iconType = iconType;
            this.iconResId = iconResId;
        }

        private int iconType;
        private int iconResId;
    }

    /**
     * Checks whether the click URL contains each configured URL in turn, and the first match wins.
     * Order therefore matters if one configured URL contains another. Anything unmatched gets the
     * generic apps icon, and both about URLs share one icon.
     */
    public int getItemIcon(AppMenuItemNormal item){
        if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_LOGIN_OR_SETTINGS").toString())){
            return R.drawable.appmenu_ic_my_account;
        }else if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_PROMOTIONS").toString())){
            return R.drawable.appmenu_ic_news;
        }else if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_MENUS").toString())){
            return R.drawable.appmenu_ic_our_food;
        }else if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_MAP").toString())){
            return R.drawable.appmenu_ic_restaurants;
        }else if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_OFFERS").toString())){
            return R.drawable.appmenu_ic_voucher;
        }else if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_ABOUT_APPLICATION").toString())){
            return R.drawable.appmenu_ic_about;
        }else if(item.getOnClickUrl().contains(mConfiguration.getUrl("APP_URL_ABOUT_MCDONALDS").toString())){
            return R.drawable.appmenu_ic_about;
        }else{
            return R.drawable.appmenu_ic_mcapps;
        }
    }

    /**
     * Removes and returns the first entry whose click URL starts with iconUrl, skipping sections,
     * or returns null. Returning right after remove means the loop never iterates the changed
     * list, but items must be modifiable.
     */
    public AppMenuItemNormal popItem(String iconUrl, List<AppMenuItem> items) {
        for (AppMenuItem appMenuItem : items) {
            if (appMenuItem instanceof AppMenuItemNormal &&
                    ((AppMenuItemNormal) appMenuItem).getOnClickUrl().startsWith(iconUrl)) {
                items.remove(appMenuItem);
                return (AppMenuItemNormal) appMenuItem;
            }
        }
        return null;
    }

    /**
     * Pulls known entries out of items by URL prefix in a fixed order. The order is: account plus
     * a separator, news, menus, map, offers, a fixed deep-link entry and a separator. Then come
     * the remaining entries with the generic icon, then the about pair. It mutates items and
     * appends to mContent without clearing it.
     */
    public void addDefaultMenu(List<AppMenuItem> items) {
        AppMenuItemNormal item;
        item = popItem("http://apps.example/se/app/login/", items);
        if(item!=null){
            mContent.add(new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_my_account), item.getOnClickUrl()));
            mContent.add(new AppMenuAdapterItem());
        }

        item = popItem("http://apps.example/se/app/news/", items);
        if(item!=null){
            mContent.add(new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_news), item.getOnClickUrl()));
        }

        item = popItem("http://apps.example/se/app/menus/", items);
        AppMenuAdapterItem ourMeny = null;
        if(item!=null){
            ourMeny = new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_our_food), item.getOnClickUrl());
        }

        if(ourMeny!=null){
            mContent.add(ourMeny);
        }

        item = popItem("http://apps.example/se/app/map/", items);
        if(item!=null){
            mContent.add(new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_restaurants), item.getOnClickUrl()));
        }

        item = popItem("http://apps.example/se/app/offers/", items);
        if(item!=null){
            mContent.add(new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_voucher), item.getOnClickUrl()));
        }

        // Special case for deep link
        mContent.add(new AppMenuAdapterItem("Voucher, Deep link", mContext.getResources().getDrawable(R.drawable.appmenu_ic_voucher), "/Voucher/BE68CCC2-9495-477D-A5AE-A2D3A705D82C"));

        // Added even when none of the entries above were found.
        mContent.add(new AppMenuAdapterItem());

        AppMenuAdapterItem about = null;
        AppMenuAdapterItem aboutMcdonalds = null;

        item = popItem("http://apps.example/se/app/aboutmcdonalds/", items);
        if(item!=null){
            aboutMcdonalds = new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_about), item.getOnClickUrl());
        }
        item = popItem("http://apps.example/se/app/aboutapplication/", items);
        if(item!=null){
            about = new AppMenuAdapterItem(item.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_about), item.getOnClickUrl());
        }

        // Places the debug entry between the first group and the remaining entries.
        addTestMenu(items);

        for (AppMenuItem appMenuItem : items) {
            if(appMenuItem instanceof  AppMenuItemNormal){
                mContent.add(new AppMenuAdapterItem(appMenuItem.getTitle(), mContext.getResources().getDrawable(R.drawable.appmenu_ic_mcapps), ((AppMenuItemNormal)appMenuItem).getOnClickUrl()));
            }
        }

        // One separator precedes the about group only if at least one about entry was found. The
        // application entry goes before the other about entry, though it was popped second.
        if(about!=null || aboutMcdonalds!=null){
            mContent.add(new AppMenuAdapterItem());
        }

        if(about!=null){
            mContent.add(about);
        }

        if(aboutMcdonalds!=null){
            mContent.add(aboutMcdonalds);
        }

    }

    /**
     * Appends one web-app entry with the about icon to the end of mContent; called from setData
     * before buildMenu, it becomes the first row.
     */
    public void addTestMenu(List<AppMenuItem> items) {
        mContent.add(new AppMenuAdapterItem("http://app.campaign.example",
                mContext.getResources().getDrawable(R.drawable.appmenu_ic_about),
                "http://apps.example/dk/app/webapp/?webAppUrl=http://app.campaign.example"));
    }

    public void setOnClickListener(AppMenuOnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public AppMenuAdapterItem getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds match getItemViewType: 0 for separators and 1 for entries. This way a
        // recycled convertView is always of the kind being drawn.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        AppMenuAdapterItem menuItem = getItem(position);
        return menuItem.isSeparator() ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay tied to an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMenuAdapterItem menuItem = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            if (menuItem.isSeparator()) {
                convertView = getLayoutInflater().inflate(R.layout.appmenu_separator, parent, false);
            } else {
                viewHolder = new AppItemViewHolder(getLayoutInflater(), parent);
                convertView = viewHolder.getView();
                convertView.setOnClickListener(new ClickListener());
            }
        } else {
            // A recycled view is of the same type as the row, so for entries its tag is expected
            // to be the ViewHolder. For separators nothing is bound when the tag is null.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            viewHolder.setData(menuItem);
            // Rebinding the selection on every call clears a stale selected state left on recycled
            // rows.
            viewHolder.setSelected(mSelectedItem.equals(menuItem.getClickUrl()));
        }
        return convertView;
    }

    /**
     * Attached once per newly inflated entry row. It reads the item from the row's tag at click
     * time, so it reports whatever item the recycled row currently shows.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                // The listener runs before the two tag pushes, and those tags are sent only when a
                // listener is set.
                mClickListener.OnItemClicked(v, holder.getItem());
                McdonaldsTagManager.pushTag(mContext, "eventContent", holder.getItem().getTitle());
                OnClickPushTagListener.onClickView(v, "appmenu_button");
            }
        }
    }

    /**
     * Compared with equals in getView, so the link must match a row's stored click URL exactly.
     * All rows are redrawn.
     */
    public void setSelected(String link) {
        mSelectedItem = link;
        notifyDataSetChanged();
    }
    
    public String getSelected() {
        return mSelectedItem;
    }

    public interface AppMenuOnClickListener {
        void OnItemClicked(View v, AppMenuAdapterItem item);
    }

    /**
     * Contract for entry-row holders: getView uses setData, setSelected and getView, and
     * ClickListener uses getItem.
     */
    public interface ViewHolder {

        void setData(AppMenuAdapterItem item);

        void resetData();

        void setSelected(boolean selected);

        AppMenuAdapterItem getItem();

        View getView();
    }
}
