package app.base.entry;

/**
 * 入口常量
 */
public class EntryConstants {

    /** 入口所在的位置 */
    public static class EntryPosition {
        /** 不显示，只能按 key 打开 */
        public static final int POSITION_HIDDEN = 0;
        /** 入口页顶部 */
        public static final int POSITION_TOP = 1;
        /** 次级入口(表格) */
        public static final int POSITION_SECONDLY = 2;
        /** 首页的主入口 */
        public static final int POSITION_THIRD = 3;
    }
}
