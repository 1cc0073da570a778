/*
 * Holder for campaign rows whose body is HTML-capable text that may contain links.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.util.UrlMovementMethod;

public class TextCampaignViewHolder extends CampaignViewHolder {
    @InjectView(R.id.content_text)
    protected TextView vContentText;

    public TextCampaignViewHolder(View itemView, Context context) {
        super(itemView, context);

        ButterKnife.inject(this, itemView);
    }

    public void setContentText(String content) {
        // Newlines become <br/> before parsing because HTML parsing treats raw newlines as spaces;
        // "a\nb" shows on two lines. A null content throws here.
        vContentText.setText(Html.fromHtml(content.replace("\n", "<br/>")));
        // This makes link spans in the parsed text respond to taps.
        vContentText.setMovementMethod(UrlMovementMethod.getInstance());
    }
}
