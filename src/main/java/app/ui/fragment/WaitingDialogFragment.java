package app.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ikeyboard.theme.zombie.skull.R;

/** A waiting (progress) dialog; cancelling it tells the {@link #listener}. */
public class WaitingDialogFragment extends DialogFragment {
    public Listener listener;

    public interface Listener {
        void onWaitingCanceled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onWaitingCanceled();
        }
    }
}
