/*
 * Drives a chain of frame loads from the frame source b. a() starts it. e() then advances the
 * source and submits one load at a time through f_3, and each finished load posts its a_2 target
 * to the handler at a due time. The c_2 callback hands that target to a(a_2), which shows it,
 * tells the b_2 listener its frame index, releases the previous frame and starts the next load.
 * The flags d, e and h gate the loop, and c() stops it and releases the shown frame.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

class f {
    private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;
    private final com.bumptech.glide.b.a_2 b;
    private a_2 g;
    /**
     * Running flag: a() sets it and b() clears it. e() starts no load while it is false, so a
     * stopped loop ends after the load already in flight.
     */
    private boolean d = false;
    /**
     * True while a load is in flight. a(a_2) resets it just before calling e(), so only one load
     * is outstanding at a time.
     */
    private boolean e = false;
    /**
     * Set by c(). A frame that arrives afterwards is sent for release as message 2 instead of
     * being shown.
     */
    private boolean h;
    private final b_2 a;
    private final Handler c;

    f(b_2 frameListener, com.bumptech.glide.b.a_2 frameSource, Handler handler, e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        Handler h = handler;
        // Without a supplied handler, one is made on the main looper with c_2 as its callback, so
        // frames are handled on the main thread.
        if(handler == null) {
            h = new Handler(Looper.getMainLooper(), new c_2());
        }

        this.a = frameListener;
        this.b = frameSource;
        this.c = h;
        this.f_3 = requestBuilder;
    }

    public f(Context context, b_2 frameListener, com.bumptech.glide.b.a_2 frameSource, int width, int height) {
        this(frameListener, frameSource, (Handler)null, a(context, frameSource, width, height, g_2.a(context).a()));
    }

    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        if(transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            this.f_3 = this.f_3.b(new com.bumptech.glide.load.g[]{transformation});
        }
    }

    public void a() {
        if(!this.d) {
            this.d = true;
            this.h = false;
            this.e();
        }

    }

    public void b() {
        this.d = false;
    }

    public void c() {
        this.b();
        if(this.g != null) {
            g_2.a(this.g);
            this.g = null;
        }

        this.h = true;
    }

    /**
     * Null before the first frame is shown and after c() has dropped it.
     */
    public Bitmap d() {
        return this.g != null?this.g.b_():null;
    }

    private void e() {
        if(this.d && !this.e) {
            this.e = true;
            this.b.a();
            // The due time is in uptime milliseconds, the clock sendMessageAtTime uses. At uptime
            // 10000, with b.b() returning 100, the frame is handled no earlier than 10100.
            long targetTime = SystemClock.uptimeMillis() + (long)this.b.b();
            f.a_2 target = new f.a_2(this.c, this.b.d(), targetTime);
            // Each load gets a new d, whose random UUID makes its key equal to no other load's
            // key.
            this.f_3.b(new d()).a(target);
        }
    }

    void a(f.a_2 frame) {
        if(this.h) {
            this.c.obtainMessage(2, frame).sendToTarget();
        } else {
            f.a_2 previous = this.g;
            this.g = frame;
            this.a.b(frame.b);
            // The previous frame is released through message 2 only after g points at the new one
            // and the listener has been told.
            if(previous != null) {
                this.c.obtainMessage(2, previous).sendToTarget();
            }

            this.e = false;
            this.e();
        }

    }

    /**
     * Chains calls on g_2.b(context) with the g loader, the frame source as model, Bitmap.class,
     * the key from a_2.b(), an h built on bitmapPool, true, NONE and the requested size. The
     * constructor stores the result as f_3.
     */
    private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(Context context, com.bumptech.glide.b.a_2 frameSource, int width, int height, com.bumptech.glide.load.b.a.c_2 bitmapPool) {
        h transformation = new h(bitmapPool);
        g modelLoader = new g();
        com.bumptech.glide.load.b_2 id = com.bumptech.glide.load.resource.a_2.b();
        return g_2.b(context).a(modelLoader, com.bumptech.glide.b.a_2.class).a(frameSource).a(Bitmap.class).b(id).b(transformation).b(true).b(com.bumptech.glide.load.b.b_2.NONE).b(width, height);
    }

    private class c_2 implements Handler.Callback {
        private c_2() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1) {
                f.a_2 target = (f.a_2)msg.obj;
                f.this.a(target);
                return true;
            } else {
                // Message 2 releases a frame through g_2.a. Returning false for it, and for any
                // other code, lets the Handler go on to its own handleMessage.
                if(msg.what == 2) {
                    g_2.a((f.a_2)msg.obj);
                }

                return false;
            }
        }
    }

    static class a_2 extends com.bumptech.glide.g.b.g<Bitmap> {
        private final int b;
        private final Handler a;
        private final long c;
        private Bitmap d;

        public a_2(Handler handler, int frameIndex, long targetTime) {
            this.a = handler;
            this.b = frameIndex;
            this.c = targetTime;
        }

        public Bitmap b_() {
            return this.d;
        }

        /**
         * Keeps the bitmap and posts this target as message 1 at its due time c, so frames are
         * paced by the frame delay rather than by load speed.
         */
        @Override
        public void a(Bitmap resource, com.bumptech.glide.g.a.c_2<? super Bitmap> glideAnimation) {
            this.d = resource;
            Message msg = this.a.obtainMessage(1, this);
            this.a.sendMessageAtTime(msg, this.c);
        }
    }

    static class d implements com.bumptech.glide.load.c_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public boolean equals(Object o) {
            if(o instanceof f.d) {
                f.d other = (f.d)o;
                return other.a.equals(this.a);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }

        @Override
        public void a(MessageDigest messageDigest) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    public interface b_2 {
        void b(int frameIndex);
    }
}
