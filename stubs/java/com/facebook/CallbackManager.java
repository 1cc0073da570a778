/*
 * Stand-in for the Facebook SDK's CallbackManager (facebook-core). The stand-in sign-in hands its
 * result straight to the registered callback, so no activity result belongs to Facebook.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
