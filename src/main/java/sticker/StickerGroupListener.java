/*
 * Callback contract that reports loaded sticker groups, or a failure without details.
 */
package sticker;

import com.bralerix.model.Sticker2;

import java.util.List;

public interface StickerGroupListener {

    void onGroupsLoaded(List<Sticker2.StickerGroup> list);

    void onFailure();
}
