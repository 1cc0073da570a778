/*
 * Checked exception carrying a Branch session error message for crash logging.
 */
package com.dordanex.deeplink;

public class BranchLinkException extends Exception {
    public BranchLinkException(String originalMessage) {
        super(originalMessage);
    }
}
