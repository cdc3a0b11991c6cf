/*
 * Collects the registration form, validates it, and posts it to appUser/register.do as request 0.
 * On success it logs in with the same email and first password as request 1. When that login
 * succeeds it stores the user and credentials, finishes itself and any login screen, and opens
 * TCIndexActivity. onRequestSuccess and onRequestStart tell the two requests apart by their ids.
 * The protocol button opens the PERSONAL_TGGL page of TCTwoLevelActivity with a note_type_flag
 * bundle.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.views.HandyDialog;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.PreferenceUtils;
import com.android.awish.thumbcommweal.utils.TS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册界面
 */
public class UserRegisterActivity extends TCBaseActivity implements CompoundButton.OnCheckedChangeListener{
    /**
     * et_phone is called the nickname in its empty-field message and is sent as user_name. et_code
     * is the only optional field.
     */
    private EditText et_phone , et_email , et_password1 , et_password2 ,et_code;
    private CheckBox cb_protocol;
    private Button bt_protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        iv_back.setVisibility(View.GONE);
        tv_title.setText("会员注册");

        et_phone = (EditText) findViewById(R.id.id_et_activity_register_phone);
        et_email = (EditText) findViewById(R.id.id_et_activity_register_email);
        et_password1 = (EditText) findViewById(R.id.id_et_activity_register_password1);
        et_password2 = (EditText) findViewById(R.id.id_et_activity_register_password2);
        cb_protocol = (CheckBox) findViewById(R.id.id_cb_activity_register_protocol);
        bt_protocol = (Button) findViewById(R.id.id_bt_activity_register_protocol);
        // Sends protocol-button clicks to this activity's onClick override below.
        bt_protocol.setOnClickListener(this);

        et_code = (EditText) findViewById(R.id.id_et_activity_register_code);
    }

    public void onSubmit(View view) {
        //验证非空；邮箱格式是否正确；两次输入密码是否一致；是否接受注册协议；
        if(MethodUtils.verifyEditTextIsEmpty(this,new EditText[]{et_phone,et_email,et_password1,et_password2},new String[]{"昵称不能为空","邮箱不能为空","密码不能为空","确认密码不能为空"})) {
            // Same email pattern as UserLoginActivity.onLogin, so both screens accept and reject
            // the same addresses, for example rejecting a one-character local part.
            if(MethodUtils.verifyEditTextReguard(UserRegisterActivity.this,"^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",et_email.getText().toString())) {
                // Exact string comparison, so "abc" and "abc " do not match.
                if(et_password1.getText().toString().equals(et_password2.getText().toString())){
                    if(cb_protocol.isChecked()){
                        ApiParams params = new ApiParams();
                        params.with("user_email",et_email.getText().toString())
                                .with("user_name",et_phone.getText().toString())
                                .with("user_pwd",et_password1.getText().toString());
                        // acode is sent only when something was typed; an empty field leaves the
                        // key out of the request entirely.
                        if(!TextUtils.isEmpty(et_code.getText().toString())){
                            params.with("acode",et_code.getText().toString());
                        }
                        // Request id 0 marks registration for both onRequestSuccess and
                        // onRequestStart.
                        userServiceManager.userRegister(0,"appUser/register.do",params);
                    }else{
                        TS.showLong(this,"未同意注册协议");
                    }
                }else {
                    TS.showLong(this,"两次密码不一致");
                }
            }else{
                TS.showLong(this, "邮箱格式不正确");
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        try {
            if(requestId == 0){
                JSONObject jsonObject = new JSONObject(content);
                // Only error id "u1001" shows a message; other error ids pass silently.
                if ("error".equals(jsonObject.optString("type"))) {
                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                    if ("u1001".equals(jsonObjectData.optString("id"))) {
                        TS.showLong(this, "邮箱已经存在");
                    }
                } else {
                    TS.showLong(this, "恭喜，注册成功");
                    // A successful registration is followed by a separate login request with id 1,
                    // reusing the entered email and password1. Its response is handled in the else
                    // branch below.
                    ApiParams params = new ApiParams();
                    params.with("user_email", et_email.getText().toString());
                    params.with("user_pwd", et_password1.getText().toString());

                    userServiceManager.userLogin(1, "appUser/login.do", params);
                }
            }else{
                JSONObject jsonObject = new JSONObject(content);
                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                // As on the login screen, anything other than type "error", including a missing
                // type, counts as success.
                if (!"error".equals(jsonObject.optString("type"))) {

                    MethodUtils.parseJsonToUser(this, jsonObjectData);
                    // Both this screen and the login screen, if one was created, are finished, so
                    // Back from the index returns to neither. FLAG_ACTIVITY_CLEAR_TOP also removes
                    // activities stacked above an existing TCIndexActivity in the task.
                    finish();
                    if(UserLoginActivity.getInstance() != null){
                        UserLoginActivity.getInstance().finish();
                    }
                    // Same preference keys as UserLoginActivity, so both flows keep the stored
                    // credentials in one place.
                    PreferenceUtils.setPrefString(UserRegisterActivity.this, UserLoginActivity.UNAME, et_email.getText().toString());
                    PreferenceUtils.setPrefString(UserRegisterActivity.this, UserLoginActivity.UPASSWORD, et_password1.getText().toString());
                    Intent intent = new Intent(this, TCIndexActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if ("u1003".equals(jsonObjectData.optString("id"))) {
                        TS.showLong(this, "帐号或者密码错误");
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        // Id 0 is registration; any other id is the follow-up login, so the dialog text matches
        // the request in flight.
        if(requestId == 0){
            HandyDialog.getTopDialog(this, "正在注册");
        }else{
            HandyDialog.getTopDialog(this, "正在登录");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        // The base-class click handling runs first, then the protocol button is checked by id.
        super.onClick(v);
        if(v.getId() == R.id.id_bt_activity_register_protocol){
            Bundle bundle = new Bundle();
            bundle.putString("note_type_flag", "2000");
            // Opens the PERSONAL_TGGL page, one of the TCTwoLevelActivity pages that hand an EXTRA
            // bundle to their fragment. The "2000" value is passed as it stands.
            MethodUtils.startTwoLevelActivity(this,"注册协议",TCTwoLevelActivity.PERSONAL_TGGL,bundle);
        }
    }
}
