/*
 * Stand-in for the database library's base class (it needs native libraries): a plain base
 * class, so subclasses work as plain objects.
 */
package io.realm;

public abstract class RealmObject {
}
