/*
 * Shows a JavaScript-enabled web view that loads the address from getUrl and shows a loading
 * indicator while pages load. Downloads started from a page go to the system download manager and
 * are saved in the app's external Downloads folder. Subclasses change only the address by
 * overriding getUrl.
 */
package com.welrevio.tneseva;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

public class WebActivity extends AppCompatActivity {
    WebView wv;
    AVLoadingIndicatorView progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        wv.getSettings().setJavaScriptEnabled(true);
        // The indicator is shown at every page start and hidden at every finish, so redirects
        // toggle it more than once.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.hide();
            }
        });
        wv.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The file name is guessed from the URL, Content-Disposition and MIME type; the folder
            // is the one the PDF list screen reads.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimetype));
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        });
        wv.loadUrl(getUrl().trim());
    }

    String getUrl() {
        // Expects the launching intent to carry a "url" string extra, which onCreate trims before
        // loading.
        return getIntent().getStringExtra("url");
    }
}
