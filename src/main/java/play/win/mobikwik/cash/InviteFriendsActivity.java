package play.win.mobikwik.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class InviteFriendsActivity extends AppCompatActivity {

    Button invite_button;

    TextView invitesTV, points;

    ImageView message_img, share_img;

    FirebaseAuth auth;
    FirebaseDatabase database;
    ValueEventListener pointsListener, sharesCountListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        new AdsManger(this).showBannerAd();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Invite Friends Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);

        invitesTV = findViewById(R.id.invitesTV);
        points = findViewById(R.id.points);
        message_img = findViewById(R.id.message_img);
        share_img = findViewById(R.id.share_img);

        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InviteFriendsActivity.this, WebMessageActivity.class));
            }
        });

        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InviteFriendsActivity.this, InviteFriendsActivity.class));
            }
        });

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

        database.getReference("users").child(auth.getCurrentUser().getUid()).child("sharesCount").addValueEventListener(sharesCountListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String sharesCount_s = (String) dataSnapshot.getValue();

                invitesTV.setText(sharesCount_s);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        invite_button = findViewById(R.id.invite_button);

        invite_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String packagename = getApplicationContext().getPackageName();
                String shareBody = "Hey! Using This App, You Can Make Money Watching Ads & Trying Apps.\n\n" +
                        "Get 10 \u20b9 As Sign Up Bonus.\n\n" +
                        "https://play.google.com/store/apps/details?id=" + packagename + "&referrer=" + auth.getCurrentUser().getUid();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey! Using This App, You Can Make Money Watching Ads & Trying Apps");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Via ..."));


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").removeEventListener(pointsListener);
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("sharesCount").removeEventListener(sharesCountListener);
    }
}
