/*
 * Maps one monitoring record onto the MonitorFH table through ActiveAndroid: each field carries an
 * @Column naming its column, and extending Model gives it the library's persistence support. It
 * keeps file and sound paths beside their URLs and sizes, several dates as text, numeric results,
 * and diagnosis text. It is also Serializable and Cloneable; clone returns whatever super.clone()
 * produces, cast to MonitorFH.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

@Table(name = "MonitorFH")
public class MonitorFH extends Model implements Serializable, Cloneable {
    /**
     * fhId, gravidaID and monitorID are boxed, so each is null until set, unlike the primitive
     * columns further down, which start at 0.
     */
    @Column(name = "fhId")
    private Long fhId;
    @Column(name = "gravidaID")
    private Integer gravidaID;
    @Column(name = "monitorID")
    private Integer monitorID;
    /**
     * filePath, soundPath, fileUrl and soundUrl are four independent strings; the class never
     * reads or compares them, so callers decide which one is current.
     */
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "soundPath")
    private String soundPath;
    @Column(name = "fileUrl")
    private String fileUrl;
    @Column(name = "soundUrl")
    private String soundUrl;
    /**
     * fileSize and soundSize are primitive longs, so a record whose sizes were never set reads 0,
     * which cannot be told apart from an empty file.
     */
    @Column(name = "fileSize")
    private long fileSize;
    @Column(name = "soundSize")
    private long soundSize;
    /**
     * Every date in this class is a string stored exactly as set, so sorting or comparing them
     * depends on callers using one consistent format.
     */
    @Column(name = "monitorDate")
    private String monitorDate;
    @Column(name = "createDate")
    private String createDate;
    @Column(name = "lastModify")
    private String lastModify;
    /**
     * activity is a boxed Integer while averageHeart, totalMove, duration, week and day are
     * primitive ints: activity can be null, and the others read 0 when never set.
     */
    @Column(name = "activity")
    private Integer activity;
    @Column(name = "averageHeart")
    private int averageHeart;
    @Column(name = "totalMove")
    private int totalMove;
    @Column(name = "duration")
    private int duration;
    /**
     * week and day are separate ints with no range check here; each is stored exactly as given.
     */
    @Column(name = "week")
    private int week;
    @Column(name = "day")
    private int day;
    /**
     * Boxed like activity; unboxing a null recNo into an int throws NullPointerException.
     */
    @Column(name = "recNo")
    private Integer recNo;
    /**
     * The Java field is named local but its column is isLocal, so queries against the table must
     * use isLocal. The accessors isLocal and setLocal follow the bean convention for a boolean.
     */
    @Column(name = "isLocal")
    private boolean local;
    /**
     * luckComeDeviceID and luckComeInquiryID are strings, not numbers, so leading zeros or letters
     * in them are kept as set.
     */
    @Column(name = "luckComeDeviceID")
    private String luckComeDeviceID;
    @Column(name = "luckComeInquiryID")
    private String luckComeInquiryID;
    /**
     * diagnoseDate and diagnoseDescription are independent; setting one neither sets nor clears
     * the other.
     */
    @Column(name = "diagnoseDate")
    private String diagnoseDate;
    @Column(name = "diagnoseDescription")
    private String diagnoseDescription;

    public Long getFhId() {
        return fhId;
    }

    public void setFhId(Long fhId) {
        this.fhId = fhId;
    }

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public Integer getMonitorID() {
        return monitorID;
    }

    public void setMonitorID(Integer monitorID) {
        this.monitorID = monitorID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getSoundSize() {
        return soundSize;
    }

    public void setSoundSize(long soundSize) {
        this.soundSize = soundSize;
    }

    public String getMonitorDate() {
        return monitorDate;
    }

    public void setMonitorDate(String monitorDate) {
        this.monitorDate = monitorDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public int getAverageHeart() {
        return averageHeart;
    }

    public void setAverageHeart(int averageHeart) {
        this.averageHeart = averageHeart;
    }

    public int getTotalMove() {
        return totalMove;
    }

    public void setTotalMove(int totalMove) {
        this.totalMove = totalMove;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Integer getRecNo() {
        return recNo;
    }

    public void setRecNo(Integer recNo) {
        this.recNo = recNo;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getLuckComeDeviceID() {
        return luckComeDeviceID;
    }

    public void setLuckComeDeviceID(String luckComeDeviceID) {
        this.luckComeDeviceID = luckComeDeviceID;
    }

    public String getLuckComeInquiryID() {
        return luckComeInquiryID;
    }

    public void setLuckComeInquiryID(String luckComeInquiryID) {
        this.luckComeInquiryID = luckComeInquiryID;
    }

    public String getDiagnoseDate() {
        return diagnoseDate;
    }

    public void setDiagnoseDate(String diagnoseDate) {
        this.diagnoseDate = diagnoseDate;
    }

    public String getDiagnoseDescription() {
        return diagnoseDescription;
    }

    public void setDiagnoseDescription(String diagnoseDescription) {
        this.diagnoseDescription = diagnoseDescription;
    }

    @Override
    public MonitorFH clone() throws CloneNotSupportedException {
        // Object.clone, unless a superclass overrides it, copies each field. Every field declared
        // here is an immutable String, a boxed number or a primitive copied by value, so the
        // copy's setters do not reach the original's values. The covariant return type spares
        // callers a cast, but they must still handle CloneNotSupportedException.
        return (MonitorFH) super.clone();
    }
}
