/*
 * Tints a bitmap with one color while keeping each pixel's transparency. Pixels are read into an
 * array, recolored, and written into a mutable ARGB_8888 copy, so the source bitmap is left
 * unchanged. The resource overload decodes a drawable and then takes the same path.
 */
package com.cyvenor.mobile.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class BitmapHelper {

    public static Bitmap getColoredBitmap(@NonNull Bitmap source, @ColorInt int color) {
        int oldAlpha = Color.alpha(color),
                newRed = Color.red(color),
                newGreen = Color.green(color),
                newBlue = Color.blue(color);

        int[] newPixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(newPixels, 0, source.getWidth(), 0, 0,
                source.getWidth(), source.getHeight());

        for (int i = 0; i < newPixels.length; i++) {
            int oldColor = newPixels[i],
                    newAlpha = Color.alpha(oldColor);

            // Fully transparent pixels are skipped and keep their original value, so the outline
            // of the shape survives.
            if (newAlpha != 0) {
                // Divides by 255, so full alpha on both sides stays 255.
                newAlpha = (int) (newAlpha * oldAlpha / 255f);
                // Example: a pixel alpha of 128 with a color alpha of 128 gives 128*128/255 =
                // 64.25, stored as 64.
                newPixels[i] = Color.argb(newAlpha, newRed, newGreen, newBlue);
            }
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(newPixels, 0, source.getWidth(), 0, 0,
                source.getWidth(), source.getHeight());

        return result;
    }

    public static Bitmap getColoredBitmap(@NonNull Context context, @DrawableRes int drawable, @ColorInt int color) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        return getColoredBitmap(bitmap, color);
    }
}
