// Stand-in for the EasyHttp library (not served by any registry): only the member the app calls, the
// application context, which EasyHttp.init keeps.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

public class EasyHttp {

    private static Application context;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }
}
