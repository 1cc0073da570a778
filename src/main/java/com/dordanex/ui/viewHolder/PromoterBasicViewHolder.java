/*
 * Shows a promoter's name, logo and header image in a list row and opens the promoter's detail
 * screen on a tap. The setters only write to views. The tap handler reads the promoter stored by
 * setPromoter, so setPromoter must be called for the row before it can be tapped.
 */
package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;

/**
 * A followed promoter's row: header image, logo and name. A tap opens the promoter's screen.
 */
public class PromoterBasicViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    protected ImageView vHeaderImage;
    protected ImageView vLogo;
    protected TextView vName;

    /**
     * Held only for the tap handler, which sends its id to the detail screen. The name and images
     * come from the separate setters.
     */
    protected Promoter promoter;

    public PromoterBasicViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        vHeaderImage = (ImageView) itemView.findViewById(R.id.promoter_header_image);
        vLogo = (ImageView) itemView.findViewById(R.id.promoter_logo);
        vName = (TextView) itemView.findViewById(R.id.promoter_name);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PromoterBasicViewHolder.this.context, PromoterDetailActivity.class);
                intent.putExtra("com.dordanex.id_promoter", promoter.getId());
                PromoterBasicViewHolder.this.context.startActivity(intent);
            }
        });
    }

    public void setPromoter(Promoter promoter) {
        this.promoter = promoter;
    }

    public void setPromoterName(String name) {
        vName.setText(name);
    }

    public void loadLogoImage(String url) {
        // The logo and the header pass different placeholder drawables to the same loader.
        ImageLoader.loadImageWithPlaceholder(context, url, vLogo, R.drawable.venue_logo_placeholder);
    }

    public void loadHeaderImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vHeaderImage, R.drawable.no_header_placeholder);
    }
}
