/*
 * Static settings for one school. SCHOOL_ID and SESSION are sent with the data request,
 * SCHOOL_ID_CODE and BASE_URL build the upload folder URLs in Global_Class, and the rest is
 * contact text and banner images.
 */
package com.dornenix.matsuniversity.globals;

public class School_Config {

  public static  String SCHOOL_ID = "11";
  /**
   * Changing this after Global_Class has loaded does not update the URLs it has already built.
   */
  public static  String SCHOOL_ID_CODE = "SC0011";
  public static  String SESSION = "2017-2018";
  // The portal's address; the system property "school.base_url" points it elsewhere (e.g. a local stand-in).
  public static  String BASE_URL = System.getProperty("school.base_url", "http://school-portal.example/");



    //SCHOOL DETAILS
    public static  String SCHOOL_NAME = "Sample University";
    public static  String SCHOOL_NAME_SPLACE = "";
    public static  String SCHOOL_CONTACT = "+00-00000 00000";
    public static  String SCHOOL_EMAIL = "support@vendor-site.example";
    public static  String SCHOOL_ADDRESS = "Vendor Office, 1 Sample Road, Sample City 000000";
    public static  String SCHOOL_WEBSITE = "http://vendor-site.example";


    /**
     * Three banner image addresses, kept in a fixed order.
     */
    public static  String[] url = {
            "http://vendor-site.example/admin/uploaded/banner/DOC1420892158727.1.png",
            "http://vendor-site.example/admin/uploaded/banner/DOC1420892158743.6.jpg",
            "http://vendor-site.example/admin/uploaded/banner/DOC1421482312259.5.jpg"
    };



}
