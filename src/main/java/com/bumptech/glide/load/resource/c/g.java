/*
 * Hands the frame source straight back as the loaded data. a(model, width, height) ignores the
 * size and wraps the model in a_2, whose b(priority) returns that same object and whose a() and
 * c() do nothing.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.load.c.l;

class g implements l<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2> {
    g() {
    }

    @Override
    public com.bumptech.glide.load.a.c_2<com.bumptech.glide.b.a_2> a(com.bumptech.glide.b.a_2 model, int width, int height) {
        return new a_2(model);
    }

    private static class a_2 implements com.bumptech.glide.load.a.c_2 {
        private final com.bumptech.glide.b.a_2 a;

        @Override
        public Object b(com.bumptech.glide.j priority) throws Exception {
            return this.a(priority);
        }

        public a_2(com.bumptech.glide.b.a_2 bitmap) {
            this.a = bitmap;
        }

        public com.bumptech.glide.b.a_2 a(com.bumptech.glide.j priority) {
            return this.a;
        }

        @Override
        public void a() {
        }

        @Override
        public String b() {
            // The id string is the model's d() value, the same call f passes as the frame index
            // when it builds each a_2 target.
            return String.valueOf(this.a.d());
        }

        @Override
        public void c() {
        }
    }
}
