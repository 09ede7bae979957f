/*
 * Wraps one document index entity and derives from it what a report needs: the compiled layout,
 * the paths of the stamp, logo and background images, the PDF name, formatted issue dates and a
 * parameter map. The layout and image paths come from the entity's style. Each path is tried as
 * written, then under the program path from IniData, and otherwise falls back to a default layout
 * or an empty string. getJasperReport loads the layout and sizes the stamp and logo images from
 * the widths of their files, and getReportMap passes the same resolved paths to the report.
 * Saving, merging and removing the entity go through an EntityManager that the caller supplies.
 */
package ralsabex.model;

import seldanex.lib.base.IniData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;

import ralsabex.table.Tbldocindex;
import ralsabex.table.Tblstyle;

import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.base.JRBaseImage;
import net.sf.jasperreports.engine.util.JRLoader;

public class DocModel {
	/**
	 * These are the keys of the report parameter map; getReportMap fills six of them: title, issue
	 * date, docUsrNo and the three file keys.
	 */
	public static final String DOC_NO = "docNo";
	public static final String DOC_TYPE = "docType";
	public static final String DOC_TITLE = "docTitle";
	public static final String DOC_USR_NO = "docUsrNo";
	public static final String DOC_USR_STYLE = "docUsrStyle";
	public static final String DOC_SUMMARY = "docSummary";
	public static final String EDIT_DATE = "editDate";
	public static final String ISSUE_DATE = "issueDate";
	public static final String STAMP_FILE = "stampFile";
	public static final String BG_FILE = "bgFile";
	public static final String LOGO_FILE = "logoFile";
	
	/**
	 * Document kinds paired with the integer codes stored in the entity's doctype field.
	 */
	public static enum EDocType{
		NON(0),
		NOUHIN(1), 
		SEIKYU(2);

		private int type;
		private EDocType(int no){
			type = no;
		}
		public int toInt(){
			return type;
		}
	};
	
	/**
	 * Reverses toInt: 1 gives NOUHIN and 2 gives SEIKYU. Any other code, 0 or a negative one
	 * included, gives NON.
	 */
	public static EDocType toEDocType(int no){
		EDocType e;
		
		switch(no){
		case 1:
			e = EDocType.NOUHIN;
			break;
		case 2:
			e = EDocType.SEIKYU;
			break;
		default:
			e = EDocType.NON;
		}
		
		return e;
	}
	
	/**
	 * Reads the localized name of the type from the bundle. NON, and so any unknown code, yields
	 * an empty string.
	 */
	public static String toDocTypeString(int no){
		EDocType e = toEDocType(no);
		String ret = "";
		switch(e){
		case NOUHIN:
			ret = resource.getString("nouhin");
			break;
		case SEIKYU:
			ret = resource.getString("seikyu");
			break;
		default:
			break;
		}
		return ret;
	}
	
	/**
	 * 
	 * constructor
	 * make new : docNo & issue date
	 * table entity
	 */
	public DocModel(){
		// A new document gets a number taken from the current time, an issue date in the Japanese
		// imperial era format, and type NON until it is set.
		Date date = new Date();
		docIndex = new Tbldocindex(createDocNo());
		SimpleDateFormat defaultDateFormat
		= new SimpleDateFormat("GGGG yyyy年 M月 d日", new Locale("ja","JP","JP"));
		docIndex.setIssuedate(defaultDateFormat.format(date));
		docIndex.setDoctype(EDocType.NON.toInt());
	}
	
	/**
	 * Wraps a new entity built by Tbldocindex's copying constructor, so this model does not hold
	 * the same entity object as the source.
	 */
	public DocModel(DocModel src){
		docIndex = new Tbldocindex(src.getDocIndex());
	}
	
	@SuppressWarnings("deprecation")
	public DocModel(Tbldocindex docIndex){
		// Keeps the given entity itself, so any edit made through this model changes the caller's
		// object.
		this.docIndex = docIndex;
	}
	
