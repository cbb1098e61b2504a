/*
 * Mutable Serializable record of a gravida's child: nick, sex, birthday, photo, activity, birth
 * details, ID, proveNo and bornNo numbers, address and a menus string. parse builds one from an
 * MCChildren by taking its GravidaChildren and writing the given gravida ID onto it, and clone
 * makes a field-by-field copy.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class GravidaChildren implements Serializable, Cloneable {
    private Integer id;
    private Integer gravidaID;
    private String nick;
    /**
     * sex and bornMode are Integer codes, so null and any number pass.
     */
    private Integer sex;
    private String birthday;
    private String headPhoto;
    private Integer activity;
    private Integer bornMode;
    /**
     * bornHeight, bornWeight and bornWeek are strings, so no unit or numeric check applies.
     */
    private String bornHeight;
    private String bornWeight;
    private String bornWeek;
    private String idNo;
    private String address;
    private String proveNo;
    private String bornNo;
    private String bornLocation;
    private String bornOrganization;
    /**
     * A single string; any list format inside it is not parsed here.
     */
    private String menus;

    /**
     * Declared explicitly because the Integer constructor removes Java's implicit no-arg one.
     */
    public GravidaChildren() {
    }

    /**
     * Fills only the ID; every other field, including gravidaID, stays null.
     */
    public GravidaChildren(Integer id) {
        this.id = id;
    }

    /** The health-card child's stored baby record, as the given mother's; null for no child. */
    public static GravidaChildren parse(MCChildren mcChildren, Integer gravidaID) {
        // A null source gives null, not an exception, so callers must null-check the result.
        if (mcChildren == null) {
            return null;
        }
        // No copy is made here, so c is whatever getGravidaChildren returns; if that is null, the
        // next line throws NullPointerException.
        GravidaChildren c = mcChildren.getGravidaChildren();
        // Written straight to the field, which parse may do as a member of this class; any gravida
        // ID the child held before is overwritten, and a null gravidaID is stored as null.
        c.gravidaID = gravidaID;
        return c;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public Integer getBornMode() {
        return bornMode;
    }

    public void setBornMode(Integer bornMode) {
        this.bornMode = bornMode;
    }

    public String getBornHeight() {
        return bornHeight;
    }

    public void setBornHeight(String bornHeight) {
        this.bornHeight = bornHeight;
    }

    public String getBornWeight() {
        return bornWeight;
    }

    public void setBornWeight(String bornWeight) {
        this.bornWeight = bornWeight;
    }

    public String getBornWeek() {
        return bornWeek;
    }

    public void setBornWeek(String bornWeek) {
        this.bornWeek = bornWeek;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProveNo() {
        return proveNo;
    }

    public void setProveNo(String proveNo) {
        this.proveNo = proveNo;
    }

    public String getBornNo() {
        return bornNo;
    }

    public void setBornNo(String bornNo) {
        this.bornNo = bornNo;
    }

    public String getBornLocation() {
        return bornLocation;
    }

    public void setBornLocation(String bornLocation) {
        this.bornLocation = bornLocation;
    }

    public String getBornOrganization() {
        return bornOrganization;
    }

    public void setBornOrganization(String bornOrganization) {
        this.bornOrganization = bornOrganization;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    /**
     * Returns Object.clone's shallow copy; with only Strings and boxed Integers as fields,
     * changing the copy leaves the original as it was.
     */
    @Override
    public GravidaChildren clone() throws CloneNotSupportedException {
        return (GravidaChildren) super.clone();
    }
}
