package com.fenridex.qukanba.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fenridex.qukanba.AppTest;
import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.MyApplication;

import org.junit.Test;

public class ThirdWebViewActivityTest extends AppTest {

    @Test
    public void qkbWebLinkOpensItsPage() {
        String page = server.baseUrl() + "agreement/agreement.html";
        // Uri.encode escapes the page's own ':' and '/' so the whole address survives as a single
        // query value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qkb://web?url=" + Uri.encode(page)));
        assertEquals(ThirdWebViewActivity.class.getName(),
                MyApplication.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        ThirdWebViewActivity web = open(ThirdWebViewActivity.class, link);
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.wb_common_h5)).getLastLoadedUrl());
    }
}
