/*
 * Signs the user in by email and password, and also starts a WeChat sign-in through ShareSDK.
 * onLogin checks both fields for emptiness and email format, then sends them to appUser/login.do
 * through the inherited userServiceManager. The response arrives in onRequestSuccess: on success
 * it stores the credentials in preferences, builds the user via MethodUtils.parseJsonToUser and
 * opens TCIndexActivity. A static reference to the current instance lets the register screen close
 * this one.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.PreferenceUtils;
import com.android.awish.thumbcommweal.utils.TS;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 */
public class UserLoginActivity extends TCBaseActivity {
    /**
     * Preference keys that hold the last successfully used email and password.
     * UserRegisterActivity writes the same keys after its follow-up login.
     */
    public static final String UNAME = "name_flag";
    public static final String UPASSWORD = "password_flag";
    private static final int MSG_USERID_FOUND = 0;
    /**
     * what code of the message onComplete posts to mHandler when WeChat returns user info.
     */
    private static final int MSG_AUTH_COMPLETE = 4;
    /**
     * Most recently created login screen, assigned in onCreate and null until one exists.
     * UserRegisterActivity calls finish on it after a successful registration.
     */
    private static UserLoginActivity userLoginActivity;
    public static UserLoginActivity getInstance(){
        return userLoginActivity;
    }

    private EditText et_email , et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLoginActivity = this;
        setContentView(R.layout.activity_login_layout);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("登录");
        iv_back.setVisibility(View.GONE);

        Button bt_register = (Button) findViewById(R.id.id_bt_activity_login_register);
        bt_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        et_email = (EditText) findViewById(R.id.id_et_activity_login_email);
        et_password = (EditText) findViewById(R.id.id_et_activity_login_password);
    }

    public void onRegister(View view) {
        Intent intent = new Intent(this, UserRegisterActivity.class);
        startActivity(intent);
    }

    public void onForgetPassword(View view) {
        MethodUtils.startTwoLevelActivity(this,"找回密码",TCTwoLevelActivity.FIND_PASSWORD_FLAG);
    }

    public void onLogin(View view) {
        if(MethodUtils.verifyEditTextIsEmpty(this, new EditText[]{et_email,et_password}, new String[]{"邮箱不能为空", "密码不能为空"})){
            if(MethodUtils.verifyEditTextReguard(UserLoginActivity.this,"^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",et_email.getText().toString())){
                ApiParams params = new ApiParams();
                params.with("user_email",et_email.getText().toString());
                params.with("user_pwd", et_password.getText().toString());
                // Request id 0. onRequestSuccess does not check the id, since this screen sends
                // only this one request.
                userServiceManager.userLogin(0, "appUser/login.do", params);
            }else{
                TS.showShort(UserLoginActivity.this,"邮箱格式不正确");
            }
        }

    }


    @Override
    public void onRequestSuccess(int requestId, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            // Any type other than "error", including a missing one (optString gives ""), counts as
            // a successful login. Among errors only id "u1003" shows a message; other error ids
            // show nothing.
            if ("error".equals(jsonObject.optString("type"))) {
                if ("u1003".equals(jsonObjectData.optString("id"))) {
                    TS.showLong(this, "帐号或者密码错误");
                }
            } else {
                // The saved values are read from the fields when the response arrives, not when
                // the request was sent.
                PreferenceUtils.setPrefString(this, UNAME, et_email.getText().toString());
                PreferenceUtils.setPrefString(this, UPASSWORD, et_password.getText().toString());
                MethodUtils.parseJsonToUser(this, jsonObjectData);

                startActivity(new Intent(UserLoginActivity.this,TCIndexActivity.class));
                // Finishing removes the login screen, so Back from the index does not return here.
                finish();
            }
        } catch (JSONException e) {
            // Reached when content is not valid JSON.
            TS.showLong(this,"登陆失败");
        }
    }



    public void onLoginByWeiXin(View view) {
        TS.showShort(this,"登陆");
        final Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Drops the stored WeChat authorization, so the next attempt starts without it.
                wechat.removeAccount();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the user-info action is forwarded. The result is wrapped as {platform name,
                // data map} and posted to mHandler, so it is handled on the handler's thread
                // rather than the SDK callback thread.
                if (i == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.obj = new Object[] {platform.getName(), hashMap};
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // With a valid stored authorization only the saved user id is printed. Otherwise
        // showUser(null) requests the user's profile, which comes back through onComplete with
        // ACTION_USER_INFOR.
        if(wechat.isValid()){
            String userId = wechat.getDb().getUserId();
            System.out.println("userId  ------------->   " + userId);
        }else{
            wechat.SSOSetting(false);
            wechat.showUser(null);
        }

    }
    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper.
     * handleMessage treats every message as carrying the two-element array built in onComplete,
     * whatever its what code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Object[] objs = (Object[]) msg.obj;
            String platform = (String) objs[0];
            HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
            System.out.println(res.toString());
        }
    };

}
