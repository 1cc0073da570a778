/*
 * Shows the logged-in user's purchased tickets of one festival ticket type. onCreate reads the
 * festival id and ticket type id from the intent, takes the user's tickets of that type, then
 * loads the festival asynchronously. On success the festival header is filled first and the ticket
 * details second. On failure a toast is shown and only the ticket details are filled. The ticket
 * texts come from the first ticket, each ticket becomes one page of the QR pager, and the festival
 * block and conditions link lead to the festival detail screen and a conditions dialog.
 */
package com.dordanex.activities.ticketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.genres.FestivalLoader;
import com.dordanex.model.Titled;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.ticketing.QrCodePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.WrapContentViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PurchasedFestivalTicketDetailActivity extends BaseActivity4 {

  /**
   * Both ids default to -1 when the intent lacks them.
   */
  protected int festivalId;
  protected int ticketTypeId;

  protected FestivalDetail festival;
  /**
   * Replaced in loadTickets by the logged-in user's tickets of ticketTypeId.
   */
  protected ArrayList<FestivalTicket> tickets = new ArrayList<>();
  /**
   * The same tickets viewed as Titled items for the QR pager adapter, filled in
   * addTicketsToQrList.
   */
  protected ArrayList<Titled> qrCodes = new ArrayList<>();
  protected QrCodePagerAdapter ticketPagerAdapter;

  @InjectView(R.id.app_bar) protected Toolbar vAppBar;
  @InjectView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout vCollapsingAppBar;
  @InjectView(R.id.header_image) protected ImageView vHeaderImage;
  @InjectView(R.id.festival_name) protected TextView vFestivalName;
  @InjectView(R.id.festival_dates) protected TextView vFestivalDates;
  @InjectView(R.id.festival_location) protected TextView vFestivalLocation;
  @InjectView(R.id.tickets_breakdown) protected TextView vTicketsBreakdown;
  @InjectView(R.id.tickets_description) protected TextView vTicketsDescription;
  @InjectView(R.id.user_name) protected TextView vUserName;
  @InjectView(R.id.progress_bar) protected View vLoading;
  @InjectView(R.id.tickets_instructions) protected TextView vTicketsInstructions;
  @InjectView(R.id.tickets_conditions) protected TextView vTicketsConditions;
  @InjectView(R.id.see_tickets_conditions) protected TextView vSeeTicketsConditions;
  @InjectView(R.id.qr_view_pager) protected WrapContentViewPager vViewPager;
  @InjectView(R.id.qr_view_pager_indicator) protected CircleIndicator vViewPagerIndicator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_festival_ticket_detail);
    ButterKnife.inject(this);

    setSupportActionBar(vAppBar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);

    readIntentExtras();
    loadTickets();
    loadFestivalInfo();
  }

  /**
   * Builds a screen name that includes both ids, for example
   * PurchasedFestivalTicketDetailActivity-12-34 for festival 12 and ticket type 34.
   */
  @Override
  protected String getScreenName() {
    return getClass().getSimpleName() + "-" + festivalId + "-" + ticketTypeId;
  }

  protected void readIntentExtras() {
    Intent intent = getIntent();
    festivalId = intent.getIntExtra("com.dordanex.id_festival", -1);
    ticketTypeId = intent.getIntExtra("com.dordanex.id_festival_ticket_type", -1);
  }

  protected void loadTickets() {
    // Reads from the logged-in user's stored tickets, so it works without the festival load and
    // before it.
    tickets = DordanexApplication.getLoggedUser().getTicketsByType(ticketTypeId);
  }

  protected void loadFestivalInfo() {
    new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
      @Override
      public void onFestivalLoaded(FestivalDetail festivalDetail) {
        festival = festivalDetail;
        showFestivalInfo();
        showTicketInfo();
      }

      @Override
      public void onFestivalError(ApiResponse response) {
        Crashlytics.logException(new Exception("Cannot load festival info: " + festivalId ));
        Toast.makeText(PurchasedFestivalTicketDetailActivity.this, getString(R.string.error_loading_event), Toast.LENGTH_LONG)
            .show();
        // Ticket details and QR codes are still shown even when the festival header could not be
        // loaded.
        showTicketInfo();
      }
    });
  }


  /**
   * Needs festival to be set; it is only called from the success callback.
   */
  protected void showFestivalInfo() {
    setTitle(festival.getName());
    vAppBar.setTitle(festival.getName());
    vCollapsingAppBar.setTitle(festival.getName());
    ImageLoader.loadImage(this, festival.getHeaderImage(), vHeaderImage);
    vFestivalName.setText(festival.getName());
    vFestivalDates.setText(festival.formatDateRange(this));
    vFestivalLocation.setText(festival.getCity());
  }

  /**
   * Takes the name, descriptions and conditions from the first ticket, so it needs at least one
   * ticket of this type; with an empty list get(0) throws. For example, 3 tickets named "Weekend
   * pass" give a breakdown built from 3 and "Weekend pass".
   */
  protected void showTicketInfo() {
    vUserName.setText(DordanexApplication.getLoggedUser().getFullName());
    vTicketsBreakdown.setText(getString(R.string.user_ticket_description, tickets.size(), tickets.get(0).getName()));
    vTicketsDescription.setText(tickets.get(0).getShortDescription());
    vTicketsInstructions.setText(tickets.get(0).getDescription());
    vTicketsConditions.setText(tickets.get(0).getConditions());
    // Html.fromHtml renders the markup in the link string, so it appears as formatted text rather
    // than raw tags.
    vSeeTicketsConditions.setText(Html.fromHtml(getString(R.string.view_ticketing_general_conditions)));

    setupTicketPager();

    vLoading.setVisibility(View.GONE);
  }

  protected void setupTicketPager() {
    addTicketsToQrList();
    ticketPagerAdapter = new QrCodePagerAdapter(getSupportFragmentManager(), this, qrCodes);
    // Keeps up to 20 pages on each side alive, so swiping between the QR codes does not rebuild
    // them.
    vViewPager.setOffscreenPageLimit(20);
    vViewPager.setAdapter(ticketPagerAdapter);
    // Attached after the adapter is set, so the indicator draws one dot per ticket page.
    vViewPagerIndicator.setViewPager(vViewPager);
  }


  protected void addTicketsToQrList() {
    // Appends to qrCodes without clearing it, and is reached once per festival load result.
    qrCodes.addAll(tickets);
  }

  @OnClick(R.id.festival_info_wrapper)
  public void startFestivalDetailActivity() {
    Intent intent = new Intent(this, FestivalDetailActivity.class);
    intent.putExtra("com.dordanex.id_festival", festivalId);
    startActivity(intent);
  }

  @OnClick(R.id.see_tickets_conditions)
  public void showTicketsGeneralConditions() {
    // The dialog body is HTML rendered through Html.fromHtml; the negative button only closes it.
    new AlertDialog.Builder(this)
        .setTitle(R.string.ticketing_general_conditions_title)
        .setMessage(Html.fromHtml(getString(R.string.ticketing_general_conditions)))
        .setNegativeButton(R.string.action_close, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .create()
        .show();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up arrow behaves like the back button.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
