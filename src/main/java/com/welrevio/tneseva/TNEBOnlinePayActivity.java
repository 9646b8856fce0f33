/*
 * Reuses the web screen but replaces the intent-supplied address with a fixed login page.
 */
package com.welrevio.tneseva;

public class TNEBOnlinePayActivity extends WebActivity {

    @Override
    String getUrl() {
        return "https://www.tnebnet.org/awp/login";
    }
}
