/*
 * Keeps two interstitial ad slots in static fields and offers helpers that load and show them.
 * Each show call builds a new InterstitialAd with the given activity, starts a load and attaches a
 * listener that shows the ad once it reports loaded. Load failures are ignored. showAdsByTime
 * waits for a countdown and then calls ShowAdmob.
 */
package com.bravevex.termalik.appezu;

import android.app.Activity;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class TERO {
    public static String ADMOB_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ADMOB_VIDEO = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    /**
     * LoadAdmob replaces this field on each call. The listener's onAdLoaded reads the static
     * field, not the ad it was attached to, so a newer call made before the load finishes changes
     * which ad gets checked and shown.
     */
    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;
    public static InterstitialAd vInterstitialAd;
    public static AdRequest vadRequest;


    public static void LoadAdmob(Activity act){
        mInterstitialAd = new InterstitialAd(act);
        mInterstitialAd.setAdUnitId(ADMOB_INTER);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    public  static void LoadAdmobVide(Activity act){
        vInterstitialAd = new InterstitialAd(act);
        vInterstitialAd.setAdUnitId(ADMOB_VIDEO);
        vadRequest = new AdRequest.Builder().build();
        vInterstitialAd.loadAd(vadRequest);
    }


    public static void ShowAdmob(final Activity Act){
        LoadAdmob(Act);
        // The listener is attached after loadAd has started. The result arrives later through
        // these callbacks; onAdFailedToLoad is empty, so a failed load shows nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    public static void ShowAdmobVideo(final Activity Act){
        LoadAdmobVide(Act);
        vInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (vInterstitialAd.isLoaded()) {
                    vInterstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }


    public static void showAdsByTime(int ShowFor , final Activity Act){

        // ShowFor is in milliseconds and the timer ticks once per second. onTick is empty, so only
        // onFinish does anything: showAdsByTime(5000, act) requests an interstitial about 5 s
        // later.
        CountDownTimer countDownTimer = new CountDownTimer(ShowFor, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                ShowAdmob(Act);
            }

        };

        countDownTimer.start();

    }
}
