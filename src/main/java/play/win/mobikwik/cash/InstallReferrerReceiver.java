package play.win.mobikwik.cash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class InstallReferrerReceiver extends BroadcastReceiver {

    FirebaseAuth auth;
    FirebaseDatabase database;

    @Override
    public void onReceive(Context context, Intent intent) {

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        final String referrer = intent.getStringExtra("referrer");
        SharedPreferences sp_referrer = context.getSharedPreferences(SPConstants.sp_referrer_credited, Context.MODE_PRIVATE);
        if (referrer == null || !referrer.matches("[^/.#$\\[\\]]+") || sp_referrer.getBoolean("sp_referrer_credited", false)) {
            return;
        }
        sp_referrer.edit().putBoolean("sp_referrer_credited", true).commit();

        //referred points add
        database.getReference("users").child(referrer).child("points").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String current_pts = (String) dataSnapshot.getValue();
                Log.d("referrer-points", "when adleft: "+current_pts);
                if (current_pts == null) {
                    return;
                }

                database.getReference("users").child(referrer).child("points").setValue(""+(Integer.parseInt(current_pts)+500));

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        database.getReference("users").child(referrer).child("sharesCount").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String sharesCount_s = (String) dataSnapshot.getValue();
                if (sharesCount_s == null) {
                    return;
                }

                database.getReference("users").child(referrer).child("sharesCount").setValue(""+(Integer.parseInt(sharesCount_s)+1));

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



    }

}
