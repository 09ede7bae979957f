/*
 * Models one SEIKYU document as an index record (held by the superclass), an address record, an
 * attribute record with tax settings and totals, and a list of rows, all keyed by one document
 * number. The no-argument constructor builds a blank document with the next SEIKYU number, the
 * company's own address and default tax settings; the other constructors copy an existing SEIKYU
 * document or convert a NouhinDoc. calcPrice, calcRow and calc turn unit price and quantity into
 * row prices and taxes, then into document totals. makeNew, delete, getReportMap and getDataSource
 * persist the records or feed them to a report.
 */
package ralsabex.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import ralsabex.RalsabexApp;
import ralsabex.table.Tbladdress;
import ralsabex.table.Tbldocaddress;
import ralsabex.table.Tbldocindex;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblseikyuatrb;
import ralsabex.table.Tblseikyurow;
import ralsabex.table.Tblstyle;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * The address, seikyuAtrb and seikyuRow entries carry the same docNo as docIndex, so they must be
 * kept in step whenever that number changes.
 */
public class SeikyuDoc extends DocModel {

    /**
     * Keys under which getReportMap stores the address, memo, note, bank and total values for a
     * report.
     */
    public static final String CLIENT_ID = "clientId";
    public static final String CLIENT_NAME_ABB = "clientNameAbb";
    public static final String CLIENT_NAME = "clientName";
    public static final String CLIENT_POST = "clientPost";
    public static final String CLIENT_COUNTRY = "clientCountry";
    public static final String CLIENT_KEN = "clientKen";
    public static final String CLIENT_SHI = "clientShi";
    public static final String CLIENT_BANCHI = "clientBanchi";
    public static final String CLIENT_BUILD = "clientBuild";
    public static final String CLIENT_SECTION = "clientSection";
    public static final String CLIENT_WORKER = "clientWorker";
    public static final String NAME_SUFFIX = "nameSuffix";
    public static final String MY_ID = "myId";
    public static final String MY_COMPANY = "myCompany";
    public static final String MY_POST = "myPost";
    public static final String MY_COUNTRY = "myCountry";
    public static final String MY_KEN = "myKen";
    public static final String MY_SHI = "myShi";
    public static final String MY_BANCHI = "myBanchi";
    public static final String MY_BUILD = "myBuild";
    public static final String MY_SECTION = "mySection";
    public static final String MY_WORKER = "myWorker";
    public static final String MEMO = "memo";
    public static final String BANK = "bank";
    public static final String NOTE = "note";
    public static final String MY_TEL = "myTel";
    public static final String MY_FAX = "myFax";
    public static final String MY_EMAIL = "myEmail";
    public static final String MY_HP = "myHP";

    public static final String SUBTOTAL = "subtotal";
    public static final String TAX = "tax";
    public static final String TOTAL = "total";

    protected Tbldocaddress address;
    protected Tblseikyuatrb seikyuAtrb;
    /**
     * The list is wrapped by ObservableCollections, so adds made by the constructors are reported
     * to any listener bound to it.
     */
    protected List<Tblseikyurow> seikyuRow = ObservableCollections.observableList(new ArrayList<Tblseikyurow>());


    public Tbldocaddress getAddress() {
        return address;
    }

    public void setAddress(Tbldocaddress address) {
        this.address = address;
    }

    public Tblseikyuatrb getSeikyuAtrb() {
        return seikyuAtrb;
    }

    public void setSeikyuAtrb(Tblseikyuatrb seikyuAtrb) {
        this.seikyuAtrb = seikyuAtrb;
    }

    public List<Tblseikyurow> getSeikyuRow() {
        return seikyuRow;
    }

    public void setSeikyuRow(List<Tblseikyurow> seikyuRow) {
        this.seikyuRow = seikyuRow;
    }

