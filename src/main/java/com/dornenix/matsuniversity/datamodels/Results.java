/*
 * Holds one flat record that Gson fills from the portal's JSON. Every field but one is a string,
 * read back unchanged through its getter. A key absent from the JSON leaves its field null, so
 * callers such as Student_Home_Activity.setData get null for any key the record lacks. The
 * exception is result1, a nested list of this same type, so records can hold child records to any
 * depth.
 */
package com.dornenix.matsuniversity.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One record of any list the portal sends (a Result's data, data1 or a section's data). Each
 * JSON name is the getter's name without "get", its first letter lower-cased.
 */
public class Results {

    /**
     * The JSON key is class, a Java keyword, so the field takes another name and the annotation
     * maps the key onto _class.
     */
    @SerializedName("class")
    @Expose
    private String _class;

    /**
     * Student_Home_Activity.setData copies this into Global_Class.S_MY_PRIF_S_CLASS.
     */
    public String get_class() {
        return _class;
    }

    @SerializedName("abs")
    @Expose
    private String abs;

    public String getAbs() {
        return abs;
    }

    @SerializedName("accountNo")
    @Expose
    private String accountNo;

    public String getAccountNo() {
        return accountNo;
    }

    /**
     * address, city and gender are among the values setData copies into Global_Class for the
     * signed-in student.
     */
    @SerializedName("address")
    @Expose
    private String address;

    public String getAddress() {
        return address;
    }

    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;

    public String getAddressLine1() {
        return addressLine1;
    }

    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;

    public String getAddressLine2() {
        return addressLine2;
    }

    @SerializedName("adId")
    @Expose
    private String adId;

    /**
     * setData copies this into Global_Class.S_MY_PRIF_S_AD_ID.
     */
    public String getAdId() {
        return adId;
    }

    @SerializedName("admissionNo")
    @Expose
    private String admissionNo;

    /**
     * setData stores this in Global_Class and also commits it to shared preferences under
     * MY_PRIF_S_AD_NO. The logout path reads it from there to send with SendData.
     */
    public String getAdmissionNo() {
        return admissionNo;
    }

    /**
     * Money values such as amount, balance, paid and fine arrive as strings and are never parsed
     * here. Any arithmetic needs the caller to convert them and to handle null or non-numeric
     * text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getAmount() {
        return amount;
    }

    @SerializedName("ans")
    @Expose
    private String ans;

    public String getAns() {
        return ans;
    }

    @SerializedName("assigned")
    @Expose
    private String assigned;

    public String getAssigned() {
        return assigned;
    }

    @SerializedName("b_id")
    @Expose
    private String b_id;

    public String getB_id() {
        return b_id;
    }

    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }

    /**
     * Gson matches keys exactly, so balance and balance1 fill two separate fields and nothing here
     * relates them.
     */
    @SerializedName("balance1")
    @Expose
    private String balance1;

    public String getBalance1() {
        return balance1;
    }

    @SerializedName("basicPay")
    @Expose
    private String basicPay;

    public String getBasicPay() {
        return basicPay;
    }

    @SerializedName("bgroup")
    @Expose
    private String bgroup;

    public String getBgroup() {
        return bgroup;
    }

    @SerializedName("c_date")
    @Expose
    private String c_date;

    public String getC_date() {
        return c_date;
    }

    @SerializedName("c_name")
    @Expose
    private String c_name;

    public String getC_name() {
        return c_name;
    }

    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

    @SerializedName("city")
    @Expose
    private String city;

    public String getCity() {
        return city;
    }

    @SerializedName("className")
    @Expose
    private String className;

    public String getClassName() {
        return className;
    }

    @SerializedName("classTeacher")
    @Expose
    private String classTeacher;

    /**
     * setData copies this into Global_Class.S_MY_PRIF_S_CLASS_T_NAME.
     */
    public String getClassTeacher() {
        return classTeacher;
    }

    @SerializedName("clsSection")
    @Expose
    private String clsSection;

    public String getClsSection() {
        return clsSection;
    }

    @SerializedName("country")
    @Expose
    private String country;

