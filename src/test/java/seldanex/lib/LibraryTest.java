/*
 * Tests two library pieces: a store that saves a map keyed by enum constants to the program path
 * and loads it back, and a table cell renderer that shows epoch milliseconds as text. Each test
 * also checks that absent or broken input yields empty results.
 */
package seldanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import ralsabex.lib.ETblVersion;

import seldanex.lib.base.FilePrgDataLoader;
import seldanex.lib.base.IniData;
import seldanex.lib.desktop.DateTableCellRenderer;

public class LibraryTest {

    @Test
    public void programDataIsSavedAndLoadedInTheWorkingDirectory() throws Exception {
        Map<Enum, Object> data = new HashMap<>();
        data.put(ETblVersion.VERSION, "1.0");
        data.put(ETblVersion.DB_NAME, 2);
        FilePrgDataLoader.save("prg.dat", data);
        // The file is closed again once it is written.
        for (File fd : new File("/proc/self/fd").listFiles())
            assertTrue(!fd.getCanonicalPath().endsWith("prg.dat"));
        assertTrue(new File(IniData.getInstance().getPrgPath() + "prg.dat").equals(new File("prg.dat").getAbsoluteFile()));
        assertEquals(data, FilePrgDataLoader.load("prg.dat"));

        // A missing or unreadable file gives an empty map.
        assertTrue(FilePrgDataLoader.load("missing.dat").isEmpty());
        // Overwrites the saved file with bytes that are not a serialized object, so load must
        // absorb the failure.
        try (FileOutputStream out = new FileOutputStream("prg.dat")) {
            out.write("not serialized".getBytes());
        }
        assertTrue(FilePrgDataLoader.load("prg.dat").isEmpty());
    }

    @Test
    public void dateCellShowsEpochMillisecondsInItsFormat() {
        // The month argument is zero-based, so 0 means January.
        long time = new java.util.GregorianCalendar(2026, 0, 2, 3, 4).getTimeInMillis();
        JTable table = new JTable();
        JLabel plain = (JLabel) new DateTableCellRenderer().getTableCellRendererComponent(table, time, false, false, 0, 0);
        assertEquals("2026/01/02", plain.getText());
        JLabel era = (JLabel) new DateTableCellRenderer("GGGGy年", true).getTableCellRendererComponent(table, time, false, false, 0, 0);
        assertEquals("令和8年", era.getText());
        // A null cell value yields blank text, not an exception.
        JLabel empty = (JLabel) new DateTableCellRenderer().getTableCellRendererComponent(table, null, false, false, 0, 0);
        assertEquals("", empty.getText());
    }
}
