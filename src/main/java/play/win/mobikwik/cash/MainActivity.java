/*
 * Home screen: it makes sure the signed-in user has a record under users/<uid>, keeps the points
 * TextView in step with that record's points child, and opens one screen per button. The listener
 * is kept in a field so that onDestroy can detach the same instance from the same path. Without
 * that, a destroyed screen would keep getting points updates.
 */
package play.win.mobikwik.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    TextView points;

    FirebaseAuth auth;
    FirebaseDatabase database;
    /**
     * This must be the exact instance given to addValueEventListener, because removeEventListener
     * finds listeners by instance.
     */
    ValueEventListener pointsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        points = findViewById(R.id.points);

        findViewById(R.id.start_game_btn).setOnClickListener(this);
        findViewById(R.id.withdraw_btn).setOnClickListener(this);
        findViewById(R.id.leaderboard_btn).setOnClickListener(this);
        findViewById(R.id.invite_btn).setOnClickListener(this);

        //sign up a new user with the sign-up bonus of 5000 points
        final DatabaseReference user = database.getReference("users").child(auth.getCurrentUser().getUid());
        user.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // An absent record reads as null. Any existing record, even a partial one, is left
                // as it is, so points already earned are never reset here.
                if (dataSnapshot.getValue() == null) {
                    HashMap<String, String> record = new HashMap<>();
                    record.put("userName", auth.getCurrentUser().getDisplayName());
                    // Values are stored as strings, and the points listener below casts them back
                    // with (String).
                    record.put("points", "5000");
                    record.put("sharesCount", "0");
                    user.setValue(record);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // This fires once with the current value when attached and again after each change, so on
        // a first run the text shows 5000 once the sign-up write lands.
        user.child("points").addValueEventListener(pointsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This expects a string, as the sign-up writes. When the child is absent, getValue
                // is null and the TextView shows empty text.
                points.setText((String) dataSnapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids outside the four cases match no case and do nothing.
        switch (view.getId()) {
            case R.id.start_game_btn:
                startActivity(new Intent(this, StartGameActivity.class));
                break;
            case R.id.withdraw_btn:
                startActivity(new Intent(this, WithDrawActivity.class));
                break;
            case R.id.leaderboard_btn:
                startActivity(new Intent(this, LeaderBoardActivity.class));
                break;
            case R.id.invite_btn:
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").removeEventListener(pointsListener);
    }
}
