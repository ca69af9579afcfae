/*
 * Gathers the module's generated R ids into nested holder classes, one per resource kind, so
 * dialog code such as CustomToast in DialogFactory reads ResourceIds.LayoutRes.custom_toast rather
 * than R directly. Each field holds an integer resource id, not the resource itself, and callers
 * turn it into a view, string, color or drawable through a Context or its Resources. Styleable
 * pairs an attribute array with index constants that must stay in step with it.
 */
package cn.talvirix.sse309.dialog;

/** 
 * @description 本工程引用的资源Id，如布局资源等
 */  
public final class ResourceIds {

    //布局文件资源id
    public static final class LayoutRes {
        /**
         * Ids for LayoutInflater.inflate; a layout here must declare every view id its users later
         * look up from IdRes, because findViewById only searches the inflated tree.
         */
        public static final int common_alert_dialog = R.layout.common_alert_dialog;
        public static final int custom_alert_dialog = R.layout.custom_alert_dialog;
        public static final int custom_confirm_checkbox_dialog = R.layout.custom_confirm_checkbox_dialog;
        public static final int custom_confirm_dialog = R.layout.custom_confirm_dialog;
        public static final int custom_error_info_layout = R.layout.custom_error_info_layout;
        public static final int custom_list_dialog = R.layout.custom_list_dialog;
        public static final int custom_loading_progress_dialog = R.layout.custom_loading_progress_dialog;
        public static final int custom_progress_dialog = R.layout.custom_progress_dialog;
        /**
         * Default layout that CustomToast inflates when makeToast gets a layout id of 0; it must
         * contain custom_toast_message_text, or the toast's text view is null and setText shows
         * nothing.
         */
        public static final int custom_toast = R.layout.custom_toast;
    }

    //布局文件中view的Id
    public static final class IdRes {
        /**
         * View ids resolved with findViewById against an inflated layout; an id that layout lacks
         * yields null rather than an error, so a wrong id only surfaces when the view is used.
         */
        public static final int alert_listView = R.id.alert_listView;
        public static final int alert_title_text = R.id.alert_title_text;
        public static final int confirm_checkbox = R.id.confirm_checkbox;
        public static final int confirm_title_text = R.id.confirm_title_text;
        public static final int custom_alert_dialog_msg_text = R.id.custom_alert_dialog_msg_text;
        public static final int custom_alert_dialog_negative_button = R.id.custom_alert_dialog_negative_button;
        public static final int custom_alert_dialog_positive_button = R.id.custom_alert_dialog_positive_button;
        public static final int custom_confirm_dialog_button = R.id.custom_confirm_dialog_button;
        public static final int custom_confirm_dialog_msg_text = R.id.custom_confirm_dialog_msg_text;
        public static final int custom_error_info_icon = R.id.custom_error_info_icon;
        public static final int custom_error_info_info = R.id.custom_error_info_info;
        public static final int custom_error_info_loading = R.id.custom_error_info_loading;
        public static final int custom_error_info_title = R.id.custom_error_info_title;
        public static final int custom_progress_dialog_image = R.id.custom_progress_dialog_image;
        public static final int custom_progress_dialog_msg_text = R.id.custom_progress_dialog_msg_text;
        public static final int custom_progress_dialog_negative_button = R.id.custom_progress_dialog_negative_button;
        public static final int custom_progress_dialog_progress_bar = R.id.custom_progress_dialog_progress_bar;
        /**
         * Paired with custom_toast by the one-argument CustomToast constructor; when a caller
         * supplies its own layout, makeToast passes the caller's text view id instead, and this
         * one is not used.
         */
        public static final int custom_toast_message_text = R.id.custom_toast_message_text;
        public static final int dialog_title_under_line = R.id.dialog_title_under_line;
        public static final int hori_black_line = R.id.hori_black_line;
        public static final int hori_black_line_distance = R.id.hori_black_line_distance;
        public static final int layout_root = R.id.layout_root;
        public static final int loading_view_progressBar = R.id.loading_view_progressBar;
        public static final int loading_view_text = R.id.loading_view_text;
        public static final int view_line = R.id.view_line;
    }
    
