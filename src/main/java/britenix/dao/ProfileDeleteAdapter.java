/*
 * Supplies Room with the DELETE statement for britenix_profile, which matches on the key column,
 * and binds the profile's key to its one placeholder; BritenixDaoImpl.deleteProfile runs it in a
 * transaction.
 */
package britenix.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralerix.ui.britenix.data.BritenixProfile;

public final class ProfileDeleteAdapter extends EntityDeletionOrUpdateAdapter<BritenixProfile> {

	public ProfileDeleteAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@NonNull
	@Override
	public String createQuery() {
		return "DELETE FROM `britenix_profile` WHERE `key` = ?";
	}

	@Override
	public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BritenixProfile value) {
		final BritenixProfile profile = value;
		// Only the key is read, so the profile's other fields play no part in which row is
		// deleted.
		if (profile.getKey() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, profile.getKey());
		}
	}
}
