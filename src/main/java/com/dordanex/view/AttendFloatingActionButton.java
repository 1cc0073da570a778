/*
 * Floating button that switches between two looks through setActive: a tick on the fab_active
 * tint, or a plus on the fab_inactive tint. It also sets the selected state, so selector drawables
 * follow the same flag.
 */
package com.dordanex.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dordanex.R;

/**
 * Round "attend" button: a plus while not attending, a tick on a highlighted background once
 * attending.
 */
public class AttendFloatingActionButton extends FloatingActionButton {

    public AttendFloatingActionButton(Context context) {
        super(context);
    }

    public AttendFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActive(boolean active) {
        // Setting the selected state lets any state-list resources on the button match the icon
        // and tint chosen below.
        setSelected(active);
        setImageResource(active ? R.drawable.ic_tick_small : R.drawable.ic_add_white);
        // The tint is swapped for a single-color list so the background follows the flag in every
        // state.
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                active ? R.color.fab_active : R.color.fab_inactive)));
    }
}
