/*
 * Adapts an Android SQLiteStatement to the SupportStatement interface, passing the statement to
 * ProgramWrapper as well and forwarding both execute calls to it.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import database.SupportStatement;

public final class StatementWrapper extends ProgramWrapper implements SupportStatement {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long executeInsert() {
        // Returns the row ID of the inserted row, or -1 when the insert fails.
        return this.statement.executeInsert();
    }

    @Override
    public final int executeUpdate() {
        // executeUpdateDelete returns the number of rows changed by an UPDATE or DELETE.
        return this.statement.executeUpdateDelete();
    }
}
