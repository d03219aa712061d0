package com.fenridex.qukanba.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.MainActivity;
import com.fenridex.qukanba.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareWebViewActivityTest extends AppTest {

    @Test
    public void menuPageOpensAndItsShareCallIsCounted() {
        login("13700000090");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.IndexView(2);
        idleFor(10);
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        await(() -> menu.getAdapter().getItemCount() == 3 && menu.findViewHolderForAdapterPosition(2) != null);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShareWebViewActivity web = open(ShareWebViewActivity.class, started(main));
        String page = server.baseUrl() + "customer/list.html";
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // what the page's script calls through the bridge that the screen adds as "android"
        ShareWebViewActivity.DemoJavaScriptInterface bridge = (ShareWebViewActivity.DemoJavaScriptInterface)
                shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
        bridge.share("{\"type\":\"2\",\"plateForm\":\"qq\",\"title\":\"联系客服\",\"des\":\"在线客服\",\"url\":\"" + page
                + "\",\"shareImage\":\"" + server.baseUrl() + "media/cover/101.png\"}");
        await(() -> server.pageShares(page) == 1);
    }
}
