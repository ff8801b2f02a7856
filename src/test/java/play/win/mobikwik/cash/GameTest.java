/*
 * Drives the pick-three screen and the draw screen end to end. pick taps grid children by index,
 * which equals the digit, then presses start. draw seeds a 5000-point user, picks 1, 4 and 7, and
 * opens the draw screen with the resulting intent. It then fixes both random draws, starts the
 * draw and advances the clock three seconds so that the result and its dialog appear.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTest {

    StartGameActivity pick(int... numbers) {
        StartGameActivity activity = Robolectric.buildActivity(StartGameActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.numbers);
        for (int number : numbers) {
            grid.getChildAt(number).performClick();
        }
        activity.findViewById(R.id.start_btn).performClick();
        return activity;
    }

    ViewLuckActivity draw(int drawn, int drawn1) {
        putUser(uid, "Local Player", "5000", "0");
        Intent intent = shadowOf(pick(1, 4, 7)).getNextStartedActivity();
        assertEquals(Arrays.asList(1, 4, 7), intent.getIntegerArrayListExtra("selectedNumbers"));

        ViewLuckActivity activity = Robolectric.buildActivity(ViewLuckActivity.class, intent).setup().get();
        idle();
        // Expects the second of the picks 1, 4, 7 in stb1.
        assertEquals("4", ((TextView) activity.findViewById(R.id.stb1)).getText().toString());
        assertEquals("5000", activity.points.getText().toString());

        // Overwriting both draws after setup makes the outcome fixed instead of random.
        activity.randonNum = drawn;
        activity.randonNum1 = drawn1;
        activity.startDraw.performClick();
        assertEquals(View.INVISIBLE, activity.startDraw.getVisibility());
        // Advances the main-looper clock three seconds so that the draw's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void aDrawnNumberAmongThePicksWins() {
        // The draws are 2 and 7. Since 7 is among the picks, 7 is the number shown, the wallet
        // button appears, and the win dialog's redeem button opens RedeemActivity.
        ViewLuckActivity activity = draw(2, 7);

        assertEquals("7", activity.genText.getText().toString());
        assertEquals(View.VISIBLE, activity.addToWalletBtn.getVisibility());
        Button redeem = ShadowDialog.getLatestDialog().findViewById(R.id.redeem_btn);
        redeem.performClick();
        assertEquals(RedeemActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDrawnNumberAmongThePicksLoses() {
        // The draws are 2 and 5, and neither is among 1, 4, 7. So 2 is shown, the button reads as
        // a retry, and the dialog's retry image restarts picking and finishes this screen.
        ViewLuckActivity activity = draw(2, 5);

        assertEquals("2", activity.genText.getText().toString());
        assertEquals("Sorry Try Again", activity.addToWalletBtn.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_img_btn).performClick();
        assertEquals(StartGameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goingBackDuringTheDrawShowsNoResult() {
        putUser(uid, "Local Player", "5000", "0");
        ViewLuckActivity activity = Robolectric.buildActivity(ViewLuckActivity.class,
                shadowOf(pick(1, 4, 7)).getNextStartedActivity()).setup().get();
        // No draws are fixed here. Whatever they are, backing out during the draw must leave no
        // dialog after the delay has passed.
        activity.startDraw.performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startingWithFewerThanThreeNumbersStartsNothing() {
        // With only two picks, the toast appears and no activity starts.
        StartGameActivity activity = pick(3, 8);

        assertEquals("Pick Three Numbers", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
