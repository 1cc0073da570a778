/*
 * Extends the SocialUserViewHolder bindings for a user row. After the parent binds the picture,
 * inject binds user_row and user_name and attaches a click listener to the row that calls
 * showDetailViewRow on the target. reset clears the parent field first, then these two.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class SocialUserRowViewHolder$$ViewInjector<T extends SocialUserRowViewHolder> extends SocialUserViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.user_row, "field 'vUserRow'");
        target.vUserRow = finder.castView(view, R.id.user_row, "field 'vUserRow'");
        // A DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap should
        // trigger showDetailViewRow once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.showDetailViewRow();
                    }
                });
        view = finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
        target.vUserName = finder.castView(view, R.id.user_name, "field 'vUserName'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.vUserRow = null;
        target.vUserName = null;
    }
}
