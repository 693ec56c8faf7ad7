/*
 * Outcome of a prompt check: show the given version, or skip the prompt.
 */
package mcdonalds.dataprovider.base.helper;

public interface PrivacyPolicyPromptCallback {
    void showPrompt(String version);

    void dontShowPrompt();
}