    public String getCountry() {
        return country;
    }

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }

    /**
     * date and date1 are separate keys kept as raw text; no format is checked or converted.
     */
    @SerializedName("date1")
    @Expose
    private String date1;

    public String getDate1() {
        return date1;
    }

    @SerializedName("day")
    @Expose
    private String day;

    public String getDay() {
        return day;
    }

    @SerializedName("departure")
    @Expose
    private String departure;

    public String getDeparture() {
        return departure;
    }

    @SerializedName("desc")
    @Expose
    private String desc;

    public String getDesc() {
        return desc;
    }

    @SerializedName("designation")
    @Expose
    private String designation;

    public String getDesignation() {
        return designation;
    }

    /**
     * JSON keys compare case-sensitively, so dob and dOB fill two different fields, and a record
     * carrying only dob leaves getdOB returning null.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    public String getDob() {
        return dob;
    }

    @SerializedName("dOB")
    @Expose
    private String dOB;

    /**
     * This is the birth date setData reads into S_MY_PRIF_S_DOB, not getDob.
     */
    public String getdOB() {
        return dOB;
    }

    @SerializedName("driverNo")
    @Expose
    private String driverNo;

    public String getDriverNo() {
        return driverNo;
    }

    @SerializedName("dropTime")
    @Expose
    private String dropTime;

    public String getDropTime() {
        return dropTime;
    }

    @SerializedName("due_Date")
    @Expose
    private String due_Date;

    public String getDue_Date() {
        return due_Date;
    }

    @SerializedName("emailId")
    @Expose
    private String emailId;

    public String getEmailId() {
        return emailId;
    }

    @SerializedName("empid")
    @Expose
    private String empid;

    public String getEmpid() {
        return empid;
    }

    @SerializedName("eTime")
    @Expose
    private String eTime;

    public String geteTime() {
        return eTime;
    }

    @SerializedName("fatherEmail")
    @Expose
    private String fatherEmail;

    /**
     * setData copies the father's email and, below, his mobile number into Global_Class.
     */
    public String getFatherEmail() {
        return fatherEmail;
    }

    @SerializedName("fatherMobno")
    @Expose
    private String fatherMobno;

    public String getFatherMobno() {
        return fatherMobno;
    }

    @SerializedName("female")
    @Expose
    private String female;

    public String getFemale() {
        return female;
    }

    @SerializedName("fine")
    @Expose
    private String fine;

    public String getFine() {
        return fine;
    }

    @SerializedName("fine_Paid")
    @Expose
    private String fine_Paid;

    public String getFine_Paid() {
        return fine_Paid;
    }

    @SerializedName("fName")
    @Expose
    private String fName;

    /**
     * setData copies this into S_MY_PRIF_S_F_NAME and mName into S_MY_PRIF_S_M_NAME.
     */
    public String getfName() {
        return fName;
    }

    @SerializedName("gender")
    @Expose
    private String gender;

    public String getGender() {
        return gender;
    }

    @SerializedName("half")
    @Expose
    private String half;

    public String getHalf() {
        return half;
    }

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Kept as text like every other field, so comparing ids compares strings: "10" and "010" are
     * different.
     */
    public String getId() {
        return id;
    }

    @SerializedName("img")
    @Expose
    private String img;

    public String getImg() {
        return img;
    }

    @SerializedName("joiningDate")
    @Expose
    private String joiningDate;

    public String getJoiningDate() {
        return joiningDate;
    }

    @SerializedName("machine_id")
    @Expose
    private String machine_id;

    public String getMachine_id() {
        return machine_id;
    }

    @SerializedName("male")
    @Expose
    private String male;

    public String getMale() {
        return male;
    }

    @SerializedName("marks1")
    @Expose
    private String marks1;

    public String getMarks1() {
        return marks1;
    }

    @SerializedName("memberid")
    @Expose
    private String memberid;

    public String getMemberid() {
        return memberid;
    }

    @SerializedName("mName")
    @Expose
    private String mName;

    public String getmName() {
        return mName;
    }

    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    @SerializedName("month")
    @Expose
    private String month;

    public String getMonth() {
        return month;
    }

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * setData copies this into Global_Class.S_MY_PRIF_S_NAME.
     */
    public String getName() {
        return name;
    }

    @SerializedName("obtained")
    @Expose
    private String obtained;

    public String getObtained() {
        return obtained;
    }

    @SerializedName("pAbsent")
    @Expose
    private String pAbsent;

    public String getpAbsent() {
        return pAbsent;
    }

    @SerializedName("paid")
    @Expose
    private String paid;

    public String getPaid() {
        return paid;
    }

    @SerializedName("particulars")
    @Expose
    private String particulars;

    public String getParticulars() {
        return particulars;
    }

    @SerializedName("percent")
    @Expose
    private String percent;

    public String getPercent() {
        return percent;
    }

    @SerializedName("percent1")
    @Expose
    private String percent1;

    public String getPercent1() {
        return percent1;
    }

    @SerializedName("pFAccountNo")
    @Expose
    private String pFAccountNo;

    public String getpFAccountNo() {
        return pFAccountNo;
    }

    @SerializedName("photo")
    @Expose
    private String photo;

    /**
     * setData stores this value in S_MY_PRIF_S_PHOTO exactly as received.
     */
    public String getPhoto() {
        return photo;
    }

    @SerializedName("pickupTime")
    @Expose
    private String pickupTime;

    public String getPickupTime() {
        return pickupTime;
    }

    @SerializedName("pin_code")
    @Expose
    private String pin_code;

    public String getPin_code() {
        return pin_code;
    }

    /**
     * pPresent, pAbsent and pTotal sit beside sPresent, sAbsent and sTotal as six independent
     * string keys. Nothing here checks that present plus absent equals total.
     */
    @SerializedName("pPresent")
    @Expose
    private String pPresent;

    public String getpPresent() {
        return pPresent;
    }

    @SerializedName("present")
    @Expose
    private String present;

    public String getPresent() {
        return present;
    }

    @SerializedName("pTotal")
    @Expose
    private String pTotal;

    public String getpTotal() {
        return pTotal;
    }

    @SerializedName("queryDesc")
    @Expose
    private String queryDesc;

    public String getQueryDesc() {
        return queryDesc;
    }

    @SerializedName("queryId")
    @Expose
    private String queryId;

    public String getQueryId() {
        return queryId;
    }

    @SerializedName("querySolution")
    @Expose
    private String querySolution;

    public String getQuerySolution() {
        return querySolution;
    }

    @SerializedName("recieved")
    @Expose
    private String recieved;

    public String getRecieved() {
        return recieved;
    }

    @SerializedName("rollno")
    @Expose
    private String rollno;

    public String getRollno() {
        return rollno;
    }

    @SerializedName("s_date")
    @Expose
    private String s_date;

    public String getS_date() {
        return s_date;
    }

    @SerializedName("sAbsent")
    @Expose
    private String sAbsent;

    public String getsAbsent() {
        return sAbsent;
    }

    @SerializedName("session")
    @Expose
    private String session;

    /**
     * setData copies this into Global_Class.S_MY_PRIF_S_SESSION.
     */
    public String getSession() {
        return session;
    }

    @SerializedName("sName")
    @Expose
    private String sName;

    public String getsName() {
        return sName;
    }

    @SerializedName("sPresent")
    @Expose
    private String sPresent;

    public String getsPresent() {
        return sPresent;
    }

    @SerializedName("state")
    @Expose
    private String state;

    public String getState() {
        return state;
    }

    @SerializedName("status1")
    @Expose
    private String status1;

    public String getStatus1() {
        return status1;
    }

    @SerializedName("stdName")
    @Expose
    private String stdName;

    public String getStdName() {
        return stdName;
    }

    @SerializedName("sTime")
    @Expose
    private String sTime;

    public String getsTime() {
        return sTime;
    }

    @SerializedName("sTotal")
    @Expose
    private String sTotal;

    public String getsTotal() {
        return sTotal;
    }

    @SerializedName("strength")
    @Expose
    private String strength;

    public String getStrength() {
        return strength;
    }

    @SerializedName("sub")
    @Expose
    private String sub;

    public String getSub() {
        return sub;
    }

    @SerializedName("sub_id")
    @Expose
    private String sub_id;

    public String getSub_id() {
        return sub_id;
    }

    @SerializedName("subject_Name")
    @Expose
    private String subject_Name;

    public String getSubject_Name() {
        return subject_Name;
    }

    /**
     * subject_Name and subjectName are different JSON keys, so a record filled through one leaves
     * the other null.
     */
    @SerializedName("subjectName")
    @Expose
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    @SerializedName("tName")
    @Expose
    private String tName;

    public String gettName() {
        return tName;
    }

    @SerializedName("total")
    @Expose
    private String total;

    public String getTotal() {
        return total;
    }

    @SerializedName("totalNewStudent")
    @Expose
    private String totalNewStudent;

    public String getTotalNewStudent() {
        return totalNewStudent;
    }

    @SerializedName("totalStudent")
    @Expose
    private String totalStudent;

    public String getTotalStudent() {
        return totalStudent;
    }

    @SerializedName("totalTakenTc")
    @Expose
    private String totalTakenTc;

    public String getTotalTakenTc() {
        return totalTakenTc;
    }

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * setData copies this into Global_Class.S_MY_PRIF_S_TYPE.
     */
    public String getType() {
        return type;
    }

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    public String getVehicleNo() {
        return vehicleNo;
    }

    @SerializedName("vehicleNum")
    @Expose
    private String vehicleNum;

    /**
     * vehicleNo and vehicleNum are separate keys, and each stays null unless its own key is
     * present.
     */
    public String getVehicleNum() {
        return vehicleNum;
    }

    @SerializedName("voucher_No")
    @Expose
    private String voucher_No;

    public String getVoucher_No() {
        return voucher_No;
    }

    @SerializedName("working_day")
    @Expose
    private String working_day;

    public String getWorking_day() {
        return working_day;
    }

    /**
     * Nested child records. The field stays null, not an empty list, when the key is absent, so
     * callers must check for null before iterating.
     */
    @SerializedName("result1")
    @Expose
    private List<Results> result1 = null;

    /**
     * Returns the field's own list rather than a copy, so changes a caller makes show up in this
     * record.
     */
    public List<Results> getResult1() {
        return result1;
    }
}
