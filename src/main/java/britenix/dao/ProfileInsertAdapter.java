/*
 * Supplies Room with the INSERT OR REPLACE statement for britenix_profile and binds a profile's
 * five fields by position; BritenixDaoImpl.insertProfile runs it in a transaction.
 */
package britenix.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralerix.ui.britenix.data.BritenixProfile;

public final class ProfileInsertAdapter extends EntityInsertionAdapter<BritenixProfile> {

	public ProfileInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@NonNull
	@Override
	public String createQuery() {
		return "INSERT OR REPLACE INTO `britenix_profile` (`key`,`type`,`kbGroupKey`,`unlocked`,`contentJson`) VALUES (?,?,?,?,?)";
	}

	@Override
	public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BritenixProfile value) {
		final BritenixProfile profile = value;
		if (profile.getKey() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, profile.getKey());
		}
		stmt.bindLong(2, profile.getType());
		if (profile.getKbGroupKey() == null) {
			stmt.bindNull(3);
		} else {
			stmt.bindString(3, profile.getKbGroupKey());
		}

		// SQLite has no boolean storage class, so unlocked is written as 1 or 0; the DAO's queries
		// read any non-zero value back as true.
		final int tmp = profile.getUnlocked() ? 1 : 0;
		stmt.bindLong(4, tmp);
		// Null JSON content is stored as SQL NULL, and the queries read it back as null.
		if (profile.getContentJson() == null) {
			stmt.bindNull(5);
		} else {
			stmt.bindString(5, profile.getContentJson());
		}

	}
}
