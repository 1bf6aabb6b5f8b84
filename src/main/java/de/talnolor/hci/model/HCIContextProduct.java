/*
 * Holds descriptive text for a product, such as names, line, category codes and identifiers, all
 * as optional strings. No field has an initializer, so each getter is @Nullable and returns null
 * until its setter runs. No setter validates or trims its input. Each getter and setter pair
 * touches only its own field and shares no state with any other field.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIContextProduct {

    @Expose
    @Extension({"DB.R18.04.a", "DB.R18.04.b"})
    private String addName;
    @Expose
    private String admin;
    @Expose
    private String catCode;
    @Expose
    private String catIn;
    @Expose
    private String catOut;
    /**
     * catOut, catOutL and catOutS are three separate fields. Setting one leaves the other two
     * unchanged, so a reader of one cannot assume the others are filled.
     */
    @Expose
    private String catOutL;
    @Expose
    private String catOutS;
    @Expose
    private String line;
    /**
     * lineId and line are independent fields: getLineId returns null even when getLine returns
     * text, unless both were set.
     */
    @Expose
    private String lineId;
    @Expose
    private String matchId;
    @Expose
    private String name;
    /**
     * num is held as a String, so its value is kept exactly as given, including any leading zeros
     * or letters.
     */
    @Expose
    private String num;


    @Nullable
    public String getAddName() {
        return addName;
    }

    /**
     * 
     * @param addName
     *     The addName
     */
    public void setAddName(String addName) {
        this.addName = addName;
    }

    @Nullable
    public String getAdmin() {
        return admin;
    }

    /**
     * 
     * @param admin
     *     The admin
     */
    public void setAdmin(String admin) {
        this.admin = admin;
    }

    @Nullable
    public String getCatCode() {
        return catCode;
    }

    /**
     * 
     * @param catCode
     *     The catCode
     */
    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    @Nullable
    public String getCatIn() {
        return catIn;
    }

    /**
     * 
     * @param catIn
     *     The catIn
     */
    public void setCatIn(String catIn) {
        this.catIn = catIn;
    }

    @Nullable
    public String getCatOut() {
        return catOut;
    }

    /**
     * 
     * @param catOut
     *     The catOut
     */
    public void setCatOut(String catOut) {
        this.catOut = catOut;
    }

    @Nullable
    public String getCatOutL() {
        return catOutL;
    }

    /**
     * 
     * @param catOutL
     *     The catOutL
     */
    public void setCatOutL(String catOutL) {
        this.catOutL = catOutL;
    }

    @Nullable
    public String getCatOutS() {
        return catOutS;
    }

    /**
     * 
     * @param catOutS
     *     The catOutS
     */
    public void setCatOutS(String catOutS) {
        this.catOutS = catOutS;
    }

    @Nullable
    public String getLine() {
        return line;
    }

    /**
     * 
     * @param line
     *     The line
     */
    public void setLine(String line) {
        this.line = line;
    }

    @Nullable
    public String getLineId() {
        return lineId;
    }

    /**
     * 
     * @param lineId
     *     The lineId
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    @Nullable
    public String getMatchId() {
        return matchId;
    }

    /**
     * 
     * @param matchId
     *     The matchId
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getNum() {
        return num;
    }

    /**
     * 
     * @param num
     *     The num
     */
    public void setNum(String num) {
        this.num = num;
    }

}
