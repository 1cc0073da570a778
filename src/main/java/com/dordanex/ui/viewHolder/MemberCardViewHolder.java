package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.ui.helpers.ImageLoader;

/**
 * Row of one member card held by the user: the card image with the membership id and the member's
 * name over it. A tap opens the card's detail screen.
 */
public class MemberCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected ImageView vImage;
    protected TextView vIdMembership;
    protected TextView vMemberName;

    protected Context context;
    protected MemberCard memberCard;

    public MemberCardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        vImage = (ImageView) itemView.findViewById(R.id.member_card_image);
        vIdMembership = (TextView) itemView.findViewById(R.id.member_card_membership_id);
        vMemberName = (TextView) itemView.findViewById(R.id.member_card_member_name);
        itemView.setOnClickListener(this);
    }

    public void setCard(MemberCard memberCard, String userName) {
        this.memberCard = memberCard;

        ImageLoader.loadImageWithPlaceholder(context, memberCard.getCardImagePath(), vImage, R.drawable.member_card_placeholder);
        vIdMembership.setText(context.getString(R.string.membership_id, memberCard.getIdMembership()));
        vMemberName.setText(userName);

        int textColor = ContextCompat.getColor(context, memberCard.getCardTextColorRes());
        vIdMembership.setTextColor(textColor);
        vMemberName.setTextColor(textColor);
    }

    @Override
    public void onClick(View v) {
        // The detail screen finds the card among the user's cards by its id.
        Intent intent = new Intent(context, MemberCardDetailActivity.class);
        intent.putExtra("com.dordanex.id_member_card", memberCard.getIdMemberCard());
        context.startActivity(intent);
    }
}