    public SeikyuDoc() {
        EntityManager entityManager = RalsabexApp.getApplication().getEntityManager();

        // Records with mine > 0 are the company's own addresses; the lowest mine value wins, and
        // namedict breaks ties. An empty result leaves myAddress null.
        Query qMy = entityManager.createQuery("SELECT T FROM Tbladdress T WHERE T.mine>0 order by T.mine, T.namedict");
        List<Tbladdress> myAddressList = qMy.getResultList();
        Tbladdress myAddress = myAddressList.isEmpty() ? null : myAddressList.get(0);

        // The next SEIKYU number is the current maximum plus one: a maximum of 41 gives 42, and an
        // empty table, where max returns null, gives 1.
        Query q = entityManager.createNativeQuery("select max(seikyuNo) as m from Tblseikyuatrb");
        List<Long> results = q.getResultList();
        long no = results.get(0) == null ? 0 : results.get(0);
        no++;

        docIndex.setDoctitle(getDefaultTitle(EDocType.SEIKYU, 0));
        docIndex.setDoctype(EDocType.SEIKYU.toInt());
        // The index's number is reused for the address, attribute and row records below, so all of
        // them share one key.
        Long docNo = docIndex.getDocno();

        // 次の請求番号をユーザー番号にする
        docIndex.setDocusrno(String.valueOf(no));

        // When no default style exists, the title stays in language 0 and setKoyomi is not called.
        Tblstyle style = RalsabexApp.getApplication().getDefaultStyle(EDocType.SEIKYU);
        if(style == null) {
            docIndex.setStyleid(null);
        }else {
            docIndex.setStyleid(new Tblstyle(style));
            // Language 0 keeps the title already set from getDefaultTitle(SEIKYU, 0).
            if(style.getLang() != 0) docIndex.setDoctitle(getDefaultTitle(EDocType.SEIKYU, style.getLang()));
            setKoyomi();
        }

        address = new Tbldocaddress(docNo);
        seikyuAtrb = new Tblseikyuatrb(docNo);

        // 自社の住所を設定しておく
        if(myAddress != null) {
            // The company's own address is copied into the "my" fields, and its etc value becomes
            // the bank text.
            address.setMyid(myAddress.getAddressid());
            address.setMycompany(myAddress.getName());
            address.setMycountry(myAddress.getCountry());
            address.setMypost(myAddress.getPost());
            address.setMyken(myAddress.getKen());
            address.setMyshi(myAddress.getShi());
            address.setMybanchi(myAddress.getBanchi());
            address.setMybuild(myAddress.getBuild());
            address.setMysection(myAddress.getBusyo());
            address.setMyworker(myAddress.getWorkername());
            address.setMytel(myAddress.getTel());
            address.setMyfax(myAddress.getFax());
            address.setMyhp(myAddress.getHp());
            address.setMyemail(myAddress.getEmail());
            seikyuAtrb.setBank(myAddress.getEtc());
        }else {
            // Bank is set to an empty string so the report map never gets null for it when no own
            // address exists.
            seikyuAtrb.setBank("");
        }

        // Tax type 1 takes the inclusive branch in calc and calcRow. Round mode 1 falls to the
        // default RoundingMode.DOWN.
        seikyuAtrb.setSeikyuno(no);
        seikyuAtrb.setSelltype(0);
        seikyuAtrb.setWithdrawmethod(0);
        seikyuAtrb.setTaxtype(1);   // デフォルトは内税
        seikyuAtrb.setRoundmode(1);   // デフォルトは切捨て
        seikyuAtrb.setTaxrate(5);
        seikyuAtrb.setDiscount(BigDecimal.valueOf(0));
        seikyuAtrb.setSubtotal(BigDecimal.valueOf(0));
        seikyuAtrb.setTotal(BigDecimal.valueOf(0));
        seikyuAtrb.setTax(BigDecimal.valueOf(0));
        seikyuAtrb.setMemo("");
        seikyuAtrb.setNote("");

        // とりあえず20行用意しておく
        for(int i=0;i<20;i++) {
            Tblseikyurow t = new Tblseikyurow(docNo, i);
            seikyuRow.add(t);
        }
    }

