/*
 * Keeps a private SharedPreferences file of voucher promotion ids marked as claimed offline, each
 * id stored as a key with the value true. A claim request marks the held id through
 * offlineClaimTempSavedVoucherId. The isOfflineClaimed lookups read the marks, and claimVoucher
 * sends a claim through the OffersDataProvider and clears the mark in both callbacks. Every
 * instance uses the same file, so marks are shared across handlers and app runs.
 */
package mcdonalds.dataprovider.request.exait.voucher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.voucherwallet.Voucher;

public class VoucherOfflineClaimHandler {

	/**
	 * Name of the single preferences file that every method reads and writes.
	 */
	private static final String PREFERENCE_OFFLINE_CLAIMED_VOUCHERS =
			"mcdonalds.dataprovider.request.exait.voucher.voucherOfflineClaimHandler_preference_offline_claimed_vouchers";

	private Context mContext;
	/**
	 * The id marked by offlineClaimTempSavedVoucherId; while it is null, that call stores nothing.
	 */
	private String mTempSaveVoucherId;
	private String mUserId;

	public VoucherOfflineClaimHandler(Context context, String userId, String voucherId) {
		mContext = context;
		mTempSaveVoucherId = voucherId;
		mUserId = userId;
	}

	public void offlineClaimTempSavedVoucherId() {
		saveOfflineClaimedVoucher(mTempSaveVoucherId);
	}

	public String getTempSavedVoucherId() {
		return mTempSaveVoucherId;
	}

	public void setTempSaveVoucherId(String voucherId) {
		mTempSaveVoucherId = voucherId;
	}

	/**
	 * commit writes synchronously; saving an id twice just rewrites true.
	 */
	public void saveOfflineClaimedVoucher(String promoId) {
		if (promoId != null) {
			SharedPreferences sharedPreferences =
					mContext.getSharedPreferences(PREFERENCE_OFFLINE_CLAIMED_VOUCHERS, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();

			editor.putBoolean(promoId, true);
			editor.commit();
		}
	}

	/**
	 * Returns the marked subset, in input order; vouchers with a null promotion id are skipped.
	 * For example, [A, B, C] with only B marked gives [B].
	 */
	public List<Voucher> isOfflineClaimed(List<Voucher> vouchers) {
		SharedPreferences sharedPreferences =
				mContext.getSharedPreferences(PREFERENCE_OFFLINE_CLAIMED_VOUCHERS, Context.MODE_PRIVATE);
		ArrayList<Voucher> offlineClaimedVouchers = new ArrayList<Voucher>();

		for (Voucher voucher : vouchers) {
			if (voucher.getPromotionId() != null && sharedPreferences.getBoolean(voucher.getPromotionId(), false)) {
				offlineClaimedVouchers.add(voucher);
			}
		}

		return offlineClaimedVouchers;
	}

	public boolean isOfflineClaimed(String promoId) {
		boolean claimed = false;
		if (promoId != null) {
			SharedPreferences sharedPreferences =
					mContext.getSharedPreferences(PREFERENCE_OFFLINE_CLAIMED_VOUCHERS, Context.MODE_PRIVATE);
			claimed = sharedPreferences.getBoolean(promoId, false);
		}

		return claimed;
	}

	/**
	 * voucher must be non-null; a null promotion id yields false.
	 */
	public boolean isOfflineClaimed(Voucher voucher) {
		return isOfflineClaimed(voucher.getPromotionId());
	}

	public void removeOfflineClaimedVoucher(String voucherId) {
		if (voucherId != null) {
			SharedPreferences sharedPreferences =
					mContext.getSharedPreferences(PREFERENCE_OFFLINE_CLAIMED_VOUCHERS, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();

			editor.remove(voucherId);

			editor.commit();
		}
	}

	/**
	 * Removes all the ids in one commit; the list itself must be non-null.
	 */
	public void removeOfflineClaimedVouchers(List<String> voucherIds) {
		SharedPreferences sharedPreferences =
				mContext.getSharedPreferences(PREFERENCE_OFFLINE_CLAIMED_VOUCHERS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		for (String voucherId : voucherIds) { editor.remove(voucherId); }
		editor.commit();
	}

	public void claimVoucher(final Voucher voucher) {
		// The application context must be a McdonaldsDataProvider, or the cast throws
		// ClassCastException.
		OffersDataProvider dataProvider = ((McdonaldsDataProvider) mContext.getApplicationContext())
				.getOffersDataProvider();
		try {
			dataProvider.claimVoucher(mUserId, voucher, null, this, new DataProviderListener<SimpleResponse>() {
				@Override
				public void onSuccess(SimpleResponse result) {
					// Success and failure both clear the mark, so once the call ends the voucher
					// no longer counts as claimed offline.
					removeOfflineClaimedVoucher(voucher.getPromotionId());
				}

				@Override
				public void onFail(DataProviderError error) {
					removeOfflineClaimedVoucher(voucher.getPromotionId());
				}
			});
		} catch (ServiceException e) {
			// If the claim cannot be sent, the mark stays in place.
			e.printStackTrace();
		}
	}

	public Set<String> getAllOfflineClaimed() {
		SharedPreferences sharedPreferences =
				mContext.getSharedPreferences(PREFERENCE_OFFLINE_CLAIMED_VOUCHERS, Context.MODE_PRIVATE);
		// Gives every stored key, whatever its value.
		final Map<String, ? >allSavedVoucher = sharedPreferences.getAll();
		return allSavedVoucher.keySet();
	}

}
