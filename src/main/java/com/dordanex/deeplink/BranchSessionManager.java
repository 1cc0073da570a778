/*
 * Starts a Branch referral session for an activity and checks the returned parameters for a
 * clicked Branch link that carries an installation source. When one is found, the source becomes
 * deep link state held by the application. The source lives in the installationSource field and is
 * mirrored to private shared preferences, so it survives restarts and is read back in the
 * constructor. After initSession, the outcome arrives asynchronously through one of the
 * BranchSessionListener methods, if a listener is set.
 */
package com.dordanex.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.rest.model.deeplinks.DeepLinkParams;

import org.json.JSONException;
import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public class BranchSessionManager {
    protected SharedPreferences preferences;
    protected String installationSource = "";
    protected BranchSessionListener listener;

    public BranchSessionManager(Context context) {
        // Branch is set up before anything else; initBranch is protected and can be overridden to
        // change that setup.
        initBranch(context);

        preferences = context.getSharedPreferences("com.dordanex.branch_data", Context.MODE_PRIVATE);

        // A missing key gives "", the same value clearInstallationSource stores.
        installationSource = preferences.getString("installation_source", "");
    }

    protected void initBranch(Context context) {
        Branch.getAutoInstance(context);
    }

    public void initSession(Activity activity, BranchSessionListener listener) {
        // The callback reads this field when it fires, so a later initSession call replaces the
        // listener that an earlier pending session reports to.
        this.listener = listener;

        Branch branchData = Branch.getInstance();

        // The intent's data URI and the activity go to Branch; the result arrives later in
        // onInitFinished.
        branchData.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (null != error) {
                    // The Branch error message is wrapped so it can be logged as an exception; no
                    // deep link data is applied on this path.
                    Crashlytics.logException(new BranchLinkException(error.getMessage()));

                    if (BranchSessionManager.this.listener != null) {
                        BranchSessionManager.this.listener.onSessionError();
                    }
                } else {
                    handleSession(referringParams);
                }
            }
        }, activity.getIntent().getData(), activity);
    }

    protected void handleSession(JSONObject referringParams) {
        // Both checks must pass, in this order, and && skips saveInstallationSource for a link
        // that was not clicked, so the stored source is untouched. Example: +clicked_branch_link
        // true but no installation_source key leads to onSessionFailed, and the previous source
        // stays.
        if (isClickedBranchLink(referringParams) && saveInstallationSource(referringParams)) {
            DeepLinkParams params = new DeepLinkParams();
            // The params are parsed from the just-saved installation source string, not from
            // referringParams as a whole.
            params.parseJson(installationSource);

            // The hook runs only on Branch's first session and before applyDeepLinkData, so an
            // override sees the params before application state changes.
            if (isFirstSession(referringParams)) {
                onDeepLinkParams(params);
            }

            applyDeepLinkData(params);

            if (listener != null) {
                listener.onSessionReady();
            }
        } else {
            if (listener != null) {
                listener.onSessionFailed();
            }
        }
    }

    /**
     * getBoolean throws when the key is missing or not a boolean; that is logged and counted as
     * false.
     */
    protected boolean isFirstSession(JSONObject referringParams) {
        try {
            return referringParams.getBoolean("+is_first_session");
        } catch (JSONException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * A missing flag counts as not clicked, which sends handleSession to onSessionFailed.
     */
    protected boolean isClickedBranchLink(JSONObject referringParams) {
        try {
            return referringParams.getBoolean("+clicked_branch_link");
        } catch (JSONException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * The field is assigned only if getString succeeds, so on a missing key both the field and the
     * stored preference keep their old value.
     */
    protected boolean saveInstallationSource(JSONObject referringParams) {
        try {
            installationSource = referringParams.getString("installation_source");
            persistInstallationSource();
            return true;
        } catch (JSONException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    protected void persistInstallationSource() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("installation_source", installationSource);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public String getInstallationSource() {
        return installationSource;
    }

    /**
     * Stores "" rather than removing the key, and the constructor reads that back the same as a
     * missing key.
     */
    public void clearInstallationSource() {
        installationSource = "";
        persistInstallationSource();
    }

    /**
     * Promoter, festival and venue each call setAction, which keeps a single pending action, so
     * when several are present the last one wins. Example: params with both a promoter and a venue
     * leave ACTION_FOLLOW_VENUE pending.
     */
    protected void applyDeepLinkData(DeepLinkParams params) {
        DeepLinkAction deepLinkAction = DordanexApplication.getDeepLinkAction();

        // Public relations and ticket type ids are stored only together with an event id.
        if (params.hasEventId()) {
            DordanexApplication.getEventDeepLink().setEventId(params.getEventId());

            if (params.isPublicRelations()) {
                DordanexApplication.getEventDeepLink().setPublicRelationsId(params.getPublicRelationsId());
            }

            if (params.hasEventTicketId()) {
                DordanexApplication.getEventDeepLink().setTicketTypeId(params.getEventTicketId());
            }
        }

        if (params.isPromoter()) {
            deepLinkAction.setAction(DeepLinkAction.ACTION_FOLLOW_PROMOTER, params.getPromoterId());

            // With an event id present, the promoter is not stored as a promoter deep link, though
            // its follow action still is; venues follow the same rule, festivals do not.
            if (!params.hasEventId()) {
                DordanexApplication.getPromoterDeepLink().setPromoterId(params.getPromoterId());
            }
        }

        if (params.isFestival()) {
            deepLinkAction.setAction(DeepLinkAction.ACTION_FOLLOW_FESTIVAL, params.getFestivalId());

            DordanexApplication.getFestivalDeepLink().setFestivalId(params.getFestivalId());
        }

        if (params.isMemberCard()) {
            // The deep link id is stored as the member card code.
            DordanexApplication.getMemberCardDeepLink().setMemberCard(params.getMemberCardId(), params.getDeepLinkId());
        }

        if (params.isVenue()) {
            deepLinkAction.setAction(DeepLinkAction.ACTION_FOLLOW_VENUE, params.getVenueId());

            if (!params.hasEventId()) {
                DordanexApplication.getVenueDeepLink().setVenueId(params.getVenueId());
            }
        }
    }

    /**
     * Compares the host with the branch_universal_link_host string resource; a null host gives
     * false.
     */
    public static boolean isBranchUniversalLink(Context context, String host) {
        return context.getResources().getString(R.string.branch_universal_link_host).equals(host);
    }

    /**
     * Called from handleSession only when +is_first_session is true, before the params are
     * applied.
     */
    protected void onDeepLinkParams(DeepLinkParams params) {
        // Do nothing by default.
    }

    /**
     * Called after initSession finishes when a listener is set.
     */
    public interface BranchSessionListener {
        void onSessionReady();
        void onSessionFailed();
        void onSessionError();
    }
}
