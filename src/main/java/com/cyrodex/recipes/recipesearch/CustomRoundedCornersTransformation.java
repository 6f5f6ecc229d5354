/*
 * Picasso transformation that cuts a bitmap to a rounded rectangle whose four corner radii are set
 * separately. transform draws the input into a new bitmap through getRoundedCornerBitmap and then
 * recycles the input, and key returns a fixed string that Picasso uses as the transformation's
 * cache key.
 */
package com.cyrodex.recipes.recipesearch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class CustomRoundedCornersTransformation implements Transformation {
    private final int topLeftRadius;
    private final int topRightRadius;
    private final int bottomRightRadius;
    private final int bottomLeftRadius;

    public CustomRoundedCornersTransformation(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomRightRadius = bottomRight;
        bottomLeftRadius = bottomLeft;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = getRoundedCornerBitmap(source, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        // getRoundedCornerBitmap always creates a new bitmap, so the source is recycled here;
        // Picasso requires a transformation that returns a different bitmap to recycle its input.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Path round_rect = new Path();
        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas so everything outside the path stays clear.
        canvas.drawARGB(0, 0, 0, 0);

        // addRoundRect takes an x and a y radius for each corner in the order top-left, top-right,
        // bottom-right, bottom-left; each corner gets equal x and y radii, e.g. (12, 0, 0, 0)
        // gives {12, 12, 0, 0, 0, 0, 0, 0}.
        final float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        round_rect.addRoundRect(rectF, radii, Path.Direction.CW);
        paint.setColor(0xff424242);
        canvas.drawPath(round_rect, paint);

        // SRC_IN keeps the bitmap's pixels only where the opaque path was drawn, so the image
        // takes the rounded shape and the path's grey color is never visible.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        return output;
    }

    @Override
    public String key() {
        return "custom_rounded_corners";
    }
}
