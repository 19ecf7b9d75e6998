/*
 * Drives the app's events screens under Robolectric against the stub backend, with a Geocoder
 * shadow that answers from a fixed table of names and coordinates. Each list test signs in, opens
 * HomeActivity, picks events in the drawer and waits for the tabs fragment. It then finds one tab
 * page among that fragment's children and polls the page's list until a row with the expected
 * title has been laid out. The details tests build EventsDetailsActivity from an intent, either a
 * notification id or a whole EventsList, and check its map, error frame, toolbar and call flow.
 * Expected month titles are computed from today's date, as the seed events are.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents.PartyEventsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents.EventsFragment;
import dorbevio.sarath.ask.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: party and other events by month, an event's details, its place on the map, calling its number.
 * The seed events (data.json) are dated from the current month: cid 12 this month and last, cid 11 this month and next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EventsTest.TestGeocoder.class)
public class EventsTest {

    /** Robolectric's ShadowGeocoder answers only the listener form; the map asks the blocking one. */
    @Implements(Geocoder.class)
    public static class TestGeocoder {
        /**
         * Maps an address to {latitude, longitude}. The map is static and shared by every test in
         * the class, and any name missing from it geocodes to no result.
         */
        static final Map<String, double[]> PLACES = new HashMap<>();

        /**
         * Stands in for Geocoder's blocking lookup and ignores maxResults, so the list holds at
         * most one Address. For example, "Stadium, Coimbatore" gives one Address at 11.0168,
         * 76.9558. An unknown name gives an empty list, not null, so the caller sees no location
         * rather than an error.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            double[] p = PLACES.get(name);
            if (p != null) {
                // Locale.US only tags the Address. Only the coordinates are filled in; every other
                // Address field stays unset.
                Address a = new Address(Locale.US);
                a.setLatitude(p[0]);
                a.setLongitude(p[1]);
                found.add(a);
            }
            return found;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the class's tests. The backend handle is not needed here, so the return
        // value is dropped. The one address registered is the only one the map test expects to
        // resolve, the place of "Charity cricket match".
        AppRun.server();
        TestGeocoder.PLACES.put("Stadium, Coimbatore", new double[]{11.0168, 76.9558});
    }

    @Test
    public void partyEventsByMonth() throws Exception {
        // The party page opens on the current month, and the previous and next labels name its
        // neighbours. For example, in March 2026 they read "MAR 2026", "FEB 2026" and "APR 2026".
        HomeActivity home = openEvents();
        View party = page(home, PartyEventsFragment.class);
        awaitRows(party, "District members meeting");
        assertEquals(title(0), text(party, R.id.txtMonthTitle));
        assertEquals(title(-1), text(party, R.id.txtPrevious));
        assertEquals(title(1), text(party, R.id.txtNext));

        // Next month has no party events, so the page must switch to its empty state. The no-post
        // label shows, the list and the progress bar are both hidden, and all labels move one
        // month on.
        party.findViewById(R.id.lnrNext).performClick();
        AppRun.await(() -> party.findViewById(R.id.txtNoPost).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, party.findViewById(R.id.recyclerViewEvent).getVisibility());
        assertEquals(View.GONE, party.findViewById(R.id.prograssBar).getVisibility());
        assertEquals(title(1), text(party, R.id.txtMonthTitle));
        assertEquals(title(2), text(party, R.id.txtNext));

        // Two steps back reach last month by way of the current one. Waiting for the current
        // month's row between the clicks makes each step a separate, finished load.
        party.findViewById(R.id.lnrPrevious).performClick();
        awaitRows(party, "District members meeting");
        party.findViewById(R.id.lnrPrevious).performClick();
        awaitRows(party, "Public meeting");
        assertEquals(title(-1), text(party, R.id.txtMonthTitle));
    }

    @Test
    public void monthPickerLoadsThePickedMonth() throws Exception {
        HomeActivity home = openEvents();
        View party = page(home, PartyEventsFragment.class);
        awaitRows(party, "District members meeting");
        // Tapping the month title shows a DialogFragment tagged "CustomDatePickerDialog" through
        // the platform fragment manager, not the support one. Its pending transactions must run
        // before the lookup can find it.
        party.findViewById(R.id.txtMonthTitle).performClick();
        home.getFragmentManager().executePendingTransactions();
        Dialog dialog = ((DialogFragment) home.getFragmentManager().findFragmentByTag("CustomDatePickerDialog")).getDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // collect walks the dialog depth-first, so the pickers come in layout order. Index 0 is
        // the month, whose value matches Calendar.MONTH (0 for January), and index 1 is the year.
        collect(dialog.getWindow().getDecorView(), pickers);
        // Last month is the target. In January 2026, for example, month(-1) is December 2025, so
        // the month picker is set to 11 and the year picker to 2025, which also checks that the
        // year moves with the month.
        Calendar c = month(-1);
        assertEquals(month(0).get(Calendar.MONTH), pickers.get(0).getValue());
        pickers.get(0).setValue(c.get(Calendar.MONTH));
        pickers.get(1).setValue(c.get(Calendar.YEAR));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button, the page reloads for the picked month and shows last month's
        // "Public meeting" and its title.
        awaitRows(party, "Public meeting");
        assertEquals(title(-1), text(party, R.id.txtMonthTitle));

        // Turned while open, the picker comes back on the same month and year.
        party.findViewById(R.id.txtMonthTitle).performClick();
        // opened holds the controller for this test's HomeActivity. recreate() rebuilds the
        // activity as on rotation. The restored dialog fragment is looked up in the new instance's
        // fragment manager, and its pickers must still hold the month and year set above.
        Dialog again = ((DialogFragment) opened.recreate().get().getFragmentManager().findFragmentByTag("CustomDatePickerDialog")).getDialog();
        List<NumberPicker> kept = new ArrayList<>();
        collect(again.getWindow().getDecorView(), kept);
        assertEquals(c.get(Calendar.MONTH), kept.get(0).getValue());
        assertEquals(c.get(Calendar.YEAR), kept.get(1).getValue());
    }

    /** The other tab lists cid 11 with day, date and time from each event's start; a row opens its details with the
     * place marked. Back on the tabs after another screen, the tapped tab's title comes from that event's date and the
     * other tab shows its events again. */
    @Test
    public void otherEventsRowOpensDetailsWithMap() throws Exception {
        // Tab 1 holds the EventsFragment page, so it is selected before the page is looked up.
        HomeActivity home = openEvents();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View other = page(home, EventsFragment.class);
        View row = awaitRows(other, "Film audio launch");
        // "Film audio launch" falls on the 5th of the current month at six in the evening. The
        // date is zero-padded to "05", the weekday is the US three-letter name of that day (e.g.
        // "Thu" for 5 March 2026), and the time uses a 12-hour clock with AM/PM.
        Calendar day = month(0);
        day.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals("05", text(row, R.id.txtDate));
        assertEquals(new SimpleDateFormat("EEE", Locale.US).format(day.getTime()), text(row, R.id.txtDay));
        assertEquals("06:00 PM", text(row, R.id.txtTime));

        // Next month on this tab holds "Charity cricket match". Clicking its row only records the
        // start of the details activity in the shadow, so the activity is built by hand from the
        // recorded intent.
        other.findViewById(R.id.lnrNext).performClick();
        awaitRows(other, "Charity cricket match").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(EventsDetailsActivity.class, open).setup().get();
        assertEquals("Charity cricket match", text(details, R.id.txtEventTitle));
        assertEquals("Stadium, Coimbatore", text(details, R.id.txtAddress));
        // awaitMap waits for the MapView's GoogleMap. The marker appears only after the address
        // has gone through TestGeocoder, so the test polls for it. It then checks the marker's
        // title and latitude, and that the camera is centred on the same point at zoom 13.
        GoogleMap map = awaitMap(details);
        AppRun.await(() -> !map.getMarkers().isEmpty());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Event location", marker.getTitle());
        assertEquals(11.0168, marker.getPosition().latitude, 1e-6);
        assertEquals(13f, map.getCameraPosition().zoom, 0f);
        assertEquals(76.9558, map.getCameraPosition().target.longitude, 1e-6);

        ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(R.id.menuNews, 0);
        AppRun.await(() -> home.getSupportFragmentManager().findFragmentByTag("EventsTabFragment").getView() == null);
        home.onBackPressed();
        AppRun.await(() -> tabs(home) != null && tabs(home).getView() != null);
        View otherAgain = page(home, EventsFragment.class);
        awaitRows(otherAgain, "Charity cricket match");
        // The other tab reopens on next month, the month of the event tapped before leaving. The
        // party page reloads the current month and must not leave its progress bar showing.
        assertEquals(title(1), text(otherAgain, R.id.txtMonthTitle));
        View partyAgain = page(home, PartyEventsFragment.class);
        awaitRows(partyAgain, "District members meeting");
        assertEquals(View.GONE, partyAgain.findViewById(R.id.prograssBar).getVisibility());
    }

    /** A notification opens the event by id; its unknown address shows the error frame; the toolbar's back goes
     * home and closes the details. An empty address shows the error frame too. */
    @Test
    public void detailsFromNotificationAndMapErrors() throws Exception {
        // notified builds the details activity from only an id and a type, so the title stays
        // empty until the event has been fetched. The wait keys on that.
        Activity details = notified("44");
        AppRun.await(() -> text(details, R.id.txtEventTitle).length() > 0);
        assertEquals("Public meeting", text(details, R.id.txtEventTitle));
        assertEquals("Town Square, Salem", text(details, R.id.txtAddress));
        // "Town Square, Salem" is not in TestGeocoder.PLACES, so the lookup finds no address. The
        // screen must show its error frame and hide the map.
        AppRun.await(() -> details.findViewById(R.id.errFrame) != null
                && details.findViewById(R.id.errFrame).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.mapView).getVisibility());
        // navigationButton finds the toolbar's up button. Clicking it must both start HomeActivity
        // and finish the details activity.
        navigationButton(details).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());

        // Gson builds an EventsList with an empty EventAddress, which is passed whole in the
        // "event_details" extra instead of by id. The error frame must show in this case too.
        EventsList blank = new com.google.gson.Gson().fromJson("{\"id\":\"9\",\"title\":\"Blank\",\"description\":\"-\","
                + "\"EventAddress\":\"\",\"EventStartDate\":\"01/01/2026 10:00 AM\"}", EventsList.class);
        Activity empty = Robolectric.buildActivity(EventsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EventsDetailsActivity.class).putExtra("event_details", blank)).setup().get();
        AppRun.await(() -> empty.findViewById(R.id.errFrame) != null
                && empty.findViewById(R.id.errFrame).getVisibility() == View.VISIBLE);
    }

    /** Tapping the number asks for CALL_PHONE (202); granted, the call starts; refused, the settings alert; no number,
     * its toast. */
    @Test
    public void callingTheEventsNumber() throws Exception {
        // Event 43 has a phone number and event 44 has none.
        String[] call = {Manifest.permission.CALL_PHONE};
        Activity details = notified("43");
        AppRun.await(() -> text(details, R.id.txtPhone).length() > 0);
        details.findViewById(R.id.txtPhone).performClick();
        // Tapping the number only requests CALL_PHONE with request code 202, and Robolectric never
        // answers that request. The test therefore sets the permission state on the application
        // shadow and delivers the result by calling onRequestPermissionsResult itself.
        assertEquals(202, shadowOf(details).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        details.onRequestPermissionsResult(202, call, new int[]{PackageManager.PERMISSION_GRANTED});
        // When the permission is granted, the activity starts an ACTION_CALL whose data is "tel:"
        // followed by the event's number.
        assertEquals("tel:9876500101", startedCall(details));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(call);
        // When the permission is denied, the latest dialog must carry the allow-permissions
        // message. startedCall already drained the earlier intents at the grant step, so null here
        // means no new call was started.
        details.onRequestPermissionsResult(202, call, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(details.getString(R.string.you_need_to_allow_some_permissions),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, startedCall(details));

        // Event 44 has no number, so even with the permission granted only the no-phone toast
        // appears.
        Activity none = notified("44");
        AppRun.await(() -> text(none, R.id.txtEventTitle).length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        none.findViewById(R.id.txtPhone).performClick();
        none.onRequestPermissionsResult(202, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(none.getString(R.string.no_phone_available), ShadowToast.getTextOfLatestToast());
        assertEquals(null, startedCall(none));
    }

    /**
     * Controller for the HomeActivity that openEvents built last. It is static and overwritten on
     * every call, and it is read only to recreate that activity in the month picker test.
     */
    private static ActivityController<HomeActivity> opened;

    /**
     * Signs in as user "1" with role "subscriber" before HomeActivity is built, so the home screen
     * starts signed in. It then picks events in the drawer and waits until the tabs fragment has a
     * view.
     */
    private static HomeActivity openEvents() throws Exception {
        AppRun.signIn("1", "subscriber");
        opened = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = opened.get();
        ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(R.id.menuEvents, 0);
        AppRun.await(() -> tabs(home) != null && tabs(home).getView() != null);
        return home;
    }

    /**
     * Returns null until the events tabs have been added, which is why callers check for null
     * before reading the view.
     */
    private static Fragment tabs(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("EventsTabFragment");
    }

    /**
     * Polls the tabs' child fragments for an instance of the given class that has a view; the last
     * match wins. A one-element array carries the match out of the lambda. A page not yet created
     * keeps the wait polling.
     */
    private static View page(HomeActivity home, Class<?> type) throws Exception {
        Fragment[] found = new Fragment[1];
        AppRun.await(() -> {
            for (Fragment f : tabs(home).getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** Waits for a row titled so on the page and returns it. */
    private static View awaitRows(View page, String title) throws Exception {
        // Each poll measures and lays out the list at 480 by 800 pixels, because RecyclerView
        // creates row views only during layout. Rows below that height are never created, so a
        // title is found only among the rows that fit. The wait also requires the list itself to
        // be visible.
        RecyclerView list = page.findViewById(R.id.recyclerViewEvent);
        View[] row = new View[1];
        AppRun.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++)
                if (title.equals(text(list.getChildAt(i), R.id.txtEventTitle))) row[0] = list.getChildAt(i);
            return row[0] != null && list.getVisibility() == View.VISIBLE;
        });
        return row[0];
    }

    /**
     * Builds and sets up EventsDetailsActivity the way a notification opens it: the post id goes
     * in "notification_post_id" and the type is "event".
     */
    private static Activity notified(String id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EventsDetailsActivity.class)
                .putExtra("notification_post_id", id).putExtra("notification_post_type", "event");
        return Robolectric.buildActivity(EventsDetailsActivity.class, in).setup().get();
    }

    /** The number of the ACTION_CALL the activity started since the last look, or null. */
    private static String startedCall(Activity activity) {
        // Each call drains the shadow's queue of started activities, so a later call sees only
        // what started after it. If several calls were started, the last one's data wins; all
        // other intents are skipped.
        String number = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (Intent.ACTION_CALL.equals(i.getAction())) number = i.getDataString();
        return number;
    }

    /**
     * MapView hands its GoogleMap to a callback. The one-element array lets the lambda store it
     * for the wait that follows.
     */
    private static GoogleMap awaitMap(Activity details) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        AppRun.await(() -> details.findViewById(R.id.mapView) != null);
        ((MapView) details.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        AppRun.await(() -> map[0] != null);
        return map[0];
    }

    /**
     * Returns the first ImageButton directly inside the toolbar, taken as its navigation button,
     * and fails the test if there is none.
     */
    private static View navigationButton(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    /**
     * Walks depth-first in child order, so the NumberPickers are added in the order they appear in
     * the layout.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Pins the day to the 1st before adding months, so every result is the first day of its month.
     * For example, offset -1 on any day of March 2026 gives 1 February 2026.
     */
    private static Calendar month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c;
    }

    /** The title the app shows for the month that many from now, e.g. "DEC 2026". */
    private static String title(int offset) {
        // Both the format and the upper-casing use Locale.US, so the title does not depend on the
        // device locale. For example, offset -1 in January 2026 gives "Dec 2025", upper-cased to
        // "DEC 2025".
        return new SimpleDateFormat("MMM yyyy", Locale.US).format(month(offset).getTime()).toUpperCase(Locale.US);
    }

    /**
     * Throws if no view has that id or if the view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
