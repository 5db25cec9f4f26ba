// Stand-in for the Facebook SDK's AccessTokenAppIdPair (R8 name a_2): the app and token events are logged under.
package com.facebook.appevents;

public class a_2 {
}
