// Stand-in for the elvoro schematize library (elvoro.schematize.api), not served by any registry.
// Marker interface, written from its callers: a nested value object inside a record.
package elvoro.schematize.api;

public interface DataNode {
}
