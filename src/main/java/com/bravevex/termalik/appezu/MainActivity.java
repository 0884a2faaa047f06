/*
 * Shows a banner ad and two text fields. On a button tap it passes both entries to SecondActivity
 * under the extras "ID" and "Type", closes itself and asks TERO to load and show an interstitial;
 * an empty field only raises a toast.
 */
package com.bravevex.termalik.appezu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    Button CtnButton ;
    EditText IDT ;
    EditText PALT ;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        IDT = findViewById(R.id.editText);
        PALT = findViewById(R.id.editText3);
        CtnButton = findViewById(R.id.button2) ;
        CtnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields need at least one character; a field holding only spaces still
                // passes, because the text is not trimmed.
                if(!IDT.getText().toString().equalsIgnoreCase("") && !PALT.getText().toString().equalsIgnoreCase("")) {
                    Intent NextI = new Intent(MainActivity.this, SecondActivity.class);
                    NextI.putExtra("ID", IDT.getText().toString());
                    NextI.putExtra("Type", PALT.getText().toString());
                    startActivity(NextI);
                    // finish() takes this screen off the back stack, so pressing Back in
                    // SecondActivity does not return here.
                    finish();
                    TERO.ShowAdmob(MainActivity.this);
                }
                else{
                    Toast.makeText(MainActivity.this , "Fill the Following first" , Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
