/*
 * Settings screen that inflates the account preferences, opens the personal data policy page and
 * forwards logout to the host activity. It also keeps a Facebook checkbox in line with the
 * account's social link. On creation the box is set from a locally stored flag, and a server
 * lookup then resets it and stores the social id. Toggling the box starts a detach, or a login
 * followed by an attach; each server answer either confirms the new state or puts the box back and
 * shows an error dialog. onActivityResult forwards to FacebookHelper so a login started here can
 * finish.
 */
package mcdonalds.account.settings.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import mcdonalds.account.R;
import mcdonalds.account.settings.PreferenceFragment;
import mcdonalds.core.account.component.FacebookHelper;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.model.account.Response;

public class PrefsFragment extends PreferenceFragment {

    /**
     * Set in onAttach to the host activity; logout relies on it.
     */
    private PreferenceListener mInterface;

    public static PrefsFragment newInstance (){
        return new PrefsFragment();
    }

    @Override public void onAttach(final Activity activity) {
        // Checked before super.onAttach, so a host without the callback fails at once instead of
        // when logout is tapped.
        if (!(activity instanceof PreferenceListener)) {
            throw new IllegalArgumentException("The Activity needs to implement PreferenceListener");
        }
        mInterface = (PreferenceListener) activity;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackerService.trackView(getString(R.string.track_view_settings_settings));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource, so the inflated preferences read and store
        // their values in this named file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("mcdonaldslib_preferences_account");

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.user_settings);

