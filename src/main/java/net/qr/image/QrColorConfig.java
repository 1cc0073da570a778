package net.qr.image;

import android.graphics.Bitmap;

/**
 * The colors and bitmap config BitMatrixBitmap draws a QR code with: dark modules in the on
 * color, light modules in the off color.
 */
public class QrColorConfig {

    public static final int BLACK = 0xFF000000;
    public static final int WHITE = 0xFFFFFFFF;

    private final int onColor;
    private final int offColor;

    public QrColorConfig() {
        this(BLACK, WHITE);
    }

    public QrColorConfig(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
    }

    public int getOnColor() {
        return onColor;
    }

    public int getOffColor() {
        return offColor;
    }

    public Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

}
