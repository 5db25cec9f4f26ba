/*
 * Supplies Room with the DELETE statement for britenix_recent, which matches on key, and binds the
 * entry's key; BritenixDaoImpl.deleteRecent runs it in a transaction.
 */
package britenix.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralerix.ui.britenix.data.BritenixRecent;

public final class RecentDeleteAdapter extends EntityDeletionOrUpdateAdapter<BritenixRecent> {

	public RecentDeleteAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@NonNull
	@Override
	public String createQuery() {
		return "DELETE FROM `britenix_recent` WHERE `key` = ?";
	}

	@Override
	public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BritenixRecent value) {
		final BritenixRecent recent = value;
		// A null key binds SQL NULL and so deletes no row.
		if (recent.getKey() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, recent.getKey());
		}
	}
}
