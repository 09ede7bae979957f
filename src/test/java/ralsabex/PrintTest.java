/*
 * Prints documents to PDF files and checks their contents. Each PDF is read back as text with
 * pdftotext through TestSupport, and the test looks for the expected titles, names, rows and
 * totals. One DocCtrlBean is set up once over a new database by TestSupport.start. The first four
 * tests each make a fresh delivery note with newDeliveryNote on that bean. The style tests look up
 * a stored style or persist their own, then check where its report and image files resolve and how
 * wide the stamp comes out before printing.
 */
package ralsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.base.JRBaseImage;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import ralsabex.beans.DocCtrlBean;
import ralsabex.ireport.NouhinReportFactory;
import ralsabex.model.DocModel;
import ralsabex.model.DocModel.EDocType;
import ralsabex.model.NouhinDoc;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblstyle;

import seldanex.lib.base.IniData;

/** Printing a document to PDF with the reports the build compiles into the working directory. */
public class PrintTest {
    /**
     * Created once in start; the first four tests each make a new current document on it.
     */
    static DocCtrlBean bean;

    @BeforeClass
    public static void start() {
        // TestSupport.start recreates the database with one own company and runs setFromView,
        // which RalsabexAppTest shows seeds the styles that style() searches.
        bean = TestSupport.start();
    }

    private static NouhinDoc newDeliveryNote() {
        // makeNewDoc makes the new document current, and the cast holds because NOUHIN was asked
        // for.
        bean.makeNewDoc(EDocType.NOUHIN);
        NouhinDoc doc = (NouhinDoc) bean.getCurrentDoc();
        doc.getAddress().setClientname("株式会社お客様");
        // Tax type 2 adds 8 % per row. 2 × 1200 = 2400 with tax 192, and 3 × 110 = 330 with tax
        // 26.4, cut to 26. The total is 2730 + 218 = 2948, the figure the print test looks for.
        doc.getNouhinAtrb().setTaxtype(2);
        doc.getNouhinAtrb().setTaxrate(8);
        String[] names = { "パッド", "のり" };
        long[][] rows = { { 2, 1200 }, { 3, 110 } };
        for (int i = 0; i < rows.length; i++) {
            // Fills only the first two of the blank rows the new document already has; calcPrice
            // prices each row and updates the document's amounts.
            Tblnouhinrow row = doc.getNouhinRow().get(i);
            row.setGoodsname(names[i]);
            row.setQuant(rows[i][0]);
            row.setUnitprice(BigDecimal.valueOf(rows[i][1]));
            doc.calcPrice(row);
        }
        return doc;
    }

    /**
     * Matches a style on both the doc type number it is for and its exact name. If none matches,
     * an AssertionError carrying the name fails the calling test at once.
     */
    private static Tblstyle style(int docType, String name) {
        for (Tblstyle s : RalsabexApp.getApplication().getDocStyleList())
            if (s.getFordoctype() == docType && s.getStylename().equals(name))
                return s;
        throw new AssertionError(name);
    }

    @Test
    public void deliveryNoteAndInvoicePrintTheirPdfs() throws Exception {
        NouhinDoc doc = newDeliveryNote();
        // printPdf writes into the program path under a name the next line expects to be
        // nouhin.pdf for this document type.
        RalsabexView.printPdf(doc);
        assertEquals(IniData.getInstance().getPrgPath() + "nouhin.pdf", doc.getPdfFileName());
        String text = TestSupport.pdfText(doc.getPdfFileName());
        // The own company's name and the bank text come from the address TestSupport.createCompany
        // stores; the total appears with a grouping comma.
        for (String expected : new String[] { "納品書", "株式会社お客様", "株式会社テスト", "パッド", "のり", "2,948",
                "テスト銀行" })
            assertTrue(expected + " in\n" + text, text.contains(expected));

        // copyN2S leaves an invoice with the same rows as the current document, so the same total
        // 2948 is expected on its PDF.
        bean.copyN2S();
        DocModel invoice = bean.getCurrentDoc();
        RalsabexView.printPdf(invoice);
        assertTrue(invoice.getPdfFileName().endsWith("seikyu.pdf"));
        text = TestSupport.pdfText(invoice.getPdfFileName());
        assertTrue(text, text.contains("請求書") && text.contains("パッド") && text.contains("2,948"));
    }

