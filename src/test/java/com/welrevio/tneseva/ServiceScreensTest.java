/*
 * Robolectric tests for the launcher and the service screens. Each test builds an activity with a
 * "locale" extra, clicks a card or menu item, and checks the class and extras of the next started
 * activity. The helpers share that flow: open builds a screen and drops its startup request, tap
 * clicks and returns whatever was started, and assertOpens checks that the web screen got the
 * expected address.
 */
package com.welrevio.tneseva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrevio.tneseva.pdf.FilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * setup() runs the create, start and resume steps, so the screen has already made its startup
     * requests when this returns; the locale extra picks the language under test.
     */
    private static <T extends Activity> T open(Class<T> screen, String locale) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("locale", locale);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Clearing the queue here makes the next getNextStartedActivity return what a tap started,
        // not what the screen launched while starting up.
        shadowOf(activity).clearNextStartedActivities(); // the storage permission request
        return activity;
    }

    /**
     * Returns null when the click started nothing, which the offline test relies on.
     */
    private static Intent tap(Activity activity, int card) {
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(String url, Intent intent) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is trimmed before comparing, because a url extra may carry leading whitespace
        // that WebActivity ignores.
        assertEquals(url, intent.getStringExtra("url").trim());
    }

    @Test
    public void launcherOpensEachScreenWithTheDeviceLanguage() {
        Class<?>[] screens = {BillPaymentOnlinePayActivity.class, BirthCertificateServicesActivity.class,
                LandRecordsServicesActivity.class, VoterIdServicesActivity.class, OtherServicesActivity.class};
        int[] buttons = {R.id.billPayment, R.id.birthCertificate, R.id.landRecords, R.id.voterId, R.id.otherServices};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tap(main, buttons[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("en_US", intent.getStringExtra("locale"));
        }

        // setDefault changes the JVM-wide locale that MainActivity reads at click time, so a
        // freshly built launcher now sends "ta".
        Locale.setDefault(new Locale("ta", "IN"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ta", tap(main, R.id.voterId).getStringExtra("locale"));
    }

    @Test
    public void cardsOpenTheirServices() {
        BillPaymentOnlinePayActivity billPayment = open(BillPaymentOnlinePayActivity.class, "en_US");
        // The TNEB card starts its own activity instead of the generic web screen, and it must
        // forward the locale.
        Intent tneb = tap(billPayment, R.id.firstOption);
        assertEquals(TNEBOnlinePayActivity.class.getName(), tneb.getComponent().getClassName());
        assertEquals("en_US", tneb.getStringExtra("locale"));
        assertOpens("http://www.tnstc.in/TNSTCOnline/", tap(billPayment, R.id.secondOption));
        assertOpens("https://www.tactv.in/#", tap(billPayment, R.id.thirdOption));

        assertOpens("http://erodecorporation.gov.in/s/bc/search",
                tap(open(BirthCertificateServicesActivity.class, "en_US"), R.id.firstOption));
        assertOpens("http://eservices.tn.gov.in/eservicesnew/land/chitta.html?lan=en",
                tap(open(LandRecordsServicesActivity.class, "en_US"), R.id.firstOption));
        VoterIdServicesActivity voterId = open(VoterIdServicesActivity.class, "en_US");
        assertOpens("https://www.nvsp.in/Forms/Forms/form6?lang=en-GB", tap(voterId, R.id.firstOption));
        assertOpens("https://electoralsearch.in/", tap(voterId, R.id.fourthOption));
        assertOpens("https://parivahan.gov.in/rcdlstatus/?pur_cd=102",
                tap(open(OtherServicesActivity.class, "en_US"), R.id.eightthOption));
    }

    @Test
    public void offlineCardShowsNoInternetAndOpensNothing() {
        OtherServicesActivity activity = open(OtherServicesActivity.class, "en_US");
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the card must show the toast and start nothing, so tap returns
        // null.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        assertNull(tap(activity, R.id.thirdOption));
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tamilScreenShowsTamilLabelsAndOpensTamilPages() {
        // Opening with "ta" must switch the title, the card labels and the target address to their
        // Tamil versions.
        LandRecordsServicesActivity activity = open(LandRecordsServicesActivity.class, "ta");

        assertEquals("டிஎன் ஈ சேவா", activity.getSupportActionBar().getTitle());
        assertEquals("பட்டா/சிட்டா வரைபடம் பார்க்க", ((TextView) activity.findViewById(R.id.firstTextView)).getText());
        assertEquals("வில்லங்க சான்று தரவிறக்கம் செய்ய", ((TextView) activity.findViewById(R.id.fourthTextView)).getText());
        assertOpens("http://eservices.tn.gov.in/eservicesnew/land/areg_ta.html?lan=ta", tap(activity, R.id.secondOption));
    }

    @Test
    public void savedFilesMenuOpensTheList() {
        VoterIdServicesActivity activity = open(VoterIdServicesActivity.class, "en_US");

        // The saved-files menu item must open the list of downloaded PDFs.
        shadowOf(activity).clickMenuItem(R.id.savedfiles);

        assertEquals(FilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedStoragePermissionAsksAgain() {
        // Setup has already requested storage permissions; that request's code and permissions are
        // replayed below with denials.
        AppCompatActivity activity = open(BirthCertificateServicesActivity.class, "en_US");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // One DENIED result for each of the two requested permissions must produce the toast
        // asking the user to allow them.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());

        // Marking both read and write as needing a rationale makes the next screen show its own
        // toast on startup and then request again with REQUEST_PERMISSIONS.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE, true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity = Robolectric.buildActivity(OtherServicesActivity.class, new Intent().putExtra("locale", "en_US")).setup().get();

        // shownToastCount counts every toast since the test began, so 2 means the denial toast
        // plus the rationale toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(OtherServicesActivity.REQUEST_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
