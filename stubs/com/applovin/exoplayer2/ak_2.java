// Stand-in for the ExoPlayer copy inside the AppLovin SDK (Format) under its R8 name.
package com.applovin.exoplayer2;

public class ak_2 {
}
