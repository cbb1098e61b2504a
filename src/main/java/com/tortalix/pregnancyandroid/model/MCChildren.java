/*
 * Groups ids, a nickname, hand and foot image URLs with their summaries, a name summary, lists of
 * actions, wikis and plans, and a linked GravidaChildren record. It is Serializable and Cloneable,
 * and clone copies only references, so an original and its copy share the lists and the
 * GravidaChildren object.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes the three lists and gravidaChildren. It succeeds only if
 * MCAction, PlanBody and GravidaChildren are serializable as well, as MCWiki is; otherwise it
 * throws NotSerializableException.
 */
public class MCChildren implements Serializable, Cloneable {
    private Integer id;
    private Integer childrenID;
    private String nick;
    private String handUrl;
    private String handSummary;
    private String footUrl;
    private String footSummary;
    private String nameSummary;
    /**
     * The setters store each list reference as passed, without copying, so a caller that keeps its
     * own reference can still change the list afterwards; a null list means it was never set, not
     * that it is empty.
     */
    private List<MCAction> actions;
    private List<MCWiki> wikis;
    private List<PlanBody> plans;
    private GravidaChildren gravidaChildren;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChildrenID() {
        return childrenID;
    }

    public void setChildrenID(Integer childrenID) {
        this.childrenID = childrenID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHandUrl() {
        return handUrl;
    }

    public void setHandUrl(String handUrl) {
        this.handUrl = handUrl;
    }

    public String getHandSummary() {
        return handSummary;
    }

    public void setHandSummary(String handSummary) {
        this.handSummary = handSummary;
    }

    public String getFootUrl() {
        return footUrl;
    }

    public void setFootUrl(String footUrl) {
        this.footUrl = footUrl;
    }

    public String getFootSummary() {
        return footSummary;
    }

    public void setFootSummary(String footSummary) {
        this.footSummary = footSummary;
    }

    public String getNameSummary() {
        return nameSummary;
    }

    public void setNameSummary(String nameSummary) {
        this.nameSummary = nameSummary;
    }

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

    public List<PlanBody> getPlans() {
        return plans;
    }

    public void setPlans(List<PlanBody> plans) {
        this.plans = plans;
    }

    /** The baby's stored record. */
    public GravidaChildren getGravidaChildren() {
        return gravidaChildren;
    }

    public void setGravidaChildren(GravidaChildren gravidaChildren) {
        this.gravidaChildren = gravidaChildren;
    }

    @Override
    public MCChildren clone() throws CloneNotSupportedException {
        // The copy is shallow: the copy's actions, wikis, plans and gravidaChildren point at the
        // same objects, so adding an element through copy.getPlans() also shows in the original.
        // Set fresh lists on the copy before editing them.
        return (MCChildren) super.clone();
    }
}
