/*
 * Holds the impact data of one message as a mutable bean: two impact strings, a product code and
 * three integers. Every field carries @Expose and the same set of eight @Extension tags. Getters
 * and setters pass values through with no checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIHimImpact {

	@Expose
	@Extension({
	    "DBNETZZUGRADAR.1",
	    "DBNETZZUGRADAR.2",
	    "POSTAUTO.3",
	    "POSTAUTO.4",
	    "POSTAUTO.5",
	    "POSTAUTO.6",
	    "POSTAUTO.8",
	    "HCSS.1.11"
	})
	private String addImpact;
	@Expose
	@Extension({
	    "DBNETZZUGRADAR.1",
	    "DBNETZZUGRADAR.2",
	    "POSTAUTO.3",
	    "POSTAUTO.4",
	    "POSTAUTO.5",
	    "POSTAUTO.6",
	    "POSTAUTO.8",
	    "HCSS.1.11"
	})
	private Integer icoX;
	@Expose
	@Extension({
	    "DBNETZZUGRADAR.1",
	    "DBNETZZUGRADAR.2",
	    "POSTAUTO.3",
	    "POSTAUTO.4",
	    "POSTAUTO.5",
	    "POSTAUTO.6",
	    "POSTAUTO.8",
	    "HCSS.1.11"
	})
	private String impact;
	@Expose
	@Extension({
	    "DBNETZZUGRADAR.1",
	    "DBNETZZUGRADAR.2",
	    "POSTAUTO.3",
	    "POSTAUTO.4",
	    "POSTAUTO.5",
	    "POSTAUTO.6",
	    "POSTAUTO.8",
	    "HCSS.1.11"
	})
	private Integer prio;
	@Expose
	@Extension({
	    "DBNETZZUGRADAR.1",
	    "DBNETZZUGRADAR.2",
	    "POSTAUTO.3",
	    "POSTAUTO.4",
	    "POSTAUTO.5",
	    "POSTAUTO.6",
	    "POSTAUTO.8",
	    "HCSS.1.11"
	})
	private String prodCode;
	@Expose
	@Extension({
	    "DBNETZZUGRADAR.1",
	    "DBNETZZUGRADAR.2",
	    "HCSS.1.11",
	    "POSTAUTO.3",
	    "POSTAUTO.4",
	    "POSTAUTO.5",
	    "POSTAUTO.6",
	    "POSTAUTO.8"
	})
	private Integer products;

	@Nullable
	public String getAddImpact() {
		return addImpact;
	}

	public void setAddImpact(String addImpact) {
		this.addImpact = addImpact;
	}

	public Integer getIcoX() {
		return icoX;
	}

	public void setIcoX(@NonNull Integer icoX) {
		this.icoX = icoX;
	}

	@Nullable
	public String getImpact() {
		return impact;
	}

	public void setImpact(String impact) {
		this.impact = impact;
	}

	public Integer getPrio() {
		return prio;
	}

	public void setPrio(@NonNull Integer prio) {
		this.prio = prio;
	}

	@Nullable
	public String getProdCode() {
		return prodCode;
	}

	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}

	/**
	 * Returns the boxed Integer as stored, so unboxing it before any setProducts call throws
	 * NullPointerException.
	 */
	public Integer getProducts() {
		return products;
	}

	public void setProducts(@NonNull Integer products) {
		this.products = products;
	}

}
