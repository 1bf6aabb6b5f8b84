/*
 * Bundles one service call: the method to invoke in meth and its request body in req, plus cfg,
 * ctx and id, all marked @Expose. Every field starts null and the setters do no checks, so a frame
 * stays incomplete until setMeth and setReq are called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequestFrame {

	@Expose
	private HCIRequestConfig cfg;
	@Expose
	private String ctx;
	@Expose
	private String id;
	@Expose
	private HCIServiceMethod meth;
	@Expose
	private HCIServiceRequest req;

	@Nullable
	public HCIRequestConfig getCfg() {
		return this.cfg;
	}

	public void setCfg(HCIRequestConfig cfg) {
		this.cfg = cfg;
	}

	public HCIServiceRequest getReq() {
		return this.req;
	}

	public void setReq(@NonNull HCIServiceRequest req) {
		this.req = req;
	}

	@Nullable
	public String getCtx() {
		return this.ctx;
	}

	public void setCtx(String ctx) {
		this.ctx = ctx;
	}

	@Nullable
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public HCIServiceMethod getMeth() {
		return this.meth;
	}

	public void setMeth(@NonNull HCIServiceMethod meth) {
		this.meth = meth;
	}
}
