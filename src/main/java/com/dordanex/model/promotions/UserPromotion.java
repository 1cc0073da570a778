/*
 * A Promotion that also carries a code and its text form from JSON, shown through Titled with code
 * as the title and textCode as the subtitle.
 */
package com.dordanex.model.promotions;

import com.dordanex.model.Titled;
import com.google.gson.annotations.SerializedName;

public class UserPromotion extends Promotion implements Titled {
    @SerializedName("code")		protected String code;
    @SerializedName("text_code")	protected String textCode;


    @Override
    public String getTitle() {

        return code;
    }
    @Override
    public String getSubtitle() {
        return textCode;
    }



}
