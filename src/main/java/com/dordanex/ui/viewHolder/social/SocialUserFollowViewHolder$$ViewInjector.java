/*
 * Binds the two views that a SocialUserFollowViewHolder uses: inject finds
 * follows_thumbnails_container and follow_count in the source and casts them into
 * vThumbnailsContainer and vFollowCount, and reset sets both back to null. If either id is missing
 * from the source, findRequiredView fails.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class SocialUserFollowViewHolder$$ViewInjector<T extends SocialUserFollowViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.follows_thumbnails_container, "field 'vThumbnailsContainer'");
        target.vThumbnailsContainer = finder.castView(view, R.id.follows_thumbnails_container, "field 'vThumbnailsContainer'");
        view = finder.findRequiredView(source, R.id.follow_count, "field 'vFollowCount'");
        target.vFollowCount = finder.castView(view, R.id.follow_count, "field 'vFollowCount'");
    }

    @Override public void reset(T target) {
        target.vThumbnailsContainer = null;
        target.vFollowCount = null;
    }
}
