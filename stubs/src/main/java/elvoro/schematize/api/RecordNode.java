// Stand-in for the elvoro schematize library (elvoro.schematize.api), not served by any registry.
// Marker interface, written from its callers: a record of the schema tree that is appended to the root's lists.
package elvoro.schematize.api;

public interface RecordNode {
}
