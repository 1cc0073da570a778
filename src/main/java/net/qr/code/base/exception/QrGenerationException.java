package net.qr.code.base.exception;

/**
 * Thrown when a QR code image cannot be generated; keeps the underlying cause.
 */
public class QrGenerationException extends RuntimeException {

    public QrGenerationException(String message, Throwable underlyingException) {
        super(message, underlyingException);
    }

}
