// Stand-in for the Facebook SDK's codeless ViewIndexer (R8 name f_2): the hash of the last tree sent.
package g2;

public class f_2 {
    public static final String e = "ViewIndexer";
    public String d;
}
