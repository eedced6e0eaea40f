/*
 * Process-wide static state that screens and Global_Method share instead of passing values along.
 * Plain String fields hold selections and profile values and stay null until some code assigns
 * them. The list fields start as empty ArrayLists, and Global_Method.setdata replaces several of
 * them with the lists parsed from the server reply. The MY_PRIF-prefixed strings are key names
 * whose value equals their own name. The upload URLs are built once from School_Config when the
 * class first loads. Nothing here is synchronized or saved, so every value lasts only as long as
 * the process.
 */
package com.dornenix.matsuniversity.globals;

import com.dornenix.matsuniversity.datamodels.Results;

import java.util.ArrayList;

public class Global_Class {



    /**
     * Fields without an initializer default to null, so a reader must handle null when nothing has
     * assigned them yet.
     */
    public static String WEB_CLICK_URL;
    public static String WEB_CLICK_TIYLE;


    public static String CHAT_CLICK_EMP_NAME;
    public static String CHAT_CLICK_EMP_ID;
    public static String CHAT_CLICK_EMP_SUB_NAME;
    public static String CHAT_CLICK_EMP_SUB_ID;

    public static String PUB_NOTI_DATE;
    public static String PUB_NOTI_ACTION;
    public static String PUB_NOTI_IMG_URL;
    public static String PUB_NOTI_TITLE;
    public static String PUB_NOTI_DESC;
    /**
     * Starting with an empty list means a reader gets zero items rather than null before any
     * assignment.
     */
    public static ArrayList<Results> PUB_NOTI_DATA_Array = new ArrayList<Results>();

    public static   String  WORK_DATE;
    public static   String  WORK_MSG;
    public static   String  WORK_TITLE;
    public static   String  WORK_SUB_NAME;
    public static   String  WORK_T_NAME;
    public static   String  CLICK_WORK_CLASS;
    public static   String  CLICK_WORK_CLASS_ID;
    public static   String  CLICK_WORK_BATCH_ID;
    public static   String  CLICK_WORK_SUB;
    public static   String  CLICK_WORK_SUB_ID;
    public static   String  CLICK_WORK_SHOW;



    /**
     * Holds a single item rather than a list, and is null until assigned.
     */
    public static   Results  STUDENTDETAIL_DATA ;

    public static   String  CLICK_RESULT_TYPE;
    public static   String  CLICK_RESULT_TYPE_ID;



    /**
     * setdata assigns a new list to these fields rather than adding to the old one, so code that
     * kept a reference to an earlier list still sees the old items. If a section has status "TRUE"
     * but no "data" key, the field becomes null.
     */
    public static ArrayList<Results> news_array = new ArrayList<Results>();
    public static ArrayList<Results> activity_array = new ArrayList<Results>();


    /**
     * fee_array comes from the "fee" section with no status check, while fees_array comes from
     * "fees" only when that section's status is "TRUE".
     */
    public static ArrayList<Results> fee_array = new ArrayList<Results>();
    public static ArrayList<Results> fees_array = new ArrayList<Results>();

    public static ArrayList<Results> fee_detail_array = new ArrayList<Results>();

    public static ArrayList<Results> daily_attendance_array = new ArrayList<Results>();

    public static ArrayList<Results> health_array = new ArrayList<Results>();
    /**
     * Filled from the reply's "attendance" section.
     */
    public static ArrayList<Results> monthly_attendance_array = new ArrayList<Results>();
    public static ArrayList<Results> transport_array = new ArrayList<Results>();
    public static ArrayList<Results> exam_array = new ArrayList<Results>();
    public static ArrayList<Results> time_table_array = new ArrayList<Results>();
    public static ArrayList<Results> home_work_array = new ArrayList<Results>();
    public static ArrayList<Results> class_work_array = new ArrayList<Results>();
    public static ArrayList<Results> reminder_array = new ArrayList<Results>();
    public static ArrayList<Results> teachers_array = new ArrayList<Results>();

    /**
     * setdata does not write any of these lists.
     */
    public static ArrayList<Results> CHAT_SHOW = new ArrayList<Results>();


    public static ArrayList<Results> admin_fee = new ArrayList<Results>();
    public static ArrayList<Results> Student_array = new ArrayList<Results>();
    public static ArrayList<Results> Student_classes_array = new ArrayList<Results>();
    public static ArrayList<Results> admin_Student_list_array = new ArrayList<Results>();

