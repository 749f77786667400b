// Stand-in for an ad request (no ad service is reachable): carries nothing.
package com.google.ads;

public class AdRequest {
	public AdRequest() {
	}
}
