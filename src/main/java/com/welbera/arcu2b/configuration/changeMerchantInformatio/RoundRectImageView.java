/*
 * Each draw clips the canvas to a rounded rectangle of the view's current size, draws the image,
 * then restores the canvas.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (6dp).
 */
public class RoundRectImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * 6 dp in pixels, e.g. 18 px at density 3; resources are available here because the superclass
     * constructor has already run.
     */
    private final float radius = 6 * getResources().getDisplayMetrics().density;

    public RoundRectImageView(@NonNull Context context) {
        super(context);
    }

    public RoundRectImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from getWidth and getHeight, so a size change needs no
        // extra handling.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // restoreToCount returns to exactly this save, dropping the clip.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
