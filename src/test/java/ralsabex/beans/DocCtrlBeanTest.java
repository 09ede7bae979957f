/*
 * Exercises DocCtrlBean against a real database: making, copying, converting, switching, deleting
 * and saving documents, and adding rows. Each check that something was stored goes through
 * afterRestart, which opens a second EntityManager and so sees only committed data. One bean
 * serves all tests, so document counts are taken relative to what earlier tests left. New
 * documents are spaced at least 2 ms apart.
 */
package ralsabex.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import ralsabex.RalsabexApp;
import ralsabex.TestSupport;
import ralsabex.model.DocModel;
import ralsabex.model.DocModel.EDocType;
import ralsabex.model.NouhinDoc;
import ralsabex.model.SeikyuDoc;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblstyle;

public class DocCtrlBeanTest {
    static DocCtrlBean bean;

    @BeforeClass
    public static void start() {
        bean = TestSupport.start();
    }

    /** The document of that docno as a restarted program loads it, or null. */
    private static DocModel afterRestart(DocModel doc) {
        // Searches only the recent list, which the last test shows holds the ten newest documents,
        // so the document looked up must be among the ten last made.
        for (DocModel loaded : TestSupport.restart().getRecentDoc())
            if (loaded.getDocIndex().getDocno().equals(doc.getDocIndex().getDocno()))
                return loaded;
        return null;
    }

