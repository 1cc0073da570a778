package net.qr.image;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import net.qr.base.BaseQrBuilder;
import net.qr.code.base.exception.QrGenerationException;

/**
 * Facilitates creating a {@link Bitmap} image of a QR Code.
 *
 */
public class QrBitmapBuilder extends BaseQrBuilder {

    protected final String text;

    /**
     * Instances come from create(). The writer is set here because BaseQrBuilder leaves it
     * unassigned and encode() calls it directly.
     */
    protected QrBitmapBuilder(String text) {
        this.text = text;
        this.writer = new QRCodeWriter();
    }

    /**
     * Constructs a new QrBitmapBuilder.
     *
     * @param text  String to encode into QR format.
     * @return a new QrBitmapBuilder.
     */
    public static QrBitmapBuilder create(String text) {
        return new QrBitmapBuilder(text);
    }

    /**
     * Sets the width and height of the code.
     * @param width     The width of the code.
     * @param height    The height of the code.
     * @return this QrBitmapBuilder.
     */
    public QrBitmapBuilder setSize(int width, int height) {
        // These values are not checked here. They reach the writer only when build() runs, so a
        // bad size shows up as a failure there.
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Generates a Bitmap of the qr code.
     *
     * @return the QR code image.
     * @throws QrGenerationException if a QR image cannot be generated.
     */
    public Bitmap build() {
        try {
            // The image is drawn with the default colors. Width and height come from setSize, or
            // 125 x 125 if setSize was never called.
            return BitMatrixBitmap.toBitmap(encode(text));
        } catch (WriterException e) {
            // build() declares no checked exception, so the writer's checked WriterException is
            // rethrown wrapped, with the cause kept.
            throw new QrGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

}
