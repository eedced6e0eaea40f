/*
 * Gson data model for the server's combined reply, where one type serves both as the outer
 * envelope and as each nested section. The outer object holds one section per feature key such as
 * "news", "fees" or "time_table". Each section carries a "sucess" status string and a "data" list
 * of Results items. Global_Method serializes a reply body to JSON, stores it, parses it back into
 * this type and then reads it section by section, so renaming a serialized key changes both what
 * is cached and what is found. Any key absent from the JSON leaves its field null.
 */
package com.dornenix.matsuniversity.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section is reached through the outer object's getter, then read with getSucess and getData;
 * for example result.getNews().getData() yields the news list.
 */
public class Result {

    @SerializedName("user")
    @Expose
    private String user;
    /**
     * Gson assigns only keys present in the JSON, so this list stays null when a reply has no
     * "data" key, and callers that take the list then receive null.
     */
    @SerializedName("data")
    @Expose
    private List<Results> data = null;
    @SerializedName("data1")
    @Expose
    private List<Results> data1 = null;
    /**
     * The JSON key contains a space, so only this annotation can bind it; the field name itself
     * plays no part in the mapping.
     */
    @SerializedName("Add Works")
    @Expose
    private List<Results> AddWorks = null;

    public List<Results> getAddWorks() {
        return AddWorks;
    }

    /**
     * setdata copies a section's list only when this string equals "TRUE" exactly; the comparison
     * is case sensitive, so "true" is not accepted.
     */
    @SerializedName("sucess")
    @Expose
    private String sucess;

    @SerializedName("sucess1")
    @Expose
    private String sucess1;

    public String getSucess() {
        return sucess;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public List<Results> getData() {
        return data;
    }

    public void setData(List<Results> data) {
        this.data = data;
    }

    /**
     * Each section field reuses the outer type, so a section may in turn hold sections of its own;
     * the code here reads only the status and the data list from them.
     */
    @SerializedName("news")
    @Expose
    private Result news;

    public Result getNews() {
        return news;
    }

    public void setNews(Result news) {
        this.news = news;
    }

    /**
     * The annotations above still bind to the field below despite the blank line, since
     * annotations attach to the next declaration. setdata checks this section's status first, and
     * it needs the section to be present with a status.
     */
    @SerializedName("activity1")
    @Expose

    private Result activity1;

    public Result getActivity1() {
        return activity1;
    }

    public void setActivity1(Result activity1) {
        this.activity1 = activity1;
    }

    @SerializedName("daily_attendance")
    @Expose
    private Result daily_attendance;

    public Result getDaily_attendance() {
        return daily_attendance;
    }

    public void setDaily_attendance(Result daily_attendance) {
        this.daily_attendance = daily_attendance;
    }

    @SerializedName("health")
    @Expose
    private Result health;

    public Result getHealth() {
        return health;
    }

    public void setHealth(Result health) {
        this.health = health;
    }

    /**
     * setdata reads this section into Global_Class.monthly_attendance_array; the JSON key
     * "attendance" differs from that array's name.
     */
    @SerializedName("attendance")
    @Expose
    private Result attendance;

    public Result getAttendance() {
        return attendance;
    }

    public void setAttendance(Result attendance) {
        this.attendance = attendance;
    }

    /**
     * "fee" and "fees" are separate keys. setdata copies "fees" only on a "TRUE" status, but
     * copies "fee" and "fee_detail" with no status check.
     */
    @SerializedName("fee")
    @Expose
    private Result fee;

    public Result getFee() {
        return fee;
    }

    public void setFee(Result fee) {
        this.fee = fee;
    }

    @SerializedName("transport")
    @Expose
    private Result transport;

    public Result getTransport() {
        return transport;
    }

    public void setTransport(Result transport) {
        this.transport = transport;
    }

    @SerializedName("fees")
    @Expose
    private Result fees;

    public Result getFees() {
        return fees;
    }

    public void setFees(Result fees) {
        this.fees = fees;
    }

    @SerializedName("fee_detail")
    @Expose
    private Result fee_detail;

    public Result getFee_detail() {
        return fee_detail;
    }

    public void setFee_detail(Result fee_detail) {
        this.fee_detail = fee_detail;
    }

    @SerializedName("time_table")
    @Expose
    private Result time_table;

    public Result getTime_table() {
        return time_table;
    }

    public void setTime_table(Result time_table) {
        this.time_table = time_table;
    }

    @SerializedName("exam")
    @Expose
    private Result exam;

    public Result getExam() {
        return exam;
    }

    public void setExam(Result exam) {
        this.exam = exam;
    }

    @SerializedName("subject")
    @Expose
    private Result subject;

    public Result getSubject() {
        return subject;
    }

    public void setSubject(Result subject) {
        this.subject = subject;
    }

    @SerializedName("total")
    @Expose
    private Result total;

    public Result getTotal() {
        return total;
    }

    public void setTotal(Result total) {
        this.total = total;
    }

    @SerializedName("reminder")
    @Expose
    private Result reminder;

    public Result getReminder() {
        return reminder;
    }

    public void setReminder(Result reminder) {
        this.reminder = reminder;
    }

    @SerializedName("home_work")
    @Expose
    private Result home_work;

    public Result getHome_work() {
        return home_work;
    }

    public void setHome_work(Result home_work) {
        this.home_work = home_work;
    }

    @SerializedName("class_work")
    @Expose
    private Result class_work;

    public Result getClass_work() {
        return class_work;
    }

    public void setClass_work(Result class_work) {
        this.class_work = class_work;
    }

    @SerializedName("teachers")
    @Expose
    private Result teachers;

    public Result getTeachers() {
        return teachers;
    }

    public void setTeachers(Result teachers) {
        this.teachers = teachers;
    }


    @SerializedName("class_list")
    @Expose
    private Result class_list;

    public Result getClass_list() {
        return class_list;
    }

    public void setClass_list(Result class_list) {
        this.class_list = class_list;
    }

    public void setAddWorks(List<Results> addWorks) {
        AddWorks = addWorks;
    }

    public String getSucess1() {
        return sucess1;
    }

    public void setSucess1(String sucess1) {
        this.sucess1 = sucess1;
    }

    public List<Results> getData1() {
        return data1;
    }

    public void setData1(List<Results> data1) {
        this.data1 = data1;
    }
}