    /** A new document; its docno is the time in milliseconds, so no two share one. */
    private static void makeNewDoc(EDocType type) {
        try {
            // The sleep lets the clock move on before the next docno is taken.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, keeping it as the cause, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        bean.makeNewDoc(type);
    }

    private static NouhinDoc newNouhin(String client, long quant, long unitPrice) {
        makeNewDoc(EDocType.NOUHIN);
        NouhinDoc doc = (NouhinDoc) bean.getCurrentDoc();
        doc.getAddress().setClientname(client);
        // Row 0 of the blank rows gets goods id 7, which the conversion test follows into the
        // invoice.
        Tblnouhinrow row = doc.getNouhinRow().get(0);
        row.setGoodsname("パッド");
        row.setGoodsid(7L);
        row.setQuant(quant);
        row.setUnitprice(BigDecimal.valueOf(unitPrice));
        doc.calcPrice(row);
        // The edit flag is set as form edits set it, then saveToDB stores the document.
        bean.setEditingDoc(true);
        bean.saveToDB();
        return doc;
    }

    @Test
    public void newDeliveryNoteIsNumberedFilledAndStored() {
        // Relative count, since other tests add documents to the same bean.
        long before = bean.getRecentDoc().size();
        makeNewDoc(EDocType.NOUHIN);
        NouhinDoc first = (NouhinDoc) bean.getCurrentDoc();
        makeNewDoc(EDocType.NOUHIN);
        NouhinDoc second = (NouhinDoc) bean.getCurrentDoc();
        // Both new documents join the recent list straight away.
        assertEquals(before + 2, bean.getRecentDoc().size());
        assertTrue(bean.isExistDoc());
        // Delivery note numbers rise by one from note to note, and docusrno is that number as
        // text.
        assertEquals(first.getNouhinAtrb().getNouhinno() + 1, second.getNouhinAtrb().getNouhinno());
        assertEquals(String.valueOf(second.getNouhinAtrb().getNouhinno()), second.getDocIndex().getDocusrno());
        // Company name and bank text are copied from the own company TestSupport stored.
        assertEquals("株式会社テスト", second.getAddress().getMycompany());
        assertEquals("テスト銀行 本店 普通 1234567", second.getNouhinAtrb().getBank());
        assertEquals("nouhin.jasper", second.getDocIndex().getStyleid().getFilename());
        assertEquals(20, second.getNouhinRow().size());
        // Stored at once, without a save.
        NouhinDoc loaded = (NouhinDoc) afterRestart(second);
        assertEquals(20, loaded.getNouhinRow().size());
        assertEquals("納品書", loaded.getDocIndex().getDoctitle());
    }

    @Test
    public void savedEditsAndTotalsHoldAfterRestart() {
        NouhinDoc doc = newNouhin("株式会社お客", 2, 1200);
        NouhinDoc loaded = (NouhinDoc) afterRestart(doc);
        assertEquals("株式会社お客", loaded.getAddress().getClientname());
        // 2 × 1200 = 2400, and the total equals that price, so no tax is added to it here.
        assertEquals(0, new BigDecimal(2400).compareTo(loaded.getNouhinRow().get(0).getPrice()));
        assertEquals(0, new BigDecimal(2400).compareTo(loaded.getNouhinAtrb().getTotal()));
    }

    @Test
    public void newInvoiceIsStored() {
        makeNewDoc(EDocType.SEIKYU);
        SeikyuDoc doc = (SeikyuDoc) bean.getCurrentDoc();
        // getSeikyuDoc returns the current invoice itself.
        assertSame(doc, bean.getSeikyuDoc());
        assertEquals(20, bean.getSeikyuRow().size());
        SeikyuDoc loaded = (SeikyuDoc) afterRestart(doc);
        assertEquals("請求書", loaded.getDocIndex().getDoctitle());
        assertEquals(doc.getSeikyuAtrb().getSeikyuno(), loaded.getSeikyuAtrb().getSeikyuno());

        // Without a style of prino 0 the last invoice style is taken, with its prino.
        List<Tblstyle> styles = RalsabexApp.getApplication().getDocStyleList();
        try {
            // Adding 3 to every prino leaves none at 0; the finally block takes the 3 off again so
            // the shared list is as before.
            for (Tblstyle style : styles)
                style.setPrino(style.getPrino() + 3);
            makeNewDoc(EDocType.SEIKYU);
            Tblstyle last = null;
            // The last type-2 entry of the list; the new invoice's style must carry its prino.
            for (Tblstyle style : styles)
                if (style.getFordoctype() == 2)
                    last = style;
            assertEquals(last.getPrino(), bean.getCurrentDoc().getDocIndex().getStyleid().getPrino());
        } finally {
            for (Tblstyle style : styles)
                style.setPrino(style.getPrino() - 3);
        }
    }

    @Test
    public void copyAndConversionAreStoredWithNextNumbers() throws InterruptedException {
        NouhinDoc src = newNouhin("コピー元", 3, 110);
        Thread.sleep(2);
        // makeNewDoc given a document copies it into a new one, numbered one past the source and
        // keeping its client.
        bean.makeNewDoc(src);
        NouhinDoc copy = (NouhinDoc) bean.getCurrentDoc();
        assertEquals(src.getNouhinAtrb().getNouhinno() + 1, copy.getNouhinAtrb().getNouhinno());
        assertEquals("コピー元", ((NouhinDoc) afterRestart(copy)).getAddress().getClientname());

        // The highest invoice number so far, 0 for an empty table, read in SQL so the expectation
        // does not depend on earlier tests.
        long lastInvoice = ((Number) bean.getEntityManager()
                .createNativeQuery("select coalesce(max(seikyuNo), 0) from Tblseikyuatrb").getSingleResult()).longValue();
        Thread.sleep(2);
        // copyN2S turns the current note, the copy, into an invoice numbered one past that
        // maximum.
        bean.copyN2S();
        SeikyuDoc invoice = (SeikyuDoc) bean.getCurrentDoc();
        assertEquals(lastInvoice + 1, invoice.getSeikyuAtrb().getSeikyuno());
        SeikyuDoc loaded = (SeikyuDoc) afterRestart(invoice);
        assertEquals(EDocType.SEIKYU, loaded.getEDocType());
        assertEquals("パッド", loaded.getSeikyuRow().get(0).getGoodsname());
        assertEquals(Long.valueOf(7), loaded.getSeikyuRow().get(0).getGoodsid());
        // 3 × 110 = 330, carried over from the source row.
        assertEquals(0, new BigDecimal(330).compareTo(loaded.getSeikyuRow().get(0).getPrice()));

        Thread.sleep(2);
        // Copying the invoice must carry goods id 7 into the new document's rows as well.
        bean.makeNewDoc(invoice);
        SeikyuDoc invoiceCopy = (SeikyuDoc) afterRestart(bean.getCurrentDoc());
        assertEquals(Long.valueOf(7), invoiceCopy.getSeikyuRow().get(0).getGoodsid());
    }

    @Test
    public void deletedDocumentIsGoneAfterRestart() {
        NouhinDoc doc = newNouhin("削除", 1, 1);
        // delDoc deletes the current document from the database and the recent list and leaves no
        // current document.
        bean.delDoc();
        assertFalse(bean.getRecentDoc().contains(doc));
        assertFalse(bean.isExistDoc());
        assertNull(bean.getNouhinDoc());
        assertNull(afterRestart(doc));
    }

    @Test
    public void switchingDocumentSavesPendingEdits() {
        NouhinDoc doc = newNouhin("切替前", 1, 5);
        doc.getAddress().setClientname("切替後");
        bean.setEditingDoc(true);
        // Switching to the empty document stores the pending edit first, clears the edit flag and
        // leaves no delivery note current.
        bean.setCurrentDoc(bean.getEmptyDoc());
        assertFalse(bean.isEditingDoc());
        assertFalse(bean.isExistNouhinDoc());
        assertEquals("切替後", ((NouhinDoc) afterRestart(doc)).getAddress().getClientname());
        // Setting it back makes the same object the current delivery note.
        bean.setCurrentDoc(doc);
        assertSame(doc, bean.getNouhinDoc());
    }

    @Test
    public void rowWhoseCommitFailsIsTakenOutAgain() {
        NouhinDoc doc = newNouhin("失敗", 1, 1);
        // A second row 0 makes the next commit fail.
        bean.getEntityManager().persist(new Tblnouhinrow(doc.getDocIndex().getDocno(), 0));
        // The commit after adding the row fails on the duplicate, and the added row is taken out
        // of both the bean's list and the document's, leaving 20 in each.
        bean.makeNewNouhinRow();
        assertEquals(20, bean.getNouhinRow().size());
        assertEquals(20, doc.getNouhinRow().size());
    }

    @Test
    public void recentDocumentsAreTheTenNewestNewestFirst() {
        // Eleven notes with clients ending 0 to 10; the oldest, 最近0, must drop out of the ten.
        for (int i = 0; i < 11; i++)
            newNouhin("最近" + i, 1, 1);
        List<DocModel> recent = TestSupport.restart().getRecentDoc();
        assertEquals(10, recent.size());
        // toListString ends with the client name, which tells the documents apart.
        assertTrue(recent.get(0).toListString().endsWith("最近10"));
        assertTrue(recent.get(9).toListString().endsWith("最近1"));
    }

    @Test
    public void addedRowTakesTheNextRowNumberAndIsStored() {
        NouhinDoc doc = newNouhin("行追加", 1, 1);
        bean.makeNewNouhinRow();
        Tblnouhinrow added = bean.getNouhinRow().get(bean.getNouhinRow().size() - 1);
        // The blank rows are numbered 0 to 19.
        assertEquals(20, added.getTblnouhinrowPK().getRowno());
        // The row from makeNewNouhinRow is stored at once, without saveToDB.
        assertEquals(21, ((NouhinDoc) afterRestart(doc)).getNouhinRow().size());

        // Rows from addNouhinRow show in the list at once. After saveToDB, which returns true,
        // both are stored, numbered on from 20 so the last is 22.
        bean.addNouhinRow();
        bean.addNouhinRow();
        assertEquals(23, bean.getNouhinRow().size());
        assertTrue(bean.saveToDB());
        assertEquals(22, bean.getNouhinRow().get(22).getTblnouhinrowPK().getRowno());
        assertEquals(23, ((NouhinDoc) afterRestart(doc)).getNouhinRow().size());
    }
}
