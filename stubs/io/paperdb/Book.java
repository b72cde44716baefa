/* Stand-in for Paper's Book (io.paperdb.Book): each value is kept with Kryo 5 in a file per key, so it
   lasts across restarts of the app; a missing key reads as the default. */
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {
    private final File folder;

    Book(File folder) {
        this.folder = folder;
    }

    private static Kryo kryo() {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setClassLoader(Book.class.getClassLoader());
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }

    public <T> Book write(String key, T value) {
        synchronized (Paper.class) {
            folder.mkdirs();
            File file = new File(folder, key + ".pt");
            File temp = new File(folder, key + ".tmp");
            try (Output out = new Output(new FileOutputStream(temp))) {
                // A null value is stored and read back as null, whereas Paper refuses null root
                // values with PaperDbException.
                kryo().writeClassAndObject(out, value);
            } catch (IOException ex) {
                // Paper throws PaperDbException; here it is a plain RuntimeException.
                throw new RuntimeException("Paper could not write " + key, ex);
            }
            if (!temp.renameTo(file)) {
                throw new RuntimeException("Paper could not write " + key);
            }
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        synchronized (Paper.class) {
            File file = new File(folder, key + ".pt");
            if (!file.exists()) {
                return defaultValue;
            }
            try (Input in = new Input(new FileInputStream(file))) {
                return (T) kryo().readClassAndObject(in);
            } catch (IOException ex) {
                throw new RuntimeException("Paper could not read " + key, ex);
            }
        }
    }
}
