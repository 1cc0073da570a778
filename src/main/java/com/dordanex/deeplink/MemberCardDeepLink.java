/*
 * Holds a member card id and code taken from a deep link; both getters throw RuntimeException
 * unless isMemberCardDeepLinked is true.
 */
package com.dordanex.deeplink;

public class MemberCardDeepLink {
    protected Integer memberCardId = null;
    protected String memberCardCode = null;
    protected boolean memberCardDeepLinked = false;

    public void setMemberCard(int memberCardId, String memberCardCode) {
        this.memberCardId = memberCardId;
        this.memberCardCode = memberCardCode;
        this.memberCardDeepLinked = true;
    }

    public boolean isMemberCardDeepLinked() {
        // A null code passed to setMemberCard keeps this false, so both getters throw.
        return memberCardDeepLinked && memberCardId != null && memberCardCode != null;
    }

    public int getMemberCardId() {
        if (!isMemberCardDeepLinked()) {
            throw new RuntimeException("Do not call this method if isMemberCardDeepLinked() returns false.");
        }

        return memberCardId;
    }

    public String getMemberCardCode() {
        if (!isMemberCardDeepLinked()) {
            throw new RuntimeException("Do not call this method if isMemberCardDeepLinked() returns false.");
        }

        return memberCardCode;
    }

    /**
     * Drops only the flag; id and code remain until the next setMemberCard.
     */
    public void clearMemberCard() {
        this.memberCardDeepLinked = false;
    }
}
