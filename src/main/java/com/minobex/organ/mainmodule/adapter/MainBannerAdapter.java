/*
 * Feeds BannerBean items to the youth Banner widget. Each page's holder is inflated from
 * main_sub_item_banner, and on every bind ImageLoader loads the bean's picture URL into that
 * page's image view.
 */
package com.minobex.organ.mainmodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.organ.mainmodule.R;
import com.minobex.organ.mainmodule.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MainBannerAdapter extends BannerAdapter<BannerBean, MainBannerAdapter.BannerViewHolder> {

    public MainBannerAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.main_sub_item_banner, parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // The bundled main_bg_banner resource is passed along with the URL to the image loader.
        ImageLoader.getInstance().load(holder.image, data.getPicUrl(), R.mipmap.main_bg_banner);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once here and reused on every later bind of this holder.
            image = itemView.findViewById(R.id.iv);
        }
    }
}
