/*
 * Shows a list of advertising pictures as a looping, self-advancing carousel inside a recycler
 * item, with one indicator dot per picture and a caption for the current picture's title.
 * initViews sets up the pager, its listeners and the adapter once. bindData then swaps in new
 * items through resetPages, which builds pages and dots and hands them to refreshCarousel. Pages
 * carry a copy of the last picture in front and a copy of the first at the end, and onPageChanged
 * jumps from either copy to its real page so the loop looks unbroken. One self-reposting Runnable
 * advances a page per interval; it is cancelled on drag, detach and rebind, and restarted after a
 * drag, on attach and after a refresh.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.util.LocationUtils;
import app.base.core.image.ImageLoader;
import app.home.banner.AdvertisingItem;
import lib.core.home.ui.main.entry.model.DataWrapper;

import com.calvera.home.R;
import com.calvera.home.ui.main.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片广告参数
 */
public class PictureCarouselViewHolder extends EntryBaseViewHolder {

    /**
     * 当前选中栏目
     */
    public int currentPosition;

    /**
     * 数据
     */
    public List<AdvertisingItem> pictureItems;

    /**
     * 页面视图对象
     */
    public List<View> pageViews;

    /**
     * 幻灯片底部圆点对象
     */
    public List<View> dots;

    /**
     * 首页幻灯片的ViewPager对象
     */
    public ViewPager viewPager;

    /**
     * 幻灯片底部圆点容器
     */
    public LinearLayout dotContainer;

    /**
     * 幻灯片界面
     */
    public ViewPagerAdapter adapter;


    /**
     * 医院名称文字
     */
    public TextView hospitalName;


    /**
     * 医院名字背景
     */
    public LinearLayout hospitalBackground;

    /**
     * 自动滚动的间隔(毫秒)
     */
    public long delayMillis = 5000;

