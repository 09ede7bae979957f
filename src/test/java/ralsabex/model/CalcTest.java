/*
 * Checks the tax arithmetic of NouhinDoc and SeikyuDoc directly, with no database. The helpers
 * build a document whose attribute row carries tax type, rate and round mode. Rows are then added
 * one at a time through calcPrice, which prices a row and refreshes subtotal, tax and total. The
 * tests show type 1 taking tax out of the price, 2 adding it and 3 leaving rows untaxed. Types 4
 * and 5 work like 1 and 2 but on the whole total at once, and round modes 1 to 3 cut down, round
 * half to even and round up.
 */
package ralsabex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

import ralsabex.table.Tbldocindex;
import ralsabex.table.Tblnouhinatrb;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblseikyuatrb;
import ralsabex.table.Tblseikyurow;

/** The amounts of delivery notes and invoices, as rows are priced and the tax settings change. */
public class CalcTest {

    private static void assertAmount(long expected, BigDecimal actual) {
        // compareTo ignores scale, so a result of 2400.00 matches 2400.
        assertEquals(0, BigDecimal.valueOf(expected).compareTo(actual));
    }

    /** A delivery note with one row a {quant, unit price} pair, each priced by calcPrice. */
    private static NouhinDoc nouhin(int taxType, int rate, int roundMode, long[]... rows) {
        // Each row joins the document before calcPrice, so the totals include every row priced so
        // far.
        NouhinDoc doc = new NouhinDoc(new Tbldocindex(1L));
        Tblnouhinatrb atrb = new Tblnouhinatrb(1L);
        atrb.setTaxtype(taxType);
        atrb.setTaxrate(rate);
        atrb.setRoundmode(roundMode);
        doc.setNouhinAtrb(atrb);
        for (int i = 0; i < rows.length; i++) {
            Tblnouhinrow row = new Tblnouhinrow(1L, i);
            doc.getNouhinRow().add(row);
            row.setQuant(rows[i][0]);
            row.setUnitprice(BigDecimal.valueOf(rows[i][1]));
            doc.calcPrice(row);
        }
        return doc;
    }

    private static SeikyuDoc seikyu(int taxType, int rate, int roundMode, long[]... rows) {
        SeikyuDoc doc = new SeikyuDoc(new Tbldocindex(1L));
        Tblseikyuatrb atrb = new Tblseikyuatrb(1L);
        atrb.setTaxtype(taxType);
        atrb.setTaxrate(rate);
        atrb.setRoundmode(roundMode);
        doc.setSeikyuAtrb(atrb);
        for (int i = 0; i < rows.length; i++) {
            Tblseikyurow row = new Tblseikyurow(1L, i);
            doc.getSeikyuRow().add(row);
            row.setQuant(rows[i][0]);
            row.setUnitprice(BigDecimal.valueOf(rows[i][1]));
            doc.calcPrice(row);
        }
        return doc;
    }

    @Test
    public void exclusiveTaxIsAddedPerRow() {
        // 2 × 1200 = 2400, taxed 192, and 3 × 110 = 330, taxed 26.4, which mode 1 cuts to 26. The
        // totals are 2730 + 218 = 2948, and the invoice gives the same figures.
        NouhinDoc doc = nouhin(2, 8, 1, new long[] { 2, 1200 }, new long[] { 3, 110 });
        assertAmount(2400, doc.getNouhinRow().get(0).getPrice());
        assertAmount(192, doc.getNouhinRow().get(0).getGoodstax());
        assertAmount(330, doc.getNouhinRow().get(1).getPrice());
        assertAmount(26, doc.getNouhinRow().get(1).getGoodstax());
        assertAmount(2730, doc.getNouhinAtrb().getSubtotal());
        assertAmount(218, doc.getNouhinAtrb().getTax());
        assertAmount(2948, doc.getNouhinAtrb().getTotal());

        SeikyuDoc invoice = seikyu(2, 8, 1, new long[] { 2, 1200 }, new long[] { 3, 110 });
        assertAmount(26, invoice.getSeikyuRow().get(1).getGoodstax());
        assertAmount(2730, invoice.getSeikyuAtrb().getSubtotal());
        assertAmount(218, invoice.getSeikyuAtrb().getTax());
        assertAmount(2948, invoice.getSeikyuAtrb().getTotal());
    }

