package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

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
        try (InputStream page = message.getAssets().open("message.html")) {
            assertEquals('<', page.read());
        }
    }
}
