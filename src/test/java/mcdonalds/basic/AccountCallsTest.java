package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.account.RegisterMobileService;
import mcdonalds.core.lib.service.tag.AddTagLoader;
import mcdonalds.core.lib.service.tag.AddTagResponse;
import mcdonalds.core.lib.service.tag.AddTagService;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.request.express.feed.account.Track;
import mcdonalds.dataprovider.request.express.feed.account.TrackResponse;
import mcdonalds.model.account.User;

/** The home screen's calls to the account API for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    @Test
    public void resumeRegistersTheAppsUseKeepsTheNewSessionKeyAndLogsOutWhenTheSessionIsRefused() throws Exception {
        User user = Backend.logIn();
        AccountHelper.saveGCMId(Launcher.app(), "stand-in-token-of-this-device");

        Launcher.start(Launcher.launchIntent());
        Backend.runStartedService(RegisterMobileService.class);
        Launcher.waitUntil("a new session key", () -> !user.getSessionKey().equals(AccountHelper.getDpSessionKey()));
        assertNotNull(AccountHelper.getDpSessionKey());
        assertTrue(AccountHelper.isLoggedIn());

        AccountHelper.saveDPSessionKey("expired");
        Launcher.start(Launcher.launchIntent());
        Backend.runStartedService(RegisterMobileService.class);
        Launcher.waitUntil("the logout", () -> !AccountHelper.isLoggedIn());
    }

    @Test
    public void addTagLoaderAddsTheTagToTheLoggedInUserElseAnswersNotLoggedIn() throws Exception {
        User user = Backend.logIn();
        McdonaldsHomeActivity home = Launcher.start(Launcher.launchIntent());
        List<AddTagResponse> answers = new ArrayList<>();
        AddTagLoader loader = (AddTagLoader) home.getSupportLoaderManager().initLoader(2, null, new LoaderManager.LoaderCallbacks<AddTagResponse>() {
            @Override
            public Loader<AddTagResponse> onCreateLoader(int id, Bundle args) {
                return new AddTagLoader(home);
            }

            @Override
            public void onLoadFinished(Loader<AddTagResponse> loader, AddTagResponse data) {
                answers.add(data);
            }

            @Override
            public void onLoaderReset(Loader<AddTagResponse> loader) {
            }
        });

        loader.addTagToUser("coffee_club");
        Backend.runStartedService(AddTagService.class);
        Launcher.waitUntil("the answer", () -> answers.size() == 1);
        assertTrue(answers.get(0).getSuccess());
        assertEquals(AddTagService.STATUS_CODE_SUCCESS, answers.get(0).getServerResponse());
        TrackResponse tracks = Backend.call(l -> Launcher.app().getConsumerDataProvider().enumerateTracks(null, user.getUserId(), user.getSessionKey(), l));
        for (Track track : tracks.getData().getTracks()) {
            assertEquals("club " + track.getTrackID(), track.getTrackID() == 1, track.isConnected());
        }

        AccountHelper.logout();
        loader.addTagToUser("breakfast_club");
        Backend.runStartedService(AddTagService.class);
        Launcher.waitUntil("the second answer", () -> answers.size() == 2);
        assertFalse(answers.get(1).getSuccess());
        assertEquals(AddTagService.STATUS_CODE_NOT_LOGGED_IN, answers.get(1).getServerResponse());
    }
}
