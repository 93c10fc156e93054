// Stand-in for the ActiveAndroid ORM: the application class that opens the ORM's database.
package com.activeandroid.app;

import com.activeandroid.Database;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Database.open(this);
    }
}
