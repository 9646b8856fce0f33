/*
 * Presents five card options for voter-ID web services; each opens WebActivity on a fixed address
 * when the device is online, then shows an interstitial ad. onCreate reads a locale from the
 * launching intent and saves it to the "localePref" preferences. It relabels the cards in Tamil
 * when that locale is "ta", asks for storage permissions and starts loading an AdMob interstitial.
 * onClick reads the saved locale back and launches the page. The AdMob ad is tried first, with
 * StartApp used when no AdMob ad is loaded. The AdMob ad reloads itself after each close, and the
 * options menu reaches FilesActivity through the same ad step.
 */
package com.welrevio.tneseva;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

import androidx.annotation.NonNull;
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

public class VoterIdServicesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Preference key under which onCreate stores the locale and onClick reads it back; both sides
     * must also use the same file name, "localePref", or onClick falls back to the English
     * default.
     */
    private static final String LOCALE_KEY = "localekey";
    private static final String ENGLISH_LOCALE = "en_US";
    /**
     * Only this exact value switches the labels in setupImageBasedOnLocale; any other value,
     * including ENGLISH_LOCALE, leaves the text defined in the layout.
     */
    private static final String TAMIL_LOCALE = "ta";
    private CardView firstOption, secondOption, thirdOption, fourthOption, fifthOption;
    private TextView firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView;
    /**
     * Request code passed to requestPermissions in onCreate and compared in
     * onRequestPermissionsResult, where results carrying any other code are ignored. The
     * StartAppAd on the same line is built during field initialization with this activity as its
     * context.
     */
    public static int REQUEST_PERMISSIONS = 1;    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Stays English when the launching intent carries no extras at all.
     */
    private String selectedLocale = ENGLISH_LOCALE;

    /**
     * Created in onCreate; the click and menu paths call isLoaded on it directly, so they rely on
     * onCreate having run first.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voteridservices);
        // StartApp has to be initialized here, before showStartAppInterstitialAd can call showAd
        // on startAppAd.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);


        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The screen that launches this one passes the chosen locale under the "locale" extra,
            // and it replaces the English default.
            selectedLocale = b.getString("locale");
        }


        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

        NativeAdssGlob nativeAdssGlob = new NativeAdssGlob(this);


        mInterstitialAd =   new InterstitialAd(this);

        // The ad unit id has to be set before loadInterstitialAd issues the first request.
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        loadInterstitialAd();


        // Because the two checks are joined by &&, the request below is made only when neither
        // storage permission is granted; if either one is already granted, nothing is asked.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)

                && (ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // Android returns true here only after the user has denied the permission before
            // without choosing not to be asked again; the toast is extra, and the request below
            // runs in either case.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)
                    ) {
                Toast.makeText(getApplicationContext(),"Please allow the permission",Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{READ_EXTERNAL_STORAGE,
                            WRITE_EXTERNAL_STORAGE}
                    , REQUEST_PERMISSIONS);

        }


        // These views have to be looked up before setupImageBasedOnLocale runs, since it writes
        // straight into them.
        firstTextView = findViewById(R.id.firstTextView);
        secondTextView = findViewById(R.id.secondTextView);
        thirdTextView = findViewById(R.id.thirdTextView);
        fourthTextView = findViewById(R.id.fourthTextView);
        fifthTextView = findViewById(R.id.fifthTextView);


        // The locale is persisted so that onClick, which runs later and has no access to the
        // intent extras, can read it back from the same preference file.
        SharedPreferences sharedPreferences = getSharedPreferences("localePref", MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(LOCALE_KEY, selectedLocale);
        // apply writes to disk in the background, but the in-memory value is updated at once, so a
        // getString in onClick sees it even if the write has not finished.
        editor.apply();

        setupImageBasedOnLocale(selectedLocale);

        // Every card uses this activity as its listener, and onClick tells them apart by view id;
        // a new card needs both a listener here and a case in the switch.
        firstOption = findViewById(R.id.firstOption);

        firstOption.setOnClickListener(this);

        secondOption = findViewById(R.id.secondOption);
        secondOption.setOnClickListener(this);

        thirdOption = findViewById(R.id.thirdOption);

        thirdOption.setOnClickListener(this);


        fourthOption = findViewById(R.id.fourthOption);

        fourthOption.setOnClickListener(this);

        fifthOption = findViewById(R.id.fifthOption);

        fifthOption.setOnClickListener(this);

}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {

            // Only the first result, which belongs to READ_EXTERNAL_STORAGE, is checked; an empty
            // array, as when the dialog is dismissed, also shows the toast. Nothing else happens,
            // so the screen keeps working without the permission.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(),"Please allow the permission",Toast.LENGTH_LONG).show();

            }
            return;
        }

    }



    /**
     * Sets the action bar title and the five card labels to Tamil when locale equals TAMIL_LOCALE.
     * For "ta" all six strings change, and for "en_US" the method does nothing, leaving the layout
     * text. It needs the text views already assigned in onCreate.
     */
    private void setupImageBasedOnLocale(String locale) {

        if (locale.equals(TAMIL_LOCALE)) {
            getSupportActionBar().setTitle("டிஎன் ஈ சேவா");
            firstTextView.setText(" வாக்காளர் புதிய பதிவு");
            secondTextView.setText("பதிவு நிலை அறிய");
            thirdTextView.setText("அட்டை திருத்தம்");
            fourthTextView.setText("அட்டை தேடல்");
            fifthTextView.setText("மற்ற சேவைகள்");
        }



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated sublink menu visible in the action bar.
        getMenuInflater().inflate(R.menu.sublink_menu,menu);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the savedfiles item does anything, but every item returns true, which marks the
        // selection as handled and stops further dispatch.
        if (item.getItemId()== R.id.savedfiles){

            // The files screen is started first and the ad is then shown over it; with no AdMob ad
            // loaded, StartApp is tried instead.
            startActivity(new Intent(VoterIdServicesActivity.this, FilesActivity.class));

            if (mInterstitialAd.isLoaded()) {
                showInterstitialAd();
            } else {
                showStartAppInterstitialAd();

            }


        }
        return true;
    }

    /**
     * Issues an AdMob request and attaches the listener. An interstitial can be shown only once,
     * so onAdClosed calls this method again to fetch the next ad, keeping isLoaded true for later
     * clicks. The other callbacks are left empty.
     */
    void loadInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Reloading after each close keeps an ad ready for the next click or menu action
                // without reloading in onResume.
                loadInterstitialAd();

            }
        });
    }

    /**
     * Shows the AdMob interstitial only when the ad object exists, Mob.isOnline reports a
     * connection and an ad is loaded. If any of these fails, nothing is shown and there is no
     * fallback here; the callers pick StartApp themselves after their own isLoaded check.
     */
    void showInterstitialAd(){

        if(mInterstitialAd != null){

            if (Mob.isOnline(this)){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();


                }

            }


        }


    }


    /**
     * Shows a StartApp ad with no connectivity check of its own. The empty listener callbacks mean
     * nothing reacts to the ad being shown, clicked, hidden or not displayed.
     */
    void showStartAppInterstitialAd() {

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

    /**
     * Opens the web service for the tapped card. The saved locale decides which branch runs, the
     * connection check decides between opening WebActivity and a toast, and the ad step follows
     * the launch. The preference is read again on every click rather than cached.
     */
    @Override
    public void onClick(final View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("localePref", MODE_PRIVATE);


        switch (view.getId()) {
            case R.id.firstOption:
                // With no stored value, getString returns ENGLISH_LOCALE, so the English branch
                // runs.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(ENGLISH_LOCALE)) {

                    // When offline, only the toast appears: no activity is started and no ad is
                    // shown.
                    if(Mob.isOnline(this)) {

                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        // WebActivity receives the page to load under the "url" extra.
                        intent.putExtra("url", "\n" +
                                "https://www.nvsp.in/Forms/Forms/form6?lang=en-GB");

                        startActivity(intent);
                        // The web page is already launched at this point, so the ad appears over
                        // it; StartApp is used when AdMob has nothing loaded.
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }

                    }
                    else{

                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if(Mob.isOnline(this)) {
                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "https://www.nvsp.in/Forms/Forms/form6?lang=en-GB");

                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Second card: the same online check, "url" extra and ad step as the first card, with
            // its own address.
            case R.id.secondOption:
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(ENGLISH_LOCALE)) {
                    if(Mob.isOnline(this)) {

                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "http://52.172.32.226/tnceo/Tracking.aspx");

                        startActivity(intent);

                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }


                } else {
                    if(Mob.isOnline(this)) {
                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "http://52.172.32.226/tnceo/Tracking.aspx");

                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Third card, following the same pattern with its own address.
            case R.id.thirdOption:
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(ENGLISH_LOCALE)) {
                    if(Mob.isOnline(this)) {

                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "https://www.nvsp.in/Forms/Forms/form8?lang=en-GB");

                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(Mob.isOnline(this)) {
                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "https://www.nvsp.in/Forms/Forms/form8?lang=en-GB");

                        startActivity(intent);

                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }

                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Fourth card, following the same pattern with its own address.
            case R.id.fourthOption:
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(ENGLISH_LOCALE)) {
                    if(Mob.isOnline(this)) {

                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "https://electoralsearch.in/");

                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(Mob.isOnline(this)) {
                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "https://electoralsearch.in/");

                        startActivity(intent);

                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }

                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Fifth card, following the same pattern with its own address.
            case R.id.fifthOption:
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(ENGLISH_LOCALE)) {
                    if(Mob.isOnline(this)) {

                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "http://www.elections.tn.gov.in/VoterServices.aspx");

                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();

                    }
                } else {
                    if(Mob.isOnline(this)) {
                        Intent intent = new Intent(VoterIdServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "\n" +
                                "http://www.elections.tn.gov.in/VoterServices.aspx");

                        startActivity(intent);

                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            showStartAppInterstitialAd();

                        }

                    }
                    else{
                        Toast.makeText(getApplicationContext(),"No Internet Available",Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }



    /**
     * The lifecycle overrides below only call the superclass, so no ad or state work happens on
     * pause, resume or destroy.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Returning true without changing the menu makes it show every time with the items inflated in
     * onCreateOptionsMenu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
