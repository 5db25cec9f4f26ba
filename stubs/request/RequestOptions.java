// Stand-in for Glide (com.github.bumptech.glide): RequestOptions under the name some callers use.
package request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