	/**
	 * 
	 * @return long : doc no
	 */
	public static long createDocNo(){
		// Returns the current time in milliseconds since the epoch; two calls within the same
		// millisecond return the same number.
		return new Date().getTime();
	}
	
	/**
	 * jasper file : doc getStyleid is null
	 * @return
	 */
	private String defaultJasperFile(){
		// Every document type, SEIKYU included, resolves to the nouhin layout under the program
		// path.
		IniData ini = IniData.getInstance();
		String ret;
		switch(toEDocType(docIndex.getDoctype())){
		default:
			ret = ini.getPrgPath() 
				+ "nouhin.jasper";
		break;
		}
		return ret;
	}
	
	public JasperReport getJasperReport() throws JRException, IOException{
		String jasperFile = getJasperFile();
		JasperReport jr = (JasperReport)JRLoader.loadObject(jasperFile);
		// For example, a file 360 pixels wide gets an image width of (int)(360 × 0.2399) = 86.
		double widthRatio = 8.636 / 36.0; // imageband height:pdf head band 
		/* print stamp */
		String stampFileName = getStampFile();
		// Only the image element's width is changed; its height and position keep the layout's
		// values. The title band is searched first, then the summary band.
		if(!stampFileName.equals("")){
			File stampFile = new File(stampFileName);
			if(stampFile.exists()){
				BufferedImage stamp = ImageIO.read(stampFile);
				int orgWidth = stamp.getWidth();
				
				JRElement el = jr.getTitle().getElementByKey("stamp");
				if(el == null)
					el = jr.getSummary().getElementByKey("stamp");
				// The instanceof test also fails on null, and an element of any other kind is left
				// untouched.
				if(el != null && el instanceof JRBaseImage){
					JRBaseImage image = (JRBaseImage)el;
					image.setWidth((int)(orgWidth * widthRatio));
				}
			}
		}
		/* print logo */
		String logoFileName = getLogoFile();
		if(!logoFileName.equals("")){
			File logoFile = new File(logoFileName);
			if(logoFile.exists()){
				BufferedImage logo = ImageIO.read(logoFile);
				int orgWidth = logo.getWidth();
				
				// The logo search falls back to the background band as well, which the stamp
				// search does not.
				JRElement el = jr.getTitle().getElementByKey("logo");
				if(el == null)
					el = jr.getSummary().getElementByKey("logo");
				if(el == null)
					el = jr.getBackground().getElementByKey("logo");
				if(el != null && el instanceof JRBaseImage){
					JRBaseImage image = (JRBaseImage)el;
					image.setWidth((int)(orgWidth * widthRatio));
				}
			}
		}
		return jr;
	}
	
	/**
	 * @return the style's jasper file, or the default one if unset or not found
	 */
	public String getJasperFile(){
		IniData ini = IniData.getInstance();
		String jasperFile;
		Tblstyle style = docIndex.getStyleid();
		if(style == null)
			jasperFile = defaultJasperFile();
		else{
			jasperFile = style.getFilename();
			// Lookup order: no style or an empty name gives the default; otherwise the name is
			// tried as given, then under the program path, where the found path is returned. If
			// neither exists, the default is used.
			if(jasperFile.equals(""))
				jasperFile = defaultJasperFile();
			else{
				File file = new File(jasperFile);
				if(!file.exists()){
					file = new File(ini.getPrgPath() + jasperFile);
					if(!file.exists()){
						jasperFile = defaultJasperFile();
					}else{
						jasperFile = file.getPath();
					}
				}
			}
		}
		return jasperFile;
	}
	
	/**
	 * SEIKYU uses seikyu.pdf under the program path, and every other type, NON included, uses
	 * nouhin.pdf.
	 */
	public String getPdfFileName(){
		IniData ini = IniData.getInstance();
		String ret;
		switch(toEDocType(docIndex.getDoctype())){
		case SEIKYU:
			ret = ini.getPrgPath() 
				+ "seikyu.pdf";
			break;
		default:
			ret = ini.getPrgPath() 
			+ "nouhin.pdf";
		break;
		}
		return ret;
	}

