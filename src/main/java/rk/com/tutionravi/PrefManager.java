/*
 * Wraps SharedPreferences for the app. Login data is stored as Gson JSON under "userInfo" in the
 * Constant.PREF_FILE file. The question chosen in the score list goes into a separate "ques" file,
 * so clearPrefSetup leaves that question in place.
 */
package rk.com.tutionravi;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import rk.com.tutionravi.Model.LoginResponseModel;

public class PrefManager {

    private static PrefManager instance;

    public SharedPreferences sp;

    private String UserInfo = "userInfo";
    private String UserDetails = "userdetails";
 String json;

 Context context;

    public PrefManager(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(Constant.PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Serialises the whole model to JSON; commit writes synchronously, and its success result is
     * not checked.
     */
    public void setUserInfo(LoginResponseModel data) {

        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        editor.putString(UserInfo, json);
        editor.commit();
    }

    public LoginResponseModel getUserInfo() {
        Gson gson = new Gson();
        LoginResponseModel userDetail = new LoginResponseModel();
        if (sp.getString(UserDetails, "") != null) {
            json = sp.getString(UserInfo, "");
            userDetail = gson.fromJson(json, LoginResponseModel.class);
        }
        return userDetail;

    }

    public void saveQuestion(String ques){
        // Uses its own preference file holding one "ques" key, so each save replaces the previous
        // question.
        SharedPreferences preferences = context.getSharedPreferences("ques",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ques",ques);
        editor.commit();
    }

    public String getQuestion(){

        SharedPreferences preferences = context.getSharedPreferences("ques",Context.MODE_PRIVATE);
        // Returns an empty string when no question has been saved yet.
        return preferences.getString("ques","");
    }

    public void clearPrefSetup() {
        // Clears only the Constant.PREF_FILE preferences, not the separate "ques" file.
        sp.edit().clear().commit();
    }
}