    // preference keys
    public static String MY_PRIF = "MY_PRIF";
    /**
     * Like every MY_PRIF-prefixed constant, the value equals the field's own name, so the key text
     * changes only if the string is edited.
     */
    public static String MY_Firebase_KEY = "MY_Firebase_KEY";
    public static String MY_PRIF_LOGIN = "MY_PRIF_LOGIN"; // IS LOGIN
    public static String MY_PRIF_LOGIN_TYPE = "MY_PRIF_LOGIN_TYPE";
    public static String MY_PRIF_ALL_DATA = "MY_PRIF_ALL_DATA";

    public static ArrayList<Results> emp_class_list_array = new ArrayList<Results>();


    /**
     * Being an int, this is 0 until set and can never be null.
     */
    public static int PAY_AMOUNT = 0;


    // upload folder URLs
    public static String F_LOGIN_PHOTO_URl = School_Config.BASE_URL + "school/upload/" + School_Config.SCHOOL_ID_CODE + "/employeephoto/";
    /**
     * Each folder URL is BASE_URL + "school/upload/" + SCHOOL_ID_CODE + "/<folder>/". With code
     * "SC0011", the student path ends in "school/upload/SC0011/studentphoto/". BASE_URL must end
     * in a slash, since none is added between it and "school". These are computed once at class
     * load, so changing School_Config later does not update them.
     */
    public static String S_LOGIN_PHOTO_URl = School_Config.BASE_URL + "school/upload/" + School_Config.SCHOOL_ID_CODE + "/studentphoto/";
    public static String NOTIFICATION_URL = School_Config.BASE_URL + "school/upload/" + School_Config.SCHOOL_ID_CODE + "/reminder/";
    public static String GALLERY_URL = School_Config.BASE_URL + "school/upload/" + School_Config.SCHOOL_ID_CODE + "/galleryimage/";
    public static String NEWS_IMAGE_URL = School_Config.BASE_URL + "school/upload/" + School_Config.SCHOOL_ID_CODE + "/newsimage/";

    //Student
    //MY_PRIF_S
    public static String MY_PRIF_S_CLASS = "MY_PRIF_S_CLASS";
    /**
     * Key names for the stored student profile; the S_-prefixed fields below use the same
     * suffixes.
     */
    public static String MY_PRIF_S_AD_ID = "MY_PRIF_S_AD_ID";
    public static String MY_PRIF_S_ADDRESS = "MY_PRIF_S_ADDRESS";
    public static String MY_PRIF_S_AD_NO = "MY_PRIF_S_AD_NO";
    public static String MY_PRIF_S_CITY = "MY_PRIF_S_CITY";
    public static String MY_PRIF_S_DOB = "MY_PRIF_S_DOB";
    public static String MY_PRIF_S_F_NAME = "MY_PRIF_S_F_NAME";
    public static String MY_PRIF_S_F_EMAIL = "MY_PRIF_S_F_EMAIL";
    public static String MY_PRIF_S_F_MO_NO = "MY_PRIF_S_F_MO_NO";
    public static String MY_PRIF_S_GENDER = "MY_PRIF_S_GENDER";
    public static String MY_PRIF_S_M_NAME = "MY_PRIF_S_M_NAME";
    public static String MY_PRIF_S_NAME = "MY_PRIF_S_NAME";
    public static String MY_PRIF_S_PHOTO = "MY_PRIF_S_PHOTO";
    public static String MY_PRIF_S_SESSION = "MY_PRIF_S_SESSION";
    public static String MY_PRIF_S_TYPE = "MY_PRIF_S_TYPE";
    public static String MY_PRIF_S_CLASS_T_NAME = "MY_PRIF_S_CLASS_T_NAME";


