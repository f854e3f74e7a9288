// Stand-in for the app store library's OnSuccessListener (an app store: not rebuilt).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