    //shape文件资源Id
    public static final class ShapeRes {
        /**
         * Ids of resources under R.drawable, loaded through Resources drawable calls or set on a
         * view as a background by id; the field is the id, not a Drawable.
         */
        public static final int dialog_border = R.drawable.dialog_border;
        public static final int dialog_checkbox = R.drawable.dialog_checkbox;
        public static final int dialog_left_btn_border = R.drawable.dialog_left_btn_border;
        public static final int dialog_left_btn_border_exit = R.drawable.dialog_left_btn_border_exit;
        public static final int dialog_only_btn_border = R.drawable.dialog_only_btn_border;
        public static final int dialog_right_btn_border = R.drawable.dialog_right_btn_border;
        public static final int dialog_right_btn_border_exit = R.drawable.dialog_right_btn_border_exit;
        public static final int loading_style = R.drawable.loading_style;
        public static final int toast_transparent = R.drawable.toast_transparent;
    }
    
    //颜色资源Id
    public static final class ColorRes {
        /**
         * Color resource ids, not ARGB values: passing one where a color int is expected, such as
         * TextView.setTextColor, paints with the id's bits, so resolve it first through
         * Resources.getColor.
         */
        public static final int background_transparent = R.color.background_transparent;
        public static final int black = R.color.black;
        public static final int black_overlay = R.color.black_overlay;
        public static final int blue = R.color.blue;
        public static final int btn_gradient_end = R.color.btn_gradient_end;
        public static final int btn_gradient_start = R.color.btn_gradient_start;
        public static final int create_channel_line_default_color = R.color.create_channel_line_default_color;
        public static final int cyan = R.color.cyan;
        public static final int dark_gray = R.color.dark_gray;
        public static final int dialog_line = R.color.dialog_line;
        public static final int divide_line = R.color.divide_line;
        public static final int filter_dialog_spilt_line = R.color.filter_dialog_spilt_line;
        public static final int font_color_dark = R.color.font_color_dark;
        public static final int gray = R.color.gray;
        public static final int gray_white = R.color.gray_white;
        public static final int green = R.color.green;
        public static final int loading_dialog_bg = R.color.loading_dialog_bg;
        public static final int login_register = R.color.login_register;
        public static final int mediumaquamarine = R.color.mediumaquamarine;
        public static final int mediumpurple = R.color.mediumpurple;
        public static final int new_left_btn_end = R.color.new_left_btn_end;
        public static final int new_left_btn_start = R.color.new_left_btn_start;
        public static final int new_right_btn_end = R.color.new_right_btn_end;
        public static final int new_right_btn_start = R.color.new_right_btn_start;
        public static final int orange = R.color.orange;
        public static final int problem_detail_normal_color = R.color.problem_detail_normal_color;
        public static final int progress_color = R.color.progress_color;
        public static final int purple = R.color.purple;
        public static final int red = R.color.red;
        public static final int remote_log_color_black = R.color.remote_log_color_black;
        public static final int setting_backgroud = R.color.setting_backgroud;
        public static final int theme_color = R.color.theme_color;
        public static final int white = R.color.white;
    }
    
    //尺寸资源Id
    public static final class DimenRes {
        /**
         * Dimension ids; Resources.getDimension or getDimensionPixelSize turns each into a pixel
         * size for the current screen density.
         */
        public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
        public static final int group_id_stroke = R.dimen.group_id_stroke;
        
        //remote log过滤栏尺寸
        public static final int remote_log_filter_height = R.dimen.remote_log_filter_height;
        public static final int remote_log_filter_marginleft = R.dimen.remote_log_filter_marginleft;
        public static final int remote_log_filter_marginright = R.dimen.remote_log_filter_marginright;
        public static final int remote_log_filter_textsize = R.dimen.remote_log_filter_textsize;

        public static final int view_more_footer = R.dimen.view_more_footer;
    }

    //字符串资源Id
    public static final class StringRes {
        /**
         * String ids of the kind showResToast accepts: it resolves one with context.getString, and
         * if that lookup throws, the error is logged and the toast shows an empty string.
         */
        public static final int back_button_text = R.string.back_button_text;
        public static final int custom_loading_hint = R.string.custom_loading_hint;        
        public static final int day_pre = R.string.day_pre;
        public static final int error_data_parse = R.string.error_data_parse;
        public static final int error_network_connect = R.string.error_network_connect;
        public static final int error_no_data = R.string.error_no_data;        
        public static final int error_no_network = R.string.error_no_network;        
        public static final int finish_button_text = R.string.finish_button_text;        
        public static final int hour_pre = R.string.hour_pre;        
        public static final int minute_pre = R.string.minute_pre;        
        public static final int neg_button_text = R.string.neg_button_text;
        public static final int new_capital = R.string.new_capital;
        public static final int new_update = R.string.new_update;        
        public static final int no_network = R.string.no_network;
        public static final int pos_button_text = R.string.pos_button_text;
        public static final int remote_log_setting = R.string.remote_log_setting;
        public static final int second_pre = R.string.second_pre;
    }

