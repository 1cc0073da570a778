/*
 * The screen reads an event id and a ticket type id from its extras and takes the logged user's
 * tickets of that type. It then asks the event loader for the event. Both loader outcomes end in
 * populateViews, which fills the ticket texts and builds the QR pager; only a loaded event also
 * fills the header and title. The tickets field is shared state that has to be set before either
 * callback runs.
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

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.genres.EventLoader;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.Titled;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.ui.adapters.ticketing.QrCodePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.WrapContentViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.parceler.Parcels;

/**
 * Shows the user's purchased tickets of one event ticket type, with a swipeable QR page per ticket
 * and the event header. Subclasses show other kinds of held codes through the same hooks.
 */
public class PurchasedTicketDetailActivity extends BaseActivity4 {

  /**
   * Both ids are -1 when the matching extra is missing, and they are passed to the loads as they
   * are.
   */
  protected int eventId;
  protected int ticketTypeId;

  /**
   * Null until the loader returns the event, and still null after a load error.
   */
  protected VenueEvent event;
  /**
   * This empty list is replaced as a whole by loadTickets during onCreate.
   */
  protected ArrayList<EventTicket> tickets = new ArrayList<>();
  protected QrCodePagerAdapter adapter;

  @InjectView(R.id.app_bar) protected Toolbar vAppBar;
  @InjectView(R.id.header_image) protected ImageView vHeaderImage;
  @InjectView(R.id.event_name) protected TextView vEventName;
  @InjectView(R.id.event_dates) protected TextView vEventDates;
  @InjectView(R.id.event_venue) protected TextView vEventVenue;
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
    setContentView(R.layout.activity_ticket_detail);
    ButterKnife.inject(this);

    setSupportActionBar(vAppBar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);

    // Must run before the loads, which read the ids.
    readExtras();
    // Tickets are read before the event request, because both of its callbacks show them.
    loadTickets();
    loadEventInfo();
  }

  @Override
  protected String getScreenName() {
    // BaseActivity's onResume tracks the screen under this name, so each event and ticket type
    // pair is tracked separately.
    return getCacheKey();
  }

  /**
   * The screen name, with the ids, e.g. "PurchasedTicketDetailActivity-7-12".
   */
  protected String getCacheKey() {
    // With a missing extra, the id shows as -1, e.g. "PurchasedTicketDetailActivity--1-12".
    return getClass().getSimpleName() + "-" + eventId + "-" + ticketTypeId;
  }

  protected void readExtras() {
    Intent intent = getIntent();
    eventId = intent.getIntExtra("com.dordanex.id_event", -1);
    ticketTypeId = intent.getIntExtra("com.dordanex.id_ticket_type", -1);
  }

  protected void loadTickets() {
    tickets = DordanexApplication.getLoggedUser().getTicketsOfType(ticketTypeId);
  }

  protected void loadEventInfo() {
    new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
      @Override
      public void onEventLoaded(VenueEvent venueEvent) {
        // The field is set before showEventInfo, because showEventInfo reads the event from the
        // field.
        event = venueEvent;
        showEventInfo();
        populateViews();
      }

      @Override
      public void onEventError() {
        Toast.makeText(PurchasedTicketDetailActivity.this, getString(R.string.error_loading_event), Toast.LENGTH_LONG)
            .show();
        // Without the event its header stays unfilled, but the tickets are still shown.
        populateViews();
      }
    });
  }

  protected void showEventInfo() {
    setTitle(event.getName());
    vAppBar.setTitle(event.getName());
    ImageLoader.loadImage(this, event.getHeaderImagePath(), vHeaderImage);
    vEventName.setText(event.getName());
    // The start date is formatted with the pattern held in the dates_format_time_in_day string.
    vEventDates.setText(new DateFormatter().formatDate(event.getStartDateTime(), getString(R.string.dates_format_time_in_day)));
    vEventVenue.setText(event.getVenueName());
  }

  /**
   * Needs at least one ticket of this type, because the texts come from the first ticket.
   */
  protected void populateViews() {
    vUserName.setText(DordanexApplication.getLoggedUser().getFullName());
    // The count is the size of the list, and the name comes from the first ticket. For 3 held
    // tickets, the text gets 3 and the first ticket's name.
    vTicketsBreakdown.setText(getString(R.string.user_ticket_description, tickets.size(), tickets.get(0).getName()));
    vTicketsDescription.setText(tickets.get(0).getShortDescription());
    vTicketsInstructions.setText(tickets.get(0).getDescription());
    vTicketsConditions.setText(tickets.get(0).getConditions());
    vSeeTicketsConditions.setText(Html.fromHtml(getString(R.string.view_ticketing_general_conditions)));

    showTicketList();
    vLoading.setVisibility(View.GONE);
  }

  /**
   * One QR page per held code.
   */
  protected void showTicketList() {
    // The adapter starts empty. fillAdapter is the hook that puts the codes in, and a subclass can
    // override it to add its own Titled items.
    adapter = new QrCodePagerAdapter(getSupportFragmentManager(), this, new ArrayList<Titled>());
    fillAdapter();
    // With a limit of 20, pages up to 20 positions away from the current one stay alive, so
    // swiping through that many tickets does not rebuild their QR pages.
    vViewPager.setOffscreenPageLimit(20);
    vViewPager.setAdapter(adapter);
    // The indicator is attached only after the pager has its adapter, because it takes the page
    // count from that adapter.
    vViewPagerIndicator.setViewPager(vViewPager);
  }

  protected void fillAdapter() {
    adapter.addAll(tickets);
  }

  @OnClick(R.id.event_info_wrapper)
  public void startEventDetailActivity() {
    // Only once the event has loaded is there an event to open.
    if (event != null) {
      Intent intent = new Intent(this, EventDetailActivity.class);
      intent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
      startActivity(intent);
    }
  }

  @OnClick(R.id.see_tickets_conditions)
  public void showTicketsGeneralConditions() {
    new AlertDialog.Builder(this)
        .setTitle(R.string.ticketing_general_conditions_title)
        .setMessage(Html.fromHtml(getString(R.string.ticketing_general_conditions)))
        .setNegativeButton(R.string.action_close, new DialogInterface.OnClickListener() {
          // The handler does nothing; pressing the close button only dismisses the dialog.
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
      case android.R.id.home:
        // The up arrow in the toolbar acts like the back button.
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
