package connection;

/** Marks the keeper of the editor's input connection (the text input session). */
public interface ConnectionAware {
}
