/*
 * Shows the help layout with a banner ad and analytics hooks. Both the on-screen back button and
 * the Back key finish this screen and then start OptionsActivity.
 */
package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

public class HelpActivity extends Activity {
	private Button btn_Back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);

		btn_Back = (Button) findViewById(R.id.options_help_back);
		btn_Back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(HelpActivity.this,
						OptionsActivity.class);
				// Finishing before starting keeps help off the back stack, so Back from Options
				// does not return here.
				finish();
				startActivity(intent);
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
			// Returning true stops the default Back handling, which would only finish without
			// starting OptionsActivity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// This screen opens no database adapter, so there is nothing to release here.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
