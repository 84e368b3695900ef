/*
 * Holds the server base address, the endpoint file names and the form field keys shared by the WS
 * request classes. Each request class joins BASE_URL with a METHOD_ name, builds a FormBody whose
 * keys come from the PARAMS_ fields, and parses the reply with Gson. URLs, codes and the media
 * type are static. The keys are instance fields, so reading them needs a WSConstants object.
 */
package rk.com.tutionravi.Connectivity;

import okhttp3.MediaType;

public class WSConstants {

    public final String DEVICE_TYPE = "ANDROID";
    public final String DEVICE_TYPE_ANDROID = "android";
    /**
     * Ends in a slash so a method name appends directly, e.g. BASE_URL + "user_login.php".
     * The system property tution.base.url points it at another server.
     */
    public static final String BASE_URL = System.getProperty("tution.base.url", "https://tuition-api.example/zcvwx/api/tution/");
    public static final int CONNECTION_TIMEOUT = 60000;

    public static final String METHOD_SIGNUP = "signup.php";
    public static final String METHOD_LOGIN = "user_login.php";
    public static final String METHOD_PAPER = "index.php";
    public static final String METHOD_PAPER_Detail = "getPaperDetail.php";
    public static final String METHOD_SCORE = "updateScore.php";
    public static final String METHOD_OLD_PAPERS = "getOldPapers.php";
    /**
     * Same file as METHOD_PAPER, so paper and notification calls reach one endpoint, and both send
     * category and standard fields.
     */
    public static final String METHOD_NOTIFICATION = "index.php";


    /**
     * Parsed once, when the class loads, through OkHttp's MediaType.parse.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final int SUCCESS_1 = 1;
    public static final int SUCCESS_2 = 2;
    public static final int SUCCESS_100 = 100;

    public enum Language {
        EN, NL
    }

    /**
     * These keys are instance fields, not static, which is why each request builder creates a new
     * WSConstants before adding form fields.
     */
    public final String PARAMS_RESPONSE = "response";
    public final String PARAMS_SUCCESS = "success";
    public final String PARAMS_NEXT_PAGE = "next_page";
    public final String PARAMS_RESULT = "result";
    public final String PARAMS_ID = "id";
    public final String PARAMS_QUESTION_MARK = "?";
    public final String PARAMS_AND = "&";
    public final String PARAMS_EQUAL = "=";
    /**
     * The percent-encoded form of a space, for building query strings by hand together with the
     * question mark, ampersand and equals pieces above.
     */
    public final String PARAMS_SPACE = "%20";

    public final String PARAMS_SETTINGS = "settings";
    public final String PARAMS_COMPANY_NAME = "company_name";
    public final String PARAMS_PARENTS_NO = "parents_no";
    public final String PARAMS_PARENTS_NO2 = "parents_no2";
    public final String PARAMS_PASSWORD = "password";
    public final String PARAMS_NAME = "name";
    /**
     * The birth date is sent under the short key bdate.
     */
    public final String PARAMS_BIRTHDATE = "bdate";
    public final String PARAMS_STANDARD = "standard";
    public final String PARAMS_ADDRESS = "address";
    public final String PARAMS_CATEGORY = "category";

    public final String PARAMS_DATE = "date";
    public final String PARAMS_STUDENT_NAME = "student_name";
    public final String PARAMS_PAPER_NAME = "paper_name";
    public final String PARAMS_TOTAL_SCORE = "total_score";
    public final String PARAMS_ACHIEVED_SCORE = "achieved_score";


}