    @Test
    public void inclusiveTaxIsTakenOutOfThePrice() {
        // 1080 with 8 % included holds 1080 × 8 / 108 = 80 of tax, so the subtotal is 1000.
        NouhinDoc doc = nouhin(1, 8, 1, new long[] { 1, 1080 });
        assertAmount(80, doc.getNouhinRow().get(0).getGoodstax());
        assertAmount(1080, doc.getNouhinAtrb().getTotal());
        assertAmount(1000, doc.getNouhinAtrb().getSubtotal());

        SeikyuDoc invoice = seikyu(1, 8, 1, new long[] { 1, 1080 });
        assertAmount(80, invoice.getSeikyuAtrb().getTax());
        assertAmount(1000, invoice.getSeikyuAtrb().getSubtotal());
    }

    @Test
    public void noTaxTypeLeavesRowsUntaxed() {
        // Type 3 marks each row with goods tax type 2, the value that untaxes a single row in a
        // later test.
        NouhinDoc doc = nouhin(3, 8, 1, new long[] { 1, 1000 });
        assertEquals(Integer.valueOf(2), doc.getNouhinRow().get(0).getGoodstaxtype());
        assertAmount(0, doc.getNouhinRow().get(0).getGoodstax());
        assertAmount(1000, doc.getNouhinAtrb().getTotal());

        SeikyuDoc invoice = seikyu(3, 8, 1, new long[] { 1, 1000 });
        assertAmount(0, invoice.getSeikyuAtrb().getTax());
        assertAmount(1000, invoice.getSeikyuAtrb().getTotal());
    }

    @Test
    public void recalculatedTypesTaxTheWholeTotalOnce() {
        // Three rows of 350 at 5 %: row by row the inclusive tax is 16 + 16 + 16 = 48; taken out
        // of the total 1050 once it is 50.
        NouhinDoc doc = nouhin(4, 5, 1, new long[] { 1, 350 }, new long[] { 1, 350 }, new long[] { 1, 350 });
        assertAmount(50, doc.getNouhinAtrb().getTax());
        assertAmount(1000, doc.getNouhinAtrb().getSubtotal());
        doc.getNouhinAtrb().setTaxtype(5);
        doc.calcAll();
        // Type 5 adds 5 % to the whole 1050 once. 52.5 is cut to 52, so the total is 1050 + 52 =
        // 1102.
        assertAmount(52, doc.getNouhinAtrb().getTax());
        assertAmount(1102, doc.getNouhinAtrb().getTotal());

        SeikyuDoc invoice = seikyu(4, 5, 1, new long[] { 1, 350 }, new long[] { 1, 350 }, new long[] { 1, 350 });
        assertAmount(50, invoice.getSeikyuAtrb().getTax());
        invoice.getSeikyuAtrb().setTaxtype(5);
        invoice.calcAll();
        assertAmount(1102, invoice.getSeikyuAtrb().getTotal());
    }

    @Test
    public void roundModesAreDownHalfEvenAndUp() {
        // 1015 and 1005 at 10 % give 101.5 and 100.5.
        long[][] expected = { { 101, 100 }, { 102, 100 }, { 102, 101 } };
        // Mode 1 cuts 101.5 and 100.5 down to 101 and 100. Mode 2 rounds half to even, giving 102
        // and 100, and mode 3 rounds up to 102 and 101. The invoice tax is each pair's sum, such
        // as 202 for mode 2.
        for (int mode = 1; mode <= 3; mode++) {
            NouhinDoc doc = nouhin(2, 10, mode, new long[] { 1, 1015 }, new long[] { 1, 1005 });
            assertAmount(expected[mode - 1][0], doc.getNouhinRow().get(0).getGoodstax());
            assertAmount(expected[mode - 1][1], doc.getNouhinRow().get(1).getGoodstax());
            SeikyuDoc invoice = seikyu(2, 10, mode, new long[] { 1, 1015 }, new long[] { 1, 1005 });
            assertAmount(expected[mode - 1][0] + expected[mode - 1][1], invoice.getSeikyuAtrb().getTax());
        }
    }

    @Test
    public void untaxedRowAndChangedRateAreKeptOrFollowedAsSet() {
        NouhinDoc doc = nouhin(2, 8, 1, new long[] { 1, 1000 }, new long[] { 1, 500 });
        Tblnouhinrow untaxed = doc.getNouhinRow().get(1);
        // Goods tax type 2 untaxes this row; calcRow redoes it and calc the totals, giving 1000 +
        // 500 + 80 = 1580.
        untaxed.setGoodstaxtype(2);
        doc.calcRow(untaxed);
        doc.calc();
        assertAmount(0, untaxed.getGoodstax());
        assertAmount(80, doc.getNouhinAtrb().getTax());
        assertAmount(1580, doc.getNouhinAtrb().getTotal());
        // A row keeps the rate it was calculated with.
        doc.getNouhinAtrb().setTaxrate(10);
        // The tax stays 80 rather than 1000 × 10 % = 100.
        doc.calcAll();
        assertAmount(80, doc.getNouhinAtrb().getTax());
    }

