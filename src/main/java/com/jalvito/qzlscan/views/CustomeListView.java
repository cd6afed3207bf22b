/*
 * Changes only measuring, so that the list's height covers every row rather than scrolling.
 */
package com.jalvito.qzlscan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that shows all its rows when placed inside a ScrollView.
 */
public class CustomeListView extends ListView {

    public CustomeListView(Context context) {
        super(context);
    }

    public CustomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted by two because MeasureSpec packs the mode into the top two bits and the size
        // into the rest; AT_MOST lets the rows set the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
