package dialog;

import androidx.fragment.app.DialogFragment;

/** A notice dialog; its close button dismisses it (the click hub h_2, kind 13). */
public class NoticeDialogFragment extends DialogFragment {
}
