/*
 * Topic post extending CommunityPost with a block ID, title, content, location text and counters.
 * Every field is a String or boxed Integer, so any of them may be null, and nothing here keeps the
 * counters consistent with each other.
 */
package com.tortalix.pregnancyandroid.model;

public class CommunityHead extends CommunityPost {
    private Integer blockID;
    private String title;
    private String content;
    /**
     * A plain string, not a CommunityLocation object; any structure inside it is left to callers
     * to parse.
     */
    private String location;
    private Integer activity;
    /**
     * hotValue, commentCount and likeCount are stored as given; none is derived or updated by this
     * class.
     */
    private Integer hotValue;
    private Integer commentCount;
    private Integer likeCount;
    /**
     * liked and favorited are Integers, not booleans, so callers compare numbers and must handle
     * null before unboxing.
     */
    private Integer liked;
    private Integer favorited;

    public Integer getBlockID() {
        return blockID;
    }

    public void setBlockID(Integer blockID) {
        this.blockID = blockID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public Integer getHotValue() {
        return hotValue;
    }

    public void setHotValue(Integer hotValue) {
        this.hotValue = hotValue;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getLiked() {
        return liked;
    }

    public void setLiked(Integer liked) {
        this.liked = liked;
    }

    public Integer getFavorited() {
        return favorited;
    }

    public void setFavorited(Integer favorited) {
        this.favorited = favorited;
    }
}
