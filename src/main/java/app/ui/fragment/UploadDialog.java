package app.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** The outcome of a sticker upload: its message; closing it tells the {@link #resultListener}. */
public class UploadDialog extends DialogFragment {
    public ResultListener resultListener;

    public interface ResultListener {
        /** The dialog was closed. */
        default void onClosed() {
        }
    }

    public static UploadDialog newInstance(String message) {
        UploadDialog dialog = new UploadDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (resultListener != null) {
            resultListener.onClosed();
        }
    }
}
