/*
 * Supplies Room with the INSERT OR REPLACE statement for britenix_recent and binds an entry's key,
 * type, content and createAt by position; BritenixDaoImpl.insertRecent runs it in a transaction.
 */
package britenix.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralerix.ui.britenix.data.BritenixRecent;

public final class RecentInsertAdapter extends EntityInsertionAdapter<BritenixRecent> {

	public RecentInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@NonNull
	@Override
	public String createQuery() {
		return "INSERT OR REPLACE INTO `britenix_recent` (`key`,`type`,`content`,`createAt`) VALUES (?,?,?,?)";
	}

	@Override
	public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BritenixRecent value) {
		final BritenixRecent recent = value;
		if (recent.getKey() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, recent.getKey());
		}
		stmt.bindLong(2, recent.getType());
		if (recent.getContent() == null) {
			stmt.bindNull(3);
		} else {
			stmt.bindString(3, recent.getContent());
		}

		// createAt is bound as a long and drives the newest-first ordering and the 100-row cap in
		// queryRecentByType.
		stmt.bindLong(4, recent.getCreateAt());

	}
}
