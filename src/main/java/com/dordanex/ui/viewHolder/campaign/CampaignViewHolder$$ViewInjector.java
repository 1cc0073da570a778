/*
 * Binds the four views that CampaignViewHolder declares by finding each by id in the source and
 * writing it into the holder's field, and nulls them again on reset. The image and text campaign
 * injectors extend this one and call it first, so the shared fields are filled before their own.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class CampaignViewHolder$$ViewInjector<T extends CampaignViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.vContentView = finder.findRequiredView(source, R.id.card_view, "field 'vContentView'");
        // castView checks the found view against the field's declared type, and the description
        // string names the field in the error. findRequiredView fails when the id is absent, so
        // the layout must contain all four ids.
        target.vTitleString = finder.castView(finder.findRequiredView(source, R.id.campaign_title, "field 'vTitleString'"), R.id.campaign_title, "field 'vTitleString'");
        target.vTitleImage = finder.castView(finder.findRequiredView(source, R.id.campaign_image, "field 'vTitleImage'"), R.id.campaign_image, "field 'vTitleImage'");
        target.vNotReadIndicator = finder.findRequiredView(source, R.id.campaign_not_read_indicator, "field 'vNotReadIndicator'");
    }

    @Override
    public void reset(T target) {
        // reset drops every reference so the holder no longer points at the views.
        target.vContentView = null;
        target.vTitleString = null;
        target.vTitleImage = null;
        target.vNotReadIndicator = null;
    }
}
