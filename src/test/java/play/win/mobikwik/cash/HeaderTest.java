/*
 * Checks the shared header and the screens that show points. On the leaderboard, the message icon
 * opens the web message page and the share icon opens invites. The message page loads the bundled
 * asset. Every screen that shows points stops updating once it is destroyed.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderTest extends AppTest {

    @Test
    public void theIconsOpenTheMessagePageAndTheInvites() throws Exception {
        putUser(uid, "Local Player", "5000", "0");
        LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        idle();

        activity.message_img.performClick();
        assertEquals(WebMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.share_img.performClick();
        assertEquals(InviteFriendsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        WebMessageActivity message = Robolectric.buildActivity(WebMessageActivity.class).setup().get();
        assertEquals("file:///android_asset/message.html", shadowOf(message.webView).getLastLoadedUrl());
        // Opening the asset proves it is packaged, and a leading '<' shows it reads as markup.
        try (InputStream page = message.getAssets().open("message.html")) {
            assertEquals('<', page.read());
        }
    }

    @Test
    public void aClosedScreenStopsFollowingThePoints() {
        putUser(uid, "Local Player", "5000", "0");
        // One intent serves all six screens: it carries the points for RequestPayment and the
        // picks for ViewLuckActivity.
        Intent intent = new Intent().putExtra("points", 5000)
                .putIntegerArrayListExtra("selectedNumbers", new ArrayList<>(Arrays.asList(1, 4, 7)));
        Class<?>[] screens = {MainActivity.class, WithDrawActivity.class, RequestPayment.class, ViewLuckActivity.class,
                InviteFriendsActivity.class, LeaderBoardActivity.class};
        List<TextView> shown = new ArrayList<>();
        for (Class<?> screen : screens) {
            ActivityController<?> controller = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent).setup();
            shown.add((TextView) controller.get().findViewById(R.id.points));
            // Idling before destroy lets each screen show the first value, 5000.
            idle();
            // The full pause, stop, destroy sequence runs each screen's teardown before the record
            // changes.
            controller.pause().stop().destroy();
        }
        // The record changes after all six screens are destroyed. Any listener still attached
        // would turn its TextView to 7000.
        putUser(uid, "Local Player", "7000", "1");
        idle();

        for (TextView points : shown) {
            assertEquals("5000", points.getText().toString());
        }
    }
}
