/*
 * Shared statement that sets secret on the biodata row with a matching id; index 1 binds the
 * secret and index 2 binds the id.
 */
package app.order.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BiodataUpdateAdapter extends SharedSQLiteStatement {
  public BiodataUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE biodata SET secret = ? WHERE id = ?";
  }
}
