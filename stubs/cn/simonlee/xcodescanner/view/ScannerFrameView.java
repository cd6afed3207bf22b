// Stand-in for a camera-scanner library's frame overlay (not served by any registry). Only the
// layout of the unused camera scan screen names it.
package cn.simonlee.xcodescanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScannerFrameView extends View {
    public ScannerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
