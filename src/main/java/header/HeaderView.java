package header;

/** The header of a list page and the action its button starts. */
public final class HeaderView {

    private HeaderView() {
    }

    public interface ActionListener {
        void onAction();
    }
}
