/*
 * Checks the web screen that shows the customer page. The first test reaches it the way a user
 * does: log in, open the main screen on index 2, tap the third of the three menu rows, then start
 * the activity from the intent that the tap launched. It then plays the page's script by calling
 * the bridge object that the screen registered on its WebView. The other tests open the screen
 * directly with a "url" extra, checking link handling and a share tap made before the page has
 * shared anything.
 */
package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Map;

public class ShareWebViewActivityTest extends AppTest {

    @Test
    public void menuPageOpensAndItsShareCallIsCounted() {
        login("13700000090");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.IndexView(2);
        idleFor(10);
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // The menu fills asynchronously, so the test waits for exactly three rows and for a view
        // holder at position 2 before clicking it.
        await(() -> menu.getAdapter().getItemCount() == 3 && menu.findViewHolderForAdapterPosition(2) != null);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShareWebViewActivity web = open(ShareWebViewActivity.class, started(main));
        String page = server.baseUrl() + "customer/list.html";
        // The screen loads the URL carried by the intent the menu row started, so the last loaded
        // URL is the server's customer/list.html.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // what the page's script calls through the bridge that the screen adds as "android"
        ShareWebViewActivity.DemoJavaScriptInterface bridge = (ShareWebViewActivity.DemoJavaScriptInterface)
                shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
        // The JSON is what the page's script would pass: share type "2" to the qq platform with a
        // title, description, the page URL and a cover image from the test server. The server must
        // then record exactly one share of that page.
        bridge.share("{\"type\":\"2\",\"plateForm\":\"qq\",\"title\":\"联系客服\",\"des\":\"在线客服\",\"url\":\"" + page
                + "\",\"shareImage\":\"" + server.baseUrl() + "media/cover/101.png\"}");
        await(() -> server.pageShares(page) == 1);
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndNotBesideTheBridge() {
        String page = server.baseUrl() + "customer/list.html";
        ShareWebViewActivity web = open(ShareWebViewActivity.class, new Intent().putExtra("url", page));
        WebView view = web.findViewById(R.id.webView);
        Uri other = Uri.parse("https://example.org/promo.html");
        // Returning true means the screen handled the link itself: the WebView stays on the
        // original page, as the next check shows, and the foreign URL goes to a browser.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return other; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // The started intent is a plain ACTION_VIEW of the other site's Uri, so the system picks
        // the app that opens it.
        Intent browser = started(web);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getData());
    }

    @Test
    public void aShareButtonTappedBeforeThePageSharesDoesNotStopTheScreen() {
        login("13700000091");
        ShareWebViewActivity web = open(ShareWebViewActivity.class, new Intent().putExtra("url", server.baseUrl() + "customer/list.html"));
        // No share data has come from the page yet. The tap must be absorbed, and after idling the
        // screen must still not be finishing.
        web.findViewById(R.id.share_qq).performClick();
        idleFor(10);
        assertFalse(web.isFinishing());
    }
}
