package com.dordanex.deeplink;

public class MemberCardDeepLink {
    protected Integer eventId = null;
    protected String memberCardId = null;
    protected boolean memberCardDeepLinked = false;

    public void setMemberCard(int eventId, String memberCardId) {
        this.eventId = eventId;
        this.memberCardId = memberCardId;
        this.memberCardDeepLinked = true;
    }

    /**
     * A null code passed to setMemberCard leaves this false even though the flag is set.
     */
    public boolean isMemberCardDeepLinked() {
        return memberCardDeepLinked && eventId != null && memberCardId != null;
    }

    public int getMemberCardId() {
        if (!isMemberCardDeepLinked()) {
            throw new RuntimeException("Do not call this method if isMemberCardDeepLinked() returns false.");
        }

        return eventId;
    }

    public String getMemberCardCode() {
        if (!isMemberCardDeepLinked()) {
            throw new RuntimeException("Do not call this method if isMemberCardDeepLinked() returns false.");
        }

        return memberCardId;
    }

    /**
     * Only the flag is cleared. The stored values stay until the next setMemberCard.
     */
    public void clearMemberCard() {
        this.memberCardDeepLinked = false;
    }
}
