/*
 * Asks the user to grant permissions. bindData reads a permission array, message, title and an
 * optional event reporter from tags 0 to 3 of the GlBufferHolder, and onAttached reports that the
 * popup was shown. The positive button starts PermissionRequestActivity with the permissions and
 * reporter as extras and reports acceptance. The negative button reports rejection. Both buttons
 * then dismiss, and onDismissed drops the reporter.
 */
package popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.event.app.PermissionEventReporter;
import com.bralerix.ui.PermissionRequestActivity;

import gl.GlBufferHolder;

public final class PermissionPopup extends BasePopup implements View.OnClickListener {

    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView titleView;

    public PermissionEventReporter reporter;
    public String[] permissions;

    @Override
    public final void bindData(@Nullable GlBufferHolder data) {
        // bindData runs inside attach before addView, so these exceptions abort the show with the
        // view not added and showing still false.
        if (data == null) {
            throw new IllegalArgumentException("data can NOT be null");
        }
        Object permsObj = data.getTag(0);
        if (!(permsObj instanceof String[])) {
            throw new IllegalArgumentException("data.getData(0) must be String[]");
        }

        permissions = ((String[]) permsObj);
        // Tags 1 and 2 must hold a String or null, because any other type makes the cast throw
        // ClassCastException.
        String msgObj = ((String) data.getTag(1));
        messageView.setText(msgObj);
        String titleObj = ((String) data.getTag(2));
        titleView.setText(titleObj);

        // The reporter is optional. If tag 3 holds anything else, the field keeps its current
        // value, which is null on first use and after any dismissal.
        Object reporterObj = data.getTag(3);
        if (reporterObj instanceof PermissionEventReporter) {
            reporter = ((PermissionEventReporter) reporterObj);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_popup_permission_request;
    }

    @Override
    public final void onAttached(ViewGroup container) {
        if (reporter != null) {
            reporter.reportShown();
        }
    }

    @Override
    public final void initViews() {
        messageView = ((TextView) contentView.findViewById(com.applovin.sdk.R.id.content));
        positiveButton = ((TextView) contentView.findViewById(R.id.positive_button));
        negativeButton = ((TextView) contentView.findViewById(R.id.negative_button));
        titleView = ((TextView) contentView.findViewById(androidx.media.R.id.title));

        positiveButton.setTextColor(LatinIME.k.getResources().
                getColor(R.color.accent_color));
        negativeButton.setTextColor(LatinIME.k.getResources().
                getColor(R.color.accent_color));

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // With cancelable false, isCancelable reports that this popup should not be cancelled.
        cancelable = false;
    }

    @Override
    public final void onClick(View v) {
        if (v == positiveButton) {
            Context context = v.getContext();
            Intent intent = new Intent(context, PermissionRequestActivity.class);
            intent.putExtra("permissions", permissions);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("event_reporter", reporter);
            v.getContext().startActivity(intent);
            // Acceptance is reported before dismiss because dismiss calls onDismissed, which
            // clears the reporter. Reversing the two would skip the report.
            if (reporter != null) {
                reporter.reportAccepted();
            }
            dismiss();
        } else if (v == negativeButton) {
            if (reporter != null) {
                reporter.reportRejected();
            }
            dismiss();
        }
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onDismissed() {
        // A reused instance keeps its fields, so clearing this makes each show report only through
        // the reporter in its own data.
        reporter = null;
    }
}
