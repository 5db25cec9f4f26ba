package app.adapter;

/**
 * on item selection listener
 */

public interface ItemSelectionListener {

    int getSelectedPosition();

    void onItemSelected(int selectedPosition);
}
