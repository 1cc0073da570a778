/*
 * Static get and set helpers for UserPromotion's two added protected fields, code and textCode;
 * the inherited fields are reached through PromotionAccessors.
 */
package com.dordanex.model.promotions;

public class UserPromotionAccessors {
    public static String getCode(UserPromotion userPromotion) {
        return userPromotion.code;
    }

    public static String getTextCode(UserPromotion userPromotion) {
        return userPromotion.textCode;
    }

    public static void setCode(UserPromotion userPromotion, String code) {
        userPromotion.code = code;
    }

    public static void setTextCode(UserPromotion userPromotion, String textCode) {
        userPromotion.textCode = textCode;
    }
}
