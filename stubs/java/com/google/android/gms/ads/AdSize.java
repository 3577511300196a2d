/* Stand-in for Google's mobile ads SDK, which no registry here serves and which needs Google's ad servers. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
