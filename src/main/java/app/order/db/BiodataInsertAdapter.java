/*
 * Room insertion adapter that writes a Biodata's id and secret into the biodata table, replacing
 * any row that conflicts on a unique key.
 */
package app.order.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Biodata;

public final class BiodataInsertAdapter extends EntityInsertionAdapter<Biodata> {
  public BiodataInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Biodata biodata) {
    // Indexes 1 and 2 follow the column order in the query, and a null field binds SQL NULL.
    if (biodata.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, biodata.id);
    }
    if (biodata.secret == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, biodata.secret);
    }
  }
}
