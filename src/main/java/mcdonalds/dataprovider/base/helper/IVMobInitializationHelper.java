package mcdonalds.dataprovider.base.helper;

import android.content.Context;

import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.model.account.User;

/**
 * Two connect paths: one with a logged user and one anonymous, both reporting through
 * VMobInitalizationListener.
 */
public interface IVMobInitializationHelper extends DataProvider {

    /**
     * Connect to V-Mob.
     *
     * @param user Logged user
     * @param context Application context
     * @param listener {@link VMobInitalizationListener} listener
     */
    void connectToVMobWithUser(User user, Context context, IVMobInitializationHelper.VMobInitalizationListener listener);

    /**
     * Connect to V-Mob anonymously.
     *
     * @param context Application context
     * @param listener {@link VMobInitalizationListener} listener
     */
    void connectToVMobAnonymously(Context context, IVMobInitializationHelper.VMobInitalizationListener listener);

    /**
     * Initializes CGM framework
     */
    void cgmInitialization(Context applicationContext, String userId);

    /**
     * Reports the outcome of either connect method. A failure carries no cause or detail, so
     * callers can only tell success from failure.
     */
    interface VMobInitalizationListener {
        void onInitializationSuccess();

        void onInitializationFail();
    }
}
