package com.dordanex.activities.common;

import com.dordanex.DordanexApplication;
import com.dordanex.deeplink.MemberCardDeepLink;
import com.dordanex.genres.MemberCardLoader;
import com.dordanex.model.memberCard.PublicMemberCard;

/**
 * Base of the screens that obtain a member card from a member card link. It holds the card id and
 * the link's code, and loads the card's public information.
 */
public abstract class MemberCardBaseActivity extends BaseActivity implements MemberCardLoader.MemberCardListener {

    protected int memberCardId;
    protected String deepLinkId;
    protected PublicMemberCard publicMemberCard;

    /**
     * Reads the member card id and the link's code from the member card link the app was opened
     * with. Without one, both keep their defaults, 0 and null.
     */
    protected void readIntentExtras() {
        MemberCardDeepLink deepLink = DordanexApplication.getMemberCardDeepLink();
        if (deepLink.isMemberCardDeepLinked()) {
            memberCardId = deepLink.getMemberCardId();
            deepLinkId = deepLink.getMemberCardCode();
        }
    }

    /**
     * Loads the public information of the card memberCardId names; setupViews runs once it is
     * loaded.
     */
    protected void initData() {
        new MemberCardLoader().loadMemberCard(memberCardId, this);
    }

    /**
     * Sets up the parts of the layout that need no card information. The screens here need none.
     */
    protected void initLayout() {
    }

    /**
     * Fills the views from publicMemberCard.
     */
    protected abstract void setupViews();

    @Override
    public void onMemberCardLoaded(PublicMemberCard memberCard) {
        this.publicMemberCard = memberCard;
        setupViews();
    }

    @Override
    public void onMemberCardError() {
        // The loader already reports the error; the screen keeps what it shows.
    }
}
