// Stand-in for LitePal's entry point: binds the small ORM (org.litepal.crud) to the app's database.
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

public class LitePal {

    /** Called once from Application.onCreate; the database file is opened lazily. */
    public static void initialize(Context context) {
        Connector.init(context);
    }
}
