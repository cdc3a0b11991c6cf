/*
 * Static helpers shared across screens: regex-based input checks, soft-keyboard and screen-size
 * queries, network status, navigation intents, coloured text spans, parsing of the login reply
 * into the UserInfo singleton, server reply codes, and network image loading. The class keeps no
 * state of its own; the lasting effects are the saved download id, the filled UserInfo and the
 * push alias registration. Most methods take a Context to reach system services, and
 * getWindowWidth needs that Context to be an Activity.
 */
package com.android.awish.thumbcommweal.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.awish.thumbcommweal.ui.activities.HomeActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.volley.toolbox.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodUtils {

    //用户名校验的正则表达式
    public final static String USER_NAME_REGUARD = "[A-Za-z0-9_]+";
    /**
     * Eleven digits in all: 13, 15 or 18 plus one more digit, then eight digits, so 13812345678
     * matches while 14812345678 or a ten-digit number does not.
     */
    public final static String PHONE_REGUARD ="^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$" ;
    public final static String USER_EMAIL_REGUARD = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$" ;
    /**
     * Under matches() the whole string must be six to fourteen letters or digits: abc123 passes,
     * but abc12 and abc_123 fail.
     */
    public final static String USER_PASSWORD_REGUARD = "[0-9A-Za-z]{6,14}$";


    /**
     * Queues the file at urlStr with the system DownloadManager into the public Downloads folder
     * over mobile or Wi-Fi; the current time in the file name keeps each download's name distinct.
     */
    public static void downFileToUpdate(Context context ,String urlStr){
        //指定下载地址
        Uri uri = Uri.parse(urlStr);
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI);
        //在系统下载界面中显示
        request.setVisibleInDownloadsUi(true);
        //设置下载的路径，这里是公共下载目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                System.currentTimeMillis()+"_ihopes.apk");
        //获取系统服务
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        //进行下载，获取下载ID，并保存
       long downloadId = downloadManager.enqueue(request);
        // The id from enqueue is saved under download_id in the private download preferences so
        // later code can identify this download; commit writes it synchronously.
        SharedPreferences shared = context.getSharedPreferences("download",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong("download_id",downloadId);
        editor.commit();

        //下载完成后，收到通知栏提示，点击后进行安装的广播
        Intent intent = new Intent();
        // The second setAction replaces the first, so the broadcast goes out with
        // ACTION_NOTIFICATION_CLICKED alone.
        intent.setAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intent.setAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        context.sendBroadcast(intent);
    }



    /**
     * 验证编辑框是否存在输入的数据
     * @param mContext
     * @param verifyFiled
     * @param errors
     * @return
     */
    public static boolean verifyEditTextIsEmpty(Context mContext , EditText[] verifyFiled , String[] errors ){
        // Checks fields in order and stops at the first empty one, passing its matching error to
        // TS.showLong; arrays of unequal length return false with no message, and empty arrays
        // return true.
        if(verifyFiled.length==errors.length){
           for(int i= 0 ;i < verifyFiled.length ;i++)  {
               if(TextUtils.isEmpty(verifyFiled[i].getText().toString())){
                   TS.showLong(mContext ,errors[i]);
                   return false ;
               }
           }
        }else{
            return false ;
        }
        return true ;
    }

    /**
     * 利用正则表达式匹配验证内容
     */
    public static boolean verifyEditTextReguard(Context mContext , String reguard , String verifyFiled){
        // The pattern is compiled on every call, and matches() requires the whole input to match,
        // not just part of it.
        Pattern pattern = Pattern.compile(reguard);
        Matcher matcher = pattern.matcher(verifyFiled);
        return matcher.matches();
    }




    public static void hideInput(Context context , View view){
        // 设置隐藏软键盘
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInput(Context context,View view){
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example through
        // hideInput.
        inputManager.showSoftInput(view,inputManager.SHOW_FORCED);
    }

    //获取当前时间
    public static String getCurrentTime() {
        long curTime = System.currentTimeMillis();
        // Uses the default locale's default date-time format, so the text differs with the device
        // locale.
        SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        String strTime = format.format(new Date(
                System.currentTimeMillis()));
        return strTime;
    }



    //获取屏幕的高度
    public static int getCurrentDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads heightPixels of the default display, measured in pixels rather than dp.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int h = outMetrics.heightPixels;
        return h;
    }

    public static boolean isNet(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline; otherwise the network
        // must be both available and connected.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Both overloads start TCTwoLevelActivity with the title under title_flag and the fragment
     * choice under change_fragment_flag, so anything reading the intent must use these exact key
     * strings.
     */
    public static void startTwoLevelActivity(Context mContext, String title, int changFlag) {
        Intent intent = new Intent(mContext, TCTwoLevelActivity.class);
        intent.putExtra("title_flag", title);
        intent.putExtra("change_fragment_flag", changFlag);
        mContext.startActivity(intent);
    }

    public static void startTwoLevelActivity(Context mContext, String title, int changFlag, Bundle extra) {
        Intent intent = new Intent(mContext, TCTwoLevelActivity.class);
        intent.putExtra("title_flag", title);
        intent.putExtra("change_fragment_flag", changFlag);
        // The optional Bundle is nested under the key extra instead of being merged into the
        // intent's own extras.
        intent.putExtra("extra", extra);
        mContext.startActivity(intent);
    }

    public static void startHomeActivity(Context mContext , int currentId){
        Intent intent = new Intent(mContext ,HomeActivity.class);
        intent.putExtra("CURRENT_FRAGMENT_ID" , currentId);
        mContext.startActivity(intent);
    }

    /**
     * 获取窗口的宽度
     */
    public static int getWindowWidth(Context mContext) {
        // Casts the Context to Activity, so passing an application or service Context throws
        // ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 通过将字符串中某一部分改变颜色，并添加到相对应的TextView中，以达到不同颜色问题
     */
    public static SpannableStringBuilder changeTextViewSubColor(String content, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // start is inclusive and end exclusive, so with content "Score 42", a start of 6 and an
        // end of 8 colour "42". The exclusive flags leave text inserted at either edge uncoloured,
        // and indexes outside the string throw.
        builder.setSpan(span, start, end, builder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static void parseJsonToUser(Context mContext ,JSONObject jsonObject){
        // Expects a user object in the reply; without one, optJSONObject returns null and the
        // setters below throw NullPointerException, while absent user fields become empty strings
        // through optString.
        JSONObject jsonObjectUserInfo  =jsonObject.optJSONObject("user") ;
        UserInfo userInfo =UserInfo.getInstance();
        userInfo.setPwd(jsonObjectUserInfo.optString("user_pwd"));
        userInfo.setName(jsonObjectUserInfo.optString("user_name"));
        userInfo.setQq(jsonObjectUserInfo.optString("user_qq"));
        userInfo.setIfadmin(jsonObjectUserInfo.optString("ifadmin"));
        userInfo.setLastlogin(jsonObjectUserInfo.optString("user_lastlogin"));
        userInfo.setPhone(jsonObjectUserInfo.optString("user_phone"));
        userInfo.setPhoto(jsonObjectUserInfo.optString("user_photo"));
        userInfo.setId(jsonObjectUserInfo.optString("user_id"));
        userInfo.setEmail(jsonObjectUserInfo.optString("user_email"));
        userInfo.setState(jsonObjectUserInfo.optString("user_state"));
        userInfo.setAcode(jsonObjectUserInfo.optString("acode"));

        // The user id is set both as the JPush alias and as the only tag.
        Set<String> set = new HashSet<>();
        set.add(userInfo.getId());

        //极光推送的用户别名
        JPushInterface.setAliasAndTags(mContext , userInfo.getId() , set) ;
    }

    public static String getNetJSONCode(String content){
        // Starting from the error code means unparseable text returns "00". A type of "result"
        // gives "11"; otherwise the result field is returned as it is, so
        // {"type":"error","result":"00"} gives "00" and a missing result gives an empty string.
        String code = Constants.JSON_ERROR_CODE ;
        try {
            JSONObject jsonObject = new JSONObject(content) ;
            if("result".equals(jsonObject.optString("type"))){
                code = Constants.JSON_SUCCESS_CODE ;
            }else{
                code = jsonObject.optString("result") ;
            }

        } catch (JSONException e) {
            return code;
        }
        return code ;
    }


    public static void setDefaultImage(NetworkImageView imageView, String imagePath){
        imageView.setErrorImageResId(R.drawable.img_default_image);
        imageView.setDefaultImageResId(R.drawable.img_default_image);
        // The path is appended to IMAGE_BASE_URL as it stands at call time; the default image is
        // shown while loading and again if loading fails.
        imageView.setImageUrl(Constants.IMAGE_BASE_URL+imagePath ,RequestManager.getImageLoader());
    }
}
