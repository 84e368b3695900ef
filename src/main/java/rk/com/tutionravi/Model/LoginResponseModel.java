/*
 * Gson target for the login and signup replies. It holds a code, a message and, for a known
 * student, their stored profile.
 */
package rk.com.tutionravi.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of user_login.php and signup.php; PrefManager stores it as the logged-in user.
 */
public class LoginResponseModel {

    /**
     * Defaults to 0 when the key is missing, as Gson keeps field defaults.
     */
    private int response;
    private String msg;
    /**
     * A single object rather than a list; null when the reply has no result.
     */
    private Result result;

    public int getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Kept as the server's raw string, like every other profile field.
         */
        private String status;
        private String category;
        private String standard;
        private String name;
        /**
         * Maps the JSON key parents_no.
         */
        @SerializedName("parents_no")
        private String parentsNo;

        public String getStatus() {
            return status;
        }

        public String getCategory() {
            return category;
        }

        public String getStandard() {
            return standard;
        }

        public String getName() {
            return name;
        }

        public String getParentsNo() {
            return parentsNo;
        }
    }
}
