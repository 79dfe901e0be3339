/*
 * Immutable-looking snapshot of a list tagged with an int kind, compared and hashed by its items
 * alone.
 */
package app.data;

import java.util.ArrayList;

public final class ListSnapshot {
    public final ArrayList items;
    public final int kind;

    public ListSnapshot(int kind, ArrayList items) {
        // The ArrayList copy constructor makes a shallow copy, so later changes to the caller's
        // list do not show here, but the element objects are shared.
        this.items = new ArrayList<Object>(items);
        this.kind = kind;
    }

    /**
     * Only items are compared, so snapshots with kinds 1 and 2 but equal item lists are equal, and
     * hashCode matches that.
     */
    public final boolean equals(Object object) {
        if (!(object instanceof ListSnapshot)) {
            return false;
        }
        return this.items.equals(((ListSnapshot) object).items);
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}
