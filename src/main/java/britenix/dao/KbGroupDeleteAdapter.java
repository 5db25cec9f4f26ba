/*
 * Supplies Room with the DELETE statement for britenix_kb_group rows and binds a group's
 * kbGroupKey as its only argument; BritenixDaoImpl.deleteKbGroup runs it through handle inside a
 * transaction.
 */
package britenix.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralerix.ui.britenix.data.BritenixKbGroup;

public final class KbGroupDeleteAdapter extends EntityDeletionOrUpdateAdapter<BritenixKbGroup> {

	public KbGroupDeleteAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@NonNull
	@Override
	public String createQuery() {
		return "DELETE FROM `britenix_kb_group` WHERE `kbGroupKey` = ?";
	}

	@Override
	public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BritenixKbGroup value) {
		final BritenixKbGroup group = value;
		// A null key binds SQL NULL, which the = comparison never matches, so nothing is deleted.
		if (group.getKbGroupKey() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, group.getKbGroupKey());
		}
	}
}
