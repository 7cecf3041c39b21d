// A stand-in for the Paper storage library (io.paperdb), which cannot be had here.
package io.paperdb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;

/**
 * Key-value storage: each book is a folder under {@code filesDir/paper/<book>}, each key a file
 * written and read with Kryo. All reads and writes share one lock.
 */
public class Paper {

    private static final String DEFAULT_BOOK = "default";
    static final Object LOCK = new Object();
    private static Context appContext;
    private static Kryo kryo;

    /** Must run (from the Application) before any book is used. */
    public static void init(Context context) {
        synchronized (LOCK) {
            appContext = context.getApplicationContext();
        }
    }

    public static Book book() {
        return book(DEFAULT_BOOK);
    }

    public static Book book(String name) {
        synchronized (LOCK) {
            return new Book(new File(new File(appContext.getFilesDir(), "paper"), name));
        }
    }

    /** The shared Kryo; callers hold LOCK. Classes need no registration nor a no-arg constructor. */
    static Kryo kryo() {
        if (kryo == null) {
            kryo = new Kryo();
            kryo.setClassLoader(Paper.class.getClassLoader());
            kryo.setRegistrationRequired(false);
            kryo.setReferences(true);
            kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        }
        return kryo;
    }
}
