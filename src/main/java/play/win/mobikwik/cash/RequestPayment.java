/*
 * Lets the signed-in user submit a withdrawal of one points tier for a mobile number and network.
 * onCreate reads the tier from the "points" intent extra, shows its rupee label, and subscribes
 * this activity to the user's points node in the Firebase Realtime Database. onDataChange keeps
 * current_points in step with that node. onClick needs a ten-character number and a balance that
 * covers the tier; it then writes the reduced balance back, pushes a record under "redeems", and
 * shows a dialog that leads to MainActivity.
 */
package play.win.mobikwik.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The same instance is the click listener for the process button and the value listener for the
 * points node, so this exact object must be passed to removeEventListener in onDestroy.
 */
public class RequestPayment extends AppCompatActivity implements View.OnClickListener, ValueEventListener {
    Button process_btn;
    EditText phone_number;
    FirebaseDatabase database;
    FirebaseAuth auth;
    /**
     * Requested tier from the intent extra; it defaults to 0 when the extra is absent, which
     * matches no case in the rupee switch and leaves wd_amount unchanged.
     */
    int points = 0;
    /**
     * Latest balance from the database; it stays 0 until the first onDataChange arrives, so a
     * click before then fails the balance check for any positive tier.
     */
    int current_points = 0;
    TextView tv_points;
    TextView wd_amount;
    Spinner sItems;
    ImageView message_img;
    ImageView share_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_payment);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance( this);
        Bundle bundle = new Bundle();
        bundle.putString( FirebaseAnalytics.Param.CONTENT_TYPE, "Request Payment Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
        tv_points = findViewById(R.id.points);
        wd_amount = findViewById(R.id.wd_amount);
        points =  getIntent().getIntExtra("points",0);
        phone_number = findViewById(R.id.phone_number);
        process_btn = findViewById(R.id.process_btn);
        process_btn.setOnClickListener(this);
        // auth.getCurrentUser() is dereferenced directly, so a signed-in user is assumed; the
        // listener fires once with the current value and again after every change.
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").addValueEventListener(this);

                // Show the rupee amount matching the requested points
                switch (points)
                {
                    case 5000:
                        wd_amount.setText("\u20B9 10 ");
                        break;

                    case 10000:
                        wd_amount.setText("\u20B9 20 ");
                        break;

                    case 15000:
                        wd_amount.setText("\u20B9 30 ");
                        break;
                    // The top tier does not follow the others' ratio: 5000, 10000 and 15000 points
                    // show 10, 20 and 30 rupees, but 20000 shows 50.
                    case 20000:
                        wd_amount.setText("\u20B9 50 ");
                        break;
                }


        message_img = findViewById(R.id.message_img);
        share_img = findViewById(R.id.share_img);
        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RequestPayment.this, WebMessageActivity.class));
            }
        });
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RequestPayment.this, InviteFriendsActivity.class));
            }
        });
        sItems = findViewById(R.id.spinner);
        final List<String> spinnerArray =  new ArrayList<String>();
        spinnerArray.add("Airtel");
        spinnerArray.add("Vodafone");
        spinnerArray.add("Idea");
        spinnerArray.add("BSNL");
        spinnerArray.add("Reliance");
        spinnerArray.add("Jio");
        spinnerArray.add("DoCoMo");
        spinnerArray.add("Telenor");
        spinnerArray.add("Aircel");
        spinnerArray.add("MTS India");
        Collections.sort(spinnerArray);
        // Inserted after sorting so it stays at position 0, which the spinner selects by default,
        // instead of being sorted among the network names.
        spinnerArray.add(0,"Not Specified");
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item,  spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sItems.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        // Logs the entered number and the balance that would remain after deduction.
        Log.d("values",phone_number.getText().toString()+"   "+(current_points-getIntent().getIntExtra("points",0)));
        // Only the ten-character length and the balance are tested; the spinner selection is sent
        // as it is, including the Not Specified entry.
        if(phone_number.length()==10 && current_points>=points){
            // The balance is stored as a string to match the cast in onDataChange; for example a
            // balance of 12000 and a tier of 5000 writes "7000", and that write fires onDataChange
            // again, updating tv_points and current_points.
            database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").setValue(""+(current_points-getIntent().getIntExtra("points",0)));
            HashMap<String,String> user = new HashMap<>();
            user.put("phone_number",phone_number.getText().toString());
            user.put("points",""+points);
            user.put("user_name",""+auth.getCurrentUser().getDisplayName());
            user.put("email",""+auth.getCurrentUser().getEmail());
            user.put("network",""+sItems.getSelectedItem().toString());
            // push() creates a new unique child under redeems, so each submission is kept as a
            // separate record.
            database.getReference("redeems").push().setValue(user);
            new MaterialDialog.Builder(this).title("Received Withdrawal Request").content("We are processing your request.\nYou will receive your amount shortly.").positiveText("Ok").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    // Finishing after starting MainActivity keeps Back from returning to the
                    // submitted form.
                    startActivity(new Intent(RequestPayment.this,MainActivity.class));
                    finish();


                }
            }).show();
        }else
        {
            // Shown for either failing condition, a short or long number or a balance below the
            // tier.
            Toast.makeText(this,"Check Phone Number | Select Network",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The cast expects the node to hold a string, and parseInt then needs that string to be a
        // whole number.
        String points_s = (String) dataSnapshot.getValue();
        tv_points.setText(points_s);

        current_points = Integer.parseInt(points_s);


    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from the same reference it was added to in onCreate.
        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").removeEventListener(this);
    }
}
