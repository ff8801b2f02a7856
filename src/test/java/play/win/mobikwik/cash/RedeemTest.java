/*
 * Runs RedeemActivity's interstitial flow against the dialog-based ad stub. showAd seeds 5000
 * points, presses redeem, idles so that the stub's posted onAdLoaded runs, and returns the ad
 * dialog for a test to press.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest extends AppTest {

    ActivityController<RedeemActivity> controller;

    AlertDialog showAd() {
        putUser(uid, "Local Player", "5000", "0");
        controller = Robolectric.buildActivity(RedeemActivity.class).setup();
        Button redeem = controller.get().findViewById(R.id.redeem_btn);
        redeem.performClick();
        // The redeem button relabels itself once it is pressed.
        assertEquals("Back To Game", redeem.getText().toString());
        idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ad unit ca-app-pub-3940256099942544/1033173712", shadowOf(ad).getMessage().toString());
        return ad;
    }

    @Test
    public void aTappedAdPaysAHundredPointsAndTellsTheUserOnReturn() {
        // Visit also dismisses the dialog, so the screen gets both the leave-app and the close
        // callbacks.
        showAd().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5100", read("users/" + uid + "/points"));

        // Pausing and resuming stands in for returning from the ad. The win message appears on the
        // first return only; the second pause and resume leave the latest dialog unchanged.
        controller.pause().resume();
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals("You Won 100 Points!", text((MaterialDialog) won));
        controller.pause().resume();
        assertSame(won, ShadowDialog.getLatestDialog());

        controller.get().findViewById(R.id.redeem_btn).performClick();
        assertEquals(StartGameActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdClosedUntappedPaysNothing() {
        // Close dismisses the dialog without the leave-app callback, so no points are paid.
        showAd().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals("Ad Closed Without A Tap: No Points This Time.", text((MaterialDialog) ShadowDialog.getLatestDialog()));
        assertEquals("5000", read("users/" + uid + "/points"));
    }

    static String text(MaterialDialog dialog) {
        // Assumes the dialog's custom view is a ViewGroup whose first child is the message
        // TextView.
        return ((TextView) ((ViewGroup) dialog.getCustomView()).getChildAt(0)).getText().toString();
    }
}