    /**
     * 每个间隔向后滚动一页
     */
    public final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Moves to the next page and then reposts itself, so one post keeps the loop going
            // until removeCallbacks; from the trailing copy page, onPageChanged wraps back to page
            // 1.
            setCurrentPage(currentPosition + 1, true);
            viewPager.postDelayed(this, delayMillis);
        }
    };

    public PictureCarouselViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews(View itemView) {
        viewPager = (ViewPager) findView(R.id.vp_home_horizontal);
        hospitalBackground = (LinearLayout) findView(R.id.bg_home_hos_page);
        hospitalName = (TextView) findView(R.id.tv_home_hospital_name);
        dotContainer = (LinearLayout) findView(R.id.llayout_home_dot_container);

        // Height is screen width divided by this ratio, e.g. 1080 px / 1.67 gives 646 px; a
        // missing or unparsable resource keeps the default.
        float scaleRatio = 1.67f;
        try {
            scaleRatio = Float.parseFloat(this.context.getResources().getString(R.string.carousel_scale_ratio));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (LocationUtils.screenWidth / scaleRatio));
        viewPager.setLayoutParams(layoutParams);

        // pageViews is still null at this point; the real pages reach the adapter later through
        // setViews in refreshCarousel.
        adapter = new ViewPagerAdapter<>(this.context, pageViews);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Marks a scroll that began with a user drag, so only those scrolls restart the timer;
            // programmatic smooth scrolls also pass through settling and idle.
            public boolean dragging = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (dragging) {
                            dragging = false;
                            startAutoScroll();
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        dragging = true;
                        stopAutoScroll();
                        break;
                    // A fling settles without passing through idle first, so the timer restarts
                    // here rather than waiting for idle.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        if (dragging) {
                            dragging = false;
                            startAutoScroll();
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // Ties the timer to window attachment so no ticks run while the item is off screen or
        // recycled.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopAutoScroll();
            }
        });
    }

    @Override
    public void bindData(DataWrapper data) {
        List<AdvertisingItem> items = (List<AdvertisingItem>) data.getData();

        // Cancels any pending tick before the pages are replaced, so it cannot scroll the old
        // pages.
        stopAutoScroll();

        if (items == null || items.size() == 0) {
            this.pictureItems = new ArrayList<>();

        } else {
            this.pictureItems = items;

        }

        // The title background stays transparent unless at least one item has a title; 153 of 255
        // gives it about 60% opacity.
        hospitalBackground.getBackground().setAlpha(0);

        for (int j = 0; j < pictureItems.size(); j++) {
            if (!TextUtils.isEmpty(pictureItems.get(j).getTitle())) {
                hospitalBackground.getBackground().setAlpha(153);
            }
        }


        //先清空应该清空数据
        adapter.clearViews();
        viewPager.removeAllViews();
        resetPages();
    }


    /**
     * 设置当前页，是否滑动。
     *
     * @param item
     * @param smoothScroll 是否平滑滑动
     */
    public void setCurrentPage(int item, boolean smoothScroll) {
        if (adapter == null) {
            return;
        }
        // Out-of-range targets are ignored, e.g. with 5 pages a request for item 5 does nothing.
        if (adapter.getCount() > item) {
            viewPager.setCurrentItem(item, smoothScroll);
        }
    }

    public void resetPages() {
        if (pictureItems != null && pictureItems.size() != 0) {
            this.pageViews = buildPageViews(pictureItems);
            this.dots = createDots(pictureItems);
            // Page 1 is the first real picture, since page 0 is the copy of the last one.
            currentPosition = 1;

            refreshCarousel(pageViews, dots);
        } else {
            // With no items the lists are emptied, so refreshCarousel only clears the caption and
            // dots and no timer is started.
            dots = new ArrayList<>();
            pageViews = new ArrayList<>();
            refreshCarousel(pageViews, dots);
        }
    }

    /**
     * 制造页面视图
     *
     * @param pictureItems 数据集合
     * @return
     */
    public List<View> buildPageViews(List<AdvertisingItem> pictureItems) {
        if (pictureItems == null || pictureItems.size() == 0) {
            return null;
        }
        // For items [A, B, C] this yields [C, A, B, C, A]: five pages, with the copies at both
        // ends letting a swipe past either edge land on a real picture.
        List<View> pageViews = new ArrayList<>();
        //复制最后一张幻灯
        pageViews.add(createImageView(pictureItems.get(pictureItems.size() - 1)));
        //填充中间的幻灯
        for (int i = 0; i < pictureItems.size(); i++) {
            pageViews.add(createImageView(pictureItems.get(i)));
        }
        //复制第一张幻灯
        pageViews.add(createImageView(pictureItems.get(0)));
        return pageViews;
    }

    /**
     * 刷新幻灯片，首次启动，或数据更新后。
     *
     * @param pageViewList 页面集合
     * @param dots         圆点集合
     */
    public void refreshCarousel(List<View> pageViewList, List<View> dots) {
        hospitalName.setText("");
        dotContainer.removeAllViews();
        if (pageViewList != null && pageViewList.size() != 0) {
            for (int i = 0; i < dots.size(); i++) {
                View view = dots.get(i);
                // A view can have only one parent, and adding a dot still held by an earlier
                // container would throw, so it is detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                dotContainer.addView(dots.get(i));
            }
            adapter.setViews(pageViewList);
            // Shows the first real page without animation and brings the dot and caption in line
            // with it.
            onPageChanged(1);
            startAutoScroll();
            viewPager.invalidate();
        }
    }

    /**
     * 制造幻灯片中对应的View
     *
     * @param advertisingItem
     * @return
     */
    public View createImageView(AdvertisingItem advertisingItem) {

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any exception from reading the URL leaves it null, which falls through to the stub
        // image.
        String iconUrl = null;
        try {
            iconUrl = advertisingItem.getImgUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().displayImage(iconUrl, imageView, null);
        } else {
            imageView.setImageResource(R.drawable.ic_default_image_stub);
        }
        // The item travels with its page view, so code holding only the view can get the data
        // back.
        imageView.setTag(advertisingItem);
        return imageView;
    }

    /**
     * 为ViewPager构建圆点
     *
     * @param pictureItems 数据集合
     * @return
     */
    public List<View> createDots(List<AdvertisingItem> pictureItems) {
        if (pictureItems == null || pictureItems.size() == 0) {
            return null;
        }
        List<View> dotViews = new ArrayList<>();
        //创建并添加小圆点
        for (int i = 0; i < pictureItems.size(); i++) {
            dotViews.add(createDotView());
        }
        return dotViews;
    }


    /**
     * 创建添加幻灯底部圆点
     *
     * @return
     */
    public View createDotView() {
        // Each dot is a 5dp square with 5dp on both sides, e.g. at density 3 a 15 px dot with 15
        // px margins.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) (5 * LocationUtils.density), (int) (5 * LocationUtils.density));
        dotParams.leftMargin = (int) (5 * LocationUtils.density);
        dotParams.rightMargin = (int) (5 * LocationUtils.density);
        View view = new View(context);
        view.setLayoutParams(dotParams);
        view.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
        return view;
    }

    /**
     * 开始自动滚动
     */

    public void startAutoScroll() {
        if (pageViews != null && pageViews.size() > 0) {
            // Clearing first keeps at most one tick pending; repeated starts would otherwise stack
            // and speed up scrolling.
            viewPager.removeCallbacks(autoScroll);
            viewPager.postDelayed(autoScroll, delayMillis);
        }
    }

    /**
     * 停止自动滚动
     */

    public void stopAutoScroll() {
        viewPager.removeCallbacks(autoScroll);
    }


    /**
     * 幻灯页面发生切换后被调用。
     * 首尾两页是复制页，切到它们时跳回对应的真实页。
     *
     * @param position 当前幻灯索引(线性)
     */
    public void onPageChanged(int position) {

        // With 3 pictures (5 pages), position 4 (copy of A) maps to 1 and position 0 (copy of C)
        // maps to 3; the jump is made without animation.
        if (position == pageViews.size() - 1) {
            currentPosition = 1;
        } else if (position == 0) {
            currentPosition = pageViews.size() - 2;
        } else {
            currentPosition = position;
        }
        setCurrentPage(currentPosition, false);
        for (int x = 0; x < dots.size(); x++) {
            // Dot x matches page x + 1, so page 1 selects dot 0.
            if (x == currentPosition - 1) {
                dots.get(x).setSelected(true);
            } else {
                dots.get(x).setSelected(false);
            }
        }
        // Guards the lookup so a position past the picture list leaves the caption unchanged.
        if (pictureItems.size() > currentPosition - 1) {
            setHospitalName(pictureItems.get(currentPosition - 1).getTitle());
        }
    }


    /**
     * 设置医院的名称
     *
     * @param hospitalNameText 医院文本
     */
    public void setHospitalName(String hospitalNameText) {
        this.hospitalName.setText(hospitalNameText);
    }

}
