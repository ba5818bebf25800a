/*
 * Picasso passes each loaded bitmap to transform, which cuts out the centred square, paints it
 * through a shader as a filled circle, strokes a ring over its edge, recycles the input and
 * returns the new bitmap; key names that result in Picasso's cache.
 */
package com.tordara.library;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the image to a centred circle inside a ring of one colour and
 * width (in pixels).
 */
public class CircleTransform implements Transformation {
    private int colour;
    private int width;

    public CircleTransform(int _colour, int _width) {
        this.colour = _colour;
        this.width = _width;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, paint);

        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(colour);
        ring.setStrokeWidth(width);
        // The stroke is centred on the path, so drawing it width/2 inside the edge keeps the whole
        // ring in the bitmap: with size 48 and width 4 the radius is 22 and the ring covers 20 to
        // 24.
        canvas.drawCircle(radius, radius, radius - width / 2f, ring);

        // Picasso requires the source to be recycled when another bitmap is returned.
        if (squared != source) {
            // createBitmap may return source itself when the image is already square; this check
            // keeps that one object from being recycled twice.
            squared.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // A different colour or width must give a different key, or Picasso would reuse a cached
        // result made with other settings.
        return "circle(" + colour + "," + width + ")";
    }
}
