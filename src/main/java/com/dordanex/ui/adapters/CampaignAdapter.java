/*
 * Shows a list of campaigns in a RecyclerView, choosing for each one a view type from 0 to 15
 * based on its concrete campaign class and its display flag. getItemViewType makes that choice,
 * onCreateViewHolder turns the number into a layout and holder class, and onBindViewHolder asks
 * for the number again and hands the cast holder and campaign to the matching bind method. The
 * three number switches must stay in step: a type that creates one holder class but binds as
 * another fails with a ClassCastException, which is logged to Crashlytics and leaves the row
 * unfilled. The promoter, member card, venue and festival bind methods also call open() on the
 * campaign and make a tap open the matching detail screen.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.media.DateUtils;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.model.campaigns.MemberCardCampaign;
import com.dordanex.model.campaigns.PromoterCampaign;
import com.dordanex.model.campaigns.ScheduledCampaign;
import com.dordanex.model.campaigns.VenueCampaign;
import com.dordanex.ui.viewHolder.campaign.ImageCampaignViewHolder;
import com.dordanex.ui.viewHolder.campaign.TextCampaignViewHolder;
import com.dordanex.ui.viewHolder.recommendation.EventRecommendationTextViewHolder;
import com.dordanex.ui.viewHolder.recommendation.EventRecommendationViewHolder;
import com.dordanex.ui.viewHolder.recommendation.FestivalRecommendationTextViewHolder;
import com.dordanex.ui.viewHolder.recommendation.FestivalRecommendationViewHolder;
import com.dordanex.ui.viewHolder.recommendation.ImageRecommendationViewHolder;
import com.dordanex.ui.viewHolder.recommendation.TextRecommendationViewHolder;

import java.util.ArrayList;

public class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the very list passed to its constructor, not a copy, so this initializer
     * is replaced at once and a caller that changes that list must notify the adapter itself. The
     * list must not be null, since getItemCount calls size() on it.
     */
    protected ArrayList<Campaign> items = new ArrayList<>();
    /**
     * Passed to every holder, used to read the string resources for titles and to start the detail
     * activities from the click listeners.
     */
    protected Context context;

    public CampaignAdapter(Context context, ArrayList<Campaign> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every campaign kind has one view type with an image and one with text only
    @Override
    public int getItemViewType(int position) {
        // The instanceof tests run in this order and the first match wins. Anything that is none
        // of the first seven classes is cast to FestivalScheduleCampaign, so the list may only
        // hold these eight kinds. For example, a MemberCardCampaign whose isDisplayed() is true
        // gives 11, and an EventCampaign whose isDisplayImageEnabled() is false gives 4.
        Campaign campaign = items.get(position);
        if (campaign instanceof MemberCardCampaign) {
            MemberCardCampaign memberCardCampaign = (MemberCardCampaign) campaign;
            if (memberCardCampaign.isDisplayed()) {
                return 11;
            } else {
                return 10;
            }
        } else if (campaign instanceof PromoterCampaign) {
            PromoterCampaign promoterCampaign = (PromoterCampaign) campaign;
            if (promoterCampaign.isDisplayed()) {
                return 7;
            } else {
                return 6;
            }
        } else if (campaign instanceof VenueCampaign) {
            VenueCampaign venueCampaign = (VenueCampaign) campaign;
            if (venueCampaign.isDisplayed()) {
                return 13;
            } else {
                return 12;
            }
        } else if (campaign instanceof FestivalCampaign) {
            FestivalCampaign festivalCampaign = (FestivalCampaign) campaign;
            if (festivalCampaign.isDisplayed()) {
                return 15;
            } else {
                return 14;
            }
        } else if (campaign instanceof EventCampaign) {
            // EventCampaign is the one kind whose image variant is chosen by
            // isDisplayImageEnabled() instead of isDisplayed().
            EventCampaign eventCampaign = (EventCampaign) campaign;
            if (eventCampaign.isDisplayImageEnabled()) {
                return 8;
            } else {
                return 4;
            }
        } else if (campaign instanceof FestivalPeriodCampaign) {
            FestivalPeriodCampaign festivalPeriodCampaign = (FestivalPeriodCampaign) campaign;
            if (festivalPeriodCampaign.isDisplayed()) {
                return 9;
            } else {
                return 5;
            }
        } else if (campaign instanceof EventCampaign2) {
            EventCampaign2 eventCampaign = (EventCampaign2) campaign;
            if (eventCampaign.isDisplayed()) {
                return 0;
            } else {
                return 2;
            }
        } else {
            FestivalScheduleCampaign festivalScheduleCampaign = (FestivalScheduleCampaign) campaign;
            if (festivalScheduleCampaign.isDisplayed()) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The image variants 7, 11, 13 and 15 share campaign_image_list_item with
        // ImageCampaignViewHolder, and the text variants 6, 10, 12 and 14 share
        // campaign_text_list_item with TextCampaignViewHolder. Types 2 and 3 share one layout but
        // get different holders. Type 1, and any number not listed here, falls through to the
        // festival recommendation layout and holder.
        if (5 == viewType || 4 == viewType) {
            View view = inflateView(parent, R.layout.campaign_text_list_item);
            return new TextRecommendationViewHolder(view, context);
        } else if (9 == viewType || 8 == viewType) {
            View view = inflateView(parent, R.layout.campaign_image_list_item);
            return new ImageRecommendationViewHolder(view, context);
        } else if (3 == viewType) {
            View view = inflateView(parent, R.layout.notification_item_text_recommendation);
            return new FestivalRecommendationTextViewHolder(view, context);
        } else if (2 == viewType) {
            View view = inflateView(parent, R.layout.notification_item_text_recommendation);
            return new EventRecommendationTextViewHolder(view, context);
        } else if (0 == viewType) {
            View view = inflateView(parent, R.layout.notification_item_event_recommendation);
            return new EventRecommendationViewHolder(view, context);
        } else if (7 == viewType) {
            View view = inflateView(parent, R.layout.campaign_image_list_item);
            return new ImageCampaignViewHolder(view, context);
        } else if (6 == viewType) {
            View view = inflateView(parent, R.layout.campaign_text_list_item);
            return new TextCampaignViewHolder(view, context);
        } else if (11 == viewType) {
            View view = inflateView(parent, R.layout.campaign_image_list_item);
            return new ImageCampaignViewHolder(view, context);
        } else if (10 == viewType) {
            View view = inflateView(parent, R.layout.campaign_text_list_item);
            return new TextCampaignViewHolder(view, context);
        } else if (13 == viewType) {
            View view = inflateView(parent, R.layout.campaign_image_list_item);
            return new ImageCampaignViewHolder(view, context);
        } else if (12 == viewType) {
            View view = inflateView(parent, R.layout.campaign_text_list_item);
            return new TextCampaignViewHolder(view, context);
        } else if (15 == viewType) {
            View view = inflateView(parent, R.layout.campaign_image_list_item);
            return new ImageCampaignViewHolder(view, context);
        } else if (14 == viewType) {
            View view = inflateView(parent, R.layout.campaign_text_list_item);
            return new TextCampaignViewHolder(view, context);
        } else {
            View view = inflateView(parent, R.layout.notification_item_festival_recommendation);
            return new FestivalRecommendationViewHolder(view, context);
        }
    }

    /**
     * The parent supplies layout parameters, but attachToRoot is false because RecyclerView adds
     * the returned view to itself and the view must not already have a parent.
     */
    protected View inflateView(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Campaign campaign = items.get(position);
        // The type is computed again from the campaign rather than read from the holder. It
        // matches the holder made for this position only while the campaign's class and display
        // flag stay the same as when the holder was created; a mismatch surfaces as a
        // ClassCastException below.
        int itemViewType = getItemViewType(position);
        try {
            if (5 == itemViewType || 4 == itemViewType) {
                // Types 4, 5, 8 and 9 come from EventCampaign and FestivalPeriodCampaign and are
                // cast to ScheduledCampaign here; a campaign that is not one fails the cast and is
                // handled by the catch below.
                bindTextRecommendation((TextRecommendationViewHolder) holder, (ScheduledCampaign) campaign);
            } else if (9 == itemViewType || 8 == itemViewType) {
                bindImageRecommendation((ImageRecommendationViewHolder) holder, (ScheduledCampaign) campaign);
            } else if (2 == itemViewType) {
                bindEventRecommendationText((EventRecommendationTextViewHolder) holder, (EventCampaign2) campaign);
            } else if (3 == itemViewType) {
                bindFestivalRecommendationText((FestivalRecommendationTextViewHolder) holder, (FestivalScheduleCampaign) campaign);
            } else if (0 == itemViewType) {
                bindEventRecommendation((EventRecommendationViewHolder) holder, (EventCampaign2) campaign);
            } else if (7 == itemViewType) {
                bindPromoterImageCampaign((ImageCampaignViewHolder) holder, (PromoterCampaign) campaign);
            } else if (6 == itemViewType) {
                bindPromoterTextCampaign((TextCampaignViewHolder) holder, (PromoterCampaign) campaign);
            } else if (11 == itemViewType) {
                bindMemberCardImageCampaign((ImageCampaignViewHolder) holder, (MemberCardCampaign) campaign);
            } else if (10 == itemViewType) {
                bindMemberCardTextCampaign((TextCampaignViewHolder) holder, (MemberCardCampaign) campaign);
            } else if (13 == itemViewType) {
                bindVenueImageCampaign((ImageCampaignViewHolder) holder, (VenueCampaign) campaign);
            } else if (12 == itemViewType) {
                bindVenueTextCampaign((TextCampaignViewHolder) holder, (VenueCampaign) campaign);
            } else if (15 == itemViewType) {
                bindFestivalImageCampaign((ImageCampaignViewHolder) holder, (FestivalCampaign) campaign);
            } else if (14 == itemViewType) {
                bindFestivalTextCampaign((TextCampaignViewHolder) holder, (FestivalCampaign) campaign);
            } else {
                bindFestivalRecommendation((FestivalRecommendationViewHolder) holder, (FestivalScheduleCampaign) campaign);
            }
        } catch (ClassCastException ex) {
            // A failed cast of the holder or the campaign is reported to Crashlytics and
            // swallowed, so the list keeps running and the row keeps its previous or default
            // content.
            Crashlytics.logException(ex);
        }
    }

    /**
     * Text-only event recommendation, type 2. The start date goes through DateUtils.convertDate
     * before display. This method makes no open() call, so isOpen() feeds the indicator without
     * being changed here.
     */
    protected void bindEventRecommendationText(EventRecommendationTextViewHolder holder, final EventCampaign2 eventCampaign) {
        holder.setCampaign(eventCampaign);
        holder.setDate(DateUtils.convertDate(eventCampaign.getEventStartDate()));
        holder.setName(eventCampaign.getEventName());
        holder.setNotificationText(eventCampaign.getNotificationContent());
        holder.setNotReadIndicatorVisible(eventCampaign.isOpen());
        holder.setEventId(eventCampaign.getEventId());
    }

    /**
     * Text-only festival schedule recommendation, type 3. Start and end dates are each converted
     * with DateUtils.convertDate and passed together, and the id handed to the holder comes from
     * getFestivalId4().
     */
    protected void bindFestivalRecommendationText(FestivalRecommendationTextViewHolder holder, final FestivalScheduleCampaign festivalCampaign) {
        holder.setCampaign(festivalCampaign);
        holder.setName(festivalCampaign.getFestivalName());
        holder.setDates(DateUtils.convertDate(festivalCampaign.getFestivalStartDate()),
                DateUtils.convertDate(festivalCampaign.getFestivalEndDate()));
        holder.setNotificationText(festivalCampaign.getNotificationContent());
        holder.setNotReadIndicatorVisible(festivalCampaign.isOpen());
        holder.setFestivalId(festivalCampaign.getFestivalId4());
    }

    /**
     * Image event recommendation, type 0: the same fields as the text version plus the venue name
     * and the header image from getEventHeaderImagePath().
     */
    protected void bindEventRecommendation(EventRecommendationViewHolder holder, final EventCampaign2 eventCampaign) {
        holder.setCampaign(eventCampaign);
        holder.setDate(DateUtils.convertDate(eventCampaign.getEventStartDate()));
        holder.setName(eventCampaign.getEventName());
        holder.setVenueName(eventCampaign.getVenueName());
        holder.setNotificationText(eventCampaign.getNotificationContent());
        holder.loadHeaderImage(eventCampaign.getEventHeaderImagePath());
        holder.setNotReadIndicatorVisible(eventCampaign.isOpen());
        holder.setEventId(eventCampaign.getEventId());
    }

    /**
     * Image festival schedule recommendation, reached for type 1 and for any unmatched type: the
     * same fields as the text version plus the header image.
     */
    protected void bindFestivalRecommendation(FestivalRecommendationViewHolder holder, final FestivalScheduleCampaign festivalCampaign) {
        holder.setCampaign(festivalCampaign);
        holder.setDates(DateUtils.convertDate(festivalCampaign.getFestivalStartDate()),
                DateUtils.convertDate(festivalCampaign.getFestivalEndDate()));
        holder.setName(festivalCampaign.getFestivalName());
        holder.setNotificationText(festivalCampaign.getNotificationContent());
        holder.loadHeaderImage(festivalCampaign.getFestivalHeaderImagePath());
        holder.setNotReadIndicatorVisible(festivalCampaign.isOpen());
        holder.setFestivalId(festivalCampaign.getFestivalId4());
    }

    /**
     * Image promoter campaign, type 7. The title is the message_from_html string with the promoter
     * name formatted in, then parsed as HTML so its markup shows as styled text. The body is
     * getNotificationContent() with an image from getImagePathOrHeader(), whereas the text variant
     * shows getContent().
     */
    protected void bindPromoterImageCampaign(ImageCampaignViewHolder holder, final PromoterCampaign promoterCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, promoterCampaign.getPromoterName())));
        holder.loadTitleImage(promoterCampaign.getPromoterLogoImagePath());
        holder.setNotReadIndicatorVisible(promoterCampaign.isOpen());
        holder.setNotificationText(promoterCampaign.getNotificationContent());
        holder.loadContentImage(promoterCampaign.getImagePathOrHeader());
        // A new listener is made on each bind and captures this row's campaign, so a tap starts
        // PromoterDetailActivity with this promoter's id under the "com.dordanex.id_promoter"
        // extra.
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromoterDetailActivity.class);
                intent.putExtra("com.dordanex.id_promoter", promoterCampaign.getPromoterId());
                context.startActivity(intent);
            }
        });
        // open() runs last, after the indicator has already been set from isOpen(), so this
        // binding shows the state the campaign had before it was bound. Since it runs on every
        // bind, a row scrolled away and back is bound again after this call. Moving it above
        // setNotReadIndicatorVisible would make the indicator show the state after opening.
        promoterCampaign.open();
    }

    /**
     * Text promoter campaign, type 6: like the image variant but with getContent() as body text
     * and no content image; the title, indicator, tap target and trailing open() are the same.
     */
    protected void bindPromoterTextCampaign(TextCampaignViewHolder holder, final PromoterCampaign promoterCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, promoterCampaign.getPromoterName())));
        holder.loadTitleImage(promoterCampaign.getPromoterLogoImagePath());
        holder.setNotReadIndicatorVisible(promoterCampaign.isOpen());
        holder.setContentText(promoterCampaign.getContent());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromoterDetailActivity.class);
                intent.putExtra("com.dordanex.id_promoter", promoterCampaign.getPromoterId());
                context.startActivity(intent);
            }
        });
        promoterCampaign.open();
    }

    /**
     * Image member card campaign, type 11. A tap opens MemberCardDetailActivity with the member
     * card id under "com.dordanex.id_member_card".
     */
    protected void bindMemberCardImageCampaign(ImageCampaignViewHolder holder, final MemberCardCampaign memberCardCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, memberCardCampaign.getMemberCardName())));
        holder.loadTitleImage(memberCardCampaign.getMemberCardLogoImagePath());
        holder.setNotReadIndicatorVisible(memberCardCampaign.isOpen());
        holder.setNotificationText(memberCardCampaign.getNotificationContent());
        // Member cards load their content image from getImagePathOrEmpty(), unlike the promoter,
        // venue and festival variants, which use getImagePathOrHeader().
        holder.loadContentImage(memberCardCampaign.getImagePathOrEmpty());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberCardDetailActivity.class);
                intent.putExtra("com.dordanex.id_member_card", memberCardCampaign.getMemberCardId());
                context.startActivity(intent);
            }
        });
        memberCardCampaign.open();
    }

    /**
     * Text member card campaign, type 10: body from getContent(), with the same title, indicator,
     * target screen and open() order as the image variant.
     */
    protected void bindMemberCardTextCampaign(TextCampaignViewHolder holder, final MemberCardCampaign memberCardCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, memberCardCampaign.getMemberCardName())));
        holder.loadTitleImage(memberCardCampaign.getMemberCardLogoImagePath());
        holder.setNotReadIndicatorVisible(memberCardCampaign.isOpen());
        holder.setContentText(memberCardCampaign.getContent());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberCardDetailActivity.class);
                intent.putExtra("com.dordanex.id_member_card", memberCardCampaign.getMemberCardId());
                context.startActivity(intent);
            }
        });
        memberCardCampaign.open();
    }

    /**
     * Image venue campaign, type 13: title from the venue name, logo from getVenueLogoImagePath(),
     * content image from getImagePathOrHeader().
     */
    protected void bindVenueImageCampaign(ImageCampaignViewHolder holder, final VenueCampaign venueCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, venueCampaign.getVenueName())));
        holder.loadTitleImage(venueCampaign.getVenueLogoImagePath());
        holder.setNotReadIndicatorVisible(venueCampaign.isOpen());
        holder.setNotificationText(venueCampaign.getNotificationContent());
        holder.loadContentImage(venueCampaign.getImagePathOrHeader());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VenueDetailActivity.class);
                // Venue screens are opened with the "deeplink_venue_id" key, unlike the
                // "com.dordanex.id_*" keys used for the other kinds. The key has to match the
                // one the target screen reads.
                intent.putExtra("deeplink_venue_id", venueCampaign.getVenueId());
                context.startActivity(intent);
            }
        });
        venueCampaign.open();
    }

    /**
     * Text venue campaign, type 12. Its tap must use the same "deeplink_venue_id" key as the image
     * variant.
     */
    protected void bindVenueTextCampaign(TextCampaignViewHolder holder, final VenueCampaign venueCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, venueCampaign.getVenueName())));
        holder.loadTitleImage(venueCampaign.getVenueLogoImagePath());
        holder.setNotReadIndicatorVisible(venueCampaign.isOpen());
        holder.setContentText(venueCampaign.getContent());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VenueDetailActivity.class);
                intent.putExtra("deeplink_venue_id", venueCampaign.getVenueId());
                context.startActivity(intent);
            }
        });
        venueCampaign.open();
    }

    /**
     * Image festival campaign, type 15, opening FestivalDetailActivity on tap.
     */
    protected void bindFestivalImageCampaign(ImageCampaignViewHolder holder, final FestivalCampaign festivalCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, festivalCampaign.getFestivalName())));
        holder.loadTitleImage(festivalCampaign.getFestivalLogoImagePath());
        holder.setNotReadIndicatorVisible(festivalCampaign.isOpen());
        holder.setNotificationText(festivalCampaign.getNotificationContent());
        holder.loadContentImage(festivalCampaign.getImagePathOrHeader());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FestivalDetailActivity.class);
                // FestivalCampaign passes getFestivalId2() as the festival id, while the schedule
                // recommendations pass getFestivalId4() to their holders; each getter belongs to
                // its own campaign class.
                intent.putExtra("com.dordanex.id_festival", festivalCampaign.getFestivalId2());
                context.startActivity(intent);
            }
        });
        festivalCampaign.open();
    }

    /**
     * Text festival campaign, type 14: same target screen and id as the image variant, with
     * getContent() as body.
     */
    protected void bindFestivalTextCampaign(TextCampaignViewHolder holder, final FestivalCampaign festivalCampaign) {
        holder.setTitle(Html.fromHtml(context.getString(R.string.message_from_html, festivalCampaign.getFestivalName())));
        holder.loadTitleImage(festivalCampaign.getFestivalLogoImagePath());
        holder.setNotReadIndicatorVisible(festivalCampaign.isOpen());
        holder.setContentText(festivalCampaign.getContent());
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FestivalDetailActivity.class);
                intent.putExtra("com.dordanex.id_festival", festivalCampaign.getFestivalId2());
                context.startActivity(intent);
            }
        });
        festivalCampaign.open();
    }

    /**
     * Types 4 and 5 only hand the campaign to the holder; this adapter sets no other field for
     * them.
     */
    protected void bindTextRecommendation(TextRecommendationViewHolder holder, ScheduledCampaign campaign) {
        holder.setCampaign(campaign);
    }

    /**
     * Types 8 and 9 likewise pass only the campaign to the image holder.
     */
    protected void bindImageRecommendation(ImageRecommendationViewHolder holder, ScheduledCampaign campaign) {
        holder.setCampaign(campaign);
    }
}
