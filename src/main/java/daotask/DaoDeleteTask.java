package daotask;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvevel.tplprinter.app.room.dao.PrintRecordsDao_Impl;
import com.torvevel.tplprinter.app.room.dao.TableCellDao_Impl;
import com.torvevel.tplprinter.app.room.dao.TemplateDao_Impl;

import java.util.concurrent.Callable;

/**
 * Runs a DAO's shared delete statement in a write transaction and returns the deleted row count.
 * The kind names the DAO: 3 print records, 4 table cells, 5 templates.
 */
public final class DaoDeleteTask implements Callable<Integer> {
    public final int kind;
    public final Object dao;

    public DaoDeleteTask(int kind, Object dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public Integer call() {
        final RoomDatabase database;
        final SharedSQLiteStatement statement;
        switch (kind) {
            case 3:
                database = ((PrintRecordsDao_Impl) dao).database;
                statement = ((PrintRecordsDao_Impl) dao).deleteStatement;
                break;
            case 4:
                database = ((TableCellDao_Impl) dao).database;
                statement = ((TableCellDao_Impl) dao).deleteStatement;
                break;
            default:
                database = ((TemplateDao_Impl) dao).database;
                statement = ((TemplateDao_Impl) dao).deleteStatement;
                break;
        }
        final SupportSQLiteStatement stmt = statement.acquire();
        try {
            database.beginTransaction();
            try {
                final int count = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return count;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
    }
}
