package app.panel;

/** A board opened over the input board for a task (language, clipboard, theme menu); back closes it. */
public abstract class ActiveSection extends BaseFeaturePanel {

    @Override
    public boolean isHandlingBack() {
        return isShowing();
    }
}
