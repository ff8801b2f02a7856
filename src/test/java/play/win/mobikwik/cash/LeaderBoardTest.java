/*
 * Seeds three users and checks that the leaderboard lists all of them by points as numbers,
 * highest first, along with the player's own points.
 */
package play.win.mobikwik.cash;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest extends AppTest {

    @Test
    public void listsEveryUserByPointsAsNumbers() {
        putUser(uid, "Local Player", "5000", "0");
        putUser("u-ravi", "Ravi", "900", "0");
        putUser("u-meena", "Meena", "12000", "4");

        LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        idle();

        assertEquals("5000", activity.points.getText().toString());
        ListView list = activity.findViewById(R.id.lb_listview);
        assertEquals(3, list.getAdapter().getCount());
        // Numeric order gives 12000, 5000, 900. Comparing the strings instead would give 900,
        // 5000, 12000, because '9' sorts above '5' and '1'.
        String[] rows = {"Meena 12000", "Local Player 5000", "Ravi 900"};
        for (int i = 0; i < rows.length; i++) {
            // Passing a null convertView makes getView inflate a new row for each position.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.user_dname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.userpoints)).getText());
        }
    }
}
