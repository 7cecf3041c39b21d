// A stand-in for the Paper storage library's Book (io.paperdb), which cannot be had here.
package io.paperdb;

import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One folder of keys, each key one Kryo file. A write goes to a temporary file first and then
 * replaces the key's file, so a half-written value is never read.
 */
public class Book {

    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    public <T> Book write(String key, T value) {
        synchronized (Paper.LOCK) {
            dir.mkdirs();
            File tmp = new File(dir, key + ".tmp");
            try (Output output = new Output(new FileOutputStream(tmp))) {
                Paper.kryo().writeClassAndObject(output, value);
            } catch (IOException e) {
                throw new RuntimeException("Could not write " + key, e);
            }
            if (!tmp.renameTo(new File(dir, key))) {
                throw new RuntimeException("Could not save " + key);
            }
        }
        return this;
    }

    /** Returns null when the key was never written or was deleted. */
    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        synchronized (Paper.LOCK) {
            File file = new File(dir, key);
            if (!file.exists()) {
                return null;
            }
            try (Input input = new Input(new FileInputStream(file))) {
                return (T) Paper.kryo().readClassAndObject(input);
            } catch (IOException e) {
                throw new RuntimeException("Could not read " + key, e);
            }
        }
    }

    public void delete(String key) {
        synchronized (Paper.LOCK) {
            new File(dir, key).delete();
        }
    }
}
