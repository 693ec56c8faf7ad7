package mcdonalds.dataprovider.dataprovider.feature.offer;

import android.location.Location;

import java.util.List;

import mcdonalds.dataprovider.base.CachedAndDataProviderListener;
import mcdonalds.dataprovider.base.CachedResponse;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.ocrscanner.ClaimCodeResponse;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.voucherwallet.Voucher;

/**
 * Specifies the offer and voucher requests the data provider supports.
 */
public interface OffersDataProvider extends DataProvider {


	/**
	 * Activate an offer by passing its ID and the user mcd_id
	 */
	void voucherActivation(String id, String promotionId, Object tag, DataProviderListener<SimpleResponse> listener) throws ServiceException;

	/**
	 * Receive vouchers
	 */

	void getVouchers(final String id, Object tag, final CachedAndDataProviderListener<CachedResponse<List<Voucher>>> listener) throws ServiceException;

	/**
	 * Claim a voucher
	 */

	void claimVoucher(String id, Voucher voucher, Location location, Object tag, DataProviderListener<SimpleResponse> listener) throws ServiceException;

	/**
	 * Validate a scanned code
	 */

	void claimScannedCode(String userId, String promotionId, String scannedCode, Object tag, DataProviderListener<ClaimCodeResponse> listener)
			throws ServiceException;

	/**
	 * Register GCM
	 */

	void registerGCM(String deviceToken, String publicID, Object tag, DataProviderListener<SimpleResponse> listener) throws ServiceException;

}
