package app.core.home.widget.banner.loader;

/**
 * 广告栏的图片加载方式: 轮播页通过 ImageLoader 加载图片
 */
public class BannerImageLoader {
}
