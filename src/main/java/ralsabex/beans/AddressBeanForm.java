/*
 * Swing panel that edits one Tbldocaddress, with client fields in the left half and own-company
 * fields in the right half. Each text field is bound to a bean property of this panel, and that
 * property reads and writes the held address. The panel fires its own property events: setAddress
 * swaps the held object and then fires every field's property so the bindings refresh, while each
 * setter writes one field and fires one property. A binding listener cuts over-long input and
 * raises saveNeeded on edits. The company combo box copies a chosen company record into the
 * address, and a dialog button copies a chosen client record. While no address is set, a private
 * empty sentinel is held and every input is disabled through the existAddress binding.
 */
package ralsabex.beans;

import seldanex.lib.desktop.StringValidator;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;

import ralsabex.RalsabexApp;
import ralsabex.SelectAddressDialog;
import ralsabex.table.Tbladdress;
import ralsabex.table.Tbldocaddress;

import org.jdesktop.beansbinding.AbstractBindingListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;
import org.jdesktop.observablecollections.ObservableCollections;

/**
 * アドレス情報を表示、編集する任意のフォーム
 * <li> 表示するアドレスはTbldocaddress型で宣言する。
 * 
 * <br>バインド用プロパティ名
 * <li>"<b>existAddress</b>" ：アドレスが存在する場合TRUE
 * <li>"<b>address</b>" ：現在指定のアドレス
 * 
 */
public class AddressBeanForm extends javax.swing.JPanel {
	/**
	 * Receives every listener added through the overridden add/removePropertyChangeListener, so it
	 * carries all the bean events the bindings in initComponents observe, including "saveNeeded",
	 * which has no constant of its own.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Sentinel held whenever no real address is set. isExistAddress compares against it by
	 * identity, so an address whose fields are all empty still counts as existing unless it is
	 * this very object. Setter calls made while the sentinel is held write into it.
	 */
	private Tbldocaddress emptyAddress;
	
    /**
     * Target of every getter and setter below. initClass sets it to emptyAddress and setAddress
     * maps null to emptyAddress, so it is not null after construction.
     */
    protected Tbldocaddress address;
    protected boolean empty;
        
    /**
     * Dirty flag raised by edits seen by the binding listener, by company selection and by client
     * selection. It changes only through setSaveNeeded, which fires an event on each real change;
     * it is cleared by calling setSaveNeeded(false).
     */
    private boolean saveNeeded;
    
    
    /**
     * Source of the company combo box through the READ JComboBoxBinding on ${myCompanyList}; the
     * observable wrapper lets later additions and removals reach the combo. The second constructor
     * replaces this list before initClass runs, so the binding sees the caller's list.
     */
    protected List<Tbladdress> myCompanyList = ObservableCollections.observableList(new ArrayList<Tbladdress>());

    
    //==== Addressの public bean プロパティ定数名 ====
    /** アドレス */
    public static final String PROP_ADDRESS       = "address";
    /**
     * Derived, read-only property taken from isExistAddress. Every text field, the company combo
     * box and the select and company buttons bind their enabled state to it, so the form is greyed
     * out while emptyAddress is held.
     */
    public static final String PROP_EXIST_ADDRESS = "existAddress";
    /**
     * The names from here on match the lower-case getter and setter pairs and the ${...}
     * expressions used by the bindings. setAddress fires every one of them after swapping the
     * address, so a new name must be added there as well as to its setter.
     */
    public static final String PROP_NAME_SUFFIX = "namesuffix";
    public static final String PROP_CLIENT_ID   = "clientid";
    public static final String PROP_CLIENT_NAME_ABB = "clientnameabb";
    public static final String PROP_CLIENT_NAME = "clientname";
    public static final String PROP_CLIENT_POST = "clientpost";
    public static final String PROP_CLIENT_KEN  = "clientken";
    public static final String PROP_CLIENT_SHI  = "clientshi";
    public static final String PROP_CLIENT_BANCHI = "clientbanchi";
    public static final String PROP_CLIENT_BUILD = "clientbuild";
    public static final String PROP_CLIENT_SECTION = "clientsection";
    public static final String PROP_CLIENT_WORKER  = "clientworker";
    public static final String PROP_CLIENT_COUNTRY  = "clientcountry";

    /**
     * Own-company counterparts of the client names above. PROP_MY_ID has no text field and is
     * changed by company selection.
     */
    public static final String PROP_MY_ID      = "myid";
    public static final String PROP_MY_COMPANY = "mycompany";
    public static final String PROP_MY_POST = "mypost";
    public static final String PROP_MY_KEN  = "myken";
    public static final String PROP_MY_SHI  = "myshi";
    public static final String PROP_MY_BANCHI = "mybanchi";
    public static final String PROP_MY_BUILD = "mybuild";
    public static final String PROP_MY_SECTION = "mysection";
    public static final String PROP_MY_WORKER  = "myworker";
    public static final String PROP_MY_COUNTRY = "mycountry";

    /**
     * The note text is kept in this panel's etc field rather than in the address, so setAddress
     * neither fires it nor resets it.
     */
    public static final String PROP_ETC = "etc";
    


