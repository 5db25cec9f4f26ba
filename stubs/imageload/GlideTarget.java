// Stand-in for Glide (com.github.bumptech.glide): a failed load's GlideException under the short name the app's image cells take it by.
package imageload;

public class GlideTarget extends Exception {
    public GlideTarget(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
