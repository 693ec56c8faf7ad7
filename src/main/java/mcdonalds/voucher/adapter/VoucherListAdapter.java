/*
 * Binds a list of vouchers to rows that each show an icon loaded by Picasso, a title and a
 * validity line. Unless the data came from cache, it reports a view to TrackerService for every
 * row it binds. setVouchers swaps the backing list and the cached flag together and asks the list
 * to refresh; getView then reads both for each row it draws.
 */
package mcdonalds.voucher.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.model.voucherwallet.VoucherType;
import mcdonalds.voucher.R;

public class VoucherListAdapter extends ArrayAdapter<Voucher> {

    private Context mContext;
    /**
     * Icon edge length in pixels, read once from resources and passed as both width and height
     * when the image URL is built.
     */
    private int mIconImageWidthHeight;
    private String mIconImageBaseUrl;
    private boolean cachedData;

    public VoucherListAdapter(Context context, List<Voucher> items) {
        super(items);
        mContext = context;

        Resources r = mContext.getResources();
        mIconImageWidthHeight = (int) r.getDimension(R.dimen.voucher_wallet_list_icon_size);
        mIconImageBaseUrl = ((McdonaldsDataProvider) mContext.getApplicationContext()).getBackendConfiguration().getOfferImagePrefix();
    }

    public void setVouchers(Voucher[] vouchers, boolean cached) {
        cachedData = cached;
        if (vouchers != null) {
            // Arrays.asList gives a fixed-size list backed by the passed array, so items can't be
            // added or removed through mItems. Null input becomes an empty list instead.
            mItems = Arrays.asList(vouchers);
        } else {
            mItems = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // the first time, and reused views get that holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_voucher, null);

            viewHolder.mIconImage = (ImageView) convertView.findViewById(R.id.item_icon_image);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.mValidDate = (TextView) convertView.findViewById(R.id.item_valid_date);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Voucher item = getItem(position);

        //Loading Icon Default Image
        String url = ((McdonaldsDataProvider) mContext.getApplicationContext()).getConfigurationDataProvider().getOfferImageUrl(item.getProductIconId(), mIconImageWidthHeight, mIconImageWidthHeight);
        // The same drawable shows while loading and when the load fails.
        Picasso.with(mContext).load(url).placeholder(R.drawable.missing_voucher_list_image).error(R.drawable.missing_voucher_list_image).into(viewHolder.mIconImage);

        viewHolder.mTitle.setText(item.getListTitle());

        String formatterValidDate = mContext.getString(R.string.voucher_expire_date_formatter);

        // Expiry is a millisecond timestamp string, with "0" meaning none. A missing formatter or
        // expiry falls back to the valid text, then to an empty line, so a recycled row doesn't
        // keep an old date.
        if (formatterValidDate != null && !formatterValidDate.equals("") && item.getExpiresOn() != null && !"0".equals(item.getExpiresOn())) {
            // The shown date is 12 hours before the stored time: 86400000 is formatted as
            // 43200000. A non-numeric expiry makes parseLong throw.
            Date date = new Date(Long.parseLong(item.getExpiresOn()) - 12 * DateUtils.HOUR_IN_MILLIS);
            SimpleDateFormat format = new SimpleDateFormat(formatterValidDate);
            viewHolder.mValidDate.setText(format.format(date));
        } else if (item.getValidText() != null) {
            viewHolder.mValidDate.setText(item.getValidText());
        } else {
            viewHolder.mValidDate.setText("");
        }

        // This runs on every bind, so scrolling a row back into view reports it again.
        if (!cachedData) {
            trackOffer(item.getListTitle(), item.getPromotionId(), item.getType());
        }

        return convertView;
    }

    private void trackOffer(String analyticsAdditionalViewName, String id, VoucherType type){
        // Both slider types map to 2222, loyalty cards to 4444, and any other type keeps -1.
        int trackingType = -1;
        if(type.equals(VoucherType.COUNTDOWN_SLIDER_VOUCHER) || type.equals(VoucherType.SLIDER_VOUCHER)){
            trackingType = 2222;
        }else if (type.equals(VoucherType.LOYALTY_CARD)) {
            trackingType = 4444;
        }

        TrackerService.trackView(mContext.getString(R.string.track_view_voucher_detail) + "/" + analyticsAdditionalViewName, trackingType, id);
    }

    static class ViewHolder {
        ImageView mIconImage;
        TextView mTitle;
        TextView mValidDate;
    }
}
