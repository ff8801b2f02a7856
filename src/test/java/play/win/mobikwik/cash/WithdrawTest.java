/*
 * Covers a withdrawal from choosing a tier to the stored request. withDraw seeds a user with the
 * given points and opens the tier screen once those points show. An affordable tier must open
 * RequestPayment with the tier's points. A valid request must deduct those points and add an entry
 * under redeems. A short phone number, too few points or an unaffordable tier must write nothing.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTest {

    WithDrawActivity withDraw(String points) {
        putUser(uid, "Local Player", points, "0");
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        idle();
        assertEquals(points, activity.points.getText().toString());
        return activity;
    }

    @Test
    public void anAffordableTierBecomesAWithdrawalRequest() {
        // 12000 points covers the 10000 tier behind selectR2 and leaves 2000 after the request.
        WithDrawActivity withDraw = withDraw("12000");
        withDraw.findViewById(R.id.selectR2).performClick();
        Intent intent = shadowOf(withDraw).getNextStartedActivity();
        assertEquals(10000, intent.getIntExtra("points", 0));

        RequestPayment activity = Robolectric.buildActivity(RequestPayment.class, intent).setup().get();
        idle();
        assertEquals("12000", activity.tv_points.getText().toString());
        assertEquals("\u20B9 20 ", activity.wd_amount.getText().toString());
        // Position 0 is a placeholder entry. Position 5 is the network that the stored request
        // must name.
        Spinner spinner = activity.sItems;
        assertEquals("Not Specified", spinner.getItemAtPosition(0));
        assertEquals("Aircel", spinner.getItemAtPosition(1));
        spinner.setSelection(5);
        activity.phone_number.setText("9876543210");
        activity.process_btn.performClick();
        idle();

        assertEquals("2000", read("users/" + uid + "/points"));
        Map<String, String> redeem = new HashMap<>();
        redeem.put("phone_number", "9876543210");
        redeem.put("points", "10000");
        redeem.put("user_name", "Local Player");
        // The email comes from the stub signed-in user, not from anything typed on the screen.
        redeem.put("email", "player@localhost");
        redeem.put("network", "Idea");
        // The test does not fix the entry's key, so it takes the only value under redeems.
        assertEquals(redeem, ((Map<?, ?>) read("redeems")).values().iterator().next());

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Received Withdrawal Request", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTierAboveThePointsIsRefused() {
        // 4999 points falls short of the tier behind selectRl, so no request screen opens.
        WithDrawActivity withDraw = withDraw("4999");
        withDraw.findViewById(R.id.selectRl).performClick();

        assertNull(shadowOf(withDraw).getNextStartedActivity());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("In Sufficient Number Of Points", dialog.getTitleView().getText().toString());
    }

    @Test
    public void aShortPhoneNumberOrTooFewPointsWritesNothing() {
        putUser(uid, "Local Player", "6000", "0");
        // Built directly with a 5000-point request, skipping the tier screen.
        RequestPayment activity = Robolectric.buildActivity(RequestPayment.class,
                new Intent().putExtra("points", 5000)).setup().get();
        idle();
        // Five digits is too short, so only the toast appears and the 6000 points stay.
        activity.phone_number.setText("98765");
        activity.process_btn.performClick();
        idle();

        assertEquals("Check Phone Number | Select Network", ShadowToast.getTextOfLatestToast());
        assertEquals("6000", read("users/" + uid + "/points"));

        // This lowers the balance to 4000, below the 5000 requested, and idling lets the open
        // screen see it before the retry.
        putUser(uid, "Local Player", "4000", "0");
        idle();
        activity.phone_number.setText("9876543210");
        activity.process_btn.performClick();
        idle();
        assertEquals("4000", read("users/" + uid + "/points"));
        // A valid number is not enough on its own. With points short, no entry under redeems is
        // made.
        assertNull(read("redeems"));
    }

    @Test
    public void aSecondRequestFromTheSamePhoneKeepsTheFirst() {
        putUser(uid, "Local Player", "10000", "0");
        // Each round opens a new screen on the current balance: 10000 goes to 5000, then 5000 goes
        // to 0.
        for (int i = 0; i < 2; i++) {
            RequestPayment activity = Robolectric.buildActivity(RequestPayment.class,
                    new Intent().putExtra("points", 5000)).setup().get();
            idle();
            activity.phone_number.setText("9876543210");
            activity.process_btn.performClick();
            idle();
        }

        assertEquals("0", read("users/" + uid + "/points"));
        // Two entries show that the second request from the same phone was added beside the first
        // rather than replacing it.
        assertEquals(2, ((Map<?, ?>) read("redeems")).size());
    }
}
