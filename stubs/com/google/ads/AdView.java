// Stand-in for the ad banner view (no ad service is reachable): an empty View that never loads an ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Shows nothing. */
	public void loadAd(AdRequest request) {
	}
}
