/*
 * Asks a background service to add a tag to the signed-in user and turns its local broadcast reply
 * into an AddTagResponse result. addTagToUser starts AddTagService, which answers with an
 * ACTION_ADD_TAG broadcast. The receiver is registered only while the loader is started, so
 * replies that arrive after onStopLoading are not delivered.
 */
package mcdonalds.core.lib.service.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * Loader who contain tag to add to user
 */
public class AddTagLoader extends Loader<AddTagResponse> {
    public AddTagLoader(Context context) {
        super(context);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("MCDTEST", "get response");
            // Missing extras give a null response code and a false success flag.
            String response = intent.getStringExtra(AddTagService.BUNDLE_RESPONSE_FROM_SERVER);
            boolean success = intent.getBooleanExtra(AddTagService.BUNDLE_SUCCESS_TO_ADD_TAG, false);
            AddTagResponse addTagResponse = new AddTagResponse(success, response);
            deliverResult(addTagResponse);
        }
    };

    /**
     * Returns nothing itself; the outcome comes back through mReceiver and deliverResult, and only
     * while the loader is started.
     */
    public void addTagToUser(String tag) {
        Intent addTagService = new Intent(getContext(), AddTagService.class);
        addTagService.putExtra(AddTagService.BUNDLE_TAG_TO_ADD, tag);
        getContext().startService(addTagService);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        Log.d("MCDTEST", "broadcast registered");
        IntentFilter filter = new IntentFilter(AddTagService.ACTION_ADD_TAG);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }
}
