/*
 * Wraps one banner AdView built for an Activity: showAdView adds that view to a given
 * LinearLayout, then requests an ad for it. getInstance lazily creates one shared instance under
 * double-checked locking, and every constructor call needs an Activity context or the cast fails.
 */
package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdManager {
	private static AdManager INSTANCE;
	private AdView adView;

	public AdManager(Context mContext) {
		adView = new AdView((Activity) mContext, AdSize.BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");
	}

	public static AdManager getInstance(Context c) {
		if (INSTANCE == null) {
			synchronized (AdManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new AdManager(c);
				}
			}
		}

		return INSTANCE;
	}

	public void showAdView(LinearLayout mLinearLayout) {
		mLinearLayout.addView(adView);
		adView.loadAd(new AdRequest());
	}
}