    /**
     * Leaves address and seikyuAtrb null and seikyuRow empty. calc, makeNew, delete and
     * getReportMap dereference them, so they must be set through the setters first.
     */
    public SeikyuDoc(Tbldocindex docIndex) {
        super(docIndex);
    }

    // 既存の請求書から複製
    public SeikyuDoc(SeikyuDoc src) {
        // Copies the source's data but gives the copy a fresh docNo and a fresh SEIKYU number, so
        // it can be persisted alongside the original.
        super(src);
        EntityManager entityManager = RalsabexApp.getApplication().getEntityManager();

        // The new number is set on the index before the children are copied, so each copied child
        // can be re-keyed to it.
        Long docNo = createDocNo();
        docIndex.setDocno(docNo);

        Query q = entityManager.createNativeQuery("select max(seikyuNo) as m from Tblseikyuatrb");
        List<Long> results = q.getResultList();
        long no = results.get(0) == null ? 0 : results.get(0);
        no++;
        address = new Tbldocaddress(src.getAddress());
        address.setDocno(docNo);
        seikyuAtrb = new Tblseikyuatrb(src.getSeikyuAtrb());
        seikyuAtrb.setDocno(docNo);
        seikyuAtrb.setSeikyuno(no);
        // Each copied row keeps its source row index and only has the docNo in its key replaced.
        for(Tblseikyurow row : src.getSeikyuRow()) {
            Tblseikyurow n = new Tblseikyurow(row);
            n.getTblseikyurowPK().setDocno(docNo);
            seikyuRow.add(n);
        }
    }

    public SeikyuDoc(NouhinDoc src) {
        // Builds a SEIKYU document from a NouhinDoc: the index's type, style and title are
        // switched to SEIKYU, and the address, attribute and rows are converted under a new docNo.
        super(src);
        EntityManager entityManager = RalsabexApp.getApplication().getEntityManager();

        Long docNo = createDocNo();
        docIndex.setDocno(docNo);

        // 請求書に変更する
        docIndex.setDoctype(EDocType.SEIKYU.toInt());

        Tblstyle style = RalsabexApp.getApplication().getDefaultStyle(EDocType.SEIKYU);
        if(style == null) {
            docIndex.setStyleid(null);
            docIndex.setDoctitle(getDefaultTitle(EDocType.SEIKYU, 0));
        }else {
            docIndex.setStyleid(new Tblstyle(style));
            // Unlike the no-argument constructor, the style's language is passed even when it is
            // 0.
            docIndex.setDoctitle(getDefaultTitle(EDocType.SEIKYU, style.getLang()));
            setKoyomi();
        }

        Query q = entityManager.createNativeQuery("select max(seikyuNo) as m from Tblseikyuatrb");
        List<Long> results = q.getResultList();
        long no = results.get(0) == null ? 0 : results.get(0);
        no++;
        address = new Tbldocaddress(src.getAddress());
        address.setDocno(docNo);
        // The attribute record is built from the NouhinDoc's attribute record, then given the new
        // docNo and the next SEIKYU number.
        seikyuAtrb = new Tblseikyuatrb(src.getNouhinAtrb());
        seikyuAtrb.setDocno(docNo);
        seikyuAtrb.setSeikyuno(no);

        // 納品書の行を請求書の行に変換する
        int i = 0;
        // Rows are renumbered 0, 1, 2… in the source list's order, whatever indices they had
        // before.
        for (Tblnouhinrow row : src.getNouhinRow()) {
            Tblseikyurow n = new Tblseikyurow(docNo, i, row);
            seikyuRow.add(n);
            i++;
        }
    }

