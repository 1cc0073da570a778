package com.dordanex.deeplink;

/**
 * Once setFestivalId has run, the festival stays deep-linked for the life of this object, because
 * nothing clears it.
 */
public class FestivalDeepLink {
    protected Integer festivalId = null;
    protected boolean festivalDeepLinked = false;

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
        this.festivalDeepLinked = true;
    }

    public boolean isFestivalDeepLinked() {
        return festivalDeepLinked && festivalId != null;
    }

    public int getFestivalId() {
        if (!isFestivalDeepLinked()) {
            throw new RuntimeException("Do not call this method if isFestivalDeepLinked() returns false.");
        }

        return festivalId;
    }
}
