package com.solreria.quran.tardid_tabaraka.application;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

/**
 * This Application subclass keeps the static instance and builds the request queue lazily.
 */
public class StarterApplication extends MultiDexApplication {
    public static final String TAG = StarterApplication.class.getSimpleName();

    private static StarterApplication instance;

    private RequestQueue requestQueue;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate, so that call already has
        // a context to work with.
        MultiDex.install(this);
    }

    /**
     * This stays null until onCreate has run.
     */
    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    /**
     * The request is tagged with TAG before it is queued, so all requests sent from here carry the
     * same tag.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Built on first use from the application context, so the queue never holds an activity.
     * The null check is not synchronized.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
