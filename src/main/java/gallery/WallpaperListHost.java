package gallery;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.wallpaper.Wallpaper;

import java.util.List;

/** A wallpaper list: its rows, and what opening one of its wallpapers does. */
public abstract class WallpaperListHost {
    public final List<Item> items;

    public WallpaperListHost(List<Item> items) {
        this.items = items;
    }

    /** Opens [selected] among all the wallpapers of the list. */
    public abstract void selectWallpaper(List<Wallpaper> wallpapers, Wallpaper selected);
}
