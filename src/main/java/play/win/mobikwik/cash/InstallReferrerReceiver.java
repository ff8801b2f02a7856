package play.win.mobikwik.cash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

        //referred points add
        database.getReference("users").child(referrer).child("points").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String current_pts = (String) dataSnapshot.getValue();
                Log.d("referrer-points", "when adleft: "+current_pts);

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

                database.getReference("users").child(referrer).child("sharesCount").setValue(""+(Integer.parseInt(sharesCount_s)+1));

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



    }

}
