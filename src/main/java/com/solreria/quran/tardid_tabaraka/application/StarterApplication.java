package com.solreria.quran.tardid_tabaraka.application;

import android.content.Context;

import s1.n_2;
import s1.o_2;

import t1.p_2;

import x0.a_2;
import x0.b_2;

/**
 * This Application subclass keeps the static instance and builds the request component lazily.
 */
public class StarterApplication extends b_2 {
    public static final String TAG = StarterApplication.class.getSimpleName();

    private static StarterApplication instance;

    private o_2 appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate, so that call already has
        // a context to work with.
        a_2.l(this);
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
    public <T> void addToRequestQueue(n_2<T> req) {
        req.O(TAG);
        getAppComponent().a(req);
    }

    /**
     * Built on first use from the application context, so the component never holds an activity.
     * The null check is not synchronized.
     */
    public o_2 getAppComponent() {
        if (appComponent == null) {
            appComponent = p_2.a(getApplicationContext());
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
