package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.fragment.FragmentTransactions;
import app.ui.callbacks.StickerUploadClickListener;
import app.ui.callbacks.UploadDialogResultListener;
import app.ui.fragment.UploadDialog;
import app.ui.fragment.WaitingDialogFragment;
import rest.ApiCall;

/**
 * Uploads the user's own stickers: the images chosen ("paths", else picked through
 * {@link Sticker2SelectAlbumActivity}) go up with an author and a pack name; a waiting dialog runs meanwhile and
 * a dialog tells how it went (status 2: sent; 1, 3, 4: network; 5: gateway timeout; 6: failed).
 */
public class Sticker2UploadStickerActivity extends FragmentActivity implements WaitingDialogFragment.Listener {
    public static int classInit;
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public EditText authorInput;
    public EditText groupInput;
    public TextView countView;
    public WaitingDialogFragment waitingDialog;
    public ApiCall<ResultData<Sticker2.UploadStickers>> uploadCall;
    public ApiCall<ResultData<Sticker2.UploadStickersConfig>> uploadInfoCall;

    public static Intent newIntent(Context context, ArrayList<String> paths) {
        return new Intent(context, Sticker2UploadStickerActivity.class).putStringArrayListExtra("paths", paths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(this);
        root.addView(countView);
        authorInput = new EditText(this);
        authorInput.setHint(R.string.sticker_upload_author);
        root.addView(authorInput);
        groupInput = new EditText(this);
        groupInput.setHint(R.string.sticker_upload_group);
        root.addView(groupInput);
        Button upload = new Button(this);
        upload.setText(R.string.sticker_upload);
        upload.setOnClickListener(new StickerUploadClickListener(this));
        root.addView(upload);
        setContentView(root);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
        if ((paths == null || paths.isEmpty()) && savedInstanceState != null) {
            paths = savedInstanceState.getStringArrayList("imagePaths");
        }
        if (paths != null && !paths.isEmpty()) {
            setImages(paths);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, Sticker2SelectAlbumActivity.class), 100);
        }
    }

    public void setImages(ArrayList<String> paths) {
        imagePaths.clear();
        imagePaths.addAll(paths);
        countView.setText(String.valueOf(imagePaths.size()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("imagePaths", new ArrayList<>(imagePaths));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("paths");
            if (resultCode == RESULT_OK && paths != null && !paths.isEmpty()) {
                setImages(paths);
            } else if (imagePaths.isEmpty()) {
                finish();
            }
        }
    }

    @Override
    public void onWaitingCanceled() {
        cancelCalls();
    }

    public void cancelCalls() {
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        if (uploadInfoCall != null) {
            uploadInfoCall.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        cancelCalls();
        super.onDestroy();
    }

    /** The upload stopped with [code]: the waiting dialog goes and a dialog tells why. */
    public static void showUploadError(Sticker2UploadStickerActivity activity, int code) {
        showResult(activity, code, new UploadDialogResultListener(activity, code));
    }

    /** The upload ended with [code] (2: sent, then the screen closes with the dialog). */
    public static void setUploadStatus(Sticker2UploadStickerActivity activity, int code) {
        showResult(activity, code, code == 2 ? new UploadDialog.ResultListener() {
            @Override
            public void onClosed() {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        } : new UploadDialogResultListener(activity, code));
    }

    static void showResult(Sticker2UploadStickerActivity activity, int code, UploadDialog.ResultListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.waitingDialog != null) {
            activity.waitingDialog.dismissAllowingStateLoss();
            activity.waitingDialog = null;
        }
        int message = code == 2 ? R.string.sticker_upload_success : code == 1 || code == 3 || code == 4 ? R.string.error_internet : R.string.server_error_text;
        UploadDialog dialog = UploadDialog.newInstance(activity.getString(message));
        dialog.resultListener = listener;
        FragmentTransactions.show(activity.getSupportFragmentManager(), dialog, "sticker2_upload_result_dialog_fragment");
    }
}
