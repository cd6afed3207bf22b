/*
 * Inflates its layout into itself, then sends three inputs to one search(): each edit of the text,
 * the search button, and the clear button, which reaches search only through the edit it makes.
 * The listener may be set later; searches made before that are dropped, not replayed.
 */
package com.jalvito.qzlscan.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvito.qzlscan.R;

/**
 * The search box of a picker dialog (view_search_layout): it reports the text as it is typed,
 * and on the search and clear buttons.
 */
public class DialogSearchView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String text);
    }

    private EditText et_search_text;
    private OnSearchListener onSearchListener;

    public DialogSearchView(Context context) {
        super(context);
        init(context);
    }

    public DialogSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes the layout's views children of this view, so findViewById on
        // this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_search_layout, this, true);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing ab reports a, then ab.
                search();
            }
        });
        findViewById(R.id.imb_search_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.imb_search_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the watcher, so clearing reports an empty search.
                et_search_text.setText("");
            }
        });
    }

    private void search() {
        // Trimmed, so blank input reports an empty string.
        if (onSearchListener != null) onSearchListener.onSearch(et_search_text.getText().toString().trim());
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }
}
