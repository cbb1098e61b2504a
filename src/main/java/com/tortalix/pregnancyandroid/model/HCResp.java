/*
 * Groups one response into a basic MCHead, three AcWi sections (prepregnancy, pregnancy and
 * checkin), each pairing a list of MCAction with a list of MCWiki, and two MCChildren lists named
 * children and vaccine. Every accessor stores and returns the given reference unchanged, and any
 * part is null until set.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;
import java.util.List;

public class HCResp implements Serializable{
	public MCHead getBasic() {
		return basic;
	}

	public void setBasic(MCHead basic) {
		this.basic = basic;
	}

	public AcWi getPrepregnancy() {
		return prepregnancy;
	}

	public void setPrepregnancy(AcWi prepregnancy) {
		this.prepregnancy = prepregnancy;
	}

	public AcWi getPregnancy() {
		return pregnancy;
	}

	public void setPregnancy(AcWi pregnancy) {
		this.pregnancy = pregnancy;
	}

	public List<MCChildren> getChildren() {
		return children;
	}

	public void setChildren(List<MCChildren> children) {
		this.children = children;
	}

	public List<MCChildren> getVaccine() {
		return vaccine;
	}

	public void setVaccine(List<MCChildren> vaccine) {
		this.vaccine = vaccine;
	}
	
	
	

	public AcWi getCheckin() {
		return checkin;
	}

	public void setCheckin(AcWi checkin) {
		this.checkin = checkin;
	}




	private MCHead basic;
	private AcWi prepregnancy;
	private AcWi pregnancy;
	private AcWi checkin;
	private List<MCChildren> children;
	private List<MCChildren> vaccine;
	/**
	 * As a non-static inner class, each AcWi holds a hidden reference to an enclosing HCResp,
	 * needs one in order to be created, and carries that HCResp along when serialized.
	 */
	public	class AcWi  implements Serializable{
		public List<MCAction> getActions() {
			return actions;
		}
		public void setActions(List<MCAction> actions) {
			this.actions = actions;
		}
		public List<MCWiki> getWikis() {
			return wikis;
		}
		public void setWikis(List<MCWiki> wikis) {
			this.wikis = wikis;
		}
		private List<MCAction> actions;
		private List<MCWiki> wikis;
	}
	
}
