/*
 * A TextView that makes its bitmap background repeat horizontally. Each constructor applies the
 * same tiling after the superclass has set the background from attributes or style.
 */
package com.cyrodex.recipes.custom.ui;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import timber.log.Timber;

public class BackgroundRepeaterTextView extends TextView {

    public BackgroundRepeaterTextView(Context context) {
        super(context);
        // Only the horizontal tile mode changes; vertically the bitmap keeps its default
        // behaviour.
        try {
            ((BitmapDrawable) getBackground()).setTileModeX(Shader.TileMode.REPEAT);
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e, "no bitmap drawable background or npe");
        }
    }

    public BackgroundRepeaterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            ((BitmapDrawable) getBackground()).setTileModeX(Shader.TileMode.REPEAT);
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e, "no bitmap drawable background or npe");
        }
    }

    public BackgroundRepeaterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            ((BitmapDrawable) getBackground()).setTileModeX(Shader.TileMode.REPEAT);
        } catch (ClassCastException | NullPointerException e) {
            Timber.e(e, "no bitmap drawable background or npe");
        }
    }
}
