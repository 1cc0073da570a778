/*
 * Extends the campaign injector for image campaigns. inject binds the base fields through super
 * first, then the notification text and the content image, and reset clears both sets in the same
 * order.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ImageCampaignViewHolder$$ViewInjector<T extends ImageCampaignViewHolder> extends CampaignViewHolder$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // Both ids are required and typed, so a layout missing either view, or holding the wrong
        // widget type, fails at injection.
        target.vNotificationText = finder.castView(finder.findRequiredView(source, R.id.notification_text, "field 'vNotificationText'"), R.id.notification_text, "field 'vNotificationText'");
        target.vContentImage = finder.castView(finder.findRequiredView(source, R.id.content_image, "field 'vContentImage'"), R.id.content_image, "field 'vContentImage'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.vNotificationText = null;
        target.vContentImage = null;
    }
}
