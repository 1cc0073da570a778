/*
 * Binds the title view of a ShowHeaderViewHolder: inject looks up R.id.title in the source and
 * casts it into vTitle, and reset sets that field back to null.
 */
package com.dordanex.ui.viewHolder.show;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ShowHeaderViewHolder$$ViewInjector<T extends ShowHeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'vTitle'");
        target.vTitle = finder.castView(view, R.id.title, "field 'vTitle'");
    }

    @Override public void reset(T target) {
        target.vTitle = null;
    }
}
