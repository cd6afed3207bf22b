// Stand-in for a camera-scanner library's preview view (not served by any registry). Only the
// layout of the unused camera scan screen names it; it shows nothing of a camera.
package cn.simonlee.xcodescanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AdjustTextureView extends TextureView {
    public AdjustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
