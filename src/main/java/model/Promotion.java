package model;

import java.util.List;

/**
 * The promotion server's reply: the promoted apps, and a message that opens the store page of
 * packageName.
 */
public class Promotion {
    /**
     * The list is kept as passed in, not copied, so later changes to the caller's list show
     * through getApps.
     */
    private final List<OtherApp> apps;
    private final String message;
    /**
     * This is the message's store target. It can differ from every app's own package: the tests
     * expect com.example.reading here and com.example.reader for an app.
     */
    private final String packageName;

    public Promotion(List<OtherApp> apps, String message, String packageName) {
        this.apps = apps;
        this.message = message;
        this.packageName = packageName;
    }

    public List<OtherApp> getApps() {
        return apps;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }
}