	/**
	 * @return the style's background file, or "" if unset or not found
	 */
	public String getBackGroundFile(){
		// Uses the same lookup as getJasperFile but falls back to an empty string. A name found as
		// given is returned unchanged, and a name found only under the program path comes back as
		// that joined path.
		IniData ini = IniData.getInstance();
		String fileName;
		Tblstyle style = docIndex.getStyleid();
		if(style == null)
			fileName = "";
		else{
			fileName = style.getBgfile();
			if(fileName.equals(""))
				fileName = "";
			else{
				File file = new File(fileName);
				if(!file.exists()){
					file = new File(ini.getPrgPath() + fileName);
					if(!file.exists()){
						fileName = "";
					}else{
						fileName = file.getPath();
					}
				}
			}
		}
		return fileName;
	}
	
	/**
	 * @return the style's stamp file, or "" if unset or not found
	 */
	public String getStampFile(){
		// Resolves the style's stamp file in the same way as getBackGroundFile.
		IniData ini = IniData.getInstance();
		String fileName;
		Tblstyle style = docIndex.getStyleid();
		if(style == null)
			fileName = "";
		else{
			fileName = style.getStampfile();
			if(fileName.equals(""))
				fileName = "";
			else{
				File file = new File(fileName);
				if(!file.exists()){
					file = new File(ini.getPrgPath() + fileName);
					if(!file.exists()){
						fileName = "";
					}else{
						fileName = file.getPath();
					}
				}
			}
		}
		return fileName;
	}
	
	/**
	 * @return the style's logo file, or "" if unset or not found
	 */
	public String getLogoFile(){
		// Resolves the style's logo file in the same way as getBackGroundFile.
		IniData ini = IniData.getInstance();
		String fileName;
		Tblstyle style = docIndex.getStyleid();
		if(style == null)
			fileName = "";
		else{
			fileName = style.getLogofile();
			if(fileName.equals(""))
				fileName = "";
			else{
				File file = new File(fileName);
				if(!file.exists()){
					file = new File(ini.getPrgPath() + fileName);
					if(!file.exists()){
						fileName = "";
					}else{
						fileName = file.getPath();
					}
				}
			}
		}
		return fileName;
	}
	
	/**
	 * @return the docIndex
	 */
	public Tbldocindex getDocIndex() {
		return docIndex;
	}

	/**
	 * @param docIndex the docIndex to set
	 */
	public void setDocIndex(Tbldocindex docIndex) {
		this.docIndex = docIndex;
	}

	/**
	 * change issue date style
	 */
	public void setKoyomi(){
		// Only a document with a style is reformatted. The document number is read as a
		// millisecond time, which holds for numbers made by createDocNo, so the issue date shows
		// when the number was made.
		if(docIndex.getStyleid() != null){
			int koyomi = docIndex.getStyleid().getKoyomi();
			docIndex.setIssuedate(getKoyomiDate(docIndex.getDocno(), koyomi));
		}
	}
	
	/**
	 * @param ldate
	 * @param koyomi date style
	 * @return formatted date
	 */
	public static String getKoyomiDate(long ldate, int koyomi){
		Date date = new Date(ldate);
		SimpleDateFormat defaultDateFormat;
        // Codes 1 to 3 give year, month and day with Japanese 年月日 markers, dashes or slashes. Code
        // 4 gives an English abbreviated month first. Any other code, 0 included, puts the
        // imperial era name before the year.
        switch (koyomi){
		case 1:
			defaultDateFormat = new SimpleDateFormat("yyyy年 M月 d日", Locale.JAPAN);
			break;
		case 2:
			defaultDateFormat = new SimpleDateFormat("yyyy - M - d", Locale.JAPAN);
			break;
		case 3:
			defaultDateFormat = new SimpleDateFormat("yyyy / M / d", Locale.JAPAN);
			break;
		case 4:
			defaultDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
			break;
		default:
			defaultDateFormat
			= new SimpleDateFormat("GGGG yyyy年 M月 d日", new Locale("ja","JP","JP"));
			break;
		}		
		return defaultDateFormat.format(date);
	}
	
