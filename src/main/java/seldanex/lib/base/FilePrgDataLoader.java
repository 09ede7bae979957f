/*
 * Stores a map keyed by enum constants as one Java-serialized object in a file under the working
 * directory, and reads it back. load and save build the same path, so a later load of a name
 * returns what was saved under it. Read errors give an empty map from load, and write errors give
 * a log entry from save.
 */
package seldanex.lib.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FilePrgDataLoader {

    private FilePrgDataLoader() {

    }
    public static Map<Enum, Object> load(String fileName) {
        // 実行中のクラスで相対パス表示
        File app = new File(".");
        String prgPath = app.getAbsolutePath();
        // getAbsolutePath of "." ends in the dot, so dropping the last character leaves the
        // directory with its trailing separator: "/work/." becomes "/work/", and fileName
        // "prg.dat" then gives "/work/prg.dat".
        prgPath = prgPath.substring(0, prgPath.length() - 1);
        prgPath = prgPath + fileName;
        File file = new File(prgPath);
        if (file.exists()) {
            try (FileInputStream inFile = new FileInputStream(file);
                    ObjectInputStream inObject = new ObjectInputStream(inFile)) {
                return (HashMap<Enum, Object>) inObject.readObject();
            } catch (Exception ex) {
                // Any failure to open, deserialize or cast the stored object lands here, so a
                // damaged file reads the same as a missing one.
                return new HashMap<Enum, Object>();
            }
        } else {
            return new HashMap<>();
        }
    }

    public static void save(String fileName, Map data) {
        // 実行中のクラスで相対パス表示
        File app = new File(".");
        String prgPath = app.getAbsolutePath();
        prgPath = prgPath.substring(0, prgPath.length() - 1);
        prgPath = prgPath + fileName;
        File file = new File(prgPath);

        try (FileOutputStream outFile = new FileOutputStream(file);
                ObjectOutputStream outObject = new ObjectOutputStream(outFile)) {
            // The whole map is written as one object over the file's previous contents; a value
            // that is not serializable raises an IOException, which is only logged below.
            outObject.writeObject(data);
        } catch (IOException ex) {
            Logger.getLogger(FilePrgDataLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