        initPreferences();
    }

    private void initPreferences() {
        initPreferenceButtons();
        final CheckBoxPreference facebook = (CheckBoxPreference) findPreference("facebook");

        // Asks the server for the current social connection. Its callback sets the checkbox again,
        // overriding the local flag applied below whenever the two differ.
        getFacebookData();

        //FACEBOOK LOGIC

        if (AccountHelper.isConnectedToFacebook()) {
            checkFacebook(true);
        } else {
            checkFacebook(false);
        }


        facebook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {

                // A CheckBoxPreference flips its checked state before this listener runs. So
                // unchecked here means the user just turned the link off, and checked means they
                // just turned it on.
                if (!facebook.isChecked()) {
                    OnClickPushTagListener.onClick(getActivity(), "prefs_facebook_detach_click");
                    detachFromFacebook(AccountHelper.getUserID(),AccountHelper.getDpSocialId(), AccountHelper.getFacebookToken(), AccountHelper.getDpSessionKey());
                    FacebookHelper.closeFacebook();
                } else {
                    OnClickPushTagListener.onClick(getActivity(), "prefs_facebook_attach_click");
                    loginToFacebook();
                }

                // True marks the click as handled.
                return true;
            }

        });
    }

    private void initPreferenceButtons() {
        final Preference personalDataPolicy = findPreference("prefsPersonalDataPolicy");
        personalDataPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                //PUSH TAG
                OnClickPushTagListener.onClick(getActivity(), "prefs_personal_policy_click");
                TrackerService.trackView(getString(R.string.track_view_settings_personal_data));
                launchPersonalDataPolicy();
                // Returning false lets the preference go on to launch any intent set on it.
                return false;
            }
        });
        final Preference logout = findPreference("prefsLogout");
        logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                //PUSH TAG
                OnClickPushTagListener.onClick(getActivity(), "prefs_logout_button");
                logout();
                return false;
            }
        });
    }

    private void loginToFacebook() {

        // Runs the Facebook login from this fragment. On success, the returned Facebook id is sent
        // to the server to attach the accounts, together with the stored user id, token and
        // session key.
        FacebookHelper.getFacebookData(this, false, new FacebookHelper.OnFacebookMeDataListener() {
            @Override
            public void onDataFetched(final String facebookId, final String firstName, final String lastName,
                                      final String email) {
                attachTofacebook(AccountHelper.getUserID(),facebookId, AccountHelper.getFacebookToken(), AccountHelper.getDpSessionKey());
            }

            @Override
            public void onError(final String error) {
                //TODO: CHECK ERRORS
                if ("facebook_user_cancel".equals(error)) {
                    showErrorDialog(getString(R.string.core_error_dialog_generic_text));
                }
                // Whatever the error, the box goes back to unchecked, since no link was made.
                checkFacebook(false);
            }
        });
    }

    private void getFacebookData() {
        // The application context is cast to the data-provider application, which supplies the
        // consumer service used for all three server calls here.
        final McdonaldsDataProvider app = (McdonaldsDataProvider) getActivity().getApplicationContext();
        final ConsumerDataProvider service = app.getConsumerDataProvider();
        try {
            service.getFacebookData(getActivity(), AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), new DataProviderListener<GetSocialConnectionResponse>() {
                @Override
                public void onSuccess(GetSocialConnectionResponse response) {
                    // If any level is missing (the response, its data, or a first social
                    // connection), the account is treated as unlinked: the local flag is cleared
                    // and the box unchecked.
                    if (response == null || response.getData() == null || response.getData().getFirstSocialConnection() == null) {
                        //detach
                        AccountHelper.detachFacebook();
                        checkFacebook(false);
                    } else {
                        //save id
                        AccountHelper.saveDPSocialId(response.getData().getFirstSocialConnection().getSocialConnectionId());
                        // set true on fb check
                        AccountHelper.attachFacebook();
                        checkFacebook(true);
                    }
                }

                @Override
                public void onFail(DataProviderError error) {
                }
            });
        } catch (ServiceException e) {
        }
    }


    private void detachFromFacebook(String dpKey, String facebookId, String facebookToken, String sessionKey) {
        final McdonaldsDataProvider app = (McdonaldsDataProvider) getActivity().getApplicationContext();
        final ConsumerDataProvider service = app.getConsumerDataProvider();

        try {
            service.detachFacebookAccount(getActivity(), dpKey, facebookId, facebookToken, sessionKey, new DataProviderListener<Response>() {
                @Override public void onSuccess(Response response) {
                    if (response != null) {
                        // Only status 200 counts as detached. Any other status shows the generic
                        // error and re-checks the box, undoing the user's uncheck. A null response
                        // leaves the box as it is.
                        if ((int)response.getStatusData().getStatusCode() == 200) {
                            AccountHelper.detachFacebook();
                            FacebookHelper.closeFacebook();
                            checkFacebook(false);
                        } else {
                            showErrorDialog(getString(R.string.core_error_dialog_generic_text));
                            checkFacebook(true);
                        }
                    }

                }

                @Override public void onFail(DataProviderError error) {
                    showErrorDialog(getString(R.string.core_error_dialog_generic_text));
                    // A failed request also restores the checked state, as the detach did not go
                    // through.
                    checkFacebook(true);
                }
            });
        }
        catch (ServiceException e) {
            checkFacebook(true);
            e.printStackTrace();
        }

    }

    private void attachTofacebook(String dpKey, String facebookId, String facebookToken, String sessionKey) {
        final McdonaldsDataProvider app = (McdonaldsDataProvider) getActivity().getApplicationContext();
        final ConsumerDataProvider service = app.getConsumerDataProvider();

        try {
            service.attachFacebookAccount(getActivity(), dpKey, facebookId, facebookToken, sessionKey, new DataProviderListener<Response>() {
                @Override public void onSuccess(Response response) {
                    if (response != null) {
                        int statusCode = (int)response.getStatusData().getStatusCode();
                        // 200 and 201 both mean attached. 404 shows the message that the Facebook
                        // account already belongs to another account, and any other status shows
                        // the generic error. In every non-success case the box is unchecked again.
                        if (statusCode == 200 || statusCode == 201) {
                            // Re-fetches the connection so the new social id is stored for a later
                            // detach.
                            getFacebookData();
                            checkFacebook(true);
                            AccountHelper.attachFacebook();
                        } else if (statusCode == 404) {
                            showErrorDialog(getString(R.string.settings_attach_facebook_error_facebook_already_attached_to_other_mcdonalds_account));
                            checkFacebook(false);
                        } else {
                            showErrorDialog(getString(R.string.core_error_dialog_generic_text));
                            checkFacebook(false);
                        }
                    }
                }

                @Override public void onFail(DataProviderError error) {
                    showErrorDialog(getString(R.string.core_error_dialog_generic_text));
                    checkFacebook(false);
                }
            });
        }
        catch (ServiceException e) {
            checkFacebook(false);
            e.printStackTrace();
        }
    }

    private void checkFacebook(final boolean b) {
        // Looks the preference up by key on each call, so any callback can use it while the
        // preference screen exists.
        final CheckBoxPreference facebook = (CheckBoxPreference) findPreference("facebook");
        facebook.setChecked(b);
    }

    private void launchPersonalDataPolicy() {
        // Both addresses come from the app configuration. The policy URL is appended as the
        // webAppUrl query value: base B and policy P give B?webAppUrl=P. ModuleManager maps that
        // to a NavPoint whose intent is started.
        String url = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration().getUrl("URL_PERSONAL_DATA_POLICY").toString();
        String baseUrl = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration().getUrl("APP_URL_CAMPAIGN").toString();
        NavPoint navPoint = ModuleManager.getManager().mapUrl(baseUrl + "?webAppUrl=" + url);
        startActivity(navPoint.getIntent());
    }

    private void showErrorDialog(String errorMessage) {
        new AlertDialog.Builder(getActivity()).setMessage(errorMessage).setPositiveButton(getString(R.string.create_error_dialog_ok), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }



    private void logout() {
        mInterface.onLogout();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so a Facebook login launched with this fragment can complete and call
        // back into the listener in loginToFacebook.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
    }


    // -------------------------------------------------------------
    // Interface
    // -------------------------------------------------------------

    public interface PreferenceListener {

        /**
         * Implemented by the host activity, which performs the actual logout.
         */
        void onLogout();
    }

}
