/*
 * Gives static access to the protected VenueSchedule fields; getOpeningTime and getClosingTime
 * return the stored text with its seconds, e.g. "22:30:00".
 */
package com.dordanex.model;

public class VenueScheduleAccessor {
public static int getDay(VenueSchedule venueSchedule) {
return venueSchedule.day;
}
public static String getOpeningTime(VenueSchedule venueSchedule) {
return venueSchedule.openingTime;
}
public static String getClosingTime(VenueSchedule venueSchedule) {
return venueSchedule.closingTime;
}
public static void setDay(VenueSchedule venueSchedule, int day) {
venueSchedule.day = day;
}
/**
 * Stores the value as given; only VenueSchedule's getters strip the seconds.
 */
public static void setOpeningTime(VenueSchedule venueSchedule, java.lang.String openingTime) {
venueSchedule.openingTime = openingTime;
}
public static void setClosingTime(VenueSchedule venueSchedule, java.lang.String closingTime) {
venueSchedule.closingTime = closingTime;
}
}
