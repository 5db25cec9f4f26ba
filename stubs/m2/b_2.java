// Stand-in for an R8-renamed file download library used by an ad SDK: the model of a download.
package m2;

public class b_2 {
}
