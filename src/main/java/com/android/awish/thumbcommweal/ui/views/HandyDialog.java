/*
 * Builds and tracks the app's pop-up dialogs: a default dialog that is either a progress spinner
 * with a message or a titled two-button box, a message strip pinned to the top of the screen, and
 * a two-choice dialog that reports button taps to a listener. Each kind lives in its own static
 * field. Each create method dismisses the previous dialog of that kind before it builds a new one.
 * The dismiss and show helpers act on those same fields, so they only reach the dialog made by the
 * latest create call of that kind.
 */
package com.android.awish.thumbcommweal.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.utils.DensityUtil;

public class HandyDialog extends Dialog implements View.OnClickListener {

    /**
     * Each static field holds the latest dialog of one kind; the create methods overwrite it and
     * the close methods read it, so all callers share one instance per kind.
     */
    private static Dialog choseDialog ;
    private static Dialog topDialog ;
    private static Dialog listDialog ;

    /**
     * Current default dialog from createDefaultDialog; dismissDialog sets it back to null, so
     * setCancelOnTouch does nothing until the next create call.
     */
    private static HandyDialog dialog ;
    /**
     * Bound only by init, so these are set only on dialogs built with the theme constructor.
     */
    private TextView mTitle;
    private TextView mContent ;

    private Button mBtOk ;
    private Button mBtCancel ;

    public HandyDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor calls init, so only themed dialogs get the choose layout and the bound
     * title, content and button views that the setters below write to.
     */
    public HandyDialog(Context context, int theme) {
        super(context,theme);


        init(context) ;
    }


    /**
     * Shows the spinner form of the default dialog; an empty message keeps the layout's own text.
     */
    public static void getDefaultDialog(Context context , String isProgressContent){
        createDefaultDialog(context , null , null , null ,null , true , isProgressContent);
    }


    public void setTitle(String title){
        mTitle.setText(title);
    }
    public void setContent(String content){
        mContent.setVisibility(View.VISIBLE);
        // Makes the content view visible and prefixes five spaces as an indent, so "Done" is shown
        // as "     Done".
        mContent.setText("     "+content);
    }
    public void setOkButText(String text){
        mBtOk.setText(text);
    }
    public void setCancelBut(String text){
        mBtCancel.setText(text);
    }

    /**
     * Affects only the dialog held in the shared field, so call it after createDefaultDialog,
     * which replaces that dialog.
     */
    public static void setCancelOnTouch(boolean isVis){
        if(dialog!=null){
            dialog.setCanceledOnTouchOutside(isVis);
        }
    }

    private void init(Context context){
        View view =View.inflate(context, R.layout.dialog_choose_layout,null);
        setContentView(view);
        mTitle = (TextView) view.findViewById(R.id.tv_dialog_default_title);
        mContent = (TextView) view.findViewById(R.id.tv_dialog_progress_content);
        mBtOk = (Button) view.findViewById(R.id.bt_dialog_default_left);
        mBtCancel = (Button) view.findViewById(R.id.bt_dialog_default_right);
    }

    /**
     * Setting the field to null after dismissing makes repeat calls harmless and lets
     * createDefaultDialog call this first without checks.
     */
    public static void dismissDialog(){
        if(dialog!=null){
            dialog.dismiss();
            dialog = null ;
        }
    }


    /**
     *
     * @param context 上下文
     * @param title 对话框标题
     * @param content 对话框中的提示内容
     * @param btOk 确定按钮的文字
     * @param btCancel 取消按钮的文字
     * @param isProgress 是否显示用环型进度条表示网络正在请求的对话框
     * @param isProgressContent 当使用进度条方式时，进行中的提示信息
     */
    public static void createDefaultDialog(Context context , String title , String content ,
                                           String btOk , String btCancel , boolean isProgress , String isProgressContent){
        // Closes any earlier default dialog so a new one never stacks on top of it.
        dismissDialog();
        if(isProgress){
            // The one-argument constructor skips init, so this branch inflates and sets its own
            // progress layout.
            dialog = new HandyDialog(context);
            Window window = dialog.getWindow();
            // requestFeature must run before any content is set, because Android throws once
            // content exists, so this order cannot change.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // An empty BitmapDrawable replaces the themed window background, so only the inflated
            // layout is drawn.
            window.setBackgroundDrawable(new BitmapDrawable());
            View view = View.inflate(context, R.layout.dialog_progress_layout , null);
            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_progress_content) ;
            if(!TextUtils.isEmpty(isProgressContent)){
                tv.setText(isProgressContent);
            }

            // Width fills the window; the height is 80 passed through DensityUtil.Dp2Px.
            dialog.setContentView(view , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                    DensityUtil.Dp2Px(context , 80)));

