package app.nav;

/**
 * Empty marker type with no members.
 */
public interface Navigator {
}