    @Test
    public void sampleStyleScalesTheStampToItsImage() throws Exception {
        NouhinDoc doc = newDeliveryNote();
        doc.getDocIndex().setStyleid(style(1, "サンプル"));
        // After the style is set, the report map carries the sample style's stamp and background
        // names exactly as stored.
        assertEquals("stamp.png", doc.getReportMap().get(DocModel.STAMP_FILE));
        assertEquals("bg.png", doc.getReportMap().get(DocModel.BG_FILE));
        JasperReport report = doc.getJasperReport();
        JRBaseImage stamp = (JRBaseImage) report.getTitle().getElementByKey("stamp");
        // 300 × 8.636 = 2590.8, and 2590.8 / 36 = 71.97, which the int cast cuts to 71: the width
        // the stamp element must have in the loaded report.
        assertEquals((int) (300 * 8.636 / 36), stamp.getWidth());
        RalsabexView.printPdf(doc);
        assertTrue(TestSupport.pdfText(doc.getPdfFileName()).contains("パッド"));
    }

    @Test
    public void styleFilesFoundOnlyUnderTheProgramPathArePrinted() throws Exception {
        NouhinDoc doc = newDeliveryNote();
        // "/name" is not a file of its own; the program path + "/name" is.
        Tblstyle style = new Tblstyle(null, "パス", "/nouhinE00bk.jasper", 1, 1, 4, "/stamp.png", "/stamp.png", "/bg.png");
        // Persisted through the bean's EntityManager, whose transaction TestSupport.createCompany
        // left begun.
        bean.getEntityManager().persist(style);
        doc.getDocIndex().setStyleid(style);
        String dir = IniData.getInstance().getPrgPath();
        // File normalises a doubled separator, so the program path plus "/name" and plus "name"
        // compare equal however the code joins them.
        assertEquals(new File(dir + "nouhinE00bk.jasper"), new File(doc.getJasperFile()));
        assertEquals(new File(dir + "bg.png"), new File((String) doc.getReportMap().get(DocModel.BG_FILE)));
        JasperReport report = doc.getJasperReport();
        // The stamp and the logo elements both come out 71 wide here, the same as the sample
        // style's stamp.
        assertEquals((int) (300 * 8.636 / 36), report.getTitle().getElementByKey("stamp").getWidth());
        assertEquals((int) (300 * 8.636 / 36), report.getTitle().getElementByKey("logo").getWidth());
        RalsabexView.printPdf(doc);
        // Description is one of the labels the English-style test below also expects in its PDF.
        assertTrue(TestSupport.pdfText(doc.getPdfFileName()).contains("Description"));
    }

    @Test
    public void englishStylePrintsEnglishLabelsTitleAndDate() throws Exception {
        NouhinDoc doc = newDeliveryNote();
        Tblstyle english = style(1, "英語");
        doc.getDocIndex().setStyleid(english);
        // The title is taken from the NOUHIN default for the style's language, and setKoyomi is
        // called after the style change; the PDF must show both.
        doc.getDocIndex().setDoctitle(DocModel.getDefaultTitle(EDocType.NOUHIN, english.getLang()));
        doc.setKoyomi();
        RalsabexView.printPdf(doc);
        String text = TestSupport.pdfText(doc.getPdfFileName());
        assertTrue(text, text.contains("DELIVERY NOTE") && text.contains("Description") && text.contains("Total Amount"));
        // (?s) lets . cross line breaks, so the match can sit anywhere in the text. It looks for a
        // capitalised three-letter word, a one- or two-digit number, a comma and four digits.
        assertTrue(text, text.matches("(?s).*[A-Z][a-z]{2} \\d{1,2}, \\d{4}.*"));
    }

    @Test
    public void sampleRowsFillTheDeliveryNoteReport() throws Exception {
        // Fills the compiled report with no parameters, so the rows from
        // NouhinReportFactory.create are its only data; sample.pdf lands in the working directory.
        JasperReport report = (JasperReport) JRLoader.loadObject(IniData.getInstance().getPrgPath() + "nouhin.jasper");
        JasperExportManager.exportReportToPdfFile(JasperFillManager.fillReport(report, new HashMap<String, Object>(),
                new JRBeanCollectionDataSource(NouhinReportFactory.create())), "sample.pdf");
        String text = TestSupport.pdfText("sample.pdf");
        assertTrue(text, text.contains("パッド") && text.contains("のり") && text.contains("特別割引"));
    }
}
