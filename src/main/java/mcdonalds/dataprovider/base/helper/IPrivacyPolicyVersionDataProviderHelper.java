/*
 * Data provider contract for privacy policy versions; every operation is asynchronous and reports
 * through a callback instead of a return value.
 */
package mcdonalds.dataprovider.base.helper;

import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.PrivacyPolicyException;

public interface IPrivacyPolicyVersionDataProviderHelper extends DataProvider {
    /**
     * Call this to save accepted privacy policy version
     */
    void saveAcceptedPrivacyPolicyVersion(String version, PrivacyPolicyVersionCallback versionCallback);

    /**
     * Delivers the newest version string to onSuccess, or a PrivacyPolicyException to onError.
     */
    void getLatestPrivacyPolicyVersion(PrivacyPolicyVersionCallback versionCallback);

    void shouldPromptNewPrivacyPolicy(PrivacyPolicyPromptCallback promptCallback);

    interface PrivacyPolicyVersionCallback {
        void onSuccess(String version);

        void onError(PrivacyPolicyException exception);
    }
}
