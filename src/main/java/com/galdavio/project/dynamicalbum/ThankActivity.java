/*
 * Shows a thank-you screen whose back button and the hardware Back key both finish it and open
 * OptionsActivity, and sets up analytics and an ad view on creation.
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

public class ThankActivity extends Activity {
	private Button btn_Back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thank);
		
		btn_Back = (Button)findViewById(R.id.options_thank_back);
		btn_Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ThankActivity.this,OptionsActivity.class);
				finish();
				startActivity(intent);
			}
		});
		
		
		
		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);
		
		AdManager adManager = new AdManager(this);
		LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
		adManager.showAdView(ads);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is consumed by returning true, so the default back handling does not run;
		// every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(ThankActivity.this,OptionsActivity.class);
			finish();
			startActivity(intent);
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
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
