// Stand-in for the elvoro schematize library (elvoro.schematize.api), not served by any registry.
// Marker interface, written from its callers: the root of an event's schema tree (the whole data layer sent as one event).
package elvoro.schematize.api;

public interface RootNode {
}
