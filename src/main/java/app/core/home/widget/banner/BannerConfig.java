package app.core.home.widget.banner;

/**
 * 广告栏样式
 */
public class BannerConfig {

    /** 圆点指示器加标题 */
    public static final int indicatorStyle = 1;
}
