// Stand-in for ExoPlayer (video.VideoSize) under its R8 name: width and height of the video.
package h6;

public class n_2 {
    public final int a;
    public final int b;

    public n_2(int width, int height) {
        a = width;
        b = height;
    }
}