    /**
     * Sums row prices and row taxes, skipping nulls, then sets subtotal, tax and total according
     * to the tax type. Types 1 and 2 trust the row taxes. Types 4 and 5 discard the row-tax sum
     * and recompute tax from the price sum at the document rate. Any other type, 3 included, keeps
     * the summed tax but sets the subtotal equal to the total.
     */
    public void calc() {
        BigDecimal tax = new BigDecimal(0);
        BigDecimal total = new BigDecimal(0);

        for (Tblseikyurow row : seikyuRow) {
            BigDecimal price = row.getPrice();
            if (price != null) {
                total = total.add(price);
            }
            
            BigDecimal goodsTax = row.getGoodstax();
            if (goodsTax != null) {
                tax = tax.add(goodsTax);
            }
        }
        
        int docTaxRate = seikyuAtrb.getTaxrate();
        RoundingMode roundMode;
        // Round modes map as 2 to HALF_EVEN and 3 to UP. Any other value, 1 included, maps to
        // DOWN.
        switch(seikyuAtrb.getRoundmode()) {
        case 2:
            roundMode = RoundingMode.HALF_EVEN;
            break;
        case 3:
            roundMode = RoundingMode.UP;
            break;
        default:
            roundMode = RoundingMode.DOWN;
            break;
        }        

        int docTaxType = seikyuAtrb.getTaxtype();
        switch (docTaxType) {
            case 1: // 内税
                seikyuAtrb.setTotal(total);
                seikyuAtrb.setTax(tax);
                // Inclusive prices: for total 1050 and tax 50, the subtotal is 1000.
                seikyuAtrb.setSubtotal(total.subtract(tax));
                break;
                
            case 2: // 外税
                // Exclusive prices: for total 1000 and tax 50, the stored total is 1050 and the
                // subtotal is 1000.
                seikyuAtrb.setTotal(total.add(tax));
                seikyuAtrb.setTax(tax);
                seikyuAtrb.setSubtotal(total);
                break;
                
            case 4: // 内税再計算
                {
                    seikyuAtrb.setTotal(total);
                    BigDecimal tmp = total.multiply(BigDecimal.valueOf(docTaxRate));
                    // Tax extracted from an inclusive total, rounded to whole units. At rate 5,
                    // 1050×5/105 = 50. For 1000, 5000/105 ≈ 47.62 gives 47 under DOWN and 48 under
                    // HALF_EVEN or UP.
                    tax = tmp.divide(BigDecimal.valueOf(100 + docTaxRate), 0, roundMode);
                    seikyuAtrb.setTax(tax);
                    seikyuAtrb.setSubtotal(total.subtract(tax));
                }
                break;
                
            case 5: // 外税再計算
                {
                    BigDecimal tmp = total.multiply(BigDecimal.valueOf(docTaxRate));
                    // Tax added on top, rounded to whole units. At rate 5, 1000×5/100 = 50, so the
                    // total becomes 1050.
                    tax = tmp.divide(BigDecimal.valueOf(100), 0, roundMode);
                    seikyuAtrb.setTotal(total.add(tax));
                    seikyuAtrb.setTax(tax);
                    seikyuAtrb.setSubtotal(total);
                }
                break;
                
            default:    // 非課税
                seikyuAtrb.setTotal(total);
                seikyuAtrb.setTax(tax);
                seikyuAtrb.setSubtotal(total);
                break;
        }
    }

    /**
     * Works only from the stored subtotal, tax and total, not the rows, so hand-edited values are
     * kept. Inclusive types rebuild the subtotal, exclusive types rebuild the total, and any other
     * type zeroes the tax while keeping the subtotal and total.
     */
    public void calcEx() {
        // ドキュメントテーブルの値を元に税額(外税)や内税分を再計算する
        BigDecimal tax = seikyuAtrb.getTax();
        BigDecimal total = seikyuAtrb.getTotal();
        BigDecimal subTotal = seikyuAtrb.getSubtotal();

        int docTaxType = seikyuAtrb.getTaxtype();
        switch (docTaxType) {
            case 1: // 内税
            case 4: // 内税再計算
                seikyuAtrb.setSubtotal(total.subtract(tax));
                break;

            case 2: // 外税
            case 5: // 外税再計算
                seikyuAtrb.setTotal(subTotal.add(tax));
                break;

            default: // 非課税
                seikyuAtrb.setTax(new BigDecimal(0));
                break;
        }
    }

