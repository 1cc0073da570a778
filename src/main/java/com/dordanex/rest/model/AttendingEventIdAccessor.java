/*
 * Static helpers that read and write AttendingEventId's protected eventId from inside the package.
 */
package com.dordanex.rest.model;

public class AttendingEventIdAccessor {
	
	public static int getEventId(AttendingEventId reference)  {
		return reference.eventId;
	}
	
	public static void setEventId(AttendingEventId reference, int eventId) {
		reference.eventId = eventId;
	}
}
