/*
 * Shows a one-time privacy consent dialog and records the outcome in preferences.
 * showPrivacyDialog builds the dialog only while the "privacy_has_show" flag is false. It wires
 * both buttons to one shared listener, handles the back key, and makes the policy text a clickable
 * link. Only the yes button calls setAgreement, but every close path sets the flag, so later calls
 * skip the dialog. Assign dismissListener before calling showPrivacyDialog, because its value at
 * that moment is the one attached to the dialog.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupDialog;
import com.ikeyboard.theme.zombie.skull.R;

import app.agent.AgentCore;
import util.DeviceInfo;
import util.PrefUtils;

public final class PrivacyPolicyDialog {
    public SetupDialog dialog;
    /**
     * isEuCountry matches these codes case-insensitively, and every entry counts as a match, "GB"
     * included.
     */
    public static String[] countryCodes =
            new String[]{
                    "AT",
                    "BE",
                    "BG",
                    "HR",
                    "CY",
                    "CZ",
                    "DK",
                    "EE",
                    "FI",
                    "FR",
                    "DE",
                    "GR",
                    "HU",
                    "IE",
                    "IT",
                    "LV",
                    "LT",
                    "LU",
                    "MT",
                    "NL",
                    "PL",
                    "PT",
                    "RO",
                    "SK",
                    "SI",
                    "ES",
                    "SE",
                    "GB",
            };
    /**
     * Returns false when the device code matches no entry.
     */
    public static boolean isEuCountry() {
        String countryCode = DeviceInfo.getCountryCode();
        for (String str : countryCodes) {
            if (str.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This field is static, so every showPrivacyDialog call overwrites it for all instances.
     */
    public static Boolean required = false;

    /**
     * Both buttons share this listener. Only yes records consent, but either button sets the shown
     * flag, so later showPrivacyDialog calls return false without building anything.
     */
    public View.OnClickListener buttonClickListener =
            new View.OnClickListener() {
                public void onClick(View v) {
                    if (v.getId() == R.id.yes) {
                        // get permission from user
                        setAgreement();
                    }
                    PrefUtils.putBoolean("privacy_has_show", true);
                    dialog.dismiss();
                }
            };

    public boolean showPrivacyDialog(final Context context, final boolean isRequired) {
        required = isRequired;

        boolean hasShown = PrefUtils.getBoolean( "privacy_has_show", false);
        if(!hasShown) {
            final SetupDialog.Builder builder = new SetupDialog.Builder(context);
            builder.cancelable = true;
            builder.setLayout(R.layout.privacy_dialog);
            builder.themeResId = R.style.Dialog;
            builder.width = DeviceInfo.getDialogWidth(context);
            builder.height = DeviceInfo.getDialogHeight(context);
            builder.setClickListener(R.id.yes, buttonClickListener);
            builder.setClickListener(R.id.no, buttonClickListener);
            dialog = builder.build();
            // The back key is always consumed by returning true. When consent is required it
            // therefore does nothing, and all other keys pass through.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // the back key only closes the dialog when consent is optional
                        if (!isRequired) {
                            // This uses the outer field, because the listener's own parameter
                            // named dialog shadows it.
                            Dialog shownDialog = PrivacyPolicyDialog.this.dialog;
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }
                            PrefUtils.putBoolean("privacy_has_show", true);
                        }
                        return true;
                    }
                    return false;
                }
            });

            dialog.setOnDismissListener(dismissListener);

            TextView policyHyperLink = (TextView) dialog.findView(R.id.text1);
            SpannableStringBuilder ssbText = new SpannableStringBuilder();
            ssbText.append(context.getResources().getString(R.string.you_can_read));
            ssbText.append(" ");
            // This is the start offset of the link text, taken after the prefix and the space. For
            // example, a 12-character prefix plus the space makes both spans cover offset 13 to
            // the end.
            int hiperStringlength = ssbText.length();
            String xName = context.getResources().getString(R.string.privacy_policy);
            ssbText.append(xName);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.neon_primary_color));
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://app-privacy.example/privacy-policy-en.html"));
                        // NEW_TASK lets startActivity work when the context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ssbText.setSpan(cs, hiperStringlength, ssbText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssbText.setSpan(fcs, hiperStringlength, ssbText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyHyperLink.setText(ssbText);
            // Without LinkMovementMethod the ClickableSpan would not react to taps.
            policyHyperLink.setMovementMethod(LinkMovementMethod.getInstance());

            TextView content = (TextView) dialog.findView( R.id.content);
            String format = context.getResources().getString(R.string.privacy_content_dialog);
            // The format string receives the app name as its only argument.
            content.setText(String.format(format,context.getResources().getString(R.string.app_name)));
            content.setMovementMethod(LinkMovementMethod.getInstance());

            // When consent is required, the no button is hidden, leaving yes as the only button.
            if (!isRequired) {
                dialog.findView( R.id.no).setVisibility(View.VISIBLE);
            } else {
                dialog.findView( R.id.no).setVisibility(View.GONE);
            }

            dialog.show();
        }

        // Returns true only when this call built and showed the dialog.
        return !hasShown;
    }

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Sets AgentCore.hideModel and stores "authorization_status" as true.
     */
    private void setAgreement() {
        AgentCore.hideModel = true;
        PrefUtils.putBoolean("authorization_status", true);
    }
}
