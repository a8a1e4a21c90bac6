/*
 * Image view that, once it has a drawable, sizes itself to the full width it is offered and a
 * height that keeps the drawable's aspect ratio. Without a drawable it measures like a plain
 * ImageView.
 */
package com.velrera.socialparadise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class HifyImageView extends ImageView {
    public HifyImageView(Context context) {
        super(context);
    }

    public HifyImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HifyImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Keep the drawable's aspect ratio at the available width
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is intrinsic height times width over intrinsic width, in integer math; for
            // example a width of 1080 and a 400x300 drawable gives 300*1080/400 = 810.
            setMeasuredDimension(size, (drawable.getIntrinsicHeight() * size) / drawable.getIntrinsicWidth());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
