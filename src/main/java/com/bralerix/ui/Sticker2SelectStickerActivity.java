package com.bralerix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.ui.callbacks.StickerSelectPermissionRequest;

/**
 * The images of one album ("bucket_id"; all images without one): taps choose or unchoose them; the button answers
 * the chosen paths ("paths"). Without storage access it explains and asks for it.
 */
public class Sticker2SelectStickerActivity extends FragmentActivity {
    public final ArrayList<String> images = new ArrayList<>();
    public final ArrayList<String> selected = new ArrayList<>();
    public BaseAdapter adapter;

    public static Intent newIntent(Context context, String bucketId) {
        return new Intent(context, Sticker2SelectStickerActivity.class).putExtra("bucket_id", bucketId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setMinimumHeight(parent.getWidth() / 4);
                image.setAlpha(selected.contains(images.get(position)) ? 0.5f : 1f);
                Glide.with(image.getContext()).load(images.get(position)).into(image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (!selected.remove(path)) {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(R.string.add);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", selected));
            finish();
        });
        root.addView(done);
        setContentView(root);
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.storage_permissions_denied_tip)
                    .setOnDismissListener(new StickerSelectPermissionRequest(this)).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    public void loadImages() {
        images.clear();
        String bucketId = getIntent().getStringExtra("bucket_id");
        String where = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, where, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
