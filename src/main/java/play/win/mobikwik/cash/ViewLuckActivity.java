/*
 * Runs a single-digit draw against three numbers passed in the "selectedNumbers" integer list
 * extra. onCreate shows those numbers, a banner ad and the live points balance, and picks two
 * random digits from 0 to 9. Tapping startDraw flickers random digits every 150 ms, then after
 * 3000 ms stops the flicker and checks whether either digit is among the selected numbers. A hit
 * shows the won dialog leading to RedeemActivity; a miss shows the lost dialog leading back to
 * StartGameActivity. addToWalletBtn repeats the same check afterwards, and onDestroy removes the
 * points listener.
 */
package play.win.mobikwik.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Random;

public class ViewLuckActivity extends AppCompatActivity implements View.OnClickListener {
    Button startDraw,addToWalletBtn;
    TextView genText;
    TextView stb0,stb1,stb2,points;
    /**
     * Must hold at least three entries, since onCreate reads indices 0 to 2.
     */
    ArrayList<Integer> selectedNumbers ;
    /**
     * Both digits lie in 0 to 9 and are read both when the result is revealed and when
     * addToWalletBtn is tapped, so the two paths always reach the same outcome.
     */
    int randonNum1 = 0 ;
    int randonNum = 0 ;
    Intent intent ;
    FirebaseAuth auth;
    FirebaseDatabase database;
    ImageView message_img;
    ImageView share_img;
    /**
     * Kept in a field so onDestroy can remove exactly the listener that was added.
     */
    ValueEventListener pointsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_luck);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        AdsManger adsManger = new AdsManger(ViewLuckActivity.this);
        adsManger.showBannerAd();
        points = findViewById(R.id.points);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance( this);
        Bundle bundle = new Bundle();
        bundle.putString( FirebaseAnalytics.Param.CONTENT_TYPE, "View Luck Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);

        // The assignment inside the call stores the anonymous listener in pointsListener while
        // registering it.
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").addValueEventListener(pointsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The cast expects the points node to hold a string.
                String points_s = (String) dataSnapshot.getValue();
                points.setText(points_s);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        startDraw = findViewById(R.id.startDraw);

        addToWalletBtn = findViewById(R.id.addToWalletBtn);
        genText = findViewById(R.id.genText);
        // Kept hidden until the draw result is revealed; its colour and label are then set to show
        // a win or a loss.
        addToWalletBtn.setVisibility(View.INVISIBLE);
        stb0 = findViewById(R.id.stb0);
        stb1= findViewById(R.id.stb1);
        stb2 = findViewById(R.id.stb2);

        intent = getIntent();

        selectedNumbers = intent.getIntegerArrayListExtra("selectedNumbers");
        // The extra must be present, because a null list fails here at toString.
        Log.d("selectedNumbers",selectedNumbers.toString());
        stb0.setText(""+String.valueOf(selectedNumbers.get(0)));
        stb1.setText(""+String.valueOf(selectedNumbers.get(1)));
        stb2.setText(""+String.valueOf(selectedNumbers.get(2)));

        // The two draw results are decided up front
        randonNum =  new Random().nextInt(10);
        randonNum1 =  new Random().nextInt(10);

        startDraw.setOnClickListener(this);
        addToWalletBtn.setOnClickListener(this);

        message_img = findViewById(R.id.message_img);
        share_img = findViewById(R.id.share_img);
        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ViewLuckActivity.this, WebMessageActivity.class));
            }
        });
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ViewLuckActivity.this, InviteFriendsActivity.class));
            }
        });

    }
    @Override
    public void onClick(View view) {

        if(view.getId()==R.id.startDraw){
            // Hiding the button stops a second tap from scheduling another pair of handlers.
            startDraw.setVisibility(View.INVISIBLE);
            // Flicker random digits until the result is revealed
            final Handler flickerHandler = new Handler();
            flickerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flickering digits are independent of the two result digits.
                    genText.setText(""+new Random().nextInt(10));
                    // The runnable posts itself again, so it keeps running until
                    // removeCallbacksAndMessages clears flickerHandler.
                    flickerHandler.postDelayed(this,150);
                }
            },150);

            // A separate handler keeps this runnable out of flickerHandler's queue, so clearing
            // the flicker does not cancel the reveal.
            Handler resultHandler = new Handler();
            resultHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flicker is stopped before the finishing check, so it stops even when the
                    // activity is closing.
                    flickerHandler.removeCallbacksAndMessages(null);
                    // Skips showing dialogs on an activity that is already finishing.
                    if (isFinishing()) {
                        return;
                    }
                    // For example, with selected numbers [2, 5, 7]: randonNum 5 shows 5 and wins;
                    // randonNum 3 with randonNum1 7 shows 7 and wins; randonNum 3 with randonNum1
                    // 8 shows 3 and loses.
                    if(selectedNumbers.contains(randonNum)){
                        genText.setText(""+randonNum);
                    // The dialog can be closed by touching outside it, so the green addToWalletBtn
                    // set below remains a second way to reach redeemPop.
                    final MaterialDialog show = new MaterialDialog.Builder(ViewLuckActivity.this).customView(R.layout.won_pop,false).canceledOnTouchOutside(true).show();
                        View v = show.getView();
                        Button redeem_btn = v.findViewById(R.id.redeem_btn);
                        redeem_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                show.dismiss();
                                redeemPop();
                            }
                        });
                        addToWalletBtn.setVisibility(View.VISIBLE);
                        addToWalletBtn.setBackgroundResource(R.drawable.green_round_rect_shape);
                    }else if(selectedNumbers.contains(randonNum1)){
                        genText.setText(""+randonNum1);
                        final MaterialDialog dialog = new MaterialDialog.Builder(ViewLuckActivity.this).customView(R.layout.won_pop,false).canceledOnTouchOutside(true).show();
                        View v = dialog.getView();
                        Button redeem_btn = v.findViewById(R.id.redeem_btn);
                        redeem_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                redeemPop();
                            }
                        });
                        addToWalletBtn.setVisibility(View.VISIBLE);
                        addToWalletBtn.setBackgroundResource(R.drawable.green_round_rect_shape);
                    }else {
                        // On a loss only the first digit is displayed.
                        genText.setText("" + randonNum);
                        final MaterialDialog dialog = new MaterialDialog.Builder(ViewLuckActivity.this).customView(R.layout.lost_pop, false).canceledOnTouchOutside(true).show();
                        ImageView retry = dialog.getView().findViewById(R.id.retry_img_btn);
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Intent intent = new Intent(ViewLuckActivity.this, StartGameActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        addToWalletBtn.setVisibility(View.VISIBLE);
                        addToWalletBtn.setBackgroundResource(R.drawable.red_round_rect_shape);
                        addToWalletBtn.setTextColor(Color.RED);
                        addToWalletBtn.setText("Sorry Try Again");
                    }

                }
            },3000);

        }
        // Checks the digits in the same order as the reveal, so the outcome is the same as the
        // dialog's; before startDraw is tapped the button is invisible.
        if(view.getId()==R.id.addToWalletBtn ){
            if(selectedNumbers.contains(randonNum)){
               redeemPop();
            }else if(selectedNumbers.contains(randonNum1)){
                redeemPop();
            } else {
                Intent intent = new Intent(this, StartGameActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    /**
     * Opens RedeemActivity and finishes this screen so Back does not return to the finished draw.
     */
    public void redeemPop(){
        startActivity(new Intent(this, RedeemActivity.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, StartGameActivity is opened explicitly and this
        // activity is finished.
        super.onBackPressed();
        Intent intent = new Intent(this,StartGameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the stored pointsListener, since the anonymous instance cannot be referenced any
        // other way.
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").removeEventListener(pointsListener);
    }
}
