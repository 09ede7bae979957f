/*
 * A placeholder document: its issue date is blanked after the parent sets one, its list label gets
 * a marker appended, and delete does nothing.
 */
package ralsabex.model;

import javax.persistence.EntityManager;

public class EmptyModel extends DocModel{
	
	/** 
	 * Creates a new instance of EmptyModel 
	 */
	public EmptyModel() {
		super();
		docIndex.setIssuedate("");
	}
	
	@Override
	public String toListString(){
		return super.toListString() + ":" + "なし"; 
	}

	@Override
	public void delete(EntityManager entityManager){
	}

}
