/*
 * Shows a banner ad and a text field, and runs a timed sequence when the button is tapped with the
 * field filled. It requests an interstitial, shows a CatLoadingView and posts a task on the shared
 * handler. Twenty seconds later that task hides the loader and builds a dialog in code that can't
 * be cancelled. The dialog's two buttons request an interstitial through TERO.ShowAdmobVideo or
 * open the store page for this app. onDestroy clears the handler so a posted task cannot outlive
 * the screen.
 */
package com.bravevex.termalik.appezu;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.roger.catloadinglibrary.CatLoadingView;

public class SecondActivity extends AppCompatActivity {
    EditText CASH ;
    EditText COIN ;
    Button GtnButton ;
    /**
     * Every tap reuses this one loader instance: show() and the later dismiss both go through this
     * field, under the same tag that onCreate looks up.
     */
    CatLoadingView mView;
    AdView adView;
    // This Handler is created on the main thread, so the posted runnable runs there and may
    // build and show views.
    // Its pending runnable is dropped when the screen is destroyed.
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        COIN = findViewById(R.id.editText2);
        GtnButton = findViewById(R.id.button3) ;
        mView = new CatLoadingView();
        // A loading view restored with the screen's saved state has no dialog pending behind it.
        CatLoadingView restored = (CatLoadingView) getSupportFragmentManager().findFragmentByTag("");
        if (restored != null) {
            restored.dismiss();
        }
        GtnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the coin field is checked; as in MainActivity, it needs at least one
                // character.
                if(!COIN.getText().toString().equalsIgnoreCase("")) {
                    TERO.ShowAdmob(SecondActivity.this);
                    // The tag passed here is the same one given to findFragmentByTag in onCreate,
                    // so a loader that comes back after the screen is recreated can be found and
                    // closed.
                    mView.show(getSupportFragmentManager() , "");
                    // The delay is 20000 ms. Until the task runs or onDestroy removes it, the
                    // runnable keeps a reference to the activity through SecondActivity.this.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 20s after the loading view is shown
                            // The screen may be in the background, with its state already saved.
                            mView.dismissAllowingStateLoss();
                            // The dialog content is a vertical LinearLayout holding the title, the
                            // description and the two buttons, in that order. Its padding is 25 px
                            // on the sides and 30 px on top and bottom.
                            LinearLayout ly = new LinearLayout(SecondActivity.this);
                            ly.setOrientation(LinearLayout.VERTICAL);
                            ly.setPadding(25, 30, 25, 30);
                            TextView Title = new TextView(SecondActivity.this);
                            TextView Desc = new TextView(SecondActivity.this);
                            Button ButtonVideo = new Button(SecondActivity.this);
                            Button ButtonRate = new Button(SecondActivity.this);

                            Title.setText(getString(R.string.Dialogtit));
                            Title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            Desc.setText(getString(R.string.Dialogdes));
                            ButtonVideo.setText(getString(R.string.Video));
                            ButtonRate.setText(getString(R.string.Rate));
                            ButtonVideo.setBackgroundColor(getResources().getColor(R.color.Video));
                            ButtonRate.setBackgroundColor(getResources().getColor(R.color.Rate));
                            // setTextSize with a bare number uses sp, so sizes 22 and 18 scale
                            // with the user's font setting.
                            Title.setTextSize(22);
                            Desc.setTextSize(18);

                            // lp and lp2 both fill the parent's width and wrap their content's
                            // height; only lp2 gets a margin.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp2.setMargins(0, 0, 0, 30);
                            Title.setLayoutParams(lp);
                            Title.setPadding(0, 10, 0, 20);
                            Desc.setLayoutParams(lp);
                            Desc.setPadding(0, 0, 0, 20);
                            ButtonVideo.setLayoutParams(lp);
                            ButtonRate.setLayoutParams(lp);
                            // This call replaces the params set two lines above, so the video
                            // button takes lp2 and gets the 30 px bottom margin that separates it
                            // from the rate button.
                            ButtonVideo.setLayoutParams(lp2);

                            ly.addView(Title);
                            ly.addView(Desc);
                            ly.addView(ButtonVideo);
                            ly.addView(ButtonRate);

                            ButtonVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TERO.ShowAdmobVideo(SecondActivity.this);
                                }
                            });
                            ButtonRate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TERO.ShowAdmob(SecondActivity.this);
                                    // The market: URI points to this app's own store page, built
                                    // from the package name at run time. If no installed app can
                                    // handle it, the catch shows a toast instead of crashing.
                                    Uri uri = Uri.parse(
                                            "market://details?id=" + getApplicationContext().getPackageName());
                                    Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        startActivity(rateAppIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(SecondActivity.this , "No app store found" , Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                            // setCancelable(false) stops Back and outside taps from closing the
                            // dialog, so Ok is the only way out, and Ok also requests an
                            // interstitial.
                            AlertDialog builderInner = new AlertDialog.Builder(SecondActivity.this).setPositiveButton("Ok", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            TERO.ShowAdmob(SecondActivity.this);
                                        }
                                    }).setView(ly).setCancelable(false).create();
                            builderInner.show();
                        }
                    }, 20000);


                }
                else{
                    Toast.makeText(SecondActivity.this , "Fill the Following first" , Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token matches everything, so every pending task is removed, including extra ones
        // posted by repeated taps.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
