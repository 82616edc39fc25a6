/*
 * Draws a RoundRectDrawable onto a 40 by 40 bitmap under Robolectric's native graphics mode, so
 * pixels are really rendered and can be read back.
 */
package com.elvivik.giftregistry.cardview;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundRectDrawableTest {

    /** A flat card with square corners (no elevation, no radius) is laid out and drawn. */
    @Test
    public void flatSquareCardIsDrawn() {
        RoundRectDrawable card = new RoundRectDrawable(RuntimeEnvironment.getApplication(), ColorStateList.valueOf(Color.WHITE), 0f, 0f, 0f);
        // Bounds equal the bitmap, so the card covers the whole canvas.
        card.setBounds(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // The centre pixel (20, 20) lies inside the card, so it must hold the white fill colour.
        assertEquals(Color.WHITE, bitmap.getPixel(20, 20));
    }
}
