/*
 * Static read and write access to MemberCard's protected idMembership from within the package.
 */
package com.dordanex.model.memberCard;

public class MemberCardFields {

    public static int getIdMembership(MemberCard object) {
        return object.idMembership;
    }
    
    public static void setIdMembership(MemberCard object, int value) {
        object.idMembership = value;
    }
}
