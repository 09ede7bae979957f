/*
 * Models one document of type NOUHIN as three parts: a Tbldocaddress, a Tblnouhinatrb holding the
 * number, tax settings and totals, and a list of Tblnouhinrow lines. The parts are built in one of
 * three ways: filled with defaults, copied from another document, or wrapped around an existing
 * index. Amounts flow one way: calcPrice turns unit price and quantity into a row price, calcRow
 * derives that row's tax, and calc sums the rows into the totals. makeNew and delete persist or
 * remove all parts through the given EntityManager. getReportMap and getDataSource hand the same
 * data to report output.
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
import ralsabex.table.Tblnouhinatrb;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblstyle;

import org.jdesktop.observablecollections.ObservableCollections;

public class NouhinDoc extends DocModel {
    
    /**
     * Keys used in the map built by getReportMap; the values come from the address and attribute
     * records.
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
    protected Tblnouhinatrb nouhinAtrb;
    /**
     * Starts as an empty observable list, so constructors append rows to it rather than replacing
     * it.
     */
    protected List<Tblnouhinrow> nouhinRow = ObservableCollections.observableList(new ArrayList<>());
    
    public Tbldocaddress getAddress() {
        return address;
    }

    public void setAddress(Tbldocaddress address) {
        this.address = address;
    }

    public Tblnouhinatrb getNouhinAtrb() {
        return nouhinAtrb;
    }

    public void setNouhinAtrb(Tblnouhinatrb nouhinAtrb) {
        this.nouhinAtrb = nouhinAtrb;
    }

    public List<Tblnouhinrow> getNouhinRow() {
        return nouhinRow;
    }

    public void setNouhinRow(List<Tblnouhinrow> nouhinRow) {
        this.nouhinRow = nouhinRow;
    }

    /**
     * Builds a blank document: own-company address, next number, default style and 20 empty rows.
     */
    public NouhinDoc() {
        // 既に存在している自社データを読み込む。
        EntityManager entityManager = RalsabexApp.getApplication().getEntityManager();
        // Picks the own-company address with the lowest mine value, then the first by namedict;
        // with no such row, the own fields stay unset and bank becomes "".
        Query qMy = entityManager.createQuery("SELECT T FROM Tbladdress T WHERE T.mine>0 order by T.mine, T.namedict");
        List<Tbladdress> myAddressList = qMy.getResultList();
        Tbladdress myAddress = myAddressList.isEmpty() ? null : myAddressList.get(0); 

        // 新しい納品書番号を決める。
        Query q = entityManager.createNativeQuery("select max(nouhinNo) as m from Tblnouhinatrb");
        List<Long> results = q.getResultList();
        long no = results.get(0) == null ? 0 : results.get(0);
        no += 1;

        // The title starts in the default language and is replaced below only when a default style
        // sets a nonzero language.
        docIndex.setDoctitle(getDefaultTitle(EDocType.NOUHIN,0));
        docIndex.setDoctype(EDocType.NOUHIN.toInt());
        // docNo is read from the index the superclass prepared, and it keys the address, attribute
        // and every row.
        Long docNo = docIndex.getDocno();
        docIndex.setDocusrno(String.valueOf(no));
        
        // 既定の様式があれば、様式情報と言語情報を取得する
        Tblstyle style = RalsabexApp.getApplication().getDefaultStyle(EDocType.NOUHIN);
        if (style == null) {
            docIndex.setStyleid(null);
        } else {
            docIndex.setStyleid(new Tblstyle(style));
            if (style.getLang() != 0) {
                docIndex.setDoctitle(getDefaultTitle(EDocType.NOUHIN,style.getLang()));
            }
            // setKoyomi runs only when a default style exists.
            setKoyomi();
        }

        address = new Tbldocaddress(docNo);
        nouhinAtrb = new Tblnouhinatrb(docNo);
        if (myAddress != null) {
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
            nouhinAtrb.setBank(myAddress.getEtc());
        } else {
            nouhinAtrb.setBank("");
        }

        nouhinAtrb.setNouhinno(no);
        nouhinAtrb.setSelltype(0);
        nouhinAtrb.setWithdrawmethod(0);
        // Default settings are tax type 1 (row prices include tax), round mode 1 (falls to DOWN in
        // the calculations) and a 5 percent rate.
        nouhinAtrb.setTaxtype(1);
        nouhinAtrb.setRoundmode(1);
        nouhinAtrb.setTaxrate(5);
        nouhinAtrb.setDiscount(BigDecimal.valueOf(0));
        nouhinAtrb.setSubtotal(BigDecimal.valueOf(0));
        nouhinAtrb.setTotal(BigDecimal.valueOf(0));
        nouhinAtrb.setTax(BigDecimal.valueOf(0));
        nouhinAtrb.setMemo("");
        nouhinAtrb.setNote("");

        // Rows are keyed 0 to 19 under the same docNo and start with null amounts, which calc
        // skips.
        for (int i = 0; i < 20; i++) {
            Tblnouhinrow t = new Tblnouhinrow(docNo,i);
            nouhinRow.add(t);
        }
    }
    
    /**
     * Copies src under a fresh document number and the next number; address, attribute and rows
     * are rebuilt through their copy constructors and re-keyed.
     */
    public NouhinDoc(NouhinDoc src) {
        super(src);
        
        EntityManager entityManager = RalsabexApp.getApplication().getEntityManager();

        Long docNo = DocModel.createDocNo();
        // The new docNo must be written into each copied record, otherwise the copies would share
        // the source's keys.
        docIndex.setDocno(docNo);
        
        // 新しい納品書番号を決める。
        Query q = entityManager.createNativeQuery("select max(nouhinNo) as m from Tblnouhinatrb");
        List<Long> results = q.getResultList();
        long no = results.get(0) == null ? 0 : results.get(0);
        no += 1;

        // アドレス
        address = new Tbldocaddress(src.getAddress());
        address.setDocno(docNo);
        
        // 納品書属性
        nouhinAtrb = new Tblnouhinatrb(src.getNouhinAtrb());
        nouhinAtrb.setDocno(docNo);
        nouhinAtrb.setNouhinno(no);
        
        // 本体
        for(Tblnouhinrow row : src.getNouhinRow()) {
            // Row order and row indexes are kept; only the docno part of each key changes.
            Tblnouhinrow n = new Tblnouhinrow(row);
            n.getTblnouhinrowPK().setDocno(docNo);
            nouhinRow.add(n);
        }
    }

    /**
     * Leaves address and nouhinAtrb null and the row list empty; they must be set through the
     * setters before calc, persistence or report methods run.
     */
    public NouhinDoc(Tbldocindex docIndex) {
        super(docIndex);
    }

    // 行から、全体の計算をする。
    // ただし納品書属性内に格納されている消費税計算モードに従う。
    public void calc() {
        // Null row prices and taxes are skipped, so blank rows add nothing; total here is the
        // plain sum of row prices.
        BigDecimal tax = new BigDecimal(0);
        BigDecimal total = new BigDecimal(0);
        for(Tblnouhinrow row : nouhinRow) {
            if (row.getPrice() != null) {
                total = total.add(row.getPrice());
            }
            if (row.getGoodstax() != null) {
                tax = tax.add(row.getGoodstax());
            }
        }

        int docTaxRate = nouhinAtrb.getTaxrate();
        RoundingMode roundMode;
        // Round mode 2 is HALF_EVEN, 3 is UP, and any other value, including the default 1, rounds
        // DOWN.
        switch(nouhinAtrb.getRoundmode()) {
            case 2:
                roundMode = RoundingMode.HALF_EVEN; break;
            case 3:
                roundMode = RoundingMode.UP; break;
            default:
                roundMode = RoundingMode.DOWN; break;
        }
        int docTaxType = nouhinAtrb.getTaxtype();
        BigDecimal tmp;
        switch(docTaxType) {
            // Type 1 treats row prices as tax-inclusive: prices 1050 and 525 with row taxes 50 and
            // 25 give total 1575, tax 75, subtotal 1500.
            case 1:
                // 行の消費税の合計を、合計から差し引いて小計とする
                nouhinAtrb.setTotal(total);
                nouhinAtrb.setTax(tax);
                nouhinAtrb.setSubtotal(total.subtract(tax));
                break;
            case 2:
                // 行の消費税の合計を、小計に加えて合計とする
                nouhinAtrb.setTotal(total.add(tax));
                nouhinAtrb.setTax(tax);
                nouhinAtrb.setSubtotal(total);
                break;
            // Tax is taken out of the total at document level, to whole units: total 1000 at 5
            // percent gives 5000/105 = 47.6, DOWN gives 47, subtotal 953.
            case 4:
                // 合計から消費税を逆算する
                nouhinAtrb.setTotal(total);
                tmp = total.multiply(BigDecimal.valueOf(docTaxRate));
                tax = tmp.divide(BigDecimal.valueOf(100+docTaxRate),
                        0,roundMode);
                nouhinAtrb.setTax(tax);
                nouhinAtrb.setSubtotal(total.subtract(tax));
                break;
            // Tax is added at document level: subtotal 1000 at 5 percent gives tax 50 and total
            // 1050; with rate 8 and subtotal 999 it gives 79.92, DOWN 79.
            case 5:
                // 小計から消費税を計算して合計に加える
                tmp = total.multiply(BigDecimal.valueOf(docTaxRate));
                tax = tmp.divide(BigDecimal.valueOf(100),
                        0,roundMode);
                nouhinAtrb.setTotal(total.add(tax));
                nouhinAtrb.setTax(tax);
                nouhinAtrb.setSubtotal(total);
                break;
            // Covers type 3 and unknown types: subtotal equals total, and tax is whatever the rows
            // carried.
            default:
                nouhinAtrb.setTotal(total);
                nouhinAtrb.setTax(tax);
                nouhinAtrb.setSubtotal(total);
                break;
        }
    }

    // 金額全体から消費税額や小計についての指定があったもとに全体の計算をする。
    public void calcEx() {
        BigDecimal tax = nouhinAtrb.getTax();
        BigDecimal total = nouhinAtrb.getTotal();
        BigDecimal subTotal = nouhinAtrb.getSubtotal();

        // 消費税モードに従う。
        int docTaxType = nouhinAtrb.getTaxtype();
        switch(docTaxType) {
            case 1:
            case 4:
                // 合計と消費税から小計を求める
                nouhinAtrb.setSubtotal(total.subtract(tax));
                break;
            case 2:
            case 5:
                // 小計と消費税から合計を求める
                nouhinAtrb.setTotal(subTotal.add(tax));
                break;
            // Only tax is reset here; total and subtotal keep their stored values.
            default:
                // 消費税を0とする
                nouhinAtrb.setTax(new BigDecimal(0));
        }
    }

    /**
     * Recomputes every row's tax first, since calc only sums what calcRow stored.
     */
    public void calcAll() {
        for(Tblnouhinrow row : nouhinRow) {
            calcRow(row);
        }
        calc();
    }

    // 行についてだけ消費税計算を行う。ただし納品書属性内に格納されている消費税計算モードに従う。
    // 消費税区分が未設定の時には、消費税計算モードから自動的に設定する。
    public void calcRow(Tblnouhinrow row) {
        BigDecimal price = row.getPrice();
        if (price != null) {
            // 消費税
            int docTaxRate = nouhinAtrb.getTaxrate();
            Integer goodsTaxRateI = row.getGoodstaxrate();
            int goodsTaxRate = goodsTaxRateI == null ? docTaxRate : goodsTaxRateI.intValue();
            
            // 税率を上書き
            row.setGoodstaxrate(goodsTaxRate);

            RoundingMode roundMode;
            switch(nouhinAtrb.getRoundmode()) {
                case 2:
                    roundMode = RoundingMode.HALF_EVEN; break;
                case 3:
                    roundMode = RoundingMode.UP; break;
                default:
                    roundMode = RoundingMode.DOWN; break;
            }
            int docTaxType = nouhinAtrb.getTaxtype();
            int goodsTaxType;
            // A row without a tax type gets 1 (taxed) under document types 1 and 2; under 3, 4 and
            // 5 it gets 2, so its own tax is zero and, for 4 and 5, calc works out the tax on the
            // total.
            if (row.getGoodstaxtype() == null) {
                if (docTaxType == 2 || docTaxType == 1) {
                    goodsTaxType = 1;
                } else {
                    goodsTaxType = 2;
                }
            } else {
                goodsTaxType = row.getGoodstaxtype();
            }
            // 個別消費税区分を上書き
            row.setGoodstaxtype(goodsTaxType);

            BigDecimal goodsTax;
            if (goodsTaxType <= 1) {
                // 消費税区分が非課税のとき以外だけ、消費税を計算する
                BigDecimal tmp;
                // Types 2 and 5 add tax to the price: 1000 at 5 percent gives 50. Type 1 and other
                // types take it out: 1050 gives 5250/105 = 50, and 1000 gives 47.6, rounded DOWN
                // to 47.
                switch(docTaxType) {
                    case 2:
                    case 5:
                        // 金額に税率を掛けて消費税とする
                        tmp = price.multiply(BigDecimal.valueOf(goodsTaxRate));
                        goodsTax = tmp.divide(BigDecimal.valueOf(100),0,roundMode);
                        break;
                    case 3:
                        // 消費税なし
                        goodsTax = new BigDecimal(0);
                        break;
                    default:
                        // 金額に含まれる消費税を逆算する
                        tmp = price.multiply(BigDecimal.valueOf(goodsTaxRate));
                        goodsTax = tmp.divide(BigDecimal.valueOf(100+goodsTaxRate),
                                0,roundMode);
                        break;
                }
            } else {
                // 非課税の行は0円とする。
                goodsTax = new BigDecimal(0);
            }
            row.setGoodstax(goodsTax);
        }
    }

    // 行について、個別単価と個別数量とから、金額と個別消費税を計算する。
    // もし個別単価か個別数量が空(null)なら、他方に関わらず金額は空とする。
    public void calcPrice(Tblnouhinrow row) {
        BigDecimal unitPrice = row.getUnitprice();
        Long quant = row.getQuant();
        BigDecimal price = row.getPrice();
        
        if (unitPrice != null && quant != null) {
            BigDecimal newPrice = unitPrice.multiply(BigDecimal.valueOf(quant));
            // BigDecimal.equals also compares scale, so 360.0 against 360 counts as a change and
            // triggers recalculation; an unchanged price skips both calculations.
            if (price == null || !newPrice.equals(price)) {
                row.setPrice(newPrice);
                calcRow(row);
                calc();
            }
        } else if (price != null) {
            row.setPrice(null);
            row.setGoodstaxrate(null);
            row.setGoodstax(null);
            row.setGoodstaxtype(null);
            calc();
        }
    }

    @Override
    public void makeNew(EntityManager entityManager) {
        // The superclass persists its own data first; then the address, the attribute and every
        // row are persisted.
        super.makeNew(entityManager);
        entityManager.persist(address);
        entityManager.persist(nouhinAtrb);
        for(Tblnouhinrow row : nouhinRow) {
            entityManager.persist(row);
        }
    }

    @Override
    public void delete(EntityManager entityManager) {
        // The document's own records are removed before the superclass removal runs.
        entityManager.remove(address);
        entityManager.remove(nouhinAtrb);
        for(Tblnouhinrow row : nouhinRow) {
            entityManager.remove(row);
        }
        super.delete(entityManager);
    }
    
    @Override
    public Map getReportMap(){
        // Null section and worker values become empty text; the other fields go into the map as
        // stored, nulls included.
        String clientSection = address.getClientsection() == null ? "" : address.getClientsection();
        String clientWorker = address.getClientworker() == null ? "" : address.getClientworker();
        String mySection = address.getMysection() == null ? "" : address.getMysection();
        String myWorker = address.getMyworker() == null ? "" : address.getMyworker();
        
        Map map = super.getReportMap();
        map.put(CLIENT_NAME,address.getClientname());
        map.put(CLIENT_POST,address.getClientpost());
        map.put(CLIENT_COUNTRY,address.getClientcountry());
        map.put(CLIENT_KEN,address.getClientken());
        map.put(CLIENT_SHI,address.getClientshi());
        map.put(CLIENT_BANCHI,address.getClientbanchi());
        map.put(CLIENT_BUILD,address.getClientbuild());
        map.put(CLIENT_SECTION,clientSection);
        map.put(CLIENT_WORKER,clientWorker);
        map.put(NAME_SUFFIX,address.getNamesuffix());
        map.put(MY_COMPANY,address.getMycompany());
        map.put(MY_POST,address.getMypost());
        map.put(MY_COUNTRY,address.getMycountry());
        map.put(MY_KEN,address.getMyken());
        map.put(MY_SHI,address.getMyshi());
        map.put(MY_BANCHI,address.getMybanchi());
        map.put(MY_BUILD,address.getMybuild());
        map.put(MY_SECTION,mySection);
        map.put(MY_WORKER,myWorker);
        map.put(MY_TEL,address.getMytel());
        map.put(MY_FAX,address.getMyfax());
        map.put(MY_EMAIL,address.getMyemail());
        map.put(MY_HP,address.getMyhp());
        map.put(MEMO,nouhinAtrb.getMemo());
        map.put(NOTE,nouhinAtrb.getNote());
        map.put(BANK,nouhinAtrb.getBank());
        map.put(SUBTOTAL, nouhinAtrb.getSubtotal());
        map.put(TAX, nouhinAtrb.getTax());
        map.put(TOTAL, nouhinAtrb.getTotal());
        return map;
    }

    @Override
    public List<Object> getDataSource() {
        // Returns a new list, so callers can change it without touching nouhinRow, though the row
        // objects are shared.
        List<Object> ret = new ArrayList<>();
        ret.addAll(nouhinRow);
        return ret;
    }
    
   @Override
    public String toListString() {
        // The list label is the superclass text, a colon, and the client name.
        return super.toListString() + ":" + address.getClientname();
    }
}
