/*
 * Tests the options list rows: 1 help, 2 feedback mail, 3 thanks, 4 rate and 5 more. Row 0, the
 * lock screen switch, is covered in LockActivityTest. Opening help, thanks or more finishes
 * OptionsActivity. Each of those screens comes back by finishing itself and starting a new
 * OptionsActivity, which assertBackToOptions checks through the next started intent.
 */
package com.galdavio.project.dynamicalbum;

import static com.galdavio.project.dynamicalbum.Albums.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
	private static OptionsActivity tapRow(int position) throws Exception {
		OptionsActivity options = start(new Intent(app(), OptionsActivity.class));
		clickRow(options.getListView(), position);
		return options;
	}

	private static void assertBackToOptions(Activity screen) {
		assertTrue(screen.isFinishing());
		// Reading the next started intent also takes it off the list, so later checks see only
		// newer launches.
		assertEquals(OptionsActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	private static void pressBack(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void helpAndThanksReturnToOptions() throws Exception {
		// Help returns through its back button and thanks through the back key, so both ways back
		// are covered.
		assertTrue(tapRow(1).isFinishing());
		HelpActivity help = startNext();
		help.findViewById(R.id.options_help_back).performClick();
		assertBackToOptions(help);

		assertTrue(tapRow(3).isFinishing());
		ThankActivity thank = startNext();
		pressBack(thank);
		assertBackToOptions(thank);
	}

	@Test
	public void feedbackMailsDevelopersAndRateOpensStorePage() throws Exception {
		tapRow(2);
		// Feedback starts a chooser rather than a mail app directly.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the mail intent in EXTRA_INTENT, and the developers' address is read
		// from that inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { app().getString(R.string.mailAddress) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		tapRow(4);
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate row opens the store page address kept in resources.
		assertEquals(Uri.parse(app().getString(R.string.appraise_url)), rate.getData());
	}

	@Test
	public void moreShowsBandageAndSearchesStoreForIt() throws Exception {
		assertTrue(tapRow(5).isFinishing());
		MoreActivity more = startNext();
		String name = app().getString(R.string.more_bandage_name);
		assertEquals(name, ((TextView) more.findViewById(R.id.moreAppName)).getText().toString());

		more.findViewById(R.id.more_show).performClick();
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The expected URI is built from the raw name, so this check holds for names that
		// Uri.encode leaves unchanged.
		assertEquals(Uri.parse("market://search?q=" + name), store.getData());

		more.findViewById(R.id.options_more_back).performClick();
		assertBackToOptions(more);
	}
}
