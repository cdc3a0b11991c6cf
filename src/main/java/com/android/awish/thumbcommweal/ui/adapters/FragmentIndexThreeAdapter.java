/*
 * Binds a foundation project row with three parts. A remote cover image loads through Volley's
 * NetworkImageView and the shared ImageLoader. The project name, maker and needed amount appear as
 * labelled text, and a progress bar takes a value chosen only by the project's check-state code.
 */
package com.android.awish.thumbcommweal.ui.adapters;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationProjectBean;
import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class FragmentIndexThreeAdapter extends TCBaseAdapter<FoundationProjectBean> {


    public FragmentIndexThreeAdapter(Context mContext, ArrayList<FoundationProjectBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convertView(ViewHolder helper, FoundationProjectBean item) {
        NetworkImageView niv_face = helper.getView(R.id.id_iv_fragment_project_item_face);
        TextView tv_title = helper.getView(R.id.id_tv_fragment_project_item_title);
        TextView tv_orgina = helper.getView(R.id.id_tv_fragment_project_item_orginaztion);
        TextView tv_need_money = helper.getView(R.id.id_tv_fragment_project_item_need_money);
        ProgressBar pb_progress = helper.getView(R.id.id_pb_fragment_project_item_progress);

        // The error and default images are set before setImageUrl, so the placeholder shows while
        // the image loads and stays if the request fails.
        niv_face.setErrorImageResId(R.drawable.img_default_image);
        niv_face.setDefaultImageResId(R.drawable.img_default_image);
        // The URL is the fixed base followed by the item's image path; a null path is appended as
        // the text "null".
        niv_face.setImageUrl(Constants.IMAGE_BASE_URL + item.getProjects_image(), RequestManager.getImageLoader());


        tv_title.setText(item.getProjects_name());
        tv_orgina.setText("执行机构："+item.getProjects_maker());
        tv_need_money.setText("所需款项："+item.getProjects_need());
        // "3000" gives 17, "3001" gives 51, and any other state, null included, gives 85.
        if("3000".equals(item.getProjects_checkstate())){
            pb_progress.setProgress(17);
        }else if("3001".equals(item.getProjects_checkstate())){
            pb_progress.setProgress(51);
        }else{
            pb_progress.setProgress(85);
        }
    }
}
