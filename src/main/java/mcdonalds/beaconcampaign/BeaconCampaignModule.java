/*
 * Maps in-app URL paths onto a single beacon campaign notifier. The bare "/BeaconCampaign" path
 * creates the notifier, and the fulfill, opt-in and opt-out paths forward to it. All three later
 * paths read the shared field, so the bare path must have been invoked first.
 */
package mcdonalds.beaconcampaign;

import android.content.Context;
import android.net.Uri;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;

public class BeaconCampaignModule extends ModuleBase
{
    /**
     * Assigned only by the "/BeaconCampaign" invoker and read by the other three invokers.
     */
    private BeaconCampaignNotifier notifier;

    public BeaconCampaignModule(Context applicationContext) {
        super();

        registerModuleInvoker("/BeaconCampaign",
            new Module.ModuleInvoker()
            {
                @Override
                public void invokeModule(Context context, String url)
                {
                    // Each call builds a fresh notifier, and its constructor immediately starts or
                    // stops campaigns according to the saved stopped flag.
                    notifier = new BeaconCampaignNotifier(context);
                }
            }
        );

        registerModuleInvoker("/BeaconCampaign/fulfill/*",
                new Module.ModuleInvoker()
                {
                    @Override
                    public void invokeModule(Context context, String url)
                    {
                        Uri uri = Uri.parse(url);
                        // For "/BeaconCampaign/fulfill/abc" this yields "abc", which is passed on
                        // as the campaign id.
                        String beaconId = uri.getLastPathSegment();
                        notifier.sendCampaignFulfilled(beaconId);
                    }
                }
        );

        registerModuleInvoker("/BeaconCampaign/optIn",
                new Module.ModuleInvoker()
                {
                    @Override
                    public void invokeModule(Context context, String url)
                    {
                        // Opting in restarts the manager and persists the not-stopped flag.
                        notifier.start();
                    }
                }
        );

        registerModuleInvoker("/BeaconCampaign/optOut",
                new Module.ModuleInvoker()
                {
                    @Override
                    public void invokeModule(Context context, String url)
                    {
                        notifier.stop();
                    }
                }
        );
    }
}
