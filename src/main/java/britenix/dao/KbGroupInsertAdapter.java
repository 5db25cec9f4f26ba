/*
 * Supplies Room with the INSERT OR REPLACE statement for britenix_kb_group and binds a group's
 * four fields to it. BritenixDaoImpl.insertKbGroup runs it inside a transaction, and a conflicting
 * row is replaced rather than rejected.
 */
package britenix.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralerix.ui.britenix.data.BritenixKbGroup;

public final class KbGroupInsertAdapter extends EntityInsertionAdapter<BritenixKbGroup> {

	public KbGroupInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@NonNull
	@Override
	public String createQuery() {
		return "INSERT OR REPLACE INTO `britenix_kb_group` (`kbGroupKey`,`type`,`kbGroupTab`,`kbGroupTitle`) VALUES (?,?,?,?)";
	}

	@Override
	public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BritenixKbGroup value) {
		final BritenixKbGroup group = value;
		if (group.getKbGroupKey() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, group.getKbGroupKey());
		}
		// Placeholder positions follow the column list in createQuery: 1 key, 2 type, 3 tab, 4
		// title; the int type is bound as a long.
		stmt.bindLong(2, group.getType());

		if (group.getKbGroupTab() == null) {
			stmt.bindNull(3);
		} else {
			stmt.bindString(3, group.getKbGroupTab());
		}
		if (group.getKbGroupTitle() == null) {
			stmt.bindNull(4);
		} else {
			stmt.bindString(4, group.getKbGroupTitle());
		}
	}
}
