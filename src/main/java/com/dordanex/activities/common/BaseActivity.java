package com.dordanex.activities.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dordanex.DordanexApplication;

/**
 * Base of the plain screens: tracks the screen, hides the soft keyboard and starts the next screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        DordanexApplication.getAnalyticsTracker().trackScreen(getScreenName());
    }

    /**
     * The name the screen is tracked under; defaults to the simple class name.
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Hides the soft keyboard of the focused view, if any.
     */
    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void launchActivity(Intent intent) {
        startActivity(intent);
    }
}
