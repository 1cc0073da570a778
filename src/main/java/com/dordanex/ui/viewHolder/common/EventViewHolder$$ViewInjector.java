/*
 * Binds the EventViewHolder fields. The parent injector first fills the optional music container.
 * The event image and name are required. The venue name, day and month are optional and left null
 * when the layout lacks them. reset clears the parent's field and then these five.
 */
package com.dordanex.ui.viewHolder.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class EventViewHolder$$ViewInjector<T extends EventViewHolder> extends CustomViewHolder$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        target.vEventImage = finder.castView(finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'"), R.id.event_background_image, "field 'vEventImage'");
        target.vEventName = finder.castView(finder.findRequiredView(source, R.id.event_name, "field 'vEventName'"), R.id.event_name, "field 'vEventName'");
        // Optional lookups pass null as the description because no missing-view error is raised.
        // castView still gets the field name for a type mismatch.
        target.vVenueName = finder.castView(finder.findOptionalView(source, R.id.venue_name, null), R.id.venue_name, "field 'vVenueName'");
        target.vEventDay = finder.castView(finder.findOptionalView(source, R.id.event_day, null), R.id.event_day, "field 'vEventDay'");
        target.vEventMonth = finder.castView(finder.findOptionalView(source, R.id.event_month, null), R.id.event_month, "field 'vEventMonth'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.vEventImage = null;
        target.vEventName = null;
        target.vVenueName = null;
        target.vEventDay = null;
        target.vEventMonth = null;
    }
}
