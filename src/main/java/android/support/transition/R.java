package android.support.transition;

public final class R {
    public static final class id {
        public static final int async = 2131296307;
        public static final int blocking = 2131296317;
        public static final int forever = 2131296419;
        public static final int ghost_view = 2131296420;
        public static final int save_non_transition_alpha = 2131296612;
        public static final int save_scale_type = 2131296613;
        public static final int tag_transition_group = 2131296667;
        public static final int transition_current_scene = 2131296704;
        public static final int transition_layout_save = 2131296705;
        public static final int transition_position = 2131296706;
        public static final int transition_scene_layoutid_cache = 2131296707;
        public static final int transition_transform = 2131296708;
        public static final int parent_matrix = 2131296552;
        public static final int save_image_matrix = 2131296611;

        public static final int action_container = 2131296282;
        public static final int action_divider = 2131296284;
        public static final int action_image = 2131296285;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int chronometer = 2131296338;
        public static final int icon = 2131296432;
        public static final int icon_group = 2131296433;
        public static final int info = 2131296471;
        public static final int italic = 2131296473;
        public static final int line1 = 2131296482;
        public static final int line3 = 2131296483;
        public static final int normal = 2131296544;
        public static final int notification_background = 2131296545;
        public static final int notification_main_column = 2131296546;
        public static final int notification_main_column_container = 2131296547;
        public static final int right_icon = 2131296589;
        public static final int right_side = 2131296590;
        public static final int text = 2131296670;
        public static final int text2 = 2131296671;
        public static final int time = 2131296678;
        public static final int title = 2131296679;
    }
}
