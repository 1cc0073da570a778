/*
 * Binds the two views of a SocialUsersPreviewViewHolder: inject finds users_thumbnails_container
 * and users_count in the source and casts them into vThumbnailsContainer and vUserCount, and reset
 * sets both back to null. If either id is missing, findRequiredView fails.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class SocialUsersPreviewViewHolder$$ViewInjector<T extends SocialUsersPreviewViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.users_thumbnails_container, "field 'vThumbnailsContainer'");
        target.vThumbnailsContainer = finder.castView(view, R.id.users_thumbnails_container, "field 'vThumbnailsContainer'");
        view = finder.findRequiredView(source, R.id.users_count, "field 'vUserCount'");
        target.vUserCount = finder.castView(view, R.id.users_count, "field 'vUserCount'");
    }

    @Override public void reset(T target) {
        target.vThumbnailsContainer = null;
        target.vUserCount = null;
    }
}
