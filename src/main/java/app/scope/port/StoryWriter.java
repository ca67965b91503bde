/*
 * Empty interface that declares no methods and acts only as a type.
 */
package app.scope.port;

public interface StoryWriter {
}
