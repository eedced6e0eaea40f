/*
 * Declares the server's HTTP endpoints as Retrofit calls. Each method sends a GET to its path,
 * resolved against the base URL given to Retrofit, and sends every argument as the named query
 * parameter. Every response body is converted into the one shared Result type, so callers read
 * whichever fields that endpoint fills. The methods only describe requests:
 * Retrofit_client_call.getApi builds the implementation, and a returned Call does nothing until it
 * is executed or enqueued.
 */
package com.dornenix.matsuniversity.apis;

import com.dornenix.matsuniversity.datamodels.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api_Interface {

    /**
     * Credentials go out as the query parameters school_id, id, pass and session; Retrofit
     * URL-encodes each value, and a null argument leaves that parameter out of the URL.
     */
    @GET("schoolapp/newschoolgk/new_all_login.php")
    Call<Result> Login(@Query("school_id") String school_id,
                       @Query("id") String id,
                       @Query("pass") String pass,
                       @Query("session") String session);


    /**
     * Same identification as Login but without the password; only school, user id and session are
     * sent.
     */
    @GET("schoolapp/newschoolgk/login_with_otp.php")
    Call<Result> OTP_Login(@Query("school_id") String school_id,
                       @Query("id") String id,
                      @Query("session") String session);


    /**
     * Chat history between the student id and one teacher, emp_id, for one subject, sub_id.
     */
    @GET("schoolapp/newschoolgk/s_new_getchat.php")
    Call<Result> S_GetChat_List(@Query("school_id") String school_id,
                      @Query("session") String session,
                      @Query("id") String id,
                      @Query("emp_id") String emp_id,
                      @Query("sub_id") String sub_id);


    /**
     * The message text is sent as the query parameter, so the whole message becomes part of the
     * request URL.
     */
    @GET("schoolapp/newschoolgk/s_new_send_chat.php")
    Call<Result> S_SendChat(@Query("school_id") String school_id,
                      @Query("session") String session,
                      @Query("id") String id,
                      @Query("emp_id") String emp_id,
                      @Query("query") String query,
                      @Query("sub_id") String sub_id);



    /**
     * Unlike EMP_GetAllData, this also sends a type parameter alongside school, session and id.
     */
    @GET("schoolapp/newschoolgk/getAll_Data.php")
    Call<Result> GetAllData(@Query("school_id") String school_id,
                               @Query("session") String session,
                               @Query("id") String id,
                            @Query("type") String type);

    @GET("schoolapp/newschoolgk/emp_getAll_Data.php")
    Call<Result> EMP_GetAllData(@Query("school_id") String school_id,
                            @Query("session") String session,
                            @Query("id") String id);

    @GET("schoolapp/newschoolgk/emp_new_get_work.php")
    Call<Result> EMP_Get_Work(@Query("school_id") String school_id,
                                @Query("session") String session,
                                @Query("id") String id,
                                @Query("batch_id") String batch_id,
                                @Query("class_id") String class_id,
                              @Query("subject_id") String subject_id);

    /**
     * This path sits under schoolapp/schoolgk rather than newschoolgk, and session comes first in
     * the argument order; all ten arguments are Strings, so swapped arguments still compile but
     * are sent under the wrong names.
     */
    @GET("schoolapp/schoolgk/emp_insert_homework.php")
    Call<Result> EMP_SET_HomeWork(@Query("session") String session,
                              @Query("school_id") String school_id,
                              @Query("id") String id,
                              @Query("batch_id") String batch_id,
                              @Query("head_name") String head_name,
                              @Query("type") String type,
                              @Query("class_id") String class_id,
                              @Query("subject_id") String subject_id,
                              @Query("description_home") String description_home,
                              @Query("description") String description);


    @GET("schoolapp/newschoolgk/emp_new_get_chat.php")
    Call<Result> EMP_GET_Chat(@Query("session") String session,
                              @Query("school_id") String school_id,
                              @Query("id") String id);


    /**
     * No session parameter: the answer is sent with only school and id.
     */
    @GET("schoolapp/newschoolgk/emp_new_send_chat.php")
    Call<Result> EMP_SEND_Chat(@Query("school_id") String school_id,
                              @Query("id") String id,
                               @Query("ans") String ans);



    /**
     * The Java parameter is named emp_id but is sent under the name id.
     */
    @GET("schoolapp/newschoolgk/s_new_home_work.php")
    Call<Result> Get_Work(@Query("school_id") String school_id,
                               @Query("session") String session,
                               @Query("id") String emp_id);

    @GET("schoolapp/newschoolgk/s_new_exam_result.php")
    Call<Result> Get_Exam_Results(@Query("school_id") String school_id,
                              @Query("session") String session,
                              @Query("id") String emp_id,
                          @Query("examid") String examid,
                               @Query("examtype") String examtype);


    /**
     * Also under the schoolgk path; regId goes out together with type, school_id and id.
     */
    @GET("schoolapp/schoolgk/firebaserequest.php")
    Call<Result> Firebase_Send(@Query("regId") String regId,
                               @Query("type") String type,
                          @Query("school_id") String school_id,
                               @Query("id") String id);


    @GET("schoolapp/newschoolgk/get_login_address.php")
    Call<Result> getLogin_address(@Query("school_id") String school_id,
                                  @Query("session") String session,
                                  @Query("mobile") String mobile);

    @GET("schoolapp/newschoolgk/admin_get_class.php")
    Call<Result> getClass(@Query("school_id") String school_id,
                              @Query("session") String session);


    /**
     * Same school and session as getClass, plus one course_id.
     */
    @GET("schoolapp/newschoolgk/admin_get_class_detail.php")
    Call<Result> getClassData(@Query("school_id") String school_id,
                             @Query("session") String session,
                              @Query("course_id") String course_id);

    @GET("schoolapp/newschoolgk/admin_fee_data.php")
    Call<Result> Admin_Get_Fee(@Query("school_id") String school_id,
                               @Query("session") String session
                              );

    /**
     * Session comes before school_id here, the reverse of most methods in this interface.
     */
    @GET("schoolapp/newschoolgk/admin_student_list_detail.php")
    Call<Result> Admin_StudentDetail(@Query("session") String session,
                               @Query("school_id") String school_id,
                               @Query("id") String id
    );

    @GET("schoolapp/newschoolgk/Admin_getAll_Data.php")
    Call<Result> Admin_GetAllData(@Query("school_id") String school_id,
                              @Query("session") String session
    );

    @GET("schoolapp/newschoolgk/admin_student_total.php")
    Call<Result> getStudentTotal(@Query("school_id") String school_id,
                               @Query("session") String session
    );


    /**
     * Fourteen String filters in a fixed order; null for a filter drops it from the query, while
     * an empty string sends the parameter with no value.
     */
    @GET("schoolapp/newschoolgk/admin_student_list.php")
    Call<Result> Admin_get_Student_list(@Query("school_id") String school_id,
                              @Query("session") String session,
                              @Query("name") String name,
                              @Query("admissionno") String admissionno,
                              @Query("gender") String gender,
                              @Query("category") String category,
                              @Query("batch_id") String batch_id,
                              @Query("blood_group") String blood_group,
                              @Query("type1") String type1,
                              @Query("religion") String religion,
                              @Query("date1") String date1,
                              @Query("date2") String date2,
                              @Query("rollno") String rollno,
                              @Query("select_type") String select_type
    );


    @GET("schoolapp/newschoolgk/send_OTP.php")
    Call<Result> Send_OTP(@Query("school_id") String school_id,
                              @Query("session") String session,
                              @Query("mobile") String mobile,
    @Query("msg") String msg
    );

    /**
     * Old and new passwords are both sent as query parameters in one request.
     */
    @GET("schoolapp/newschoolgk/reset_pass.php")
    Call<Result> ResetPass(@Query("school_id") String school_id,
                          @Query("id") String id,
                           @Query("old_pass") String old_pass,
                           @Query("new_pass") String new_pass,
                          @Query("session") String session
    );

    @GET("schoolapp/newschoolgk/forget_pass.php")
    Call<Result> ForgetPass(@Query("school_id") String school_id,
                            @Query("username") String username,
                            @Query("mobile") String mobile,
                            @Query("session") String session
    );

    /**
     * The argument classes is sent under the name class, which is a Java keyword and cannot be a
     * parameter name.
     */
    @GET("schoolapp/newschoolgk/send_mail_feedback.php")
    Call<Result> Send_Submit_Query(@Query("id") String id,
                                   @Query("school_id") String school_id,
                                   @Query("name") String name,
                                   @Query("content") String content,
                                   @Query("class") String classes,
                                   @Query("mobile_no") String mobile_no,
                                   @Query("class_teacher") String class_teacher,
                                   @Query("email") String email,
                                   @Query("subject") String subject
    );






    /**
     * The date argument reaches the server exactly as given; no format is applied here.
     */
    @GET("schoolapp/newschoolgk/admin_attendance.php")
    Call<Result> getAdminDeshbord(@Query("school_id") String school_id,
                             @Query("session") String session,
                             @Query("date") String date
    );

}
