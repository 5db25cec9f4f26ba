package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.misc.Sticker2Manager;
import com.bralerix.model.Sticker2;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.LocalServer;
import sticker.store.StickerAllAdapter;
import store.Ui;

/** Legacy sticker store (push target): trending and all (search) pages, a pack's content added; own images uploaded. */
@RunWith(RobolectricTestRunner.class)
public class Sticker2StoreActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    private boolean added(String key) {
        for (Sticker2.StickerGroup group : Sticker2Manager.getInstance().loadAllGroups(app)) if (key.equals(group.key)) return true;
        return false;
    }

    @Test
    public void trendingAndAllPagesListPacksAndAPackIsAdded() throws Exception {
        Sticker2StoreActivity store = Robolectric.buildActivity(Sticker2StoreActivity.class, Sticker2StoreActivity.createIntent(app, 29)).setup().get();
        Ui.tapRow(store, "Zombies");
        Sticker2ContentActivity content = Ui.next(Sticker2ContentActivity.class);
        Ui.shown(content, "Zombies");
        assertEquals(2, content.adapter.getItemCount());
        content.binding.installButton.performClick();
        assertTrue(added("zombie"));
        // the "all" page, from the search endpoint
        ViewPager pager = (ViewPager) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(1);
        Ui.await(() -> Ui.list(pager, StickerAllAdapter.class) != null);
        assertEquals(3, ((StickerAllAdapter) Ui.list(pager, StickerAllAdapter.class).getAdapter()).getDataItemCount());
    }

    @Test
    public void ownImagesArePickedAndUploadedToTheServer() throws Exception {
        byte[] png = Files.readAllBytes(Path.of("stubs/server/data/files/green.png"));
        File mine = new File(app.getCacheDir(), "mine.png");
        Files.write(mine.toPath(), png);
        Sticker2UploadStickerActivity upload = Robolectric.buildActivity(Sticker2UploadStickerActivity.class).setup().get();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Sticker2SelectAlbumActivity.class.getName(), album.getComponent().getClassName());
        // the picture in the phone's media store; its album opened, the picture tapped and added
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                rows.addRow(columns.length == 1 ? new Object[]{mine.getPath()} : new Object[]{"camera", "Camera"});
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        Sticker2SelectAlbumActivity albums = Robolectric.buildActivity(Sticker2SelectAlbumActivity.class, album).setup().get();
        ListView albumList = (ListView) ((ViewGroup) albums.findViewById(android.R.id.content)).getChildAt(0);
        albumList.performItemClick(null, 0, 0);
        Intent images = shadowOf(albums).getNextStartedActivityForResult().intent;
        Sticker2SelectStickerActivity pick = Robolectric.buildActivity(Sticker2SelectStickerActivity.class, images).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(0)).performItemClick(null, 0, 0);
        root.getChildAt(1).performClick();
        shadowOf(albums).receiveResult(images, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        assertEquals("1", upload.countView.getText().toString());

        // online, as the phone is
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        upload.authorInput.setText("Me");
        LinearLayout form = (LinearLayout) upload.countView.getParent();
        form.getChildAt(3).performClick(); // no pack name yet: nothing is sent
        upload.groupInput.setText("My pack");
        form.getChildAt(3).performClick();
        List<JsonObject> stored = LocalServer.get().uploadedStickers;
        Ui.await(() -> upload.getSupportFragmentManager().findFragmentByTag("sticker2_upload_result_dialog_fragment") != null);
        assertEquals("Your stickers were sent for review", ((TextView) Ui.dialog().findViewById(android.R.id.message)).getText().toString());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upload.isFinishing());
        assertEquals(1, stored.size());
        assertEquals("Me", stored.get(0).get("author").getAsString());
        assertEquals("My pack", stored.get(0).get("group").getAsString());
        // the server keeps the very file (its md5) and serves the picture at the url it gave
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(png)) md5.append(String.format("%02x", b));
        assertEquals(md5.toString(), stored.get(0).get("md5").getAsString());
        assertEquals(ImageIO.read(new ByteArrayInputStream(png)).getRGB(0, 0), ImageIO.read(new URL(stored.get(0).get("url").getAsString())).getRGB(0, 0));
    }
}