    //== 初期化
    private void initClass(){
    	// Registered before the widgets exist, so initCompanyList can reach every constructed
    	// form, this one included.
    	instanceList.add(this);
    	
        // A fresh sentinel for each form. It must be assigned to address before initComponents,
        // because bind() at the end of initComponents reads every bean property through the
        // getters, and those dereference address.
        emptyAddress = new Tbldocaddress();
        address = emptyAddress;
        initComponents();
        // Added after initComponents has already called bind(), so the syncs made while binding do
        // not reach this listener and a new form starts with saveNeeded false.
        this.bindingGroup.addBindingListener(new AbstractBindingListener() {

            @Override
            public void syncFailed(Binding target, Binding.SyncFailure failure) {
                super.syncFailed(target, failure);
                // Only a length overflow is repaired here; other failures keep the base behaviour.
                // The target name is the last argument given to createAutoBinding in
                // initComponents, so a renamed binding must be renamed here too.
                if(failure.getType() == Binding.SyncFailureType.VALIDATION_FAILED){
                    if(failure.getValidationResult().getErrorCode() == StringValidator.ErrorCode.LENGTH_MAX){
                        if("clientName".equals(target.getName())) {
                        	// The text is cut to the validator's maximum. Setting it triggers the
                        	// binding again, and the shortened text then passes validation and
                        	// reaches the bean. Example: 300 characters typed into the client name
                        	// become the first 255, which is nameValidator's maximum.
                        	final String src = clientNameTextField.getText();
                            clientNameTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myCompany".equals(target.getName())){
                        	final String src = myCompanyTextField.getText();
                        	myCompanyTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("nameSuffix".equals(target.getName())){
                            // nameSuffix, clientPost and myPost use string10Validator, so they are
                            // cut to 10 characters; a 12-character postal code keeps its first 10.
                            String src = nameSuffixTextField.getText();
                            nameSuffixTextField.setText(src.substring(0, string10Validator.getMax()));
                        }
                        else if("clientPost".equals(target.getName())){
                            String src = clientPostTextField.getText();
                            clientPostTextField.setText(src.substring(0, string10Validator.getMax()));
                        }
                        else if("myPost".equals(target.getName())){
                            String src = myPostTextField.getText();
                            myPostTextField.setText(src.substring(0, string10Validator.getMax()));
                        }
                        else if("clientCountry".equals(target.getName())){
                            // The remaining fields all use nameValidator and are cut to 255
                            // characters in the same way.
                            final String src = clientCountryTextField.getText();
                            clientCountryTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myCountry".equals(target.getName())){
                            final String src = myCountryTextField.getText();
                            myCountryTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("clientKen".equals(target.getName())){
                            final String src = clientKenTextField.getText();
                            clientKenTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myKen".equals(target.getName())){
                            final String src = myKenTextField.getText();
                            myKenTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("clientShi".equals(target.getName())){
                            final String src = clientShiTextField.getText();
                            clientShiTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myShi".equals(target.getName())){
                            final String src = myShiTextField.getText();
                            myShiTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("clientBanchi".equals(target.getName())){
                            final String src = clientBanchiTextField.getText();
                            clientBanchiTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myBanchi".equals(target.getName())){
                            final String src = myBanchiTextField.getText();
                            myBanchiTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("clientBuild".equals(target.getName())){
                            final String src = clientBuildTextField.getText();
                            clientBuildTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myBuild".equals(target.getName())){
                            final String src = myBuildTextField.getText();
                            myBuildTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("clientSection".equals(target.getName())){
                            final String src = clientSectionTextField.getText();
                            clientSectionTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("mySection".equals(target.getName())){
                            final String src = mySectionTextField.getText();
                            mySectionTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("clientWorker".equals(target.getName())){
                            final String src = clientWorkerTextField.getText();
                            clientWorkerTextField.setText(src.substring(0, nameValidator.getMax()));
                        }
                        else if("myWorker".equals(target.getName())){
                            final String src = myWorkerTextField.getText();
                            myWorkerTextField.setText(src.substring(0, nameValidator.getMax()));
                        }

                    }
                }
            }

            // Fires for any target change in the group, except a change whose source object is the
            // company combo box. Selecting a company raises saveNeeded itself in
            // myCompanyComboBoxItemStateChanged, and only when the address actually changes.
            @Override
            public void targetChanged(Binding binding, PropertyStateEvent pce) {
            	// 自社アドレスコンボボックスによる変更では保存フラグを立てない
                if(pce.getSourceObject() != myCompanyComboBox){
                    // Goes through setSaveNeeded, which fires "saveNeeded" only for the first edit
                    // after the flag was cleared.
                    AddressBeanForm.this.setSaveNeeded(true);
                }
            }

        });
        
        // Input methods are switched off on both postal-code fields, so typed characters go
        // straight into the field without IME composition.
        myPostTextField.enableInputMethods(false);
        clientPostTextField.enableInputMethods(false);
    }
    
    /**
     * 引数なしのコンストラクタ
     */
    public AddressBeanForm() {
        // Uses the observable list created by the field initializer as the company list.
        initClass();
    }
    
    /**
     * @param myCompanyList 自社アドレス用リスト
     */
    public AddressBeanForm(List<Tbladdress> myCompanyList) {

        // Must come before initClass: no property event is fired for myCompanyList, so assigning
        // it after bind() would leave the combo on the earlier list.
        this.myCompanyList = myCompanyList;
        initClass();
    }
    
    /**
     * 生成されたすべてのフォームの自社アドレス選択を初期化する。
     */
    public static void initCompanyList(){
    	// Passing null makes each form match its combo against its own current address rather than
    	// against a given one.
    	for(AddressBeanForm f : instanceList){
    		f.initMyCompanyList(null);
        }
    }
    /**
     * 自社アドレスリスト表示用
     */
    private class AddressListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The base call sets colours, border and a toString text. For Tbladdress items that
            // text is then replaced by the abbreviated name; any other value, such as null, keeps
            // the default text.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if(value instanceof Tbladdress){
                Tbladdress t = (Tbladdress)value;
                setText(t.getNameabb());               
            }
            return this;
        }
    }

    /**
     * 自社アドレスリストを返す
     * @return 自社アドレスリスト
     */
    public List<Tbladdress> getMyCompanyList() {
        // Returns the live list, not a copy. Changes made to it reach the combo box through the
        // binding when it is an observable list.
        return myCompanyList;
    }


    /**
     * 
     * 保存の必要性
     * @return 保存の必要な時はtrue
     */
    public boolean isSaveNeeded() {
        return saveNeeded;
    }

    /**
     * Fires "saveNeeded" only when the value actually changes, so repeated setSaveNeeded(true)
     * calls during editing notify listeners once.
     */
    public void setSaveNeeded(boolean saveNeeded) {
        if(saveNeeded != this.saveNeeded){
            this.saveNeeded = saveNeeded;
            propertyChangeSupport.firePropertyChange("saveNeeded", !saveNeeded, saveNeeded);
        }
    }

	public boolean isExistAddress(){
		// Identity test against the sentinel: true after setAddress has been called with any
		// non-null object.
		return emptyAddress != address;
	}

    /**
     * Returns the held object itself, which may be emptyAddress; edits made through the setters
     * are already in it.
     */
    public Tbldocaddress getAddress() {
        return address;
    }

    /**
     * 自社アドレスのIDが、指定のアドレスのIDに一致するコンボボックス項目を選択する
     * @param myAddress nullの時は現在のアドレス
     */
    public void initMyCompanyList(Tbldocaddress myAddress) {
    	// With null, the currently held address is used. setAddress passes the incoming address
    	// instead, because this.address still holds the old one at that point.
    	Tbldocaddress addr = myAddress == null ? address : myAddress;

    	// While this flag is set, myCompanyComboBoxItemStateChanged ignores the selection made
    	// below, so moving the combo to match an address never copies company data and never
    	// clears the ID.
    	isNotChangeCombo = true;
    	// A missing ID is mapped to -1, so an address without a company ID matches a combo entry
    	// whose addressid is null.
    	final int idInDoc = addr.getMyid() == null ? -1 : addr.getMyid();
    	boolean found = false;
        // Linear search for the first entry with the same ID. Example: with entry IDs [3, 7,
        // null], a document ID of 7 selects index 1, and a missing document ID selects index 2,
        // the null entry.
        for (int i = 0; i < myCompanyComboBox.getItemCount(); i++) {
        	Tbladdress addressItem = (Tbladdress)myCompanyComboBox.getItemAt(i);
        	if(addressItem != null){
        		final int idInBox = addressItem.getAddressid() == null ? -1 : addressItem.getAddressid();
        		if(idInBox == idInDoc){
        			myCompanyComboBox.setSelectedIndex(i);
        			found = true;
        			break;
        		}
        	}
        }
        // With no match, selection falls back to the last entry: a document ID of 9 with entries
        // [3, 7, null] selects index 2. With an empty combo the index is -1, which clears the
        // selection.
        if(!found){
        	myCompanyComboBox.setSelectedIndex(myCompanyComboBox.getItemCount()-1);
        }        
    	// Reset only after the selection changes above, since JComboBox delivers item events to
    	// its listeners synchronously inside setSelectedIndex.
    	isNotChangeCombo = false;
	}

    /**
     * アドレスを設定する。nullの時空のアドレスを設定する
     * @param address アドレス
     */
    public void setAddress(Tbldocaddress address) {
    	// Null stands for no address and is replaced by the sentinel, so existAddress becomes
    	// false and the inputs are disabled.
    	if(address == null)
    		address = emptyAddress;
    	
    	// Runs before the swap with the guard flag set inside initMyCompanyList, so the combo's
    	// selection change cannot write into the address that is about to be replaced.
    	initMyCompanyList(address);
    	
        // Every field of the outgoing address is captured before the swap, so each event below
        // carries both old and new values and listeners can tell what changed.
        final Integer oldClientId = getClientid();
        final String oldNameSuffix = getNamesuffix();
        final String oldClientNameAbb = getClientnameabb();
        final String oldClientName  = getClientname();
        final String oldClientPost  = getClientpost();
        final String oldClientKen   = getClientken();
        final String oldClientShi   = getClientshi();
        final String oldClientBanchi= getClientbanchi();
        final String oldClientBuild = getClientbuild();
        final String oldClientSection = getClientsection();
        final String oldClientWorker  = getClientworker();
        final String oldClientCountry = getClientcountry();

        final Integer oldMyId      = getMyid();
        final String oldMyCompany  = getMycompany();
        final String oldMyPost     = getMypost();
        final String oldMyKen      = getMyken();
        final String oldMyShi      = getMyshi();
        final String oldMyBanchi   = getMybanchi();
        final String oldMyBuild    = getMybuild();
        final String oldMySection  = getMysection();
        final String oldMyWorker   = getMyworker();
        final String oldMyCountry  = getMycountry();

        // PropertyChangeSupport drops an event when old and new values are equal and non-null.
        // Setting the same object again therefore fires no address event, and the field events
        // below are sent only for values that differ.
        final Tbldocaddress oldAddress = this.address;
        this.address = address;
        propertyChangeSupport.firePropertyChange(PROP_ADDRESS, oldAddress, address);
        // existAddress is reported only when the object changes: switching to the sentinel fires
        // true to false, and switching to any other address fires false to true.
        if(oldAddress != address){
            if(address == emptyAddress)
                propertyChangeSupport.firePropertyChange(PROP_EXIST_ADDRESS, true, false);
            else
                propertyChangeSupport.firePropertyChange(PROP_EXIST_ADDRESS, false, true);
        }
            
        // These events refresh the bound text fields. The address event alone does not, because
        // each binding observes its own ${...} property.
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_ID, oldClientId, getClientid());
        propertyChangeSupport.firePropertyChange(PROP_NAME_SUFFIX, oldNameSuffix, getNamesuffix());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_NAME_ABB, oldClientNameAbb, getClientnameabb());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_NAME, oldClientName, getClientname());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_POST, oldClientPost, getClientpost());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_KEN, oldClientKen, getClientken());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_SHI, oldClientShi, getClientshi());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_BANCHI, oldClientBanchi, getClientbanchi());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_BUILD, oldClientBuild, getClientbuild());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_SECTION, oldClientSection, getClientsection());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_WORKER, oldClientWorker, getClientworker());
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_COUNTRY, oldClientCountry, getClientcountry());

        propertyChangeSupport.firePropertyChange(PROP_MY_ID, oldMyId, getMyid());
        propertyChangeSupport.firePropertyChange(PROP_MY_COMPANY, oldMyCompany, getMycompany());
        propertyChangeSupport.firePropertyChange(PROP_MY_POST, oldMyPost, getMypost());
        propertyChangeSupport.firePropertyChange(PROP_MY_KEN, oldMyKen, getMyken());
        propertyChangeSupport.firePropertyChange(PROP_MY_SHI, oldMyShi, getMyshi());
        propertyChangeSupport.firePropertyChange(PROP_MY_BANCHI, oldMyBanchi, getMybanchi());
        propertyChangeSupport.firePropertyChange(PROP_MY_BUILD, oldMyBuild, getMybuild());
        propertyChangeSupport.firePropertyChange(PROP_MY_SECTION, oldMySection, getMysection());
        propertyChangeSupport.firePropertyChange(PROP_MY_WORKER, oldMyWorker, getMyworker());
        propertyChangeSupport.firePropertyChange(PROP_MY_COUNTRY, oldMyCountry, getMycountry());
    }
    
    /**
     * Starts empty and changes only through setEtc, which also runs when a company is selected in
     * the combo box.
     */
    private String etc = "";
    
    /** 備考 */
    public void setEtc(String etc) {
        String oldValue = this.etc;
        this.etc = etc;
        propertyChangeSupport.firePropertyChange(PROP_ETC, oldValue, etc);
    }
    public String getEtc() {
        return etc;
    }

    /** バリエーション */
	public void setNamesuffix(String namesuffix) {
		// Every field setter follows this pattern: read the old value, write the new one into the
		// held address (the sentinel when none is set), then fire the property.
		// PropertyChangeSupport suppresses the event when the value is unchanged.
		final String oldValue = getNamesuffix();
		address.setNamesuffix(namesuffix);
        propertyChangeSupport.firePropertyChange(PROP_NAME_SUFFIX, oldValue, namesuffix);
	}
	public String getNamesuffix() {
		return address.getNamesuffix();
	}
	
	/** 該当会社の国  */
	public void setMycountry(String mycountry) {
		final String oldMyCountry = getMycountry();
		address.setMycountry(mycountry);
        propertyChangeSupport.firePropertyChange(PROP_MY_COUNTRY, oldMyCountry, mycountry);
	}

	/** 顧客の国  */
	public void setClientcountry(String clientcountry) {
		final String oldClientCountry = getClientcountry();
		address.setClientcountry(clientcountry);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_COUNTRY, oldClientCountry, clientcountry);
	}

	/** 該当会社の国  */
	public String getMycountry() {
		return address.getMycountry();
	}

	/** 顧客の国  */
	public String getClientcountry() {
		return address.getClientcountry();
	}
	
	/** 該当会社の担当者名 */
	public void setMyworker(String myworker) {
		final String oldMyWorker = getMyworker();
		address.setMyworker(myworker);
        propertyChangeSupport.firePropertyChange(PROP_MY_WORKER, oldMyWorker, myworker);
	}
	/** 社以下の自社住所名 */
	public void setMyshi(String myshi) {
		final String oldMyShi = getMyshi();
		address.setMyshi(myshi);
        propertyChangeSupport.firePropertyChange(PROP_MY_SHI, oldMyShi, myshi);
	}
	/** 該当会社の部署 */
	public void setMysection(String mysection) {
		final String oldMySection = getMysection();
		address.setMysection(mysection);
        propertyChangeSupport.firePropertyChange(PROP_MY_SECTION, oldMySection, mysection);
	}
	/** 該当会社の郵便番号 */
	public void setMypost(String mypost) {
		final String oldMyPost = getMypost();
		address.setMypost(mypost);
        // Unlike the other setters, the event carries the value read back from the address after
        // writing, not the argument.
        propertyChangeSupport.firePropertyChange(PROP_MY_POST, oldMyPost, getMypost());
	}
	/** 社以上の自社住所名 */
	public void setMyken(String myken) {
		final String oldMyKen = getMyken();
		address.setMyken(myken);
        propertyChangeSupport.firePropertyChange(PROP_MY_KEN, oldMyKen, myken);
	}
	/** アドレスID */
	public void setMyid(Integer myid) {
		// Has no text field. initMyCompanyList reads this ID to pick the combo entry, and the
		// combo handler writes it; a null ID is treated as -1 when matching.
		final Integer oldMyId = getMyid();
		address.setMyid(myid);
        propertyChangeSupport.firePropertyChange(PROP_MY_ID, oldMyId, myid);
	}
	/** 該当会社名 */
	public void setMycompany(String mycompany) {
		final String oldMycompany = getMycompany();

		address.setMycompany(mycompany);
		propertyChangeSupport.firePropertyChange(PROP_MY_COMPANY, oldMycompany, mycompany);
	}
	/** 建物、部屋名 */
	public void setMybuild(String mybuild) {
		final String oldMyBuild = getMybuild();
		address.setMybuild(mybuild);
        propertyChangeSupport.firePropertyChange(PROP_MY_BUILD, oldMyBuild, mybuild);
	}
	/** 番地以下の自社住所 */
	public void setMybanchi(String mybanchi) {
		final String oldMyBanchi = getMybanchi();
		address.setMybanchi(mybanchi);
        propertyChangeSupport.firePropertyChange(PROP_MY_BANCHI, oldMyBanchi, mybanchi);
	}
	
	/** 該当顧客の担当者名 */
	public void setClientworker(String clientworker) {
		final String oldClientWorker = getClientworker();
		address.setClientworker(clientworker);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_WORKER, oldClientWorker, clientworker);
	}

	/** 社以下の顧客住所名 */
	public void setClientshi(String shi) {
		final String oldClientShi = getClientshi();
		address.setClientshi(shi);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_SHI, oldClientShi, shi);
	}

	/** 該当顧客の部署 */
	public void setClientsection(String clientsection) {
		final String oldClientSection = getClientsection();
		address.setClientsection(clientsection);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_SECTION, oldClientSection, clientsection);
	}

	/** 該当顧客の郵便番号 */
	public void setClientpost(String clientpost) {
		final String oldClientPost = getClientpost();
		address.setClientpost(clientpost);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_POST, oldClientPost, clientpost);
	}

	/** 顧客短縮名 */
	public void setClientnameabb(String clientnameabb) {
		final String oldClientNameAbb = getClientnameabb();
		address.setClientnameabb(clientnameabb);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_NAME_ABB, oldClientNameAbb, clientnameabb);
	}

	/** 顧客名 */
	public void setClientname(String clientname) {
		final String oldClientName = getClientname();		
		address.setClientname(clientname);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_NAME, oldClientName, clientname);
	}

	/** 社以上の顧客住所名 */
	public void setClientken(String ken) {
		final String oldClientKen = getClientken();	
		address.setClientken(ken);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_KEN, oldClientKen, ken);
	}

	/**
	 * アドレスID
	 * @param clientid 顧客アドレスID
	 */
	public void setClientid(Integer clientid) {
		// Has no text field; selectClientAddressButtonActionPerformed writes it from the chosen
		// record's addressid.
		final Integer oldClientId = getClientid();	
		address.setClientid(clientid);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_ID, oldClientId, clientid);
	}
	
	/** 建物、部屋名 */
	public void setClientbuild(String build) {
		final String oldClientBuild = getClientbuild();
		address.setClientbuild(build);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_BUILD, oldClientBuild, build);
	}
	/** 番地以下の顧客住所 */
	public void setClientbanchi(String banchi) {
		final String oldClientBanchi = getClientbanchi();
		address.setClientbanchi(banchi);
        propertyChangeSupport.firePropertyChange(PROP_CLIENT_BANCHI, oldClientBanchi, banchi);
	}

        /** 該当会社の担当者名 */
	public String getMyworker() {
		// The getters below read straight from the held address, so while the sentinel is held
		// they return whatever has been written into it.
		return address.getMyworker();
	}
	/** 社以下の自社住所名 */
	public String getMyshi() {
		return address.getMyshi();
	}
	/** 該当会社の部署 */
	public String getMysection() {
		return address.getMysection();
	}
	/** 該当会社の郵便番号 */
	public String getMypost() {
		return address.getMypost();
	}
	/** 社以上の自社住所名 */
	public String getMyken() {
		return address.getMyken();
	}
	/** アドレスID */
	public Integer getMyid() {
		return address.getMyid();
	}
	/** 該当会社名 */
	public String getMycompany() {
		return address.getMycompany();
	}
	/** 建物、部屋名 */
	public String getMybuild() {
		return address.getMybuild();
	}
	/** 番地以下の自社住所 */
	public String getMybanchi() {
		return address.getMybanchi();
	}
	/** ドキュメント番号 */
	public Long getDocno() {
		// Document number of the held address; it is read-only here and no property event
		// announces it.
		return address.getDocno();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientworker() {
		return address.getClientworker();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientshi() {
		return address.getClientshi();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientsection() {
		return address.getClientsection();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientpost() {
		return address.getClientpost();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientnameabb() {
		return address.getClientnameabb();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientname() {
		return address.getClientname();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientken() {
		return address.getClientken();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public Integer getClientid() {
		return address.getClientid();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientbuild() {
		return address.getClientbuild();
	}
	/** フィールド値
	 * @return フィールド値
	 */
	public String getClientbanchi() {
		return address.getClientbanchi();
	}
    
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Overrides JComponent's registration so that bindings on ${...} expressions listen to
        // this panel's own PropertyChangeSupport, which is where every bean event in this class is
        // fired.
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Mirrors addPropertyChangeListener, so a listener is removed from the same support it was
        // added to.
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    
    /**
     * Guard set by initMyCompanyList while it moves the combo selection. The item handler checks
     * it to tell a programmatic selection from a user choice.
     */
    private boolean isNotChangeCombo = false;
    /**
     * Every constructed form, appended in initClass, so the static initCompanyList can reselect
     * the company on each of them.
     */
    private static List<AddressBeanForm> instanceList = new ArrayList<AddressBeanForm>();

    /**
     * This method is called from initClass to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every binding is collected in this group and started together by bind() at the end;
        // initClass attaches its listener to this group.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        nameValidator = new StringValidator();
        string10Validator = new StringValidator();
        jPanel3 = new javax.swing.JPanel();
        clientNameTextField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        clientPostTextField = new javax.swing.JTextField();
        clientKenTextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        clientShiTextField = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        clientBanchiTextField = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        clientBuildTextField = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        clientSectionTextField = new javax.swing.JTextField();
        clientWorkerTextField = new javax.swing.JTextField();
        selectClientAddressButton = new javax.swing.JButton();
        clientCountryTextField = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        addressAutoButton = new javax.swing.JButton();
        nameSuffixTextField = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        myBuildTextField = new javax.swing.JTextField();
        myBanchiTextField = new javax.swing.JTextField();
        myShiTextField = new javax.swing.JTextField();
        myKenTextField = new javax.swing.JTextField();
        myPostTextField = new javax.swing.JTextField();
        myCompanyTextField = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        mySectionTextField = new javax.swing.JTextField();
        myWorkerTextField = new javax.swing.JTextField();
        myAddressAutoButton = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        myCountryTextField = new javax.swing.JTextField();
        myCompanyComboBox = new javax.swing.JComboBox();
        myCompanyButton = new javax.swing.JButton();

        // nameValidator allows up to 255 characters and does not permit null; string10Validator
        // allows at most 10. syncFailed cuts text to these getMax() values, so changing a maximum
        // here also changes the cut length.
        nameValidator.setMax(255);
        nameValidator.setMin(0);
        nameValidator.setPermitNull(false);

        string10Validator.setMax(10);

        // Fixed 580x245 size with absolute positioning. The client half is placed at x 0 and the
        // company half at x 290, each 290 wide.
        setMaximumSize(new java.awt.Dimension(580, 245));
        setMinimumSize(new java.awt.Dimension(580, 245));
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(580, 245));
        setLayout(null);

        // Label, border and button texts come from the application's resource map for this class,
        // looked up by keys built from component names.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getResourceMap(AddressBeanForm.class);
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("jPanel3.border.title"))); // NOI18N
        jPanel3.setName("jPanel3"); // NOI18N
        jPanel3.setLayout(null);

        clientNameTextField.setName("clientNameTextField"); // NOI18N
        // Each text field gets two bindings. Its text is bound READ_WRITE to a bean property
        // through a validator, under a name that syncFailed matches. Its enabled state is bound to
        // existAddress.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientname}"), clientNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientName");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientNameTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientNameTextField);
        clientNameTextField.setBounds(73, 48, 149, 19);

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N
        jPanel3.add(jLabel3);
        jLabel3.setBounds(20, 54, 24, 13);

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N
        jPanel3.add(jLabel4);
        jLabel4.setBounds(20, 77, 48, 13);

        clientPostTextField.setName("clientPostTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientpost}"), clientPostTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientPost");
        binding.setValidator(string10Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientPostTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientPostTextField);
        clientPostTextField.setBounds(73, 74, 65, 19);

        clientKenTextField.setName("clientKenTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientken}"), clientKenTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientKen");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientKenTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientKenTextField);
        clientKenTextField.setBounds(73, 98, 65, 19);

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N
        jPanel3.add(jLabel5);
        jLabel5.setBounds(20, 101, 48, 13);

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N
        jPanel3.add(jLabel6);
        jLabel6.setBounds(20, 124, 48, 13);

        clientShiTextField.setName("clientShiTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientshi}"), clientShiTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientShi");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientShiTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientShiTextField);
        clientShiTextField.setBounds(73, 120, 200, 19);

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N
        jPanel3.add(jLabel7);
        jLabel7.setBounds(20, 145, 24, 13);

        clientBanchiTextField.setName("clientBanchiTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientbanchi}"), clientBanchiTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientBanchi");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientBanchiTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientBanchiTextField);
        clientBanchiTextField.setBounds(73, 142, 200, 19);

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N
        jPanel3.add(jLabel8);
        jLabel8.setBounds(20, 167, 24, 13);

        clientBuildTextField.setName("clientBuildTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientbuild}"), clientBuildTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientBuild");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientBuildTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientBuildTextField);
        clientBuildTextField.setBounds(73, 164, 200, 19);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("担当者"));
        jPanel5.setName("jPanel5"); // NOI18N
        jPanel5.setLayout(null);

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N
        jPanel5.add(jLabel9);
        jLabel9.setBounds(10, 24, 24, 13);

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N
        jPanel5.add(jLabel10);
        jLabel10.setBounds(145, 24, 24, 13);

        clientSectionTextField.setName("clientSectionTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientsection}"), clientSectionTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientSection");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientSectionTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel5.add(clientSectionTextField);
        clientSectionTextField.setBounds(40, 21, 90, 19);

        clientWorkerTextField.setName("clientWorkerTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientworker}"), clientWorkerTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientWorker");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientWorkerTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel5.add(clientWorkerTextField);
        clientWorkerTextField.setBounds(173, 21, 88, 19);

        jPanel3.add(jPanel5);
        jPanel5.setBounds(10, 188, 270, 50);

        // Enabled only while an address is held; a click opens the client selection dialog.
        selectClientAddressButton.setText(resourceMap.getString("selectClientAddressButton.text")); // NOI18N
        selectClientAddressButton.setToolTipText(resourceMap.getString("selectClientAddressButton.toolTipText")); // NOI18N
        selectClientAddressButton.setName("selectClientAddressButton"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), selectClientAddressButton, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        selectClientAddressButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectClientAddressButtonActionPerformed(evt);
            }
        });
        jPanel3.add(selectClientAddressButton);
        selectClientAddressButton.setBounds(73, 21, 69, 21);

        clientCountryTextField.setName("clientCountryTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${clientcountry}"), clientCountryTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "clientCountry");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), clientCountryTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(clientCountryTextField);
        clientCountryTextField.setBounds(193, 98, 80, 19);

        jLabel22.setText(resourceMap.getString("jLabel22.text")); // NOI18N
        jLabel22.setName("jLabel22"); // NOI18N
        jPanel3.add(jLabel22);
        jLabel22.setBounds(173, 103, 12, 13);

        addressAutoButton.setText(resourceMap.getString("addressAutoButton.text")); // NOI18N
        addressAutoButton.setEnabled(false);
        addressAutoButton.setName("addressAutoButton"); // NOI18N
        jPanel3.add(addressAutoButton);
        addressAutoButton.setBounds(145, 73, 81, 21);

        nameSuffixTextField.setName("nameSuffixTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${namesuffix}"), nameSuffixTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "nameSuffix");
        binding.setValidator(string10Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), nameSuffixTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel3.add(nameSuffixTextField);
        nameSuffixTextField.setBounds(229, 48, 44, 19);

        add(jPanel3);
        jPanel3.setBounds(0, 0, 290, 245);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("自社情報"));
        jPanel4.setName("jPanel4"); // NOI18N
        jPanel4.setLayout(null);

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N
        jPanel4.add(jLabel11);
        jLabel11.setBounds(20, 55, 24, 13);

        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N
        jPanel4.add(jLabel12);
        jLabel12.setBounds(20, 78, 48, 13);

        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setName("jLabel13"); // NOI18N
        jPanel4.add(jLabel13);
        jLabel13.setBounds(20, 101, 48, 13);

        jLabel14.setText(resourceMap.getString("jLabel14.text")); // NOI18N
        jLabel14.setName("jLabel14"); // NOI18N
        jPanel4.add(jLabel14);
        jLabel14.setBounds(20, 124, 48, 13);

        jLabel15.setText(resourceMap.getString("jLabel15.text")); // NOI18N
        jLabel15.setName("jLabel15"); // NOI18N
        jPanel4.add(jLabel15);
        jLabel15.setBounds(20, 145, 24, 13);

        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setName("jLabel16"); // NOI18N
        jPanel4.add(jLabel16);
        jLabel16.setBounds(20, 167, 24, 13);

        myBuildTextField.setName("myBuildTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${mybuild}"), myBuildTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myBuild");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myBuildTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myBuildTextField);
        myBuildTextField.setBounds(73, 164, 200, 19);

        myBanchiTextField.setName("myBanchiTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${mybanchi}"), myBanchiTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myBanchi");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myBanchiTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myBanchiTextField);
        myBanchiTextField.setBounds(73, 142, 200, 19);

        myShiTextField.setName("myShiTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${myshi}"), myShiTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myShi");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myShiTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myShiTextField);
        myShiTextField.setBounds(73, 120, 200, 19);

        myKenTextField.setName("myKenTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${myken}"), myKenTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myKen");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myKenTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myKenTextField);
        myKenTextField.setBounds(73, 98, 65, 19);

        myPostTextField.setName("myPostTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${mypost}"), myPostTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myPost");
        binding.setValidator(string10Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myPostTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myPostTextField);
        myPostTextField.setBounds(73, 74, 65, 19);

        myCompanyTextField.setName("myCompanyTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${mycompany}"), myCompanyTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myCompany");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myCompanyTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myCompanyTextField);
        myCompanyTextField.setBounds(73, 49, 200, 19);

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("担当者"));
        jPanel6.setName("jPanel6"); // NOI18N
        jPanel6.setLayout(null);

        jLabel17.setText(resourceMap.getString("jLabel17.text")); // NOI18N
        jLabel17.setName("jLabel17"); // NOI18N
        jPanel6.add(jLabel17);
        jLabel17.setBounds(10, 24, 24, 13);

        jLabel18.setText(resourceMap.getString("jLabel18.text")); // NOI18N
        jLabel18.setName("jLabel18"); // NOI18N
        jPanel6.add(jLabel18);
        jLabel18.setBounds(145, 24, 24, 13);

        mySectionTextField.setName("mySectionTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${mysection}"), mySectionTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "mySection");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), mySectionTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel6.add(mySectionTextField);
        mySectionTextField.setBounds(40, 21, 90, 19);

        myWorkerTextField.setName("myWorkerTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${myworker}"), myWorkerTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myWorker");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myWorkerTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel6.add(myWorkerTextField);
        myWorkerTextField.setBounds(173, 21, 88, 19);

        jPanel4.add(jPanel6);
        jPanel6.setBounds(10, 188, 270, 50);

        myAddressAutoButton.setText(resourceMap.getString("myAddressAutoButton.text")); // NOI18N
        myAddressAutoButton.setEnabled(false);
        myAddressAutoButton.setName("myAddressAutoButton"); // NOI18N
        jPanel4.add(myAddressAutoButton);
        myAddressAutoButton.setBounds(145, 74, 81, 21);

        jLabel21.setText(resourceMap.getString("jLabel21.text")); // NOI18N
        jLabel21.setName("jLabel21"); // NOI18N
        jPanel4.add(jLabel21);
        jLabel21.setBounds(173, 101, 12, 13);

        myCountryTextField.setName("myCountryTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${mycountry}"), myCountryTextField, org.jdesktop.beansbinding.BeanProperty.create("text"), "myCountry");
        binding.setValidator(nameValidator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myCountryTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myCountryTextField);
        myCountryTextField.setBounds(193, 98, 80, 19);

        // This model is replaced by the items of myCompanyList when the READ combo binding below
        // is bound.
        myCompanyComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        myCompanyComboBox.setName("myCompanyComboBox"); // NOI18N
        // Shows each company by its abbreviated name instead of the entry's toString.
        myCompanyComboBox.setRenderer(new AddressListCellRenderer());

        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${myCompanyList}");
        // READ only: the combo follows myCompanyList but never writes back to it.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, eLProperty, myCompanyComboBox, "comboInList");
        bindingGroup.addBinding(jComboBoxBinding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myCompanyComboBox, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        // Item events reach myCompanyComboBoxItemStateChanged both for user choices and for
        // selections made by initMyCompanyList; the isNotChangeCombo flag tells them apart.
        myCompanyComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                myCompanyComboBoxItemStateChanged(evt);
            }
        });
        jPanel4.add(myCompanyComboBox);
        myCompanyComboBox.setBounds(73, 21, 120, 19);

        // The button's action is looked up under the name myCompanyAddress in the application's
        // action map for this class and this instance; its text and tooltip are then set from the
        // resource map.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getActionMap(AddressBeanForm.class, this);
        myCompanyButton.setAction(actionMap.get("myCompanyAddress")); // NOI18N
        myCompanyButton.setText(resourceMap.getString("myCompanyButton.text")); // NOI18N
        myCompanyButton.setToolTipText(resourceMap.getString("myCompanyButton.toolTipText")); // NOI18N
        myCompanyButton.setName("myCompanyButton"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existAddress}"), myCompanyButton, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jPanel4.add(myCompanyButton);
        myCompanyButton.setBounds(200, 20, 57, 21);

        add(jPanel4);
        jPanel4.setBounds(290, 0, 290, 245);

        // Starts every binding at once. This performs the first read of all bean properties, so
        // address must already be assigned.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles combo selections in two modes. While the application's address-change flag is set, a
     * chosen company only unlinks the ID. Otherwise a user's choice copies that company's record
     * into the held address. DESELECTED events for the previous entry are ignored in both modes.
     */
    private void myCompanyComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_myCompanyComboBoxItemStateChanged
            // 自社アドレス変更フラグが立っている時は自社IDのクリアのみ行う
            if(RalsabexApp.getApplication().isMyAddressChangeFlg()){
                // While the application flag is set, a selection clears the company ID, unless
                // initMyCompanyList makes it for an address about to be shown.
                if(evt.getStateChange() == ItemEvent.SELECTED){
                    // Clears the ID only while one is linked, so a second selection after clearing
                    // changes nothing; the company text fields keep their values.
                    if(evt.getItem() instanceof Tbladdress && getMyid() != null && !isNotChangeCombo){
                        setMyid(null);
                        setSaveNeeded(true);
                    }
                }
                // Returns in both cases, so the copying below never runs while the application
                // flag is set.
                return;
            }
            
            // Selections made by initMyCompanyList stop here, so matching the combo to a new
            // address never copies data into it.
            if(isNotChangeCombo)
                return;
            
            // With the sentinel held, nothing is written, so the empty address stays untouched.
            if(!isExistAddress()){
                return;
            }
            if(evt.getStateChange() == ItemEvent.SELECTED){
                if(evt.getItem() instanceof Tbladdress){
                    Tbladdress addressItem = (Tbladdress)evt.getItem();
                    // Both IDs map null to -1, as in initMyCompanyList.
                    final int idInBox = addressItem.getAddressid() == null ? -1 : addressItem.getAddressid();
                    final int idInDoc = address.getMyid() == null ? -1 : address.getMyid();
                    // An entry without an ID only unlinks the company: the ID is set to that
                    // entry's null and only if one was linked, while the other company fields are
                    // kept. Example: with document ID 5 and entry ID null, the ID becomes null and
                    // saveNeeded becomes true.
                    if(idInBox == -1){
                        if(idInDoc != -1){
                            setMyid(addressItem.getAddressid());
                            setSaveNeeded(true);
                        }
                    }
                    else if(idInBox != idInDoc){
                            // A different company replaces every own-company field with the
                            // entry's values. Example: with document ID 5, entry ID 8 copies all
                            // fields and sets saveNeeded true, while entry ID 5 matches and
                            // changes nothing.
                            setMyid(addressItem.getAddressid());
                            setMycompany(addressItem.getName());
                            setMypost(addressItem.getPost());
                            setMycountry(addressItem.getCountry());
                            setMyken(addressItem.getKen());
                            setMyshi(addressItem.getShi());
                            setMybanchi(addressItem.getBanchi());
                            setMybuild(addressItem.getBuild());
                            setMysection(addressItem.getBusyo());
                            setMyworker(addressItem.getWorkername());
                            // Mytel, Myfax, Myhp and Myemail have no field on this form, so they
                            // are written straight into the address without property events.
                            address.setMytel(addressItem.getTel());
                            address.setMyfax(addressItem.getFax());
                            address.setMyhp(addressItem.getHp());
                            address.setMyemail(addressItem.getEmail());
                            // The company's note goes to the panel's etc property, not into the
                            // address.
                            setEtc(addressItem.getEtc());

                            // Raised explicitly, because targetChanged ignores changes whose
                            // source is the combo box.
                            setSaveNeeded(true);
                    }
                }
            }

    }//GEN-LAST:event_myCompanyComboBoxItemStateChanged

    private void selectClientAddressButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectClientAddressButtonActionPerformed
        // The application's main frame is passed as the dialog's owner.
        JFrame mainFrame = RalsabexApp.getApplication().getMainFrame();
        SelectAddressDialog dlg = new SelectAddressDialog(mainFrame, true);
        dlg.setVisible(true);
        // The selection is read once setVisible returns. A null selection leaves the address and
        // saveNeeded unchanged.
        if(dlg.getSelectedAddress() != null){
            Tbladdress src = dlg.getSelectedAddress();
            // Each value goes through its setter, so the matching text field refreshes.
            // clientnameabb is not copied and keeps its previous value.
            setClientid(src.getAddressid());
            setClientname(src.getName());
            setClientpost(src.getPost());
            setClientcountry(src.getCountry());
            setClientken(src.getKen());
            setClientshi(src.getShi());
            setClientbanchi(src.getBanchi());
            setClientbuild(src.getBuild());
            setNamesuffix(src.getNamesuffix());
            setClientsection(src.getBusyo());
            setClientworker(src.getWorkername());

            // Raised here, so a chosen client always marks the form dirty, whatever the binding
            // listener sees.
            setSaveNeeded(true);
        }
    }//GEN-LAST:event_selectClientAddressButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addressAutoButton;
    private javax.swing.JTextField clientBanchiTextField;
    private javax.swing.JTextField clientBuildTextField;
    private javax.swing.JTextField clientCountryTextField;
    private javax.swing.JTextField clientKenTextField;
    private javax.swing.JTextField clientNameTextField;
    private javax.swing.JTextField clientPostTextField;
    private javax.swing.JTextField clientSectionTextField;
    private javax.swing.JTextField clientShiTextField;
    private javax.swing.JTextField clientWorkerTextField;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JButton myAddressAutoButton;
    private javax.swing.JTextField myBanchiTextField;
    private javax.swing.JTextField myBuildTextField;
    private javax.swing.JButton myCompanyButton;
    /**
     * Holds Tbladdress entries once bound; initMyCompanyList matches entries to the address by
     * addressid.
     */
    private javax.swing.JComboBox myCompanyComboBox;
    private javax.swing.JTextField myCompanyTextField;
    private javax.swing.JTextField myCountryTextField;
    private javax.swing.JTextField myKenTextField;
    private javax.swing.JTextField myPostTextField;
    private javax.swing.JTextField mySectionTextField;
    private javax.swing.JTextField myShiTextField;
    private javax.swing.JTextField myWorkerTextField;
    private javax.swing.JTextField nameSuffixTextField;
    /**
     * Maximum 255. Serves both as the validator for most fields and as the cut length in
     * syncFailed.
     */
    private StringValidator nameValidator;
    private javax.swing.JButton selectClientAddressButton;
    /**
     * Maximum 10. Applies to the name suffix and both postal codes, and is the cut length
     * syncFailed uses for them.
     */
    private StringValidator string10Validator;
    /**
     * Group holding every binding of the form; initClass adds the listener that truncates input
     * and raises saveNeeded.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
