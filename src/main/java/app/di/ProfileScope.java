package app.di;

import q.b.a.KoinComponent;

/**
 * Marker type that adds nothing to KoinComponent.
 */
public interface ProfileScope extends KoinComponent {
}
