/*
 * setActive keeps three things in step: the selected state, the heart icon and the background
 * tint, so one call with true or false switches the whole look. The constructors only pass their
 * arguments to FloatingActionButton.
 */
package com.dordanex.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dordanex.R;

/**
 * Round "follow" button: an empty heart while not following, a filled heart on a highlighted
 * background once following.
 */
public class FollowFloatingActionButton extends FloatingActionButton {

    public FollowFloatingActionButton(Context context) {
        super(context);
    }

    public FollowFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActive(boolean active) {
        setSelected(active);
        setImageResource(active ? R.drawable.ic_heart_filled : R.drawable.ic_heart_void);
        // valueOf makes a one-color list, so the tint stays the same in every state until
        // setActive runs again.
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                active ? R.color.fab_active : R.color.fab_inactive)));
    }
}
