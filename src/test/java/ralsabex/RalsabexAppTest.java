/*
 * Checks the application's one-time seeding of the database, its choice of default style and the
 * enabled state of the save action. All tests share the application singleton and the database
 * that TestSupport.start builds. The counts seeded on the first start are therefore the ones the
 * later tests see.
 */
package ralsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import ralsabex.lib.RalsabexDAO;
import ralsabex.model.DocModel.EDocType;
import ralsabex.table.Tblstyle;

import seldanex.lib.base.IniData;

public class RalsabexAppTest {
    static RalsabexApp app;

    @BeforeClass
    public static void start() {
        TestSupport.start();
        app = RalsabexApp.getApplication();
    }

    @Test
    public void firstStartSeedsVersionAndThreeStylesPerType() throws Exception {
        // restart reads through a new EntityManager after evicting the shared cache, so the list
        // shows what the first start committed, ordered by type, prino and name.
        List<Tblstyle> styles = TestSupport.restart().getEntityManager()
                .createQuery("SELECT T FROM Tblstyle T order by T.fordoctype,T.prino,T.stylename").getResultList();
        // Two document types with three styles each; the first entry is the type-1 style 標準 and
        // the third uses nouhinE00bk.jasper.
        assertEquals(6, styles.size());
        assertEquals(3, styles.stream().filter(s -> s.getFordoctype() == 1).count());
        assertEquals("標準", styles.get(0).getStylename());
        assertEquals("nouhinE00bk.jasper", styles.get(2).getFilename());
        // The version row, read over JDBC from the database the program made.
        RalsabexDAO dao = new RalsabexDAO(IniData.getInstance().getPrgPath() + "ralsabex", "sa", "", true);
        Map<Integer, String> version = dao.selectVersion();
        assertEquals(1, version.size());
        // The single version row, id 1, holds the database.version property of the ini data.
        assertEquals(IniData.getInstance().getProperties("database.version"), version.get(1));
        // updateVersion and insertVersion write over JDBC, and rereading shows both rows.
        dao.updateVersion(1, "9.9");
        dao.insertVersion(2, "ralsabex");
        assertEquals("9.9", dao.selectVersion().get(1));
        assertEquals("ralsabex", dao.selectVersion().get(2));
    }

    @Test
    public void secondStartSeedsNothingAgain() {
        // setFromView run again over the same EntityManager must add nothing: still six styles and
        // one version row with id 1.
        app.setFromView(TestSupport.em, TestSupport.bean);
        assertEquals(6L, TestSupport.em.createQuery("SELECT COUNT(T) FROM Tblstyle T").getSingleResult());
        assertEquals(1L, TestSupport.em.createQuery("SELECT COUNT(T) FROM Tblversion T WHERE T.id = 1").getSingleResult());
    }

    @Test
    public void defaultStyleIsTheFirstWithPrinoZeroElseTheLastOfItsType() {
        Tblstyle standard = app.getDefaultStyle(EDocType.NOUHIN);
        assertEquals("nouhin.jasper", standard.getFilename());
        assertEquals(0, standard.getPrino());
        // With its prino at 1, the NOUHIN default is expected to be the last type-1 entry of
        // getDocStyleList, compared by identity. The finally block restores prino 0 so other tests
        // still get the standard style.
        standard.setPrino(1);
        try {
            List<Tblstyle> styles = app.getDocStyleList();
            Tblstyle lastOfType = null;
            for (Tblstyle s : styles)
                if (s.getFordoctype() == 1)
                    lastOfType = s;
            assertTrue(app.getDefaultStyle(EDocType.NOUHIN) == lastOfType);
        } finally {
            standard.setPrino(0);
        }
    }

    @Test
    public void saveIsEnabledByAnEditAndDisabledBySaving() throws Exception {
        // A menu item follows the action's events, which the app sends on the event thread.
        javax.swing.JMenuItem save = new javax.swing.JMenuItem(app.getContext().getActionMap().get("save"));
        // Nothing is being edited yet, so save starts disabled.
        assertFalse(save.isEnabled());
        // setEditingDoc(true) on the shared bean turns save on and saveSyn turns it off;
        // invokeAndWait lets each change reach the menu item before the check.
        SwingUtilities.invokeAndWait(() -> TestSupport.bean.setEditingDoc(true));
        assertTrue(save.isEnabled());
        SwingUtilities.invokeAndWait(() -> app.saveSyn());
        assertFalse(save.isEnabled());
    }
}
