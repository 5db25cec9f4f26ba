/*
 * Builds the list of selectable fonts on a background thread: first a Default entry with no path,
 * then one entry per name in Font.FONTS pointing at fonts/<name>.ttf, then one entry per font
 * known to FontManager, tagged with this app's package name. The listener hears onLoadStarted on
 * the main thread, onFontsLoaded from the worker thread and onLoadFinished afterwards. The built
 * list goes to onPostExecute but is not passed to the listener.
 */
package app.font.load;

import android.os.AsyncTask;

import app.startup2.AppContextHolder;
import app.font.model.FontInfo2;
import app.fontcenter.FontManager;

import com.bralerix.data.model.font.FontInfo;
import com.bralerix.modularization.Font.FontLoadListener;

import java.util.ArrayList;
import java.util.List;

public final class FontLoadTask extends AsyncTask<Void, Void, List<FontInfo>> {

    public FontLoadListener listener;

    public String filterPackageName = null;
    public String filterFontName = null;

    public FontLoadTask(FontLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onLoadStarted();
    }

    @Override
    protected List<FontInfo> doInBackground(Void... ngrams) {

        List<FontInfo> fontList = new ArrayList<>();

        fontList.add(new FontInfo("Default", null, null, null, false, 1));

        for (String font : com.bralerix.font.Font.FONTS) {
            // For example, the name Serif gives the path fonts/Serif.ttf.
            FontInfo fontInfo = new FontInfo(font, "fonts/" + font + ".ttf"
                    , null, null, true, 1);

            fontList.add(fontInfo);
        }

        final ArrayList<FontInfo2> filteredList;

        List<FontInfo2> fontInfo2s = FontManager.getInstance().getFontList();
        // The manager's list is copied only when it is non-empty, and entries are built from that
        // snapshot.
        if (fontInfo2s.size() != 0) {
            filteredList = new ArrayList<>(fontInfo2s);

            for (FontInfo2 info2 : filteredList) {
                FontInfo fontInfo = new FontInfo(info2.fontName, info2.enLocalPath,
                        "hiFont",
                        AppContextHolder.getInstance().getContext().getPackageName(),
                        false, 3);
                fontInfo.setFont(info2);

                fontList.add(fontInfo);
            }
        }

        for (FontInfo fontInfo : fontList) {
            if (filterPackageName != null && filterFontName != null) {
                if (filterPackageName.equals(fontInfo.getPreviewText())) {
                    filterFontName.equals(fontInfo.getName());
                }
            }
        }

        // This runs on the worker thread, before onPostExecute.
        listener.onFontsLoaded();
        return fontList;

    }

    @Override
    protected void onPostExecute(List<FontInfo> fontInfoList) {
        listener.onLoadFinished();
    }

}
