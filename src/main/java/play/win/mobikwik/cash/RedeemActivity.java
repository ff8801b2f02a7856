package play.win.mobikwik.cash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RedeemActivity extends AppCompatActivity {

    Button redeem_btn;

    SharedPreferences sp_add_clicked = null;
    SharedPreferences.Editor sp_add_editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        new AdsManger(RedeemActivity.this).showBannerAd();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Redeem Activity Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);

        sp_add_clicked = getSharedPreferences(SPConstants.sp_add_clicked, MODE_PRIVATE);

        redeem_btn = findViewById(R.id.redeem_btn);

        redeem_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(redeem_btn.getText().equals("Back To Game")) {

                    startActivity(new Intent(RedeemActivity.this, StartGameActivity.class));
                    finish();

                }else {

                    AdsManger adsManger = new AdsManger(RedeemActivity.this);
                    adsManger.createAdmobInterstitial();

                    Log.d("Ad-Request", "true");

                    redeem_btn.setText("Back To Game");
                    redeem_btn.setBackgroundResource(R.drawable.red_round_rect_shape);
                    redeem_btn.setTextColor(getResources().getColor(R.color.red_text));
                    Animation shake = AnimationUtils.loadAnimation(RedeemActivity.this, R.anim.shake);
                    redeem_btn.startAnimation(shake); // starts animation

                }


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(sp_add_clicked.getBoolean("sp_add_clicked", false)) {

            new MaterialDialog.Builder(RedeemActivity.this)
                    .customView(R.layout.won_real_pop, false)
                    .canceledOnTouchOutside(true)
                    .show();

            sp_add_editor = sp_add_clicked.edit();
            sp_add_editor.putBoolean("sp_add_clicked", false);
            sp_add_editor.commit();

            redeem_btn.setText("Back To Game");
            redeem_btn.setBackgroundResource(R.drawable.red_round_rect_shape);
            redeem_btn.setTextColor(getResources().getColor(R.color.red_text));
            Animation shake = AnimationUtils.loadAnimation(RedeemActivity.this, R.anim.shake);
            redeem_btn.startAnimation(shake); // starts animation

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(RedeemActivity.this, StartGameActivity.class));
        finish();
    }
}
