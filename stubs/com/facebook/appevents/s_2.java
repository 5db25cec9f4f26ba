// Stand-in for the Facebook SDK's SessionEventsState (R8 name s_2): the events not yet flushed.
package com.facebook.appevents;

import java.util.ArrayList;

public class s_2 {
    public ArrayList c = new ArrayList<>();
}
