// Stand-in for the ExoPlayer copy inside the AppLovin SDK (subtitle output buffer) under its R8 name.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
