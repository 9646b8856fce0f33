/*
 * Presents a menu of eight cards that each open a web page in WebActivity, with labels switched to
 * Tamil when the incoming locale is "ta". onCreate reads the locale from the launching intent,
 * saves it to shared preferences, and then sets the labels; onClick later reads the locale back
 * from those preferences rather than from the field. Every successful navigation, and the
 * saved-files menu item, is followed by an interstitial ad. The Google interstitial is shown if
 * one has loaded; otherwise a StartApp interstitial is shown instead. The activity also asks for
 * external storage read and write permissions when it starts.
 */
package com.welrevio.tneseva;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

public class OtherServicesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key under which the chosen locale is stored in the "localePref" preferences; onCreate writes
     * it and onClick reads it, so both must use the same key.
     */
    private static final String LOCALE_KEY = "localekey";
    private static final String TAMIL_LOCALE = "ta";
    private static final String ENGLISH_LOCALE = "en_US";

    private CardView firstOption, secondOption, thirdOption, fourthOption, fifthOption, sixthOption, seventhOption, eightthOption;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise this activity's own storage request.
     */
    public static int REQUEST_PERMISSIONS = 1;
    InterstitialAd mInterstitialAd;
    /**
     * Built with this activity as its context at construction time, before onCreate runs; it
     * serves as the fallback interstitial whenever the Google ad has not finished loading.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    private TextView firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, eightthTextView;

    /**
     * Defaults to English so the labels stay as laid out and onClick treats the screen as English
     * when no extras arrive.
     */
    private String selectedLocale = ENGLISH_LOCALE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherservices);
        // StartApp is initialised here, before any click can reach showStartAppInterstitialAd.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        Bundle bundle = getIntent().getExtras();
        // When extras exist, the "locale" entry replaces the English default; getString returns
        // null if that key is absent from the bundle.
        if (bundle != null) {
            selectedLocale = bundle.getString("locale");
        }

        FrameLayout fl = findViewById(R.id.fl_adplaceholder);
        new NativeAdssGlob(this);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit must be set before loadInterstitialAd runs, because loadAd is issued against
        // this unit.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadInterstitialAd();

        // The request is made only when neither storage permission is granted; if either one is
        // already held, no request is made.
        if(ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            // The explanatory toast appears only when the system reports that a rationale should
            // be shown for both permissions, which is typically after an earlier denial; the
            // request itself follows either way.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                Toast.makeText(getApplicationContext(),"Please allow the permission",Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSIONS);
        }


        // The label views must be looked up before setupImageBasedOnLocale runs, since that method
        // writes to them directly.
        firstTextView = findViewById(R.id.firstTextView);
        secondTextView = findViewById(R.id.secondTextView);
        thirdTextView = findViewById(R.id.thirdTextView);
        fourthTextView = findViewById(R.id.fourthTextView);
        fifthTextView = findViewById(R.id.fifthTextView);
        sixthTextView = findViewById(R.id.sixthTextView);
        seventhTextView = findViewById(R.id.seventhTextView);
        eightthTextView = findViewById(R.id.eightthTextView);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the value is already visible when onClick reads it later in this activity.
        SharedPreferences pref = getSharedPreferences("localePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(LOCALE_KEY, selectedLocale);
        editor.apply();

        // Runs after the preferences are written, but it uses the field directly. For example, a
        // locale of "ta" swaps the action bar title and all eight labels, while "en_US" leaves the
        // layout text as is.
        setupImageBasedOnLocale(selectedLocale);

        // All eight cards share this activity as their click listener; onClick tells them apart by
        // view id.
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

        sixthOption = findViewById(R.id.sixthOption);
        sixthOption.setOnClickListener(this);

        seventhOption = findViewById(R.id.seventhOption);
        seventhOption.setOnClickListener(this);

        eightthOption = findViewById(R.id.eightthOption);
        eightthOption.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, which corresponds to READ_EXTERNAL_STORAGE in the
        // requested order. An empty result array, which Android delivers when the request is
        // interrupted, is treated like a denial and also shows the toast.
        if(requestCode==REQUEST_PERMISSIONS && (grantResults.length <= 0 || grantResults[0]!=PackageManager.PERMISSION_GRANTED))
            Toast.makeText(getApplicationContext(),"Please allow the permission",Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the options menu shown each time it is about to be displayed.
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Lifecycle callbacks below only delegate to the superclass; ads are neither paused nor
        // released here.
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
     * Only the exact string "ta" triggers a change; any other locale keeps the texts from
     * activity_otherservices. The title is set through the support action bar, so the activity's
     * theme has to supply one.
     */
    private void setupImageBasedOnLocale(String locale) {
        if (locale.equals(TAMIL_LOCALE)) {
            getSupportActionBar().setTitle("டிஎன் ஈ சேவா");
            firstTextView.setText("இணைய வழி சேவைகள்");
            secondTextView.setText("விவசாயா சேவை");
            thirdTextView.setText("மணல் இணைய சேவை");
            fourthTextView.setText("கேபிள் டீவி சேவை");
            fifthTextView.setText("TIN பான் கார்டு சேவை");
            sixthTextView.setText("RTO இணைய வழி சேவைகள்");
            seventhTextView.setText("ஓட்டுனர் உரிமம் (DL) விவரம் அறிய");
            eightthTextView.setText("வாகன எண் (RC) விவரம் அறிய");

        }
    }

    /**
     * The inflated menu supplies the savedfiles item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sublink_menu, menu);
        return true;
    }

    @Override
    @RequiresApi(api = 17)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so any selection counts as handled and nothing is passed on to
        // the superclass.
        int id = item.getItemId();

        if (id == R.id.savedfiles) {

            // FilesActivity is started first, and the interstitial is then shown on top of the
            // transition. The ad choice follows the same rule as the card clicks: Google if
            // loaded, otherwise StartApp.
            Intent intent = new Intent(this, FilesActivity.class);
            startActivity(intent);
            if (mInterstitialAd.isLoaded()){
                showInterstitialAd();
            }else {
                showStartAppInterstitialAd();
            }
            return true;
        }


        return true;
    }

    /**
     * Issues a new ad request and attaches the listener. Because onAdClosed calls this method
     * again, each ad that has been shown and then dismissed is replaced by a fresh load, which
     * keeps isLoaded() able to turn true again for the next click.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading on close chains requests: one load per dismissal, with no reload after
                // a failure.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load is not retried here; until some later close triggers a reload,
                // clicks fall back to the StartApp ad.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
            }
        });

    }
    void showInterstitialAd() {
        // Callers have already checked isLoaded(), but this method also requires Mob.isOnline. If
        // that call returns false, neither ad is shown, because the StartApp fallback is chosen
        // only in the callers' else branches.
        if (mInterstitialAd != null && Mob.isOnline(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void showStartAppInterstitialAd() {

        // Every callback is empty, so whether the StartApp ad is shown, hidden, clicked or skipped
        // has no effect on this activity.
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
    public void onBackPressed() {
        // Back navigation simply finishes the activity through the superclass, with no ad shown.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The preferences written in onCreate are read again on each click, with English as the
        // default if the key is missing. The result only picks the branch below; for most cards
        // both branches are identical.
        SharedPreferences sharedPreferences = getSharedPreferences("localePref", MODE_PRIVATE);
        switch (v.getId()) {
            // Each case follows the same pattern. If online, it starts WebActivity with a "url"
            // extra, then shows the Google interstitial if loaded and otherwise the StartApp one.
            // If offline, it shows a short "No Internet Available" toast and opens nothing.
            case R.id.firstOption:

                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    // Connectivity is checked before startActivity, so an offline tap neither
                    // navigates nor shows an ad.
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        // The extra value is the literal concatenation of a line break and the
                        // address, and WebActivity receives it exactly as built.
                        intent.putExtra("url", "\n" + "http://www.tn.gov.in/ta");
                        startActivity(intent);
                        // This check reads the ad's state after startActivity, so the interstitial
                        // opens over the page that has just been launched.
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "http://www.tn.gov.in/ta");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.secondOption:
                // Both locale branches send the same address for this card.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "http://agritech.tnau.ac.in/ta/index.html");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "http://agritech.tnau.ac.in/ta/index.html");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.thirdOption:

                // This card also uses one address for both locales; only its label differs between
                // Tamil and English.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://www.tnsand.in/Guest/Booking");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://www.tnsand.in/Guest/Booking");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.fourthOption:

                // This is the only card whose two locale branches pass different addresses: the
                // Tamil branch adds a "ta" segment to the path, and the other branch uses the
                // site's root index page.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "http://www.tactv.in/ta/index.html");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "http://www.tactv.in/index.html");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.fifthOption:

                // Both branches pass the same address, so the locale check only decides which
                // identical block runs.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://www.tin-nsdl.com/index.html");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://www.tin-nsdl.com/index.html");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.sixthOption:

                // This card also opens the same page whatever the stored locale is.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://tnsta.gov.in/transport/");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://tnsta.gov.in/transport/");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.seventhOption:

                // The seventh and eighth cards open the same page and differ only in the pur_cd
                // query value, 101 here and 102 in the next case.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://parivahan.gov.in/rcdlstatus/?pur_cd=101");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://parivahan.gov.in/rcdlstatus/?pur_cd=101");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.eightthOption:

                // The URL matches the seventh card except for pur_cd=102, and the locale branches
                // are again identical.
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (Mob.isOnline(this)) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", "\n" + "https://parivahan.gov.in/rcdlstatus/?pur_cd=102");
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else {
                            showStartAppInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Clicks from any view other than the eight registered cards are ignored.
            default:
                break;
        }
    }
}