	/**
	 * @param lang 0 : Japanese, otherwise other languages
	 * @return
	 */
	public static String getDefaultTitle(EDocType docType, int lang){
		// Any type other than NOUHIN or SEIKYU returns an empty string. For those two types, lang
		// 0 picks the Japanese key and every other value picks the .etc key.
		String ret = "";
		switch(docType){
		case NOUHIN:
			switch(lang){
			case 0: // "ja" 日本語
				ret = resource.getString("nouhin.title");
				break;
			case 1: // all others 日本語　以外
				ret = resource.getString("nouhin.title.etc");
				break;
			default: // all others 日本語　以外
				ret = resource.getString("nouhin.title.etc");
				break;
			}
			break;
		case SEIKYU:
			switch(lang){
			case 0: // "ja" 日本語
				ret = resource.getString("seikyu.title");
				break;
			case 1: // all others 日本語　以外
				ret = resource.getString("seikyu.title.etc");
				break;
			default: // all others 日本語　以外
				ret = resource.getString("seikyu.title.etc");
				break;
			}
			break;
		default:
			break;
		}
		return ret;
	}

	public EDocType getEDocType() {
		return toEDocType(docIndex.getDoctype());
	}

	/**
	 * merge doc
	 */
	public void update(EntityManager entityManager) {
		// merge returns a managed instance that is discarded here, so docIndex stays unattached
		// unless it was already managed.
		if(docIndex != null)
			entityManager.merge(docIndex);
	}

	/**
	 * persist doc
	 * @param entityManager
	 */
	public void makeNew(EntityManager entityManager) {
		if(docIndex != null){
			// persist makes docIndex itself managed, so later changes to its fields are tracked by
			// that entity manager.
			entityManager.persist(docIndex);
		}
	}
	
	public void delete(EntityManager entityManager){
		// JPA's remove accepts only a managed entity, so a detached docIndex raises
		// IllegalArgumentException.
		if(docIndex != null)
			entityManager.remove(docIndex);
	}
	/**
	 * @return map
	 *  report parameters
	 */
	public Map getReportMap(){
		// The file entries hold resolved paths, or an empty string when an image is unset or
		// cannot be found.
		Map map = new HashMap();
		map.put(DocModel.DOC_TITLE, docIndex.getDoctitle());
		map.put(DocModel.ISSUE_DATE, docIndex.getIssuedate());
		map.put(DocModel.DOC_USR_NO, docIndex.getDocusrno());
		map.put(DocModel.STAMP_FILE, getStampFile());
		map.put(DocModel.BG_FILE, getBackGroundFile());
		map.put(DocModel.LOGO_FILE, getLogoFile());
		
		return map;
	}

	/**
	 * @return doc[]
	 */
	public List<Object> getDataSource(){
		// Returns a new empty list on every call.
		List<Object> ret = new ArrayList<Object>();
		return ret;
	}
	
	public void empty(){
		// Clears only the issue date; the number, title and type stay as they are.
		docIndex.setIssuedate("");
	}
	
	public String toListString(){
		return docIndex.getDoctitle();
	}

	/**
	 * Loaded once when the class is initialized; the static methods above read it as well.
	 */
	static ResourceBundle resource = ResourceBundle.getBundle("ralsabex.resources.DocModel");

	/**
	 * Protected so that subclasses can set its fields directly. It can be null only through
	 * setDocIndex or the entity constructor, and the persistence methods check for that.
	 */
	protected Tbldocindex docIndex;	// one entity of tbldocindex 
}