    //S_MY_PRIF_S: the logged-in student, filled by the home screens' setData
    public static   String  S_MY_PRIF_S_CLASS;
    /**
     * getAll_Data sends S_MY_PRIF_S_AD_NO and S_MY_PRIF_S_TYPE as request parameters, so both must
     * be set before it runs.
     */
    public static   String  S_MY_PRIF_S_AD_ID;
    public static   String  S_MY_PRIF_S_ADDRESS;
    public static   String  S_MY_PRIF_S_AD_NO;
    public static   String  S_MY_PRIF_S_CITY;
    public static   String  S_MY_PRIF_S_DOB;
    public static   String  S_MY_PRIF_S_F_NAME;
    public static   String  S_MY_PRIF_S_F_EMAIL;
    public static   String  S_MY_PRIF_S_F_MO_NO;
    public static   String  S_MY_PRIF_S_GENDER;
    public static   String  S_MY_PRIF_S_M_NAME;
    public static   String  S_MY_PRIF_S_NAME;
    public static   String  S_MY_PRIF_S_PHOTO;
    public static   String  S_MY_PRIF_S_SESSION;
    public static   String  S_MY_PRIF_S_TYPE;
    public static   String  S_MY_PRIF_S_CLASS_T_NAME;


    //MY_PRIF_EMP

    public static String MY_EMP_MY_PRIF_EMP_ACCNO = "MY_EMP_MY_PRIF_EMP_ACCNO";
    /**
     * Key names for the stored employee profile, matched by suffix with the EMP_ fields below.
     */
    public static String MY_EMP_MY_PRIF_EMP_ADD = "MY_EMP_MY_PRIF_EMP_ADD";
    public static String MY_EMP_MY_PRIF_EMP_BPAY = "MY_EMP_MY_PRIF_EMP_BPAY";
    public static String MY_EMP_MY_PRIF_EMP_CATEGORY = "MY_EMP_MY_PRIF_EMP_CATEGORY";
    public static String MY_EMP_MY_PRIF_EMP_CLASS_TEACHER = "MY_EMP_MY_PRIF_EMP_CLASS_TEACHER";
    public static String MY_EMP_MY_PRIF_EMP_DOB = "MY_EMP_MY_PRIF_EMP_DOB";
    public static String MY_EMP_MY_PRIF_EMP_DESIG = "MY_EMP_MY_PRIF_EMP_DESIG";
    public static String MY_EMP_MY_PRIF_EMP_EMP_EMAIL_ID = "MY_EMP_MY_PRIF_EMP_EMP_EMAIL_ID";
    public static String MY_EMP_MY_PRIF_EMP_MOBILE = "MY_EMP_MY_PRIF_EMP_MOBILE";
    public static String MY_EMP_MY_PRIF_EMP_ID = "MY_EMP_MY_PRIF_EMP_ID";
    public static String MY_EMP_MY_PRIF_EMP_GENDER = "MY_EMP_MY_PRIF_EMP_GENDER";
    public static String MY_EMP_MY_PRIF_EMP_JDATE = "MY_EMP_MY_PRIF_EMP_JDATE";
    public static String MY_EMP_MY_PRIF_EMP_NAME = "MY_EMP_MY_PRIF_EMP_NAME";
    public static String MY_EMP_MY_PRIF_EMP_PF_ACC = "MY_EMP_MY_PRIF_EMP_PF_ACC";
    public static String MY_EMP_MY_PRIF_EMP_PHOTO = "MY_EMP_MY_PRIF_EMP_PHOTO";




    /**
     * In-memory employee profile values, null until assigned; they are tied to the key strings
     * above only by the shared suffix.
     */
    public static   String  EMP_MY_PRIF_EMP_ACCNO;
    public static   String  EMP_MY_PRIF_EMP_ADD;
    public static   String  EMP_MY_PRIF_EMP_BPAY;
    public static   String  EMP_MY_PRIF_EMP_CATEGORY;
    public static   String  EMP_MY_PRIF_EMP_CLASS_TEACHER;
    public static   String  EMP_MY_PRIF_EMP_DOB;
    public static   String  EMP_MY_PRIF_EMP_DESIG;
    public static   String  EMP_MY_PRIF_EMP_EMAIL_ID;
    public static   String  EMP_MY_PRIF_EMP_MOBILE;
    public static   String  EMP_MY_PRIF_EMP_ID;
    public static   String  EMP_MY_PRIF_EMP_GENDER;
    public static   String  EMP_MY_PRIF_EMP_JDATE;
    public static   String  EMP_MY_PRIF_EMP_NAME;
    public static   String  EMP_MY_PRIF_EMP_PF_ACC;
    public static   String  EMP_MY_PRIF_EMP_PHOTO;





}
