/*
 * Covers both ends of a referral. The invite share text carries the user's uid as referrer, and an
 * install-referral broadcast updates the named user's record.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    @Test
    public void theInviteCarriesTheUsersUid() {
        putUser(uid, "Local Player", "5000", "3");
        InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        idle();
        assertEquals("5000", activity.points.getText().toString());
        assertEquals("3", activity.invitesTV.getText().toString());

        activity.invite_button.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=play.win.mobikwik.cash&referrer=" + uid));
    }

    @Test
    public void anInstallReferralCreditsTheReferrer() {
        putUser("u-referrer", "Asha", "5000", "2");

        // The same referrer is sent twice. Starting from 5000 points and sharesCount 2, the
        // expected totals below are 5500 and 3.
        refer("u-referrer");
        refer("u-referrer");

        assertEquals("5500", read("users/u-referrer/points"));
        assertEquals("3", read("users/u-referrer/sharesCount"));
    }

    @Test
    public void aReferrerThatNamesNoUserCreditsNothing() {
        // Sends null, a key with a dot (a character Firebase keys may not contain) and an absent
        // uid. None of them may create a record, so users stays empty.
        refer(null);
        refer("u.x");
        refer("nobody");

        assertNull(read("users"));
    }

    /**
     * Sends the broadcast and idles so that the receiver and its database work finish before the
     * caller asserts.
     */
    static void refer(String referrer) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        idle();
    }
}