            dialog.show();
        }else{
            // The NoTitleDialog theme constructor runs init, so the setters below have views to
            // write into; each empty argument leaves that view's layout default.
            dialog = new HandyDialog(context , R.style.NoTitleDialog);
            if(!TextUtils.isEmpty(title)){
                dialog.setTitle(title);
            }
            if(!TextUtils.isEmpty(content)){
                dialog.setContent(content);
            }
            if(!TextUtils.isEmpty(btOk)){
                dialog.setOkButText(btOk);
            }
            if(!TextUtils.isEmpty(btCancel)){
                dialog.setCancelBut(btCancel);
            }
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {

    }



    /**
     *
     * @param context 上下文
     * @param text 顶部提示信息
     */
    public static Dialog getTopDialog(Context context , String text){
        // Replaces any earlier top dialog before building the new one.
        dismissTopDialog();
        topDialog = new Dialog(context , R.style.FullScreenDialog);
        Window window = topDialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        // Top gravity pins the window to the top edge of the screen, and the x and y values below
        // are offsets measured from that gravity.
        window.setGravity(Gravity.TOP);
        lp.x = 100 ;
        lp.y = 100 ;
        window.setAttributes(lp);

        View view = View.inflate(context ,R.layout.dialog_top_layout ,null);
        TextView tv_dialog_top_info = (TextView)view.findViewById(R.id.tv_dialog_top_info);
        tv_dialog_top_info.setText(text);
        topDialog.setContentView(view);

        // Outside touches do not close it; it stays until dismissTopDialog or the caller dismisses
        // it.
        topDialog.setCanceledOnTouchOutside(false);

        topDialog.show();
        // Returned as well as stored, so a caller may also hold and dismiss it directly.
        return topDialog;
    }

    /**
     * Dismisses without clearing the field, so showTopDialog can later reshow the same dialog.
     */
    public static  void dismissTopDialog(){
        if(topDialog!=null){
            topDialog.dismiss();
        }
    }

    public static void showTopDialog(){
        if(topDialog!=null){
            topDialog.show();
        }
    }


    /**
     * Callback for getChoseDialog's two buttons; left and right match the layout's left and right
     * buttons.
     */
    public static interface OnDialogButtonClickListener{
        public void onDialogLeftButtonClick(View view);
        public void onDialogRightButtonCilck(View view) ;
    }

    /**
     * The click handlers only forward the tapped view to the listener, null-checked on each tap,
     * and never close the dialog, so the listener or caller must call closeChoseDialog.
     */
    public static Dialog getChoseDialog(Context mContext , String title , String leftButtonContent , String rightButtonContent ,
                                        final OnDialogButtonClickListener listener){
        closeChoseDialog();
        choseDialog = new Dialog(mContext ,R.style.FullScreenDialog);
        View view_dialog = View.inflate(mContext ,R.layout.dialog_choose_layout ,null );
        TextView tv_dialog_title =(TextView) view_dialog.findViewById(R.id.tv_dialog_default_title);
        tv_dialog_title.setText(title);
        Button bt_dialog_left =(Button)view_dialog.findViewById(R.id.bt_dialog_default_left);
        bt_dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onDialogLeftButtonClick(view);
                }

            }
        });
        Button bt_dialog_right = (Button)view_dialog.findViewById(R.id.bt_dialog_default_right);
        bt_dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onDialogRightButtonCilck(view);
                }
            }
        });

        // Labels change only when both are non-empty; if either one is empty, both buttons keep
        // their layout text.
        if(!TextUtils.isEmpty(rightButtonContent)&&!TextUtils.isEmpty(leftButtonContent)){
            bt_dialog_left.setText(leftButtonContent);
            bt_dialog_right.setText(rightButtonContent);
        }

        choseDialog.setContentView(view_dialog);

        // Closing on outside touch is off, so the dialog stays open until it is dismissed in code.
        choseDialog.setCanceledOnTouchOutside(false);

        choseDialog.show();

        return  choseDialog;
    }

    /**
     * The field keeps the dismissed dialog, and the next getChoseDialog call dismisses it again
     * before replacing it.
     */
    public static void closeChoseDialog(){
        if(choseDialog!=null){
            choseDialog.dismiss();
        }
    }

    public interface OnHandyDialogClickListener{
        public void onCancelButtonClick();
        public void onOkButtonClick();
    }

    /**
     * The parameters mirror AdapterView.OnItemClickListener.onItemClick, so an item-click handler
     * can pass its arguments straight through.
     */
    public interface OnDialogListItemClickListener{
        public void onDialogListItemClick(AdapterView<?> adapterView, View view, int i, long l);
    }


    /**
     * Acts only once listDialog holds a dialog; like the other close methods, it keeps the
     * reference after dismissing.
     */
    public static void dismissListDialog(){
        if(listDialog != null){
            listDialog.dismiss();
        }
    }
}
