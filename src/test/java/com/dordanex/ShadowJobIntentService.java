package com.dordanex;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.support.v4.app.JobIntentService;


import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the work given to a JobIntentService as the job scheduler would: Robolectric's JobScheduler keeps the job
 * but drops its work, so here the service the manifest declares (with BIND_JOB_SERVICE, as JobScheduler demands)
 * is created and its onHandleWork runs on a background thread.
 */
@Implements(value = JobIntentService.class, isInAndroidSdk = false)
public class ShadowJobIntentService {
    private static final List<Thread> workers = new ArrayList<>();
    private static final List<Throwable> failures = new ArrayList<>();
    private static final List<String> enqueued = new ArrayList<>();

    @Implementation
    protected static void enqueueWork(Context context, ComponentName component, int jobId, final Intent work) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(component, 0);
            if (!Manifest.permission.BIND_JOB_SERVICE.equals(info.permission)) {
                throw new IllegalArgumentException("Scheduled service " + component + " does not require BIND_JOB_SERVICE");
            }
            final JobIntentService service = (JobIntentService) Robolectric.buildService(
                    Class.forName(component.getClassName()).asSubclass(JobIntentService.class), work).create().get();
            final Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(service, work);
                } catch (InvocationTargetException e) {
                    synchronized (failures) {
                        failures.add(e.getCause());
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, "job-" + jobId);
            synchronized (workers) {
                enqueued.add(component.getClassName());
                workers.add(worker);
            }
            worker.start();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until every work enqueued so far (and any it enqueues) has finished. */
    public static void finishWork() {
        while (true) {
            Thread worker;
            synchronized (workers) {
                if (workers.isEmpty()) {
                    break;
                }
                worker = workers.remove(0);
            }
            while (worker.isAlive()) {
                ShadowLooper.idleMainLooper();
                try {
                    worker.join(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        synchronized (failures) {
            if (!failures.isEmpty()) {
                AssertionError error = new AssertionError("job failed", failures.get(0));
                failures.clear();
                throw error;
            }
        }
    }

    /** Runs the main looper and the enqueued work until both are quiet. */
    public static void settle() {
        do {
            finishWork();
            AppHarness.idle();
        } while (!isQuiet());
    }

    private static boolean isQuiet() {
        synchronized (workers) {
            return workers.isEmpty();
        }
    }

    /** The services given work so far, in order; clears the list. */
    public static List<String> takeEnqueued() {
        synchronized (workers) {
            List<String> result = new ArrayList<>(enqueued);
            enqueued.clear();
            return result;
        }
    }
}
