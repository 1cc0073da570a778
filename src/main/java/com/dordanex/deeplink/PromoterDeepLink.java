/*
 * Holds a promoter id from a deep link; getPromoterId throws RuntimeException unless
 * isPromoterDeepLinked is true.
 */
package com.dordanex.deeplink;

public class PromoterDeepLink {
    protected Integer promoterId = null;
    protected boolean promoterDeepLinked = false;

    public void setPromoterId(int promoterId) {
        this.promoterId = promoterId;
        this.promoterDeepLinked = true;
    }

    public boolean isPromoterDeepLinked() {
        return promoterDeepLinked && promoterId != null;
    }

    public int getPromoterId() {
        if (!isPromoterDeepLinked()) {
            throw new RuntimeException("Do not call this method if isPromoterDeepLinked() returns false.");
        }

        return promoterId;
    }

    /**
     * Keeps promoterId; only setPromoterId turns the flag back on.
     */
    public void clearPromoter() {
        this.promoterDeepLinked = false;
    }
}
