package net.qr.code.base.format;

/**
 * Image formats a QR code builder can write.
 */
public enum ImageFormat {
    JPG, GIF, PNG, BMP
}
