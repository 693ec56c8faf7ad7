package mcdonalds.dataprovider.base.helper;

import android.content.Context;

import mcdonalds.dataprovider.base.dataprovider.DataProvider;

/**
 * Adds only token lookup on top of DataProvider.
 */
public interface IVMobDataProviderHelper extends DataProvider {
    /**
     * Returns the VMob access token.
     *
     * @return The VMob access token.
     */
    String getVmobAccessToken(Context context);
}
