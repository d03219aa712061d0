/*
 * Shows result strings and colors each match of the current keyword. The keyword is matched as
 * literal text and is case-sensitive.
 */
package com.fenridex.qukanba.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenridex.qukanba.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果适配器
 */

public class SearchResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The keyword is null until set, and a null keyword shows plain text. setText does not refresh
     * the rows, so call it before binding or notify the adapter after.
     */
    private String text;

    public SearchResultAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (text != null) {
            helper.setText(R.id.tv_content, matcherSearchText(Color.parseColor("#FFF100"), item, text));
        } else {
            helper.setText(R.id.tv_content, item);
        }
    }

    /**
     * Each non-overlapping match gets its own color span. For the text "abcab" and the keyword
     * "ab", the spans cover [0,2) and [3,5), and "c" keeps the default color.
     */
    private SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        // 关键字按字面匹配，避免特殊字符被当作正则
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
