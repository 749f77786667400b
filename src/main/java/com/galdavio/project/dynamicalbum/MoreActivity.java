/*
 * Shows the maker's other app: the Show button turns the app name from resources into a market
 * search URI and opens it with ACTION_VIEW. The back button and the back key both finish this
 * screen and start a fresh OptionsActivity. The lifecycle methods report to the analytics agent:
 * onCreate sets up error reporting and online config, and onPause and onResume mark each time the
 * screen leaves or returns. An ad view is placed in the ads layout.
 */
package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

/**
 * "More fun apps": the maker's other app, whose Show button opens the store's search for it. Both
 * the back button and the back key return to OptionsActivity.
 */
public class MoreActivity extends Activity {
	private Button btn_Back;
	private Button btn_Show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);

		btn_Back = (Button) findViewById(R.id.options_more_back);
		btn_Back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// OptionsActivity finishes itself when it opens this screen, as
				// OptionsActivityTest checks, so there is nothing below to return to. Going back
				// therefore has to start a new one.
				Intent intent = new Intent(MoreActivity.this,
						OptionsActivity.class);
				finish();
				startActivity(intent);
			}
		});
		btn_Show = (Button) findViewById(R.id.more_show);
		btn_Show.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Uri.encode escapes characters such as spaces in the name, so they cannot break
				// the query string.
				Uri uri = Uri.parse("market://search?q="
						+ Uri.encode(getString(R.string.more_bandage_name)));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
		AdManager manager = new AdManager(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		manager.showAdView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, OptionsActivity.class);
			finish();
			startActivity(intent);
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This call pairs with the onResume report below, so each visible stretch of the screen is
		// counted once.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