    @Test
    public void clearingQuantityClearsThePriceAndItsTax() {
        NouhinDoc doc = nouhin(2, 8, 1, new long[] { 2, 100 });
        Tblnouhinrow row = doc.getNouhinRow().get(0);
        // A null quantity makes calcPrice clear the row's price, tax and tax type rather than
        // price it as zero, and the totals drop to 0.
        row.setQuant(null);
        doc.calcPrice(row);
        assertNull(row.getPrice());
        assertNull(row.getGoodstax());
        assertNull(row.getGoodstaxtype());
        assertAmount(0, doc.getNouhinAtrb().getTotal());
        assertAmount(0, doc.getNouhinAtrb().getTax());

        SeikyuDoc invoice = seikyu(2, 8, 1, new long[] { 2, 100 });
        Tblseikyurow invoiceRow = invoice.getSeikyuRow().get(0);
        // For an invoice row a null unit price does the same and also clears the row's tax rate.
        invoiceRow.setUnitprice(null);
        invoice.calcPrice(invoiceRow);
        assertNull(invoiceRow.getPrice());
        assertNull(invoiceRow.getGoodstaxrate());
        assertAmount(0, invoice.getSeikyuAtrb().getSubtotal());
        assertAmount(0, invoice.getSeikyuAtrb().getTotal());
    }

    @Test
    public void typedAmountsCompleteTheOthers() {
        // No rows, so calcEx works only from the typed amounts.
        NouhinDoc doc = nouhin(1, 8, 1);
        doc.getNouhinAtrb().setTotal(BigDecimal.valueOf(1100));
        doc.getNouhinAtrb().setTax(BigDecimal.valueOf(100));
        // Type 1: subtotal = total − tax = 1100 − 100 = 1000.
        doc.calcEx();
        assertAmount(1000, doc.getNouhinAtrb().getSubtotal());
        doc.getNouhinAtrb().setTaxtype(2);
        // Type 2: total = subtotal + tax = 1000 + 100 = 1100.
        doc.calcEx();
        assertAmount(1100, doc.getNouhinAtrb().getTotal());
        doc.getNouhinAtrb().setTaxtype(3);
        // Type 3 sets the tax to 0.
        doc.calcEx();
        assertAmount(0, doc.getNouhinAtrb().getTax());

        SeikyuDoc invoice = seikyu(2, 8, 1);
        invoice.getSeikyuAtrb().setSubtotal(BigDecimal.valueOf(1000));
        invoice.getSeikyuAtrb().setTax(BigDecimal.valueOf(80));
        // Invoice type 2: subtotal 1000 + tax 80 = 1080.
        invoice.calcEx();
        assertAmount(1080, invoice.getSeikyuAtrb().getTotal());

        // The recalculating types keep a typed tax as their plain types do.
        doc.getNouhinAtrb().setTaxtype(4);
        doc.getNouhinAtrb().setTax(BigDecimal.valueOf(100));
        // Type 4 works like type 1: the total still stands at 1100, so the subtotal is 1100 − 100
        // = 1000.
        doc.calcEx();
        assertAmount(100, doc.getNouhinAtrb().getTax());
        assertAmount(1000, doc.getNouhinAtrb().getSubtotal());
        invoice.getSeikyuAtrb().setTaxtype(5);
        invoice.getSeikyuAtrb().setTax(BigDecimal.valueOf(50));
        // Type 5 works like type 2: subtotal 1000 + typed tax 50 = 1050.
        invoice.calcEx();
        assertAmount(50, invoice.getSeikyuAtrb().getTax());
        assertAmount(1050, invoice.getSeikyuAtrb().getTotal());
        invoice.getSeikyuAtrb().setTaxtype(4);
        invoice.getSeikyuAtrb().setTotal(BigDecimal.valueOf(1100));
        // Back at type 4 with a typed total, the subtotal is 1100 − 50 = 1050.
        invoice.calcEx();
        assertAmount(1050, invoice.getSeikyuAtrb().getSubtotal());
    }
}
