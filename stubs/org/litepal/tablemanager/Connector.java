// Stand-in for LitePal's Connector: opens the app's one SQLite database file.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class Connector {
    private static final String DB_NAME = "lawyer.db";
    private static Context sContext;
    private static SQLiteDatabase sDb;

    /** Binds to the application's context; a database opened for an earlier one is closed. */
    public static synchronized void init(Context context) {
        if (sDb != null) {
            sDb.close();
            sDb = null;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDb == null || !sDb.isOpen()) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            sDb = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return sDb;
    }
}
