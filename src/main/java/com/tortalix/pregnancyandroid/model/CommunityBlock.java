/*
 * Serializable community block holding an ID, name and Integer type; every field is boxed or a
 * String, so unset ones are null.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class CommunityBlock implements Serializable {
    private Integer id;
    private String blockName;
    private Integer blockType;

    /**
     * Declared explicitly because adding the int constructor removes Java's implicit no-arg one.
     */
    public CommunityBlock() {
    }

    /**
     * Fills only the ID, auto-boxing the int; name and type stay null.
     */
    public CommunityBlock(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public Integer getBlockType() {
        return blockType;
    }

    public void setBlockType(Integer blockType) {
        this.blockType = blockType;
    }
}
