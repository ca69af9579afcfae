/*
 * Checks, under Robolectric, that UserPreferences.saveUserInfo stores the singleton UserSession's
 * token, user id, user type and logged-in flag so that restoreUserInfo can write them back after
 * the session has been wiped, and that after logout a restore yields a logged-out session with an
 * empty token.
 */
package cn.talvirix.sse309.ishow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.talvirix.sse309.ishow.model.UserSession;

/**
 * Robolectric runs the test on the JVM with the Android classes available.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    @Test
    public void savedSessionComesBackAfterRestartAndLogoutClearsIt() {
        UserSession session = UserSession.getInstance();
        session.setToken("tok-1");
        session.setUserId(7);
        session.setUserType(2);
        session.setLoggedIn(true);
        UserPreferences.saveUserInfo(session);

        // Every field is blanked first, so the asserts below pass only if restoreUserInfo wrote
        // the stored values back.
        session.setToken("");
        session.setUserId(-1);
        session.setUserType(0);
        session.setLoggedIn(false);
        UserPreferences.restoreUserInfo();
        assertEquals("tok-1", session.getToken());
        assertEquals(7, session.getUserId());
        assertEquals(2, session.getUserType());
        assertTrue(session.getLoggedIn());

        UserPreferences.logout();
        // Restoring again shows that logout changed what is stored, since stored values left as
        // they were would bring back "tok-1".
        UserPreferences.restoreUserInfo();
        assertFalse(session.getLoggedIn());
        assertEquals("", session.getToken());
    }
}
