// Stand-in for the FloatWindow library (not served by any registry): one view floating over the app through the
// WindowManager, at the top right below the status bar. with(...).setView(...).build() makes it; get() returns it.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {

    private static IFloatWindow window;

    public static IFloatWindow get() {
        return window;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;
        private View view;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Each build here replaces the kept window; the FloatWindow library instead throws when a
         * window of the same tag already exists, or when no view has been set.
         */
        public void build() {
            window = new Window(context, view);
        }
    }

    private static class Window implements IFloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private boolean added;

        Window(Context context, View view) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.view = view;
        }

        @Override
        public void show() {
            if (!added) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                params.gravity = Gravity.TOP | Gravity.END;
                params.y = view.getResources().getDisplayMetrics().heightPixels / 8;
                windowManager.addView(view, params);
                added = true;
            }
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            view.setVisibility(View.GONE);
        }
    }
}
