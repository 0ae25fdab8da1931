/*
 * Holds one process-wide Room database; init() must run before getInstances(), which otherwise
 * throws IllegalStateException.
 */
package com.ixberix.cnwest.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixberix.cnwest.ProjectApplication;

import net.obvitra.common.util.UpdateUtil;

public abstract class AppDataBase extends RoomDatabase {

    private static AppDataBase INSTANCES;
    /**
     * Appending the current version name gives each app version its own database file.
     */
    private static final String DB_NAME = "cnwest.db" + UpdateUtil.getCurrentVersionName();

    public static void init() {
        if (INSTANCES == null) {
            INSTANCES = Room.databaseBuilder(ProjectApplication.getInstance(), AppDataBase.class,
                    DB_NAME)
                    .build();
        }
    }

    public static AppDataBase getInstances() throws Exception {
        if (INSTANCES == null) {
            throw new IllegalStateException("not init yet");
        }
        return INSTANCES;
    }

    public abstract NewsDetailDAO DetailDb();

}
