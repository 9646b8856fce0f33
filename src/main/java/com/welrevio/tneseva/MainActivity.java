/*
 * Shows the launcher screen with five service cards. Tapping a card opens that category's screen
 * and passes a "locale" extra, so the next screen knows whether to use Tamil or English. onCreate
 * makes this activity the click listener for all five cards, and onClick maps the tapped view's id
 * to the activity class to start.
 */
package com.welrevio.tneseva;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are the only two values sent in the "locale" extra; only this bare language code is
     * compared with the device locale.
     */
    private static final String TAMIL_LOCALE = "ta";
    private static final String ENGLISH_LOCALE = "en_US";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.billPayment).setOnClickListener(this);
        findViewById(R.id.birthCertificate).setOnClickListener(this);
        findViewById(R.id.landRecords).setOnClickListener(this);
        findViewById(R.id.voterId).setOnClickListener(this);
        findViewById(R.id.otherServices).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.billPayment:
                screen = BillPaymentOnlinePayActivity.class;
                break;
            case R.id.birthCertificate:
                screen = BirthCertificateServicesActivity.class;
                break;
            case R.id.landRecords:
                screen = LandRecordsServicesActivity.class;
                break;
            case R.id.voterId:
                screen = VoterIdServicesActivity.class;
                break;
            // Any id not matched above, including otherServices, falls through to the
            // other-services screen.
            default:
                screen = OtherServicesActivity.class;
                break;
        }
        Intent intent = new Intent(MainActivity.this, screen);
        // Only the language part of the default locale is compared. A device set to ta-IN sends
        // "ta", and a device in any other language, such as fr, sends "en_US".
        intent.putExtra("locale", Locale.getDefault().getLanguage().equals(TAMIL_LOCALE) ? TAMIL_LOCALE : ENGLISH_LOCALE);
        startActivity(intent);
    }
}
