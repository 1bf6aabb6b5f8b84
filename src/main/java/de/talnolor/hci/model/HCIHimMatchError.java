/*
 * Holds an error as a mutable bean: an integer code, an optional context string and two integers,
 * idx and puic.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIHimMatchError {

	@Expose
	@DefaultValue("0")
	private Integer code = 0;
	@Expose
	private String ctx;
	@Expose
	@DefaultValue("0")
	private Integer idx = 0;
	@Expose
	@DefaultValue("0")
	private Integer puic = 0;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	@Nullable
	public String getCtx() {
		return ctx;
	}

	public void setCtx(String ctx) {
		this.ctx = ctx;
	}

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}

	public Integer getPuic() {
		return puic;
	}

	public void setPuic(Integer puic) {
		this.puic = puic;
	}

}
