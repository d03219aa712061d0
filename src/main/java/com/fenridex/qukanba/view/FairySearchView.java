/*
 * Inflates the search bar layout and wires its parts to three optional listeners. Typing reports
 * each change through OnEditChangeListener. The search button and the keyboard's search key both
 * go through enter, which passes the current text to OnEnterClickListener. The back icon gets its
 * listener only when setOnBackClickListener is called.
 */
package com.fenridex.qukanba.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenridex.qukanba.R;

/**
 * The search bar: back, the words, and search (the button or the keyboard's search key).
 */
public class FairySearchView extends LinearLayout {

    private final EditText etSearch;
    private OnEnterClickListener onEnterClickListener;
    private OnEditChangeListener onEditChangeListener;

    public FairySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_fairy_search, this);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search_enter).setOnClickListener(v -> enter());
        // Returning true consumes only the search action; any other action goes to the default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                enter();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener may be unset; then edits are simply not reported.
                if (onEditChangeListener != null) {
                    // Called for every edit with the whole text, including edits made by
                    // setSearchText.
                    onEditChangeListener.onEditChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void enter() {
        if (onEnterClickListener != null) {
            // Passes the text as typed, which may be empty; the listener decides what an empty
            // search means.
            onEnterClickListener.onEnterClick(getSearchText());
        }
    }

    public String getSearchText() {
        return etSearch.getText().toString();
    }

    public void setSearchText(String text) {
        // setText also fires the edit listener with the new text.
        etSearch.setText(text);
        // Moves the cursor to the end so that typing continues after the set text.
        etSearch.setSelection(etSearch.length());
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        // The listener is looked up per click through the lambda, and a later call replaces it.
        findViewById(R.id.iv_search_back).setOnClickListener(v -> listener.onClick());
    }

    public void setOnEditChangeListener(OnEditChangeListener listener) {
        onEditChangeListener = listener;
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        onEnterClickListener = listener;
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnEditChangeListener {
        void onEditChanged(String text);
    }

    public interface OnEnterClickListener {
        void onEnterClick(String text);
    }
}
