/*
 * Any object whose visibility can be set from an int.
 */
package app.search;

public interface VisibilityTarget {
    void setVisibility(int i);
}
