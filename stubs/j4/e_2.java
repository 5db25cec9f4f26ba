// Stand-in for ExoPlayer (decoder.DecoderCounters) under its R8 name.
package j4;

public class e_2 {
}
