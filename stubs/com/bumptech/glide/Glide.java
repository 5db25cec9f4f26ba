// Stand-in for Glide (com.github.bumptech.glide): entry point handing out request managers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static Glide instance;
    private final Context context;
    private final RequestManagerRetriever retriever;

    private Glide(Context context) {
        this.context = context;
        this.retriever = new RequestManagerRetriever();
    }

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Glide(app != null ? app : context);
        }
        return instance;
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return get(context).retriever;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }

    public Context getContext() {
        return context;
    }

    /** Nothing is cached in memory here; kept for callers that free memory. */
    public void clearMemory() {
    }
}
