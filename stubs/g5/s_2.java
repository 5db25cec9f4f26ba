// Stand-in for ExoPlayer (source.MediaLoadData) under its R8 name.
package g5;

public class s_2 {
}
