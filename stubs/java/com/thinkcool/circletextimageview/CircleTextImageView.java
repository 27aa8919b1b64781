// Stand-in for CircleTextImageView (com.thinkcool): an ImageView that shows text on a filled circle until an image is set.
package com.thinkcool.circletextimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleTextImageView extends ImageView {
    private String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) text = null;
    }

    /**
     * Colors and text size are fixed and XML attributes are ignored, and an image draws as in a
     * plain ImageView, not cropped to a circle as in the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || text.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0xFF0498FC);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(r * 0.7f);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
