/*
 * Holds a Gson-bound status string and checks it for the values "confirmed" and "declined".
 */
package com.dordanex.rest.model.ticketing;

import com.google.gson.annotations.SerializedName;

/**
 * Authorization status of a payment method
 */
public class RsvpStatus
{
    @SerializedName("status")
    protected String status;

    public boolean isConfirmed()
    {
        // A null status throws here; any other value makes both checks false.
        return status.equals("confirmed");
    }

    public boolean isDeclined()
    {
        return status.equals("declined");
    }
}