    /**
     * Rows must be done first, because calc sums the goodstax values that calcRow writes.
     */
    public void calcAll() {
        for (Tblseikyurow row : seikyuRow) {
            calcRow(row);
        }

        calc();
    }

    /**
     * Sets one row's tax from its price; rows without a price are left untouched. A missing row
     * rate or row type is filled from the document settings and written back, so later changes to
     * the document settings no longer reach that row.
     */
    public void calcRow(Tblseikyurow row) {
        BigDecimal price = row.getPrice();
        if (price != null) {
            int docTaxRate = seikyuAtrb.getTaxrate();
            Integer goodsTaxRateI = row.getGoodstaxrate();
            // For example, a row with no rate on a document at rate 5 is given rate 5 and keeps it
            // from then on.
            int goodsTaxRate = goodsTaxRateI == null ? docTaxRate : goodsTaxRateI;
            row.setGoodstaxrate(goodsTaxRate);
            
            RoundingMode roundMode;
            switch(seikyuAtrb.getRoundmode()) {
            case 2:
                roundMode = RoundingMode.HALF_EVEN;
                break;
            case 3:
                roundMode = RoundingMode.UP;
                break;
            default:
                roundMode = RoundingMode.DOWN;
                break;
            }        

            int docTaxType = seikyuAtrb.getTaxtype();
            
            int goodsTaxType;
            if (row.getGoodstaxtype() == null) {
                // Document types 1 and 2 give an untyped row type 1, which is taxed. Other
                // document types give type 2, whose tax is set to 0. For types 4 and 5, calc then
                // derives the tax from the total instead.
                if (docTaxType == 1 || docTaxType == 2) {
                    goodsTaxType = 1;
                }else {
                    goodsTaxType = 2;
                }
            }else {
                goodsTaxType = row.getGoodstaxtype();
            }
            row.setGoodstaxtype(goodsTaxType);

            // 免税以外なら税額を計算
            if (goodsTaxType <= 1) {
                BigDecimal goodsTax;
                switch (docTaxType) {
                    // Document type 3 charges no tax even on taxed rows.
                    case 3:
                        goodsTax = new BigDecimal(0);
                        break;
                        
                    case 2: // 外税と外税再計算は同じ
                    case 5:
                        {
                            BigDecimal tmp = price.multiply(BigDecimal.valueOf(goodsTaxRate));
                            // Exclusive tax on the price: 1000 at rate 8 gives 8000/100 = 80.
                            goodsTax = tmp.divide(BigDecimal.valueOf(100), 0, roundMode);
                        }
                        break;
                        
                    default:    // 内税その他
                        {
                            BigDecimal tmp = price.multiply(BigDecimal.valueOf(goodsTaxRate));
                            // Inclusive tax within the price: 1080 at rate 8 gives 8640/108 = 80.
                            goodsTax = tmp.divide(BigDecimal.valueOf(100 + goodsTaxRate), 0, roundMode);
                        }
                        break;
                }
                row.setGoodstax(goodsTax);
            } else {
                row.setGoodstax(new BigDecimal(0));
            }
        }
    }

    // 商品単価と個数から金額を算出する
    public void calcPrice(Tblseikyurow row) {
        // Unit price 120 with quantity 3 gives price 360.
        BigDecimal unitPrice = row.getUnitprice();
        Long quant = row.getQuant();
        BigDecimal price = row.getPrice();
        
        // Without both a unit price and a quantity, the row's price and tax fields are cleared.
        // The row then drops out of the sums, and the document totals are recomputed.
        if(unitPrice == null || quant == null) {
            if(price != null) {
                row.setPrice(null);
                row.setGoodstaxrate(null);
                row.setGoodstax(null);
                row.setGoodstaxtype(null);
                calc();
            }
            return;
        }        
        BigDecimal newPrice = unitPrice.multiply(BigDecimal.valueOf(quant));
        // The row and document totals are recomputed only when the price changes.
        // BigDecimal.equals also compares scale, so 360 and 360.00 count as a change.
        if(price == null || !newPrice.equals(price)) {
            row.setPrice(newPrice);
            calcRow(row);
            calc();
        }
    }
    
