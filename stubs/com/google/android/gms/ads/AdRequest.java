/*
 * Stand-in for the ad service's request, built as SavePlayActivity builds it; it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
