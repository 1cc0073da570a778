/*
 * Button with a loading state: entering it saves the current text, shows loading_button_text and
 * disables the button; leaving it puts the saved text back and enables the button again.
 */
package com.dordanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordanex.R;

/**
 * {@link Button} that, while loading, shows a loading text and ignores taps.
 */
public class LoadingButton extends Button {

    private CharSequence idleText;
    private boolean loading;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoading(boolean loading) {
        // A repeated call returns early, so a second setLoading(true) cannot overwrite the saved
        // text with the loading text.
        if (loading == this.loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            // Text set while loading is replaced by this saved text once loading ends.
            idleText = getText();
            setText(R.string.loading_button_text);
        } else {
            setText(idleText);
        }
        setEnabled(!loading);
    }
}
