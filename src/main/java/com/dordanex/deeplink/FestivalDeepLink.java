package com.dordanex.deeplink;

/**
 * The getter throws unless isFestivalDeepLinked() is true.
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

    /**
     * Keeps festivalId. Only setFestivalId turns the flag back on.
     */
    public void clearFestival() {
        this.festivalDeepLinked = false;
    }
}
