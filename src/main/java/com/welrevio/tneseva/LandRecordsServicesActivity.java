/*
 * Shows four land-record services as cards, labelled in English or, when the launching intent asks
 * for Tamil, in Tamil. onCreate saves the chosen locale in the private "localePref" preferences,
 * and onClick reads it back to pick the page for WebActivity to load. Each page launch, and each
 * launch of FilesActivity from the options menu, is followed by an interstitial ad: the AdMob one
 * when it has loaded, otherwise a StartApp one. Storage permissions are requested at startup, and
 * the AdMob interstitial reloads itself after each close so that a later click can use it.
 */
package com.welrevio.tneseva;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrevio.tneseva.pdf.FilesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Acts as the click listener for all four cards, so every card tap reaches onClick and is told
 * apart there by view id.
 */
public class LandRecordsServicesActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    private TextView fourthTextView;
    /**
     * Locale code for the labels. It stays English unless the intent's "locale" extra replaces it
     * in onCreate.
     */
    private String selectedLocale = ENGLISH_LOCALE;
    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult to
     * recognise this activity's own storage request.
     */
    public static int REQUEST_PERMISSIONS = 1;
    private static final String ENGLISH_LOCALE = "en_US";
    private static final String TAMIL_LOCALE = "ta";
    /**
     * Key under which onCreate writes the locale and onClick reads it, inside the "localePref"
     * preferences file.
     */
    private static final String LOCALE_KEY = "localekey";
    /**
     * Created during field initialisation with this activity as context, and used only as the
     * fallback when the AdMob interstitial has not loaded.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private CardView firstOption, secondOption, thirdOption, fourthOption;
    /**
     * AdMob interstitial created in onCreate. Its listener requests a new ad each time one is
     * closed.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landrecordsservices);
        // Runs during creation, before any click can reach showStartAppInterstitialAd.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        Bundle b = getIntent().getExtras();
        // When extras exist, the "locale" extra replaces the default as given. Only the exact
        // value "ta" switches the labels and pages to Tamil.
        if (b != null) {
            selectedLocale = b.getString("locale");
        }

        final FrameLayout frameLayout =
                findViewById(R.id.fl_adplaceholder);
        NativeAdssGlob nat = new NativeAdssGlob(LandRecordsServicesActivity.this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The first ad request goes out at creation so that an ad may be ready by the first click.
        // Until it loads, clicks fall back to StartApp.
        loadInterstitialAd();

        // Ask the user for storage permission
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            // The request block is entered only when both permissions are denied. The hint toast
            // is shown only when the platform reports that a rationale is due for both of them,
            // and the system dialog follows either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
            // Both permissions go in one request. The answer arrives in onRequestPermissionsResult
            // under REQUEST_PERMISSIONS.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        }

        firstTextView = findViewById(R.id.firstTextView);
        secondTextView = findViewById(R.id.secondTextView);
        thirdTextView = findViewById(R.id.thirdTextView);
        fourthTextView = findViewById(R.id.fourthTextView);

        // Persisting the locale lets onClick decide the language from preferences. If the value is
        // missing there, onClick falls back to English.
        SharedPreferences.Editor edt = getSharedPreferences("localePref", Context.MODE_PRIVATE).edit();
        edt.putString(LOCALE_KEY, selectedLocale);
        edt.apply();

        // Must come after the findViewById calls above, because it writes text into those views.
        setupImageBasedOnLocale(selectedLocale);

        firstOption = findViewById(R.id.firstOption);
        firstOption.setOnClickListener(this);
        secondOption = findViewById(R.id.secondOption);
        secondOption.setOnClickListener(this);
        thirdOption = findViewById(R.id.thirdOption);
        thirdOption.setOnClickListener(this);
        fourthOption = findViewById(R.id.fourthOption);
        fourthOption.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is READ_EXTERNAL_STORAGE given the order
        // of the request array. An empty results array counts as a refusal and shows the same
        // toast.
        if (requestCode == REQUEST_PERMISSIONS && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acts only for Tamil. For any other locale the title and the four labels keep the text the
     * layout already holds.
     */
    private void setupImageBasedOnLocale(String locale) {
        if (locale.equals(TAMIL_LOCALE)) {
            getSupportActionBar().setTitle("டிஎன் ஈ சேவா");
            firstTextView.setText("பட்டா/சிட்டா வரைபடம் பார்க்க");
            secondTextView.setText("அ. பதிவேடு பார்க்க");
            thirdTextView.setText("விவரங்களை சரிபார்க்க");
            fourthTextView.setText("வில்லங்க சான்று தரவிறக்கம் செய்ய");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the savedfiles item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.sublink_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true and changes nothing, so the menu is always displayed as inflated.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item returns true, so every item counts as handled, including items not matched
        // here.
        if (item.getItemId() == R.id.savedfiles) {
            // FilesActivity is started first, then an ad is tried. If AdMob has nothing loaded,
            // StartApp is used instead.
            startActivity(new Intent(this, FilesActivity.class));
            if (mInterstitialAd.isLoaded()) {
                showInterstitialAd();
            } else {
                showStartAppInterstitialAd();
            }
        }
        return true;
    }

    /**
     * Builds a fresh request on each call. It is called once from onCreate and again from
     * onAdClosed, so each closed ad starts the next load. A failed load is left as is, and nothing
     * here requests again until an ad has been shown and closed.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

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
                // Load the next interstitial.
                loadInterstitialAd();
            }

        });

    }

    /**
     * Shows the ad only when it exists, Mob.isOnline reports a connection and an ad has loaded.
     * Otherwise it does nothing and offers no fallback of its own.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null && Mob.isOnline(this)) {
            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
            }

        }
    }

    void showStartAppInterstitialAd() {
        // All callbacks are empty, so the outcome is ignored. If StartApp cannot display an ad,
        // the user simply sees none.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
            }
            @Override
            public void adDisplayed(Ad ad) {
            }
            @Override
            public void adClicked(Ad ad) {
            }
            @Override
            public void adNotDisplayed(Ad ad) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Preferences are read on every click, so the language follows the value onCreate last
        // stored.
        SharedPreferences prefs = getSharedPreferences("localePref", Context.MODE_PRIVATE);

        // Each card id has its own case. A view with any other id does nothing.
        switch (v.getId()) {
            case R.id.firstOption:
                // Tamil is chosen only when the stored value equals "ta". A missing value defaults
                // to English.
                if (prefs.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    // The connectivity check comes before anything starts. When offline, no page
                    // opens, no ad is tried, and a short toast appears instead.
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        // WebActivity receives the page address in the "url" extra.
                        intent.putExtra("url", "\nhttp://eservices.tn.gov.in/eservicesnew/land/chitta_ta.html?lan=ta");
                        startActivity(intent);
                        // The ad fallback here matches the options menu: AdMob when loaded,
                        // otherwise StartApp.
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        // English counterpart of the Tamil branch above. Only the address differs.
                        intent.putExtra("url", "\nhttp://eservices.tn.gov.in/eservicesnew/land/chitta.html?lan=en");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            // Second card, following the same locale, connectivity and ad pattern with its own
            // pair of pages.
            case R.id.secondOption:
                if (prefs.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\nhttp://eservices.tn.gov.in/eservicesnew/land/areg_ta.html?lan=ta");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\nhttp://eservices.tn.gov.in/eservicesnew/land/areg.html?lan=en");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            // Third card, same pattern again with its own Tamil and English pages.
            case R.id.thirdOption:
                if (prefs.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\nhttp://eservices.tn.gov.in/eservicesnew/land/verify_chitta_ta.html?lan=ta");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\nhttp://eservices.tn.gov.in/eservicesnew/land/verify_chitta.html?lan=en");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            // Fourth card. Both locale branches pass the same address, so for this card the
            // language only affects its label.
            case R.id.fourthOption:
                if (prefs.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\nhttps://tnreginet.gov.in/portal/#_");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    if (Mob.isOnline(LandRecordsServicesActivity.this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\nhttps://tnreginet.gov.in/portal/#_");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

    /**
     * These lifecycle overrides only call through to AppCompatActivity and add no behaviour of
     * their own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Back handling is left entirely to the default activity behaviour.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

}
