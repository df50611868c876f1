/*
 * A Stetho database inspector driver that adds no behaviour of its own to SqliteDatabaseDriver.
 * Both constructors pass their arguments straight to the matching superclass constructor, and the
 * one-argument form leaves the file and connection providers to the superclass.
 */
package com.pritania.app.mainchat;

import android.content.Context;

import com.facebook.stetho.inspector.database.DatabaseConnectionProvider;
import com.facebook.stetho.inspector.database.DatabaseFilesProvider;
import com.facebook.stetho.inspector.database.SqliteDatabaseDriver;

public class RongDatabaseDriver extends SqliteDatabaseDriver{

    public RongDatabaseDriver(Context context) {
        super(context);
    }

    public RongDatabaseDriver(
            Context context,
            DatabaseFilesProvider databaseFilesProvider,
            DatabaseConnectionProvider connectionProvider) {
        super(context, databaseFilesProvider, connectionProvider);
    }
}
