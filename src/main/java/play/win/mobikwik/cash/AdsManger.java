package play.win.mobikwik.cash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AdsManger {

    SharedPreferences sp_points = null;
    SharedPreferences.Editor sp_points_editor;
    String points = null;

    SharedPreferences.Editor sp_add_editor;
    SharedPreferences sp_add_clicked = null;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    Activity activity;
    InterstitialAd mInterstitialAd;

    FirebaseAuth auth;
    FirebaseDatabase database;

    ProgressDialog progressDialog;

    public AdsManger(Activity activity) {

        this.activity = activity;

        sp_points = this.activity.getSharedPreferences(SPConstants.sp_points, Context.MODE_PRIVATE);

        sp_add_clicked = this.activity.getSharedPreferences(SPConstants.sp_add_clicked, Context.MODE_PRIVATE);

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

    }

    public void showBannerAd() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        MobileAds.initialize(activity, mFirebaseRemoteConfig.getString("admob_app_id"));

        AdView mAdView = activity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //banner ad show
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Admob Banner");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public void createAdmobInterstitial() {

        //progress bar
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Ad Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        //notify to analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Request Interstitial");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        String admob_interstitial_id = mFirebaseRemoteConfig.getString("admob_interstitial_id");

        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(admob_interstitial_id);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Admob", "Ad Loaded");

                progressDialog.dismiss();
                showAd();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("Admob", "Ad Failed To Load");

                progressDialog.dismiss();

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d("Admob", "Ad Opened");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d("Admob", "Ad Left Application");

                points = sp_points.getString("points_s", "0");

                database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        String current_pts = (String) dataSnapshot.getValue();
                        Log.d("ad-points", "when adleft: "+current_pts);

                        database.getReference("users").child(auth.getCurrentUser().getUid()).child("points").setValue(""+(Integer.parseInt(current_pts)+100));

                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

                //add clicked
                sp_add_editor = sp_add_clicked.edit();
                sp_add_editor.putBoolean("sp_add_clicked", true);
                sp_add_editor.commit();

            }

            @Override
            public void onAdClosed() {
                Log.d("Admob", "Ad Closed");


                if(!sp_add_clicked.getBoolean("sp_add_clicked", false)) {
                    new MaterialDialog.Builder(activity)
                            .customView(R.layout.ad_closed_pop, false)
                            .canceledOnTouchOutside(true)
                            .show();
                }


            }
        });

        requestNewInterstitial();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void showAd() {
        mInterstitialAd.show();
    }
}
