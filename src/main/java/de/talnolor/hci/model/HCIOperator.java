/*
 * Holds one operator record made up of naming and contact fields, two lists and a default flag.
 * Each field is read and written through a getter and setter that return or store it as is.
 * Strings and icoX start as null, the lists start empty, and _default starts as false.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HCIOperator {

    @Expose
    private String addName;
    @Expose
    private String email;
    @Expose
    private String fax;
    @Expose
    private Integer icoX;
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String nameL;
    @Expose
    private String nameN;
    @Expose
    private String nameS;
    @Expose
    private String phone;
    @Expose
    private String street;
    @Expose
    private String town;
    @Expose
    private String url;
    /**
     * Starts as an empty ArrayList, so getAdminL returns an empty list rather than null until the
     * field is replaced. setAdminL(null) would make it null.
     */
    @Expose
    private List<String> adminL = new ArrayList<String>();
    @Expose
    private List<Integer> pRefL = new ArrayList<Integer>();
    /**
     * The field is named _default because default is a Java keyword, and the annotation maps it to
     * the name "default". As a boxed Boolean it can still be set to null through setDefault, and
     * unboxing that null result of getDefault() then throws NullPointerException.
     */
    @DefaultValue("false")
    @Expose
    @SerializedName(value = "default")
    private Boolean _default = false;

    /**
     * Returns the stored list itself, so adding to the result changes this operator's adminL;
     * getPRefL behaves the same way.
     */
    public List<String> getAdminL() {
        return adminL;
    }

    public void setAdminL(List<String> adminL) {
        this.adminL = adminL;
    }

    public List<Integer> getPRefL() {
        return pRefL;
    }

    public void setPRefL(List<Integer> pRefL) {
        this.pRefL = pRefL;
    }

    @Nullable
    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public Boolean getDefault() {
        return _default;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Nullable
    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @Nullable
    public String getNameL() {
        return nameL;
    }

    public void setNameL(String nameL) {
        this.nameL = nameL;
    }

    @Nullable
    public String getNameN() {
        return nameN;
    }

    public void setNameN(String nameN) {
        this.nameN = nameN;
    }

    @Nullable
    public String getNameS() {
        return nameS;
    }

    public void setNameS(String nameS) {
        this.nameS = nameS;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Nullable
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Nullable
    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
