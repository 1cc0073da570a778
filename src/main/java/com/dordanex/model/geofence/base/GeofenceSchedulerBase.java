package com.dordanex.model.geofence.base;

import android.content.Context;

import com.dordanex.DordanexApplication;
import com.dordanex.media.ReminderScheduler;

public abstract class GeofenceSchedulerBase {
    protected ReminderScheduler service;
    protected Context context;

    /**
     * Requires the session store to exist. Context is read from it, so service must be assigned
     * first.
     */
    public GeofenceSchedulerBase() {
        service = DordanexApplication.getSessionStore();
        context = service.getContext();
    }
}
