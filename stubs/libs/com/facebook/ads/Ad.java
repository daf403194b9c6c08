// Stand-in for the Audience Network ads SDK, written for this app: no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
