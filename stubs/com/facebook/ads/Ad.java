// Stand-in for the Facebook Audience Network SDK's Ad: the type every ad callback is handed.
package com.facebook.ads;

public interface Ad {
}
