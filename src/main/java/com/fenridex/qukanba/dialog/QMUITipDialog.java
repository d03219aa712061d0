/*
 * Builds a small, non-cancelable tip dialog in code, without a layout file. The private
 * constructor makes Builder.create() the only way to get one. Each create() call makes a new
 * dialog from the icon type and word set so far, and the caller shows and dismisses it.
 */
package com.fenridex.qukanba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small tip in the middle of the screen: a spinner (icon type 1) and a word.
 */
public class QMUITipDialog extends Dialog {

    public static final int ICON_TYPE_LOADING = 1;

    private QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts at 0, so without setIconType(ICON_TYPE_LOADING) no spinner is added.
         */
        private int iconType;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp. 0xCC000000 is black with alpha 204 of 255, about 80%
            // opaque.
            layout.setPadding(48, 36, 48, 36);
            layout.setBackgroundColor(0xCC000000);
            if (iconType == ICON_TYPE_LOADING) {
                layout.addView(new ProgressBar(context));
            }
            TextView word = new TextView(context);
            word.setTextColor(Color.WHITE);
            word.setText(tipWord);
            layout.addView(word);
            dialog.setContentView(layout);
            // The back key and outside taps won't close it, so the caller must dismiss it.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                // Clears the window's default background so only the dark box shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
