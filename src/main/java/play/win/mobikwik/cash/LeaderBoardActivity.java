package play.win.mobikwik.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeaderBoardActivity extends AppCompatActivity implements ValueEventListener {

    FirebaseAuth auth;
    FirebaseDatabase database;

    ImageView message_img, share_img;
    TextView points;

    ListView listView;

    List<LeaderBoardPOJO> leaderBoardPOJOs;
    LeaderBoardAdapter leaderBoardAdapter;
    ValueEventListener pointsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LeaderBoard Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);

        points = findViewById(R.id.points);

        new AdsManger(this).showBannerAd();

        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").addValueEventListener(pointsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String points_s = (String) dataSnapshot.getValue();
                points.setText(points_s);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        database.getReference("users").addListenerForSingleValueEvent(this);

        listView = findViewById(R.id.lb_listview);
        leaderBoardPOJOs = new ArrayList<>();

        message_img = findViewById(R.id.message_img);
        share_img = findViewById(R.id.share_img);

        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LeaderBoardActivity.this, WebMessageActivity.class));
            }
        });

        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LeaderBoardActivity.this, InviteFriendsActivity.class));
            }
        });

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        Iterable<DataSnapshot> usersList = dataSnapshot.getChildren();
        Iterator<DataSnapshot> users = usersList.iterator();

        while (users.hasNext()) {

            DataSnapshot user_d = users.next();
            UserPOJO user = user_d.getValue(UserPOJO.class);

            LeaderBoardPOJO leaderBoardPOJO = new LeaderBoardPOJO(user.getUserName(), user.getPoints());
            leaderBoardPOJOs.add(leaderBoardPOJO);

        }

        if(leaderBoardPOJOs.size()>0) {

            leaderBoardAdapter = new LeaderBoardAdapter(LeaderBoardActivity.this, leaderBoardPOJOs);
            listView.setAdapter(leaderBoardAdapter);

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").removeEventListener(pointsListener);
    }
}
