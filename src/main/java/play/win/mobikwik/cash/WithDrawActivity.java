/*
 * Shows the user's live points balance and four withdrawal tiers of 5000, 10000, 15000 and 20000
 * points. The activity registers itself on the user's points node, and onDataChange stores the
 * value in points_s and displays it. A tap on a tier parses points_s; if the balance covers the
 * tier, it opens RequestPayment with that tier in the "points" extra and finishes, otherwise it
 * shows an insufficient-points dialog. Taps before the first database value arrives do nothing,
 * because points_s is still null.
 */
package play.win.mobikwik.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Registered and unregistered as the same instance for both clicks and database values.
 */
public class WithDrawActivity extends AppCompatActivity implements View.OnClickListener, ValueEventListener {
    RelativeLayout selectR1,selectR2,selectR3,selectR4;
    TextView points;
    FirebaseAuth auth;
    FirebaseDatabase database ;
    /**
     * Stays null until the first onDataChange, and every tier case checks for null before parsing.
     */
    String points_s= null;
    ImageView message_img;
    ImageView share_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "With Draw Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
        AdsManger adsManger = new AdsManger(this);
        adsManger.showBannerAd();
        // Firebase delivers callbacks on the main thread, so the first onDataChange cannot run
        // before onCreate finishes and assigns the points view below.
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").addValueEventListener(this);

        selectR1 = findViewById(R.id.selectRl);
        selectR2 = findViewById(R.id.selectR2);
        selectR3 = findViewById(R.id.selectR3);
        selectR4 = findViewById(R.id.selectR4);

        selectR1.setOnClickListener(this);
        selectR2.setOnClickListener(this);
        selectR3.setOnClickListener(this);
        selectR4.setOnClickListener(this);

        // getInstance returns the same default instances, so these lines leave both fields as they
        // were.
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        points = findViewById(R.id.points);


        message_img = findViewById(R.id.message_img);
        share_img = findViewById(R.id.share_img);
        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithDrawActivity.this, WebMessageActivity.class));
            }
        });
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithDrawActivity.this, InviteFriendsActivity.class));
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id){
            // For example, with a balance of "12000" the 5000 and 10000 tiers open RequestPayment,
            // while the 15000 and 20000 tiers show the dialog.
            case R.id.selectRl:

                if(points_s != null ){
                    // parseInt needs the stored value to be a whole-number string.
                    int points = Integer.parseInt(points_s);
                    if(points>=5000){
                        Intent intent = new Intent(this,RequestPayment.class);
                        // RequestPayment uses this extra both for the rupee label and for the
                        // amount deducted.
                        intent.putExtra("points",5000);
                        startActivity(intent);
                        // Finishing here means Back from RequestPayment skips this screen.
                        finish();
                    }else{
                        new MaterialDialog.Builder(WithDrawActivity.this).title("In Sufficient Number Of Points").content("Please Try To Play More Numner of Games And Earn Points.").positiveText("OK").show();
                    }
                }
                break;

            // Same check as the first tier, with a 10000 threshold; the two cases below use 15000
            // and 20000.
            case R.id.selectR2:
                if(points_s != null ){
                    int points = Integer.parseInt(points_s);
                    if(points>=10000){
                        Intent intent = new Intent(this,RequestPayment.class);
                        intent.putExtra("points",10000);
                        startActivity(intent);
                        finish();
                    }else{
                        new MaterialDialog.Builder(WithDrawActivity.this).title("In Sufficient Number Of Points").content("Please Try To Play More Numner of Games And Earn Points.").positiveText("OK").show();
                    }
                }
                break;


            case R.id.selectR3:
                if(points_s != null ){
                    int points = Integer.parseInt(points_s);
                    if(points>=15000){
                        Intent intent = new Intent(this,RequestPayment.class);
                        intent.putExtra("points",15000);
                        startActivity(intent);
                        finish();
                    }else{
                        new MaterialDialog.Builder(WithDrawActivity.this).title("In Sufficient Number Of Points").content("Please Try To Play More Numner of Games And Earn Points.").positiveText("OK").show();
                    }
                }
                break;


            case R.id.selectR4:
                if(points_s != null ){
                    int points = Integer.parseInt(points_s);
                    if(points>=20000){
                        Intent intent = new Intent(this,RequestPayment.class);
                        intent.putExtra("points",20000);
                        startActivity(intent);
                        finish();
                    }else{
                        new MaterialDialog.Builder(WithDrawActivity.this).title("In Sufficient Number Of Points").content("Please Try To Play More Numner of Games And Earn Points.").positiveText("OK").show();
                    }
                }
                break;

        }
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Cached so that onClick compares against the latest balance.
        points_s = (String) dataSnapshot.getValue();
        points.setText(points_s);

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must be the same instance and reference used when the listener was added in onCreate.
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").removeEventListener(this);
    }
}
