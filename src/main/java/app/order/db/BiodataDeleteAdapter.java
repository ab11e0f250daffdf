/*
 * Shared statement that deletes the biodata row whose id is bound at index 1.
 */
package app.order.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BiodataDeleteAdapter extends SharedSQLiteStatement {
  public BiodataDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM biodata WHERE id = ?";
  }
}
