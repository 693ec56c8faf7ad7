/*
 * Loads vouchers with a GET and wraps them in a CachedResponse flagged as new or not. The
 * constructor replays the last stored body through OfflineVoucherHelper, removes the vouchers
 * returned by getOfflineClaimedVouchers, and passes the rest to the listener's onCached.
 * parseNetworkResponse stores the fresh body, parses it the same way, removes offline-claimed
 * vouchers, and hands the removed ones to claimOfflineClaimedVouchers. Both paths share the saver
 * and the claim handler given to the constructor.
 */
package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.List;

import mcdonalds.dataprovider.base.CachedResponse;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.base.helper.CachedVolleyResponseListener;
import mcdonalds.dataprovider.dataprovider.helper.OfflineVoucherHelper;
import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.dataprovider.request.exait.voucher.VoucherOfflineClaimHandler;
import mcdonalds.model.voucherwallet.Voucher;

public class VoucherRequest extends ExaitBaseRequest<CachedResponse<List<Voucher>>> {
    private static final String CONTROL_TYPE_COUNTDOWN_SLIDER = "dayCountdownSlider";

    private static final String CONTROL_TYPE_SLIDER = "slider";
    private static final String CONTROL_TYPE_SMALL_BUTTON = "smallButton";

    /**
     * Persists the response; the last saved one is offered as cached data when the request is created
     */
    private ResponseSaver mResponseSaver;

    /**
     * Handles vouchers claimed while being offline.
     */
    private VoucherOfflineClaimHandler mOfflineClaim;

    public VoucherRequest(String url, ResponseSaver responseSaver, VoucherOfflineClaimHandler offlineClaim,
            Response.Listener<CachedResponse<List<Voucher>>> listener, Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);

        this.mResponseSaver = responseSaver;
        this.mOfflineClaim = offlineClaim;
        // Both fields must be assigned before the replay below, which reads them.
        setTag(tag);

        if (mResponseSaver != null) {
            String lastResponse = mResponseSaver.getLastResponse();
            if (lastResponse != null) {

                // offer old response for further processing
                try {
                    
                    List<Voucher> vouchers = OfflineVoucherHelper.parseResult(lastResponse);
                    
                    List<Voucher> offlineVouchers = OfflineVoucherHelper.getOfflineClaimedVouchers(vouchers, mOfflineClaim);                    
                    if (offlineVouchers != null) {
                        // removeAll relies on Voucher.equals, so only entries equal to the
                        // returned ones are taken out of the cached list.
                        vouchers.removeAll(offlineVouchers);
                    }
                    
                    CachedResponse<List<Voucher>> result = new CachedResponse<List<Voucher>>();
                    // The listener is cast to CachedVolleyResponseListener on the next line, so
                    // passing a plain Response.Listener here throws ClassCastException. onCached
                    // is used instead of deliverResponse, which keeps the cached list on a
                    // separate callback from the network result.
                    result.setResponse(vouchers, false);
                    ((CachedVolleyResponseListener) listener).onCached(result);
                    
                } catch (ParseError e) {
                    // An unparsable stored body is reported through the error path while the
                    // request is still being constructed.
                    deliverError(new ParseError(e));
                }
            }
        }
    }

    @Override
    protected Response<CachedResponse<List<Voucher>>> parseNetworkResponse(NetworkResponse response) {
        CachedResponse<List<Voucher>> result;
        try {
            final String charSet = HttpHeaderParser.parseCharset(response.headers);
            // ISO-8859-1 is Volley's default when no charset is given, so those bodies are decoded
            // as UTF-8.
            final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);
            
            boolean newResponse = true;
            if (mResponseSaver != null) {
                // Without a saver, the result always counts as new; here the body is handed to the
                // saver before it is parsed.
                newResponse = mResponseSaver.saveResponse(resultString);
            }

            //parse vouchers and handle offline claimed vouchers
            List<Voucher> vouchers = OfflineVoucherHelper.parseResult(resultString);
            // Offline claims are handled in steps on the same list: removeOfflineClaimedVouchers
            // runs on the parsed list, then getOfflineClaimedVouchers runs on what remains. Its
            // entries are removed from the list and then passed to claimOfflineClaimedVouchers.
            OfflineVoucherHelper.removeOfflineClaimedVouchers(vouchers, mOfflineClaim);
            List<Voucher> offlineClaimedVouchers = OfflineVoucherHelper.getOfflineClaimedVouchers(vouchers, mOfflineClaim);
            if (offlineClaimedVouchers != null) {
                vouchers.removeAll(offlineClaimedVouchers);    
            }
            OfflineVoucherHelper.claimOfflineClaimedVouchers(offlineClaimedVouchers, mOfflineClaim);
            
            // wrap the response
            result = new CachedResponse<List<Voucher>>();
            result.setResponse(vouchers, newResponse);
            
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (ParseError e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }
}
