/*
 * Filter option whose type sets its defaults. A type equal to "default" in any case, such as
 * "Default", gives a built-in, enabled option; any other type gives a custom, disabled one. The
 * type must be non-null.
 */
package app.filter.model;

public class FilterOption {
    public final String name;
    public final String type;
    public final int priority;

    public final boolean isCustom;

    public boolean isEnabled;

    public FilterOption(String name, String type, int priority) {
        this.name = name;
        this.type = type;
        this.priority = priority;

        if (type.equalsIgnoreCase("default")) {
            this.isCustom = false;
            this.isEnabled = true;
        } else {
            this.isCustom = true;
            this.isEnabled = false;
        }
    }

}
