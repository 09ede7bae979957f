/*
 * Builds a fixed list of twenty rows for a delivery report: one filled row, one blank row, a
 * second filled row, then seventeen blank rows added by the loop.
 */
package ralsabex.ireport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ralsabex.table.Tblnouhinrow;

public class NouhinReportFactory {
	/**
	 * Builds sample rows for a delivery note: two filled rows and blank padding rows.
	 * @return list of rows
	 */
	public static List<Tblnouhinrow> create(){
		List<Tblnouhinrow> list = new ArrayList<Tblnouhinrow>();

		Tblnouhinrow row = new Tblnouhinrow();
		row.setGoodstype("");
		row.setGoodsname("パッド");
		row.setQuant(2L);
		row.setUnitname("個");
		row.setUnitprice(BigDecimal.valueOf(1200L));
		// The price is set by hand to quantity times unit price, 2 × 1200 = 2400; the second
		// filled row follows the same rule, 3 × 110 = 330.
		row.setPrice(BigDecimal.valueOf(2400L));
		row.setGoodsmemo("特別割引");
		list.add(row);
		
		row = new Tblnouhinrow();
		list.add(row);

		row = new Tblnouhinrow();
		row.setGoodstype("");
		row.setGoodsname("のり");
		row.setQuant(3L);
		row.setUnitname("枚");
		row.setUnitprice(BigDecimal.valueOf(110L));
		row.setPrice(BigDecimal.valueOf(330L));
		row.setGoodsmemo("特別割引");
		list.add(row);
		
		for(int i = 0; i < 17; i++){
			row = new Tblnouhinrow();
			list.add(row);
		}
		
		return list;
	}
}
