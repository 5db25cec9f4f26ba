package sound.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import app.sound2.SoundAdapter;
import com.bralerix.sound.model.SoundItem;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import app.startup.AppSettings;
import store.Ui;

/** Keyboard sounds (customize tab 3): the server's sounds listed, one tried, downloaded and made the keyboard's sound. */
@RunWith(RobolectricTestRunner.class)
public class SoundListFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aSoundIsDownloadedAndApplied() throws Exception {
        Activity main = Ui.main(2);
        Ui.await(() -> Ui.list(main.getWindow().getDecorView(), SoundAdapter.class) != null);
        RecyclerView list = Ui.list(main.getWindow().getDecorView(), SoundAdapter.class);
        SoundAdapter adapter = (SoundAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItems().get(i) instanceof SoundItem && "sound_pop".equals(((SoundItem) adapter.getItems().get(i)).getSound().key)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        KeyboardSoundTryActivity tryout = Ui.next(KeyboardSoundTryActivity.class);
        Ui.shown(tryout, "Download").performClick();
        Ui.shown(tryout, "Apply").performClick();
        assertEquals("Pop", AppSettings.getCurrentSound("Default"));
    }
}
