/*
 * Checks MainActivity's first-run sign-up. With no record, it writes the stub user's display name,
 * 5000 points and zero shares. With a record present, it changes nothing and only shows the stored
 * points.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void signsUpANewUserWithTheBonus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        Map<String, String> user = new HashMap<>();
        user.put("userName", "Local Player");
        user.put("points", "5000");
        user.put("sharesCount", "0");
        // The map comparison checks exactly these three fields, so any extra field written on
        // sign-up would fail it.
        assertEquals(user, read("users/" + uid));
        assertEquals("5000", ((TextView) activity.findViewById(R.id.points)).getText().toString());
    }

    @Test
    public void leavesAnExistingUserAsItIs() {
        putUser(uid, "Asha", "7300", "2");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Each field is read back on its own to show that the bonus did not overwrite the existing
        // record.
        assertEquals("7300", read("users/" + uid + "/points"));
        assertEquals("2", read("users/" + uid + "/sharesCount"));
        assertEquals("Asha", read("users/" + uid + "/userName"));
        assertEquals("7300", ((TextView) activity.findViewById(R.id.points)).getText().toString());
    }
}
