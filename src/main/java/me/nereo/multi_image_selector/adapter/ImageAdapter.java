/*
 * Builds one full-screen pager page per Image, loading the file with Glide and overlaying a
 * selection mark. Tapping a page adds that image's path to, or removes it from, the shared list in
 * ProjectApplication. New picks are refused once the list reaches ProjectApplication.getSize(),
 * and each tap then refreshes the hosting ShowPicActivity's done text. destroyItem clears the
 * Glide request for a removed page.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.ProjectApplication;
import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.ShowPicActivity;
import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.utils.GlideApp;

public class ImageAdapter extends BaseVPAdapter {
    public ImageAdapter(List list, Context mContext) {
        super(list, mContext);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent, so its layout params are set by hand below before
        // it is added to the container.
        final View convertView = mInflater.inflate(R.layout.mis_item_image, null);
        final ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        final ImageView iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
        final Image image = (Image) mList.get(position);
        File imageFile = new File(image.path);
        if (image.isSelect) iv_select.setImageResource(R.drawable.mis_iv_select);
        else iv_select.setImageResource(R.drawable.mis_btn_unselected);
        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        convertView.setLayoutParams(mParams);
        iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideApp.with((Context) mContext).load(imageFile).placeholder(R.drawable.mis_default_big_preload).fitCenter().into(iv_pic);
        // The handler casts mContext to ShowPicActivity after every tap, so this adapter only
        // works when hosted by that activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // The flag is flipped first and set back in the full branch, so a refused pick
                    // leaves the image unselected. For example, with a cap of 20 and 20 paths
                    // already chosen, the 21st tap shows the toast and adds nothing.
                    image.isSelect = !image.isSelect;
                    if (image.isSelect) {
                        if(ProjectApplication.getResultList().size()<ProjectApplication.getSize()){
                            iv_select.setImageResource(R.drawable.mis_iv_select);
                            ProjectApplication.getResultList().add(image.path);
                        }else{
                            image.isSelect = false;
                            Toast.makeText(mContext, "已经最大选择数量",0).show();
                        }
                    } else {
                        iv_select.setImageResource(R.drawable.mis_btn_unselected);
                        // This removes the first matching path string; the path is the only link
                        // between a page and the shared list.
                        ProjectApplication.getResultList().remove(image.path);
                    }
                    ((ShowPicActivity) mContext).updateDoneText(ProjectApplication.getResultList());
                }
            }
        });
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clearing the Glide request for the removed view stops a pending load from landing on a
        // discarded page and releases its resources.
        GlideApp.with((Context) mContext).clear((View) object);
    }
}
