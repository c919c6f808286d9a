/*
 * Holds one row of the staff and passenger lists, where title rows marked by isTitle sit among
 * people. Equality and hashing both follow id, so lists and sets treat two rows with one id as one
 * person.
 */
package com.obderel.android.business.account;

public class PersonModel {
    public String userName;
    /** A staff member's login name (userName is the name shown). */
    public String login;
    public String fullENName;
    public String nameFirstLetter;
    public boolean isTitle;
    /** The person's id on the server: staff and saved passengers are the same person when ids match. */
    public String id;

    /** Equal on the server id; a row without an id (a title row) equals only itself. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PersonModel && id != null && id.equals(((PersonModel) o).id);
    }

    @Override
    public int hashCode() {
        // Keep this in step with equals: a row's hash moves when its id changes, so changing id
        // while the row sits in a HashSet or HashMap loses it there.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
