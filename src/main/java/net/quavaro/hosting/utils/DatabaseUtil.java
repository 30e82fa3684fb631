package net.quavaro.hosting.utils;

import net.quavaro.hosting.App;

import org.kymjs.kjframe.KJDB;

/**
 * The app's local store of beans (the signed-in user "1", the company "2", the dictionaries, the
 * home menu entries ...), kept by KJDB in the app's database, one table per bean class, keyed by
 * the bean's @Id field. Every method is synchronized, because the store is also written from
 * AsyncTask threads.
 */
public class DatabaseUtil {

    private static KJDB kjdb;
    private static App dbApp;

    // The store of the running application (a new one when the application has been replaced).
    private static KJDB db() {
        App app = App.getInstance();
        if (kjdb == null || dbApp != app) {
            kjdb = KJDB.create(app);
            dbApp = app;
        }
        return kjdb;
    }

    /** Deletes every stored bean of every class. */
    public static synchronized void clear() {
        db().dropDb();
    }

    /** The stored bean of the class with this id, or null. */
    public static synchronized Object findById(Class<?> clazz, String id) {
        return db().findById(id, clazz);
    }

    /** Stores the bean, replacing the one stored with the same id. */
    public static synchronized void add(Object bean) {
        db().save(bean);
    }

    /** Writes the bean over the one stored with the same id. */
    public static synchronized void update(Object bean) {
        db().update(bean);
    }

    /** Deletes every stored bean of the class. */
    public static synchronized void deleteAll(Class<?> clazz) {
        db().deleteAll(clazz);
    }
}
