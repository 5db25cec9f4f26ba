// Stand-in for Glide (com.github.bumptech.glide): hands out a RequestManager for a context.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public RequestManager get(Context context) {
        return new RequestManager(context);
    }

}
