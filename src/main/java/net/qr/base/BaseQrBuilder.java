/*
 * Holds the settings a QR builder hands to a ZXing Writer: the hint map, a size that defaults to
 * 125 by 125 and an image format.
 */
package net.qr.base;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import net.qr.code.base.format.ImageFormat;

import java.util.HashMap;

public abstract class BaseQrBuilder {

    protected final HashMap<EncodeHintType, Object> encodeHints = new HashMap<EncodeHintType, Object>();
    protected Writer writer;
    protected int width = 125, height = 125;
    protected ImageFormat format = ImageFormat.PNG;

    /**
     * The writer must be assigned before this is called, since a null writer here throws
     * NullPointerException.
     */
    protected BitMatrix encode(String text) throws WriterException {
        return writer.encode(text, BarcodeFormat.QR_CODE,
           width, height, encodeHints);
    }

}
