/*
 * Binds the user_picture view from the source into vUserImage on any SocialUserViewHolder or
 * subclass, and reset nulls it. The row injector calls this first.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class SocialUserViewHolder$$ViewInjector<T extends SocialUserViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_picture, "field 'vUserImage'");
        target.vUserImage = finder.castView(view, R.id.user_picture, "field 'vUserImage'");
    }

    @Override public void reset(T target) {
        target.vUserImage = null;
    }
}