    @Override
    public void makeNew(EntityManager entityManager) {
        // The superclass runs first. Then the address, the attribute record and every row, blank
        // rows included, are persisted.
        super.makeNew(entityManager);
        entityManager.persist(address);
        entityManager.persist(seikyuAtrb);
        for (Tblseikyurow row : seikyuRow) {
            entityManager.persist(row);
        }
    }

    // データベースからレコードを削除する
    @Override
    public void delete(EntityManager entityManager) {
        // The child records are removed before the superclass's delete runs, the reverse of the
        // order used in makeNew.
        entityManager.remove(address);
        entityManager.remove(seikyuAtrb);
        for (Tblseikyurow row : seikyuRow) {
            entityManager.remove(row);
        }
        super.delete(entityManager);
    }

    @Override
    public Map getReportMap() {
        // Only the section and worker fields are turned from null into ""; the other address
        // fields go into the map as they are, nulls included.
        String clientSection = address.getClientsection() == null ? "" : address.getClientsection();
        String clientWorker = address.getClientworker() == null ? "" : address.getClientworker();
        String mySection = address.getMysection() == null ? "" : address.getMysection();
        String myWorker = address.getMyworker() == null ? "" : address.getMyworker();

        Map map = super.getReportMap();
        map.put(CLIENT_NAME, address.getClientname());
        map.put(CLIENT_POST, address.getClientpost());
        map.put(CLIENT_COUNTRY, address.getClientcountry());
        map.put(CLIENT_KEN, address.getClientken());
        map.put(CLIENT_SHI, address.getClientshi());
        map.put(CLIENT_BANCHI, address.getClientbanchi());
        map.put(CLIENT_BUILD, address.getClientbuild());
        map.put(CLIENT_SECTION, clientSection);
        map.put(CLIENT_WORKER, clientWorker);
        map.put(NAME_SUFFIX, address.getNamesuffix());

        map.put(MY_COMPANY, address.getMycompany());
        map.put(MY_POST, address.getMypost());
        map.put(MY_COUNTRY, address.getMycountry());
        map.put(MY_KEN, address.getMyken());
        map.put(MY_SHI, address.getMyshi());
        map.put(MY_BANCHI, address.getMybanchi());
        map.put(MY_BUILD, address.getMybuild());
        map.put(MY_SECTION, mySection);
        map.put(MY_WORKER, myWorker);
        map.put(MY_TEL, address.getMytel());
        map.put(MY_FAX, address.getMyfax());
        map.put(MY_EMAIL, address.getMyemail());
        map.put(MY_HP, address.getMyhp());
        map.put(MEMO, seikyuAtrb.getMemo());
        map.put(NOTE, seikyuAtrb.getNote());
        map.put(BANK, seikyuAtrb.getBank());

        // The totals are the stored values, so calc or calcAll must have run after any row change
        // for the report to match the rows.
        map.put(SUBTOTAL, seikyuAtrb.getSubtotal());
        map.put(TAX, seikyuAtrb.getTax());
        map.put(TOTAL, seikyuAtrb.getTotal());

        return map;
    }

    @Override
    public List<Object> getDataSource() {
        // A new list is built so the report gets its own list of rows, including rows with no
        // price.
        List<Object> ret = new ArrayList<>();
        ret.addAll(seikyuRow);
        return ret;
    }

    @Override
    public String toListString() {
        // The client name is appended after a colon; a null name appears as "null" through string
        // concatenation.
        return super.toListString() + ":" + address.getClientname();
    }

    
}