    //Dialog用到的风格资源Id
    public static final class Style {
        /**
         * Style ids used as dialog themes; newErrorInfoDialog takes such an id as its theme
         * argument and hands it to LoadingDialog.
         */
        public static final int Dialog = R.style.Dialog;
        public static final int loading_dialog = R.style.loading_dialog;
    }

    // mipmap图片资源Id
    public static final class DrawableRes {
        /**
         * Grouped as DrawableRes, yet these ids point into R.mipmap; they load through the same
         * Resources drawable calls as R.drawable ids.
         */
        public static final int common_button_normal = R.mipmap.common_button_normal;
        public static final int common_button_pressed = R.mipmap.common_button_pressed;
        public static final int custom_dialog_background = R.mipmap.custom_dialog_background;
        public static final int custom_dialog_left_pressed = R.mipmap.custom_dialog_left_pressed;
        public static final int custom_dialog_right_pressed = R.mipmap.custom_dialog_right_pressed;
        /**
         * Shares its name with IdRes.custom_error_info_icon but is a separate id: this one names
         * an image, that one names a view.
         */
        public static final int custom_error_info_icon = R.mipmap.custom_error_info_icon;
        public static final int default_ptr_flip_loading = R.mipmap.default_ptr_flip_loading;
        public static final int dialog_checked_box_i = R.mipmap.dialog_checked_box_i;
        public static final int dialog_full_holo_light = R.mipmap.dialog_full_holo_light;
        public static final int dialog_unchecked_box_i = R.mipmap.dialog_unchecked_box_i;
        public static final int normal_loading = R.mipmap.normal_loading;
    }
    
    /*
     * 属性资源Id
     */
    
    public static final class AttrRes {
    	/**
    	 * Attribute ids, the same values listed in Styleable.auto_download_view, though that array
    	 * orders them differently.
    	 */
    	public static final int auto_download_view_circle_color = R.attr.auto_download_view_circle_color;
    	public static final int auto_download_view_circle_width =  R.attr.auto_download_view_circle_width;
    	public static final int auto_download_view_is_circle = R.attr.auto_download_view_is_circle;
    	public static final int auto_download_view_is_relative_x = R.attr.auto_download_view_is_relative_x;
    	public static final int auto_download_view_max_img_height = R.attr.auto_download_view_max_img_height;
    	public static final int auto_download_view_max_img_width = R.attr.auto_download_view_max_img_width;
    	public static final int auto_download_view_xyscale = R.attr.auto_download_view_xyscale;
    }

    /**
     * Follows the shape of generated R.styleable entries: an array of attribute ids for
     * obtainStyledAttributes, plus one index constant per entry naming its position in that array.
     */
    public static final class Styleable {
        /**
         * The order of this array defines the indexes below: a TypedArray from
         * obtainStyledAttributes(attrs, auto_download_view) holds values in this order, so
         * reordering or inserting an entry means renumbering every index after it.
         */
        public static final int[] auto_download_view = {
        	R.attr.auto_download_view_max_img_height,
        	R.attr.auto_download_view_max_img_width,
        	R.attr.auto_download_view_xyscale,
        	R.attr.auto_download_view_is_circle,
        	R.attr.auto_download_view_is_relative_x,
        	R.attr.auto_download_view_circle_width,
        	R.attr.auto_download_view_circle_color
        };

        /**
         * Position of each attribute in auto_download_view, prefixed with the array name; for
         * example index 2 is the third entry, auto_download_view_xyscale, so reading index 2 of
         * the TypedArray returns that attribute's value.
         */
        public static final int auto_download_view_auto_download_view_max_img_height = 0;
        public static final int auto_download_view_auto_download_view_max_img_width = 1;
        public static final int auto_download_view_auto_download_view_xyscale = 2;
        public static final int auto_download_view_auto_download_view_is_circle = 3;
        public static final int auto_download_view_auto_download_view_is_relative_x = 4;
        public static final int auto_download_view_auto_download_view_circle_width = 5;
        /**
         * The last index, 6, is the array length minus one; appending an attribute to the array
         * gives it index 7.
         */
        public static final int auto_download_view_auto_download_view_circle_color = 6;
    }
}
