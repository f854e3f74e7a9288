/*
 * Holds one promoted app's name, package name and description. Each is set once by the constructor
 * and only read afterwards.
 */
package model;

/**
 * A promoted app from the promotion server.
 */
public class OtherApp {
    private final String name;
    private final String packageName;
    private final String description;

    public OtherApp(String name, String packageName, String description) {
        this.name = name;
        this.packageName = packageName;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }
}
