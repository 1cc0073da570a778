/*
 * Turns a ZXing BitMatrix into an Android Bitmap, painting each set module in the on color and
 * each clear one in the off color. The default colors are used unless a color config is passed in.
 */
package net.qr.image;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

/**
 * Utility class to assist converting ZXING library {@link BitMatrix}s into Android Bitmaps.
 *
 */
public class BitMatrixBitmap {

    private static final QrColorConfig defaultColors = new QrColorConfig();

    public static Bitmap toBitmap(BitMatrix matrix) {
        return toBitmap(matrix, defaultColors);
    }

    public static Bitmap toBitmap(BitMatrix matrix, QrColorConfig colors) {
        int onColor = colors.getOnColor();
        int offColor = colors.getOffColor();

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width*height];
        for (int y = 0; y < height ; y++) {
            // Row-major index: with a width of 125, module (3, 2) lands at 2*125+3 = 253, which
            // matches the stride of width passed to setPixels.
            int offset = y*width;
            for (int x = 0; x < width ; x++) {
                pixels[offset + x] = matrix.get(x,y) ? onColor : offColor;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, colors.getConfig());
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
