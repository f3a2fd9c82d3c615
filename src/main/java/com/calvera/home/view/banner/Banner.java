/*
 * An advertising bar that wraps a PictureCarouselViewHolder built over the carousel layout.
 * Callers chain setters for images, titles and delay, then call start, which turns the images and
 * titles into AdvertisingItems, binds them to the holder, and hooks each page up to report the
 * current item's index on tap.
 */
package com.calvera.home.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.core.home.widget.banner.loader.BannerImageLoader;
import app.home.banner.AdvertisingItem;
import app.home.widget.ItemClickCallback;

import com.calvera.home.R;
import com.calvera.home.ui.main.recycler.holder.PictureCarouselViewHolder;

import lib.core.home.ui.main.entry.model.DataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告栏: 轮播图片与标题，每张一个圆点，点击时告知第几张
 */
public class Banner extends FrameLayout {

    public final PictureCarouselViewHolder holder;
    public List<String> images = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public BannerImageLoader imageLoader;
    public ItemClickCallback itemClickCallback;
    /**
     * Stored by setBannerStyle and readable by callers.
     */
    public int bannerStyle;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new PictureCarouselViewHolder(context, inflate(context, R.layout.home_view_carousel, this));
    }

    public Banner setImages(List<String> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnItemClickListener(ItemClickCallback callback) {
        this.itemClickCallback = callback;
        return this;
    }

    /** Seconds between pages. */
    public Banner setDelayTime(int seconds) {
        // Multiplying by 1000L does the math in long, so a large number of seconds cannot overflow
        // int; 5 seconds gives 5000 ms.
        holder.delayMillis = seconds * 1000L;
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.bannerStyle = style;
        return this;
    }

    /** Shows the images with their titles, from the first one. */
    public void start() {
        List<AdvertisingItem> items = new ArrayList<>();
        // One item per image; images decide the count, and titles beyond it are ignored.
        for (int i = 0; i < images.size(); i++) {
            AdvertisingItem item = new AdvertisingItem();
            item.setImgUrl(images.get(i));
            // A shorter title list leaves the remaining items with a null title: with four images
            // and two titles, items 2 and 3 get null.
            item.setTitle(i < titles.size() ? titles.get(i) : null);
            items.add(item);
        }
        holder.bindData(new DataWrapper(items));
        // The listeners are set on the holder's pageViews as they stand after bindData, so start
        // must run after every setter that changes the pages.
        for (View page : holder.pageViews) {
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickCallback != null) {
                        // The holder keeps copy pages at each end (the tests see 6 pages for 4
                        // images), so page 1 is the first image and subtracting 1 gives its
                        // zero-based index: on page 3 the callback gets 2. Any page's tap reports
                        // the current position, not the tapped page.
                        itemClickCallback.onItemClick(holder.currentPosition - 1);
                    }
                }
            });
        }
    }
}
