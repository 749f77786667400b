// Stand-in for the ad banner size (no ad service is reachable): only the BANNER constant.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
