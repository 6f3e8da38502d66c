/*
 * Tests of service browsing, search, item options, the bookings list and appointment history. The
 * helpers read rows by asking the list's adapter for a fresh view with a null convertView instead
 * of using laid-out children, and the tests rely on clicks on those views reaching the screen.
 * open and tab click, then return whatever screen() now shows, typed by the caller. book goes from
 * the services tab through a header and an item, ticks the given option rows, adds the item and
 * goes back.
 */
package com.melremex.covertsecuritysystems.screens;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Services, search, item detail, bookings and appointment history. */
public class ServicesTest extends AppTest {
	/**
	 * MENU is shared by the services list, a header's items and the search results; OPTIONS
	 * belongs to item detail and ORDERS to bookings.
	 */
	static final int MENU = R.id.listView_menu, OPTIONS = R.id.listView_option, ORDERS = R.id.listView_order;

	static View row(Activity a, int list, int i) {
		ListView l = a.findViewById(list);
		// A new row view on each call reflects the adapter's state at that moment.
		return l.getAdapter().getView(i, null, l);
	}

	static List<String> texts(Activity a, int list, int text) {
		ListView l = a.findViewById(list);
		List<String> r = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			r.add(text(row(a, list, i), text));
		return r;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Builds one digit per option row for the first two rows, with 1 where the check image is
	 * visible; only the second row checked gives "01".
	 */
	static String checks(Activity d) {
		String s = "";
		for (int i = 0; i < 2; i++)
			s += row(d, OPTIONS, i).findViewById(R.id.img_check).getVisibility() == VISIBLE ? 1 : 0;
		return s;
	}

	static void press(Activity a, String label) {
		ArrayList<View> found = new ArrayList<>();
		// Buttons are found by their visible text, and the first match is clicked, so the label
		// must be unique on the screen.
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	<T extends Activity> T open(int list, int i) {
		row(screen(), list, i).performClick();
		return screen();
	}

	<T extends Activity> T tab(int id) {
		menu.findViewById(id).performClick();
		return screen();
	}

	AcServices search(String criteria) {
		AcServices s = screen();
		EditText field = s.findViewById(R.id.txv_search_criteria);
		field.setText(criteria);
		// Enter in the field runs the search against the criteria.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		return s;
	}

	/** Books item i of menu header h with the options at the given rows, back on the services list. */
	void book(int h, int i, int... options) {
		tab(R.id.layout_services);
		open(MENU, h);
		AcItemDetail d = open(MENU, i);
		for (int o : options)
			row(d, OPTIONS, o).performClick();
		press(d, "Add to bookings");
		tap(R.id.btn_back);
	}

	@Test
	public void servicesTabListsHeadersAndAHeaderOpensItsItems() {
		start();
		AcServices s = tab(R.id.layout_services);
		assertEquals(asList("Hair", "Nails", "Beauty"), texts(s, MENU, R.id.txv_header_name));
		AcServiceDetail d = open(MENU, 0);
		assertEquals("Hair", text(d.getWindow().getDecorView(), R.id.txv_header));
		assertEquals(asList("Cut and Finish", "Colour"), texts(d, MENU, R.id.txv_header_name));
		assertSame(s, tap(R.id.btn_back));
	}

	@Test
	public void searchListsMatchesOpensThemAndCancelRestoresTheMenu() {
		start();
		AcServices s = tab(R.id.layout_services);
		EditText field = s.findViewById(R.id.txv_search_criteria);
		// Tapping the search bar shows it and gives the field focus.
		tap(R.id.layout_search);
		assertEquals(VISIBLE, s.findViewById(R.id.layout_search).getVisibility());
		assertTrue(field.isFocused());
		// Matching ignores case, so "cUT" finds only Cut and Finish.
		assertEquals(asList("Cut and Finish"), texts(search("cUT"), MENU, R.id.txv_header_name));
		AcItemDetail d = open(MENU, 0);
		assertEquals("Cut and Finish", text(d.getWindow().getDecorView(), R.id.txv_item_name));
		d.onBackPressed();
		search("perm");
		// A search with no match hides the list and shows the no-result panel; cancel clears the
		// field and restores the three headers.
		assertEquals(GONE, s.findViewById(MENU).getVisibility());
		assertEquals(VISIBLE, s.findViewById(R.id.layout_search_none_result).getVisibility());
		s.findViewById(R.id.btn_cancel_search).performClick();
		assertEquals("", field.getText().toString());
		assertEquals(GONE, s.findViewById(R.id.layout_search).getVisibility());
		assertEquals(GONE, s.findViewById(R.id.layout_search_none_result).getVisibility());
		assertEquals(asList("Hair", "Nails", "Beauty"), texts(s, MENU, R.id.txv_header_name));
		assertEquals(VISIBLE, s.findViewById(MENU).getVisibility());
		assertTrue(open(MENU, 2) instanceof AcServiceDetail);
	}

	@Test
	public void searchMatchesDescriptionsAndOptionNamesIgnoringCase() {
		start();
		tab(R.id.layout_services);
		// Matches come from item descriptions and from option names as well as item names, in any
		// case.
		assertEquals(asList("Cut and Finish"), texts(search("BLOW dry"), MENU, R.id.txv_header_name));
		assertEquals(asList("Colour"), texts(search("toner"), MENU, R.id.txv_header_name));
		assertEquals(asList("Manicure"), texts(search("Nail Art"), MENU, R.id.txv_header_name));
	}

	@Test
	public void itemDetailShowsTheItemAndItsImageAndBooksTheChosenOption() {
		start();
		tab(R.id.layout_services);
		open(MENU, 0);
		AcItemDetail d = open(MENU, 0);
		View v = d.getWindow().getDecorView();
		// The description and base price show first; after the second option is chosen, the
		// booking lists Long hair at 45.00 instead of 35.00.
		assertEquals("Wash, cut and blow dry 35.00", text(v, R.id.txv_item_description) + " " + text(v, R.id.txv_item_price));
		ImageView image = d.findViewById(R.id.img_item);
		// Waits until the image is visible with its bitmap and yields its width, 16.
		assertEquals(16, (int) await(() -> image.getVisibility() == VISIBLE ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : null));
		row(d, OPTIONS, 1).performClick();
		assertEquals("01", checks(d));
		press(d, "Add to bookings");
		// Adding goes back to the header's item list.
		assertTrue(screen() instanceof AcServiceDetail);
		AcBookings b = tab(R.id.layout_bookings);
		assertEquals(asList("Cut and Finish"), texts(b, ORDERS, R.id.txv_total_order_name));
		assertEquals(asList("Long hair"), texts(b, ORDERS, R.id.txv_order_options));
		assertEquals(asList("45.00"), texts(b, ORDERS, R.id.txv_order_total));
	}

	@Test
	public void singleChoiceKeepsOneOptionWhileMultiChoiceTogglesEach() {
		start();
		tab(R.id.layout_services);
		open(MENU, 0);
		AcItemDetail d = open(MENU, 0);
		// In the first item, choosing row 1 replaces row 0, and a second tap on row 1 clears it to
		// "00".
		row(d, OPTIONS, 0).performClick();
		row(d, OPTIONS, 1).performClick();
		assertEquals("01", checks(d));
		row(d, OPTIONS, 1).performClick();
		assertEquals("00", checks(d));
		row(d, OPTIONS, 0).performClick();
		press(d, "Add to bookings");
		d = open(MENU, 1);
		// In the second item, rows toggle on their own, so both can be ticked ("11") and row 0
		// cleared alone ("01").
		row(d, OPTIONS, 0).performClick();
		row(d, OPTIONS, 1).performClick();
		assertEquals("11", checks(d));
		row(d, OPTIONS, 0).performClick();
		assertEquals("01", checks(d));
		press(d, "Add to bookings");
		AcBookings b = tab(R.id.layout_bookings);
		assertEquals(asList("Short hair", "Toner"), texts(b, ORDERS, R.id.txv_order_options));
		assertEquals("Total: 107.00", text(b.getWindow().getDecorView(), R.id.txv_total));
	}

	@Test
	public void bookingsListTheOrdersWithTotalsAndSendThem() {
		start();
		// Cut and Finish with Long hair costs 45.00, so the 80.00 total leaves 35.00 for the
		// Manicure with both options.
		book(0, 0, 1);
		book(1, 0, 0, 1);
		AcBookings b = tab(R.id.layout_bookings);
		assertEquals(asList("Cut and Finish", "Manicure"), texts(b, ORDERS, R.id.txv_total_order_name));
		assertEquals("Total: 80.00", text(b.getWindow().getDecorView(), R.id.txv_total));
		// Sending empties the bookings and shows a toast with the booking number.
		press(b, "Book now");
		await(() -> b.findViewById(R.id.layout_empty).getVisibility() == VISIBLE);
		assertTrue(ShadowToast.getTextOfLatestToast().matches("Booking \\d+ sent"));
		assertEquals(GONE, b.findViewById(ORDERS).getVisibility());
	}

	@Test
	public void removeTakesTheTappedOrderAndTheLastLeavesTheEmptyPanel() {
		start();
		book(0, 0, 1);
		book(0, 1, 0);
		book(2, 0);
		AcBookings b = tab(R.id.layout_bookings);
		// Removing row 1 takes Colour. The 90.00 left is Cut and Finish at 45.00 plus Facial at
		// 45.00, so removing Facial leaves 45.00.
		row(b, ORDERS, 1).findViewById(R.id.btn_remove).performClick();
		assertEquals(asList("Cut and Finish", "Facial"), texts(b, ORDERS, R.id.txv_total_order_name));
		assertEquals("Total: 90.00", text(b.getWindow().getDecorView(), R.id.txv_total));
		row(b, ORDERS, 1).findViewById(R.id.btn_remove).performClick();
		assertEquals("Total: 45.00", text(b.getWindow().getDecorView(), R.id.txv_total));
		row(b, ORDERS, 0).findViewById(R.id.btn_remove).performClick();
		// Removing the last order shows the empty panel and hides both the list and the bottom
		// bar.
		assertEquals(VISIBLE, b.findViewById(R.id.layout_empty).getVisibility());
		assertEquals(GONE, b.findViewById(ORDERS).getVisibility());
		assertEquals(GONE, b.findViewById(R.id.layout_bottom).getVisibility());
	}

	@Test
	public void historyListsThisInstancesPastBookings() {
		start();
		book(1, 0, 1);
		AcBookings b = tab(R.id.layout_bookings);
		press(b, "Book now");
		await(() -> b.findViewById(R.id.layout_empty).getVisibility() == VISIBLE);
		press(b, "Appointment history");
		AcAppointmentHistoy h = screen();
		// The history fills in after the screen opens, so this waits for the adapter to have rows
		// before reading their text.
		List<String> rows = await(() -> h.historyAdapter.getCount() > 0 ? texts(h, R.id.listView_history, R.id.txv_header_name) : null);
		assertEquals(1, rows.size());
		// A row holds the item, its options in brackets, its price and the booking total.
		assertTrue(rows.get(0), rows.get(0).contains("Manicure [Nail art] 25.00; Total 25.00"));
	}
}
