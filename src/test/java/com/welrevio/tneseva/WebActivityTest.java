/*
 * Robolectric tests for WebActivity. They check that it loads the url extra with JavaScript on and
 * toggles its loading indicator from the page start and finish callbacks. They also check that the
 * TNEB subclass loads its fixed payment page, and that a download started in the page is queued
 * with DownloadManager into the app's Downloads folder. The tests read the activity's wv and
 * progressBar fields directly and drive the client and the download listener through Robolectric
 * shadows.
 */
package com.welrevio.tneseva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheCardsAddressAndHidesTheIndicatorWhenLoaded() {
        // The leading newline and space check that the url is trimmed before it is loaded.
        WebActivity activity = open(new Intent().putExtra("url", "\n https://www.tactv.in/#"));
        ShadowWebView webView = shadowOf(activity.wv);

        assertEquals("https://www.tactv.in/#", webView.getLastLoadedUrl());
        assertTrue(activity.wv.getSettings().getJavaScriptEnabled());
        // The client callbacks are called by hand because Robolectric's WebView does not actually
        // load pages.
        webView.getWebViewClient().onPageStarted(activity.wv, "https://www.tactv.in/#", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        webView.getWebViewClient().onPageFinished(activity.wv, "https://www.tactv.in/#");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void tnebCardLoadsThePaymentPage() {
        // No locale extra is given here, so the card click must still produce a usable intent.
        BillPaymentOnlinePayActivity billPayment = Robolectric.buildActivity(BillPaymentOnlinePayActivity.class).setup().get();
        billPayment.findViewById(R.id.firstOption).performClick();
        Intent intent = shadowOf(billPayment).getNextStartedActivity();

        // The intent from the bill-payment card is passed to TNEBOnlinePayActivity, a WebActivity
        // subclass that loads its own payment address instead of a url extra.
        WebActivity activity = Robolectric.buildActivity(TNEBOnlinePayActivity.class, intent).setup().get();

        assertEquals("https://www.tnebnet.org/awp/login", shadowOf(activity.wv).getLastLoadedUrl());
    }

    @Test
    public void downloadLinkIsSavedIntoTheDownloadFolder() {
        WebActivity activity = open(new Intent().putExtra("url", "\nhttps://tnreginet.gov.in/portal/#_"));

        // Simulates the page starting a download; the saved file name comes from the
        // Content-Disposition header, here ec.pdf.
        shadowOf(activity.wv).getDownloadListener().onDownloadStart("https://tnreginet.gov.in/portal/ec.pdf",
                "Mozilla", "attachment; filename=\"ec.pdf\"", "application/pdf", 1024);

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
        DownloadManager.Request request = shadowOf(downloadManager).getRequest(0);
        assertEquals(Uri.parse("https://tnreginet.gov.in/portal/ec.pdf"), shadowOf(request).getUri());
        // The request must target the app-specific external Downloads folder, the folder
        // FilesActivityTest fills and FilesActivity lists.
        assertEquals(Uri.fromFile(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ec.pdf")),
                shadowOf(request).getDestination());
    }
}
