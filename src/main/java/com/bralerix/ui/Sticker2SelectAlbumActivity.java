package com.bralerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.ui.callbacks.AlbumDismissPermissionRequest;

/**
 * First step of uploading own stickers: the phone's image albums; one tapped opens its images
 * ({@link Sticker2SelectStickerActivity}), whose chosen paths ("paths") this screen answers with.
 * Without storage access it explains and asks for it.
 */
public class Sticker2SelectAlbumActivity extends FragmentActivity {
    public final ArrayList<String> bucketIds = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(
                Sticker2SelectStickerActivity.newIntent(this, bucketIds.get(position)), 100));
        setContentView(list);
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.storage_permissions_denied_tip)
                    .setOnDismissListener(new AlbumDismissPermissionRequest(this)).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        }
    }

    public void loadAlbums() {
        bucketIds.clear();
        adapter.clear();
        String[] columns = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (id != null && !bucketIds.contains(id)) {
                    bucketIds.add(id);
                    adapter.add(cursor.getString(1));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
