// Stand-in for Glide (com.github.bumptech.glide): a failed load's GlideException under the short name the app's code calls it by.
package f1;

public class r_2 extends Exception {
    public r_2(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
