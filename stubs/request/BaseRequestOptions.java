// Stand-in for Glide (com.github.bumptech.glide): BaseRequestOptions under the name some callers use.
package request;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> extends com.bumptech.glide.request.BaseRequestOptions<T> {
}
