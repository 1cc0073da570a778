/*
 * Binds the music tag container into CustomViewHolder and serves as the base that the artist and
 * event injectors call first.
 */
package com.dordanex.ui.viewHolder.common;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

import org.apmem.tools.layouts.FlowLayout;

public class CustomViewHolder$$ViewInjector<T extends CustomViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // An optional lookup: a layout without this id leaves vMusics null instead of failing.
        target.vMusics = finder.castView(finder.findOptionalView(source, R.id.music_styles_container, null), R.id.music_styles_container, "field 'vMusics'");
    }

    @Override
    public void reset(T target) {
        target.vMusics = null;
    }
}
