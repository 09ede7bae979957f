package ralsabex;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import ralsabex.beans.DocCtrlBean;
import ralsabex.table.Tbladdress;

import seldanex.lib.base.IniData;

/**
 * A new database "ralsabex" in the tests' working directory (never the user's), started the way
 * RalsabexView starts the program; components by name; the text of a PDF.
 */
public final class TestSupport {
    public static EntityManagerFactory emf;
    public static EntityManager em;
    public static DocCtrlBean bean;

    private TestSupport() {
    }

    /** Removes the database files left by an earlier test class. */
    public static void delete() {
        for (String name : new String[] { "ralsabex.mv.db", "ralsabex.trace.db" })
            new File(IniData.getInstance().getPrgPath() + name).delete();
    }

    /** A new database with one own company, so setFromView opens no dialog. */
    public static DocCtrlBean start() {
        createCompany();
        bean = new DocCtrlBean();
        bean.setEntityManager(em);
        RalsabexApp.getApplication().setFromView(em, bean);
        return bean;
    }

    /** A new database that holds one own company and nothing else. */
    public static void createCompany() {
        delete();
        IniData.loadResource("ralsabex.resources.IniData");
        emf = Persistence.createEntityManagerFactory("ralsabexPU");
        em = emf.createEntityManager();
        em.getTransaction().begin();
        Tbladdress company = new Tbladdress(null, "東京都", "株式会社テスト", "1-2-3", "てすと", "テスト", "千代田区");
        company.setMine(1);
        company.setEtc("テスト銀行 本店 普通 1234567");
        em.persist(company);
        em.getTransaction().commit();
        em.getTransaction().begin();
    }

    /** A bean on a second EntityManager that reads what the first one committed, as a restart does. */
    public static DocCtrlBean restart() {
        if (emf == null || !emf.isOpen())
            emf = Persistence.createEntityManagerFactory("ralsabexPU");
        emf.getCache().evictAll();
        EntityManager second = emf.createEntityManager();
        second.getTransaction().begin();
        DocCtrlBean restarted = new DocCtrlBean();
        restarted.setEntityManager(second);
        restarted.loadRecentDoc();
        return restarted;
    }

    /** The child component (or menu item) of that name. */
    public static Component find(Container parent, String name) {
        Component[] children = parent instanceof javax.swing.JMenu ? ((javax.swing.JMenu) parent).getMenuComponents()
                : parent.getComponents();
        for (Component c : children) {
            if (name.equals(c.getName()))
                return c;
            if (c instanceof Container) {
                Component found = find((Container) c, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The text of a PDF file, by poppler's pdftotext. */
    public static String pdfText(String file) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("pdftotext", "-layout", file, "-").start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return text;
    }
}
