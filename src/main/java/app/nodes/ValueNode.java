package app.nodes;

/**
 * A value in a JSON-like tree.
 */
public abstract class ValueNode {
}
